/*
 * Renders the user's to-do list of sights, optionally sorted by and labelled with distance from
 * the current position. The constructor resolves each sight entry of the given item list in the
 * page language. setLocation, from the LocationBased interface, supplies the position that
 * buildSightListItem and renderBody read, so it must be called before rendering for distances to
 * appear. renderBody fills the page header (PDF print button, kincskereses state), sorts if
 * requested, and appends one templated item per sight.
 */
package hu.jalmetra.turabarat.Pages;

import android.location.Location;
import android.util.Pair;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.Pages.CPList;
import hu.jalmetra.EContentViewer.Pages.CPListItem;
import hu.jalmetra.EContentViewer.Pages.ContentPage;
import hu.jalmetra.EContentViewer.Pages.LocationBased;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.DAO.PageParamDAO;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the abstract List to fill up see list of region
 * with sights in turabarat todo app
 *
 */
public class CPToDoList extends CPList implements LocationBased
{
    /**
     * May hold null for ids the lookup could not resolve; these are sorted to the end and skipped
     * when rendering.
     */
    private final List<Sight> items;
    private static final String TAG = "CPToDoList";

    protected ContentPage sightListItem = null;
    /**
     * Full-page id used in each item's click handler, read from this page's own parameter
     * content_full_page_sight.
     */
    protected int sightContentId;
    /**
     * Null until setLocation is called; while null, no distances are shown and distance ordering
     * is skipped.
     */
    protected Location mLocation;
    /**
     * Compared with SightDAO.ORDER_BY_DISTANCE; any other value keeps the order of the item list.
     */
    protected int ordering =  0;

    public CPToDoList(int id, String lang, ItemList itemList, int order) {
        super(id, lang);
        //Load CPListItem page for html
        this.sightListItem = new CPListItem(ApplicationContext.contentListItemPageSight, lang);
        //Load sight full page id for link
        this.sightContentId = PageParamDAO.getInstance(getContext()).getInt(id, "content_full_page_sight");
        this.ordering = order;
        this.items = new ArrayList<>();
        // A null item list leaves the list empty, so only the start and end content render.
        if (itemList != null) {
            for (final Pair<Integer,Integer> entry : itemList.getItems()) {
                if (entry.first == 0) {
                    // 0 means sight type
                    this.items.add(SightDAO.getInstance(getContext()).selectByIdAndLang(entry.second, lang));
                }
            }
        }
    }

    protected String buildSightListItem(Sight sight) {
        if (sight == null) {
            // An empty string lets renderBody concatenate the result directly in the empty-list
            // case.
            return "";
        }
        String itemHtml = (this.sightListItem != null && this.sightListItem.getId() != 0)
                ? this.sightListItem.getContent().getContent_start() : "";
        itemHtml = itemHtml.replace("<!-- PH_TITLE_PH -->", sight.getName());

        if (mLocation != null) {

            Location location = new Location("");
            location.setLatitude(sight.getLatitude());
            location.setLongitude(sight.getLongitude());
            // Location.distanceTo returns the distance in metres.
            float distance = this.mLocation.distanceTo(location);
            // For example, 1500 m becomes "2 km" because %.0f rounds half up, while 999.7 m
            // becomes "999 m" because the int cast truncates.
            itemHtml = itemHtml.replace("@DISTANCE@", (distance >= 1000) ? String.format("%.0f km", (distance/1000)) : ((int)distance)+" m");
            // Turning distance_hide into distance reveals the distance element only when a value
            // was written.
            itemHtml = itemHtml.replace("distance_hide", "distance");
        }

        final File thumbGallery = sight.getThumbnailFile();
        if (thumbGallery.exists() && thumbGallery.isFile()) {
            itemHtml = itemHtml.replace("<!-- PH_THUMBNAIL_PH -->",
                    "<img src=\"" + thumbGallery.getAbsolutePath()+"\" alt=\"\" />");
        }

        return itemHtml.replace("<li","<li onClick=\"navigateSightContent("+sight.getId()+","+this.sightContentId+")\"");
    }

    @Override
    protected void renderBody() {
        String bodyContent = getContent().getContent_start();
        if (bodyContent != null)
        {
            bodyContent = bodyContent.replace("<!-- PH_BUTTONS_PRINT_PDF_PH -->",
                    "<a onClick=\"linkNative('printList')\"><div class=\"plain button pdf-nyomtatas-gomb\"><div class=\"label\"></div></div></a>");

            // The GPS hunt preference switches the kincskereses class from off to on.
            if (Prefs.getGpsHuntStatus(getContext())) {
                bodyContent = bodyContent.replace("kincskereses_off", "kincskereses_on");
            }
        } else {
            bodyContent = "";
        }

        if (items.size() == 0) {
            // The null argument yields an empty string, so an empty list renders only the start
            // and end content.
            bodyContent = bodyContent.concat(buildSightListItem(null));
        } else {

            // Sorting happens in place on items, so the distance order persists into later
            // renders.
            if (ordering == SightDAO.ORDER_BY_DISTANCE && mLocation != null) {
                Collections.sort(items, new Comparator<Sight>() {
                    @Override
                    public int compare(Sight sight, Sight sight2) {
                        // Null entries from failed sight lookups go last.
                        if (sight == null || sight2 == null)
                            return sight == sight2 ? 0 : (sight == null ? 1 : -1);
                        Location locationSight = new Location("");
                        locationSight.setLatitude(sight.getLatitude());
                        locationSight.setLongitude(sight.getLongitude());

                        Location locationSight2 = new Location("");
                        locationSight2.setLatitude(sight2.getLatitude());
                        locationSight2.setLongitude(sight2.getLongitude());

                        // Both distances are recomputed for every comparison. Nearer sights sort
                        // first, and equal distances keep their relative order because
                        // Collections.sort is stable.
                        float distanceSight = CPToDoList.this.mLocation.distanceTo(locationSight);
                        float distanceSight2 = CPToDoList.this.mLocation.distanceTo(locationSight2);

                        if (distanceSight > distanceSight2) {
                            return 1;
                        } else if (distanceSight < distanceSight2) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }

            for (final Sight sight : items) {
                if (sight != null) {
                    bodyContent = bodyContent.concat(buildSightListItem(sight));
                }
            }
        }
        bodyContent = bodyContent.concat(getContent().getContent_end());
        setContentPart(Enums.PagePartName.ptnBody, bodyContent);
    }

    @Override
    public void setLocation(Location location) {
        // Only stores the position; new distances appear at the next renderBody.
        this.mLocation = location;
    }
}
