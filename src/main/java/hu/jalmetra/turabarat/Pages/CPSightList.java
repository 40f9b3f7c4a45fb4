/*
 * Extends the region sight list so that each item shows whether its sight is stamped, along with
 * its category image and region name. Stamp status per sight id comes from the database on first
 * request and is then cached in a map for the life of this list object. As a result, buildListItem
 * and handleFavourites share one lookup per sight.
 */
package hu.jalmetra.turabarat.Pages;

import android.util.Log;

import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Implements the abstract SightList to fill up see list of region
 * with sights
 *
 */
public class CPSightList extends hu.jalmetra.EContentViewer.Pages.CPSightList {

    /**
     * Per-instance cache keyed by sight id; entries are never removed, so a stamp made while this
     * list exists is not picked up.
     */
    protected final Map<Integer,Boolean> sightStamped = new Hashtable<>();

    public CPSightList(int pageId, String lang, List<Integer> sightIds, int ordering) {
        super(pageId, lang, sightIds, ordering);
    }

    @Override
    protected String buildListItem(Sight sight) {
        String itemHtml = super.buildListItem(sight);

        // HACK: Put real speciality teruletti category nr onto the proper image
        for (Integer category: sight.getCategories()) {
            if ((category >= 601) && (category <= 604)) {
                // Only the first category in 601 to 604 sets the image, since the replacement
                // removes the placeholder.
                itemHtml = itemHtml.replace("<!-- PH_CATEGORY_IMAGE_PH -->",
                        "<div class=\"category_" + category + "\"><div class=\"icon2\"></div></div>");
            }
        }

        if (isStamped(sight.getId())) {
            itemHtml = itemHtml.replace("<!-- PH_BUTTONS_STAMP_PH -->",
                    "<div class=\"round_button stamp_on\"><a href=\"\"><div class=\"icon2\"></div></a></div>");
        } else {
            // Unstamped items still get the element, with the stamp_hide class instead of
            // stamp_on.
            itemHtml = itemHtml.replace("<!-- PH_BUTTONS_STAMP_PH -->",
                    "<div class=\"round_button stamp_hide\"><a href=\"\"><div class=\"icon2\"></div></a></div>");
        }

        // Replace region title
        itemHtml = itemHtml.replace("<!-- PH_REGION_TITLE_PH -->",
                sight.getRegion()==null?"":sight.getRegion());

        return itemHtml;
    }

    @Override
    protected String handleFavourites(String itemHtml, Sight sight) {
        if (isStamped(sight.getId())) {
            // Stamped items get the kedvencek-gomb_stamped class on every occurrence instead of
            // the base favourites handling.
            return itemHtml.replace("kedvencek-gomb", "kedvencek-gomb_stamped");
        } else {
            return super.handleFavourites(itemHtml, sight);
        }
    }

    protected boolean isStamped(int id) {
        // In-memory cache of stamped information per sight
        try {
            if (!sightStamped.containsKey(id)) {
                sightStamped.put(id, StampEntryDAO.getInstance(this.getContext()).isObjectStamped("sight", id, 1));
            }
            return sightStamped.get(id);
        } catch (Exception e) {
            // On a database error the exception is logged and false is returned without caching,
            // so the lookup is retried on the next call for that id.
            Log.e("CPSightList", "", e);
        }
        return false;
    }
}
