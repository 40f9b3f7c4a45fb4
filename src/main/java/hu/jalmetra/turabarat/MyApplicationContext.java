/*
 * Fills the base application's fields after the base onCreate has run. These are the page factory,
 * the activity that shows content, and the numeric ids of the first, sight list, full sight,
 * to-do, stamp, about and search-result pages.
 */
package hu.jalmetra.turabarat;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.turabarat.Activity.MyContentViewActivity;
import hu.jalmetra.turabarat.Pages.PageFactory;

/** The app's start: its page factory, content viewer and page ids. */
public class MyApplicationContext extends ApplicationContext {

    @Override
    public void onCreate() {
        // Runs before the assignments, so anything the base sets in these fields is overwritten.
        super.onCreate();
        pageFactory = new PageFactory(this);
        contentViewActivityClass = MyContentViewActivity.class;
        contentFirstPage = 1;
        contentListItemPageSight = 2;
        contentFullPageSight = 3;
        contentToDoListPage = 4;
        contentStampListPage = 5;
        contentAboutPage = 6;
        contentSearchResultPage = 7;
    }
}
