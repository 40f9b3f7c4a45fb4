/*
 * Keeps the application instance in a static field from onCreate and exposes it, together with
 * static configuration: the page factory, the content viewer class and the content ids of the
 * fixed pages. These fields stay null or 0 until they are set, and the viewer and the menu read
 * them. doWithCheckNetDialog lets a network task run only when Conn.isOnline reports a connection.
 */
package hu.jalmetra.EContentViewer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import hu.jalmetra.EContentViewer.Pages.PageFactory;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.dialog.BaseDialog;

/**
 * The application object. The app's subclass sets the page factory, the content view class and the
 * page ids in its onCreate.
 */
public class ApplicationContext extends Application {

    /**
     * Set in onCreate, which runs before any activity is created; both getInstance and
     * getAppContext return it.
     */
    private static ApplicationContext instance;

    protected static PageFactory pageFactory;
    protected static Class<?> contentViewActivityClass;

    public static int contentListItemPageSight;
    public static int contentFullPageSight;
    public static int contentFirstPage;
    public static int contentToDoListPage;
    public static int contentStampListPage;
    public static int contentAboutPage;
    public static int contentSearchResultPage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public PageFactory getPageFactory() {
        return pageFactory;
    }

    public static Class<?> getContentViewActivityClass() {
        return contentViewActivityClass;
    }

    public static boolean isUseMobileData() {
        return Prefs.isUseMobileData(instance);
    }

    /**
     * Runs the task only when the device is online; otherwise a dialog tells the user so.
     */
    public static <P> void doWithCheckNetDialog(Activity activity, AsyncTask<P, ?, ?> task, P[] params) {
        // A result of 0 counts as offline and only shows the dialog. Any other value starts the
        // task with params; an AsyncTask can be executed only once, so each call needs a new task.
        if (Conn.isOnline() == 0) {
            BaseDialog dialog = new BaseDialog(activity, null, activity.getString(R.string.btn_ok), null) {
                @Override
                public void onSend() {}
                @Override
                public void onNegativeButtonClicked() {}
            };
            dialog.setQuestion(activity.getString(R.string.no_network));
            dialog.show();
        } else {
            task.execute(params);
        }
    }
}
