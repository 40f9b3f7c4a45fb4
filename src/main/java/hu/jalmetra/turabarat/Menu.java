/*
 * Gives the shared menu this package's search, map and settings activity classes, so the base
 * menu's items open these screens. The activity and language pass unchanged to the base
 * constructor.
 */
package hu.jalmetra.turabarat;

import android.app.Activity;

import hu.jalmetra.turabarat.Activity.LeafletMapActivity;
import hu.jalmetra.turabarat.Activity.SettingsActivity;
import hu.jalmetra.turabarat.Activity.SightSearchPage;

/** The options menu opening this package's screens. */
public class Menu extends hu.jalmetra.EContentViewer.Menu {

    public Menu(Activity activity, String lang) {
        super(activity, lang);
    }

    @Override
    protected Class<?> getSightSearchPageClass() {
        return SightSearchPage.class;
    }

    @Override
    protected Class<?> getLeafletMapActivityClass() {
        return LeafletMapActivity.class;
    }

    @Override
    protected Class<?> getSettingsActivityClass() {
        return SettingsActivity.class;
    }
}
