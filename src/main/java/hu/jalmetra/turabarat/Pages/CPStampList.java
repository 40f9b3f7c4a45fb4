/*
 * Renders the list of stamped items. The constructor turns each stamp entry of type sight into a
 * pair: the sight loaded in the page language and the stamp's creation time text. renderBody later
 * wraps one list item per pair between the page's start and end content. Each item comes from a
 * shared list-item template page and gets a title, region, thumbnail, reformatted stamp time and a
 * click handler that opens the sight's full page.
 */
package hu.jalmetra.turabarat.Pages;

import android.util.Log;
import android.util.Pair;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Bean.StampEntry;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.Pages.CPList;
import hu.jalmetra.EContentViewer.Pages.CPListItem;
import hu.jalmetra.EContentViewer.Pages.ContentPage;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A Retrieved list of StampEntry items.
 * It is derived from List base class and loads sight associated with its items.
 * It repeats CPListItem layout for each stamped sight
 */
class CPStampList extends CPList
{
    /**
     * Pair order follows the entries given to the constructor; a sight may be null if the lookup
     * found nothing.
     */
    protected final List<Pair<Sight, String>> items;
    protected static final String TAG = "CPStampList";

    protected final SimpleDateFormat sdfWithHour;
    protected final SimpleDateFormat dateParser;
    protected ContentPage sightListItem = null;
    protected int sightContentId;

    public CPStampList(int id, String lang, List<StampEntry> entries) {
        super(id, lang);
        //Load CPListItem page for html
        this.sightListItem = new CPListItem(ApplicationContext.contentListItemPageSight, lang);
        //Load sight full page id for link
        this.sightContentId = ApplicationContext.contentFullPageSight;
        this.items = new ArrayList<>();
        for (final StampEntry entry : entries) {
            // Entries of any other object type are skipped and never appear in the list.
            switch (entry.getObjectType()) {
                case "sight":
                    this.items.add(Pair.create(SightDAO.getInstance(getContext()).selectByIdAndLang(entry.getObjectId(), lang),
                            entry.getCreatedAt()));
                    break;
            }
        }
        // dateParser reads the stored time text in yyyy-MM-dd HH:mm:ss form and sdfWithHour writes
        // it as yyyy. MM. dd. HH:mm, dropping the seconds. Both use the default locale and time
        // zone, so no zone shift occurs between them.
        sdfWithHour = new SimpleDateFormat("yyyy. MM. dd. HH:mm");
        dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    protected String buildSightListItem(Pair<Sight, String> sightPair) {
        final Sight sight = sightPair.first;
        if (sight == null) {
            // Returns null here, which renderBody never concatenates because it skips pairs
            // without a sight.
            return null;
        }
        // Falls back to an empty template when no list-item page was loaded, in which case the
        // item renders as nothing.
        String itemHtml = (this.sightListItem != null && this.sightListItem.getId() != 0)
                ? this.sightListItem.getContent().getContent_start() : "";
        itemHtml = itemHtml.replace("<!-- PH_TITLE_PH -->", sight.getName());
        // Replace region title
        itemHtml = itemHtml.replace("<!-- PH_REGION_TITLE_PH -->",
                sight.getRegion()==null?"":sight.getRegion());
        final File thumbGallery = sight.getThumbnailFile();
        // Without a usable thumbnail file, the placeholder stays in the markup.
        if (thumbGallery.exists() && thumbGallery.isFile()) {
            itemHtml = itemHtml.replace("<!-- PH_THUMBNAIL_PH -->",
                    "<img src=\"" + thumbGallery.getAbsolutePath()+"\" alt=\"\" />");
        }
        // A time that does not match the parser pattern is logged and leaves the date placeholder
        // in place.
        try {
            final Date stampedDate = dateParser.parse(sightPair.second);
            if (stampedDate != null) {
                itemHtml = itemHtml.replace("<!-- PH_STAMPED_DATE_PH -->", sdfWithHour.format(stampedDate));
            }
        } catch (ParseException e) {
            //Can't parse sqlite datetime format here
            Log.e(TAG, "", e);
        }
        // Adds the handler to every <li in the template, passing the sight id and the sight
        // full-page id from ApplicationContext.
        return itemHtml.replace("<li","<li onClick=\"navigateSightContent("+sight.getId()+","+this.sightContentId+")\"");
    }

    @Override
    protected void renderBody() {
        String bodyContent = getContent().getContent_start();
        if (bodyContent == null)
        {
            bodyContent = "";
        }

        for (final Pair<Sight, String> sightPair : this.items)
        {
            if (sightPair.first != null) {
                bodyContent = bodyContent.concat(buildSightListItem(sightPair));
            }
        }
        bodyContent = bodyContent.concat(getContent().getContent_end());
        setContentPart(Enums.PagePartName.ptnBody, bodyContent);
    }

}
