/*
 * Builds the options menu and maps each item id to an intent. addItems adds seven items with ids 1
 * to 7 in the order of the constants, so each item's id and position match HOME through ABOUT.
 * getIntent returns null for Favourites and unknown ids; the viewer opens Favourites itself and
 * passes the others to default handling. The three protected class getters let a subclass swap the
 * target activities.
 */
package hu.jalmetra.EContentViewer;

import android.app.Activity;
import android.content.Intent;

import hu.jalmetra.EContentViewer.Activity.LeafletMapActivity;
import hu.jalmetra.EContentViewer.Activity.SettingsActivity;
import hu.jalmetra.EContentViewer.Activity.SightSearchPage;

/**
 * The options menu of the content viewer. Favourites has no intent here: the viewer opens it after
 * a location fix.
 */
public class Menu {

    public static final int HOME = 1, FAVOURITES = 2, STAMPS = 3, SEARCH = 4, MAP = 5, SETTINGS = 6, ABOUT = 7;

    protected final Activity activity;
    protected final String lang;

    public Menu(Activity activity, String lang) {
        this.activity = activity;
        this.lang = lang;
    }

    public void addItems(android.view.Menu menu) {
        int[] titles = {R.string.menu_home, R.string.menu_favourites, R.string.menu_stamps, R.string.menu_search,
                R.string.menu_map, R.string.menu_settings, R.string.menu_about};
        for (int i = 0; i < titles.length; i++)
            menu.add(0, i + 1, i, titles[i]);
    }

    public Intent getIntent(int itemId) {
        switch (itemId) {
            case HOME:
                // No content id: the first page
                return new Intent(activity, ApplicationContext.getContentViewActivityClass());
            case STAMPS:
                return contentIntent(ApplicationContext.contentStampListPage);
            case SEARCH:
                return new Intent(activity, getSightSearchPageClass());
            case MAP:
                return new Intent(activity, getLeafletMapActivityClass());
            case SETTINGS:
                return new Intent(activity, getSettingsActivityClass());
            case ABOUT:
                return contentIntent(ApplicationContext.contentAboutPage);
        }
        // Also reached for FAVOURITES, which has no case above.
        return null;
    }

    private Intent contentIntent(int contentId) {
        // With a ContentID extra the viewer does not treat the target as the first page.
        return new Intent(activity, ApplicationContext.getContentViewActivityClass()).putExtra("ContentID", contentId);
    }

    protected Class<?> getSightSearchPageClass() {
        return SightSearchPage.class;
    }

    protected Class<?> getLeafletMapActivityClass() {
        return LeafletMapActivity.class;
    }

    protected Class<?> getSettingsActivityClass() {
        return SettingsActivity.class;
    }
}
