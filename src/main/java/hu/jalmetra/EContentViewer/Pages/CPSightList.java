/*
 * Renders a list page of sights. The constructor loads each requested sight in the order of the
 * given ids. renderBody then puts one item per sight, built from a separate list item content row,
 * between the list row's start and end.
 */
package hu.jalmetra.EContentViewer.Pages;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * The sights in the given order, each from the list item template.
 */
public class CPSightList extends CPList {

    protected final List<Sight> sights = new ArrayList<>();
    protected final ContentPage sightListItem;

    public CPSightList(int pageId, String lang, List<Integer> sightIds, int ordering) {
        super(pageId, lang);
        sightListItem = new CPListItem(ApplicationContext.contentListItemPageSight, lang);
        for (Integer sightId : sightIds) {
            Sight sight = SightDAO.getInstance(context).selectByIdAndLang(sightId, lang);
            // Ids with no sight row in this language are skipped, so the list can be shorter than
            // sightIds.
            if (sight != null)
                sights.add(sight);
        }
    }

    protected String buildListItem(Sight sight) {
        // Only the item row's start is used as the template. Each "<li" gets an onClick that opens
        // that sight's full page, so for sight 7 it calls navigateSightContent(7, ...) with the
        // full page id.
        String itemHtml = sightListItem.getContent().getContent_start()
                .replace("<!-- PH_ID_PH -->", String.valueOf(sight.getId()))
                .replace("<!-- PH_TITLE_PH -->", sight.getName())
                .replace("<li", "<li onClick=\"navigateSightContent(" + sight.getId() + ", " + ApplicationContext.contentFullPageSight + ")\"");
        return handleFavourites(renderThumbnail(itemHtml, sight), sight);
    }

    protected String handleFavourites(String itemHtml, Sight sight) {
        return markFavourite(itemHtml, sight);
    }

    @Override
    protected void renderBody() {
        // With no sights the body is just the list row's start followed by its end.
        StringBuilder body = new StringBuilder(getContent().getContent_start());
        for (Sight sight : sights)
            body.append(buildListItem(sight));
        setContentPart(Enums.PagePartName.ptnBody, body.append(getContent().getContent_end()).toString());
    }
}
