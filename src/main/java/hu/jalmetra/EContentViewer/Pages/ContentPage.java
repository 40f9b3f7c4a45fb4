package hu.jalmetra.EContentViewer.Pages;

import android.util.Pair;

import hu.jalmetra.EContentViewer.Bean.Content;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.DAO.ContentDAO;

import java.io.File;

/**
 * A page built from a content row; by default its start and end.
 */
public class ContentPage extends PageBase {

    private final Content content;

    public ContentPage(int id, String lang) {
        content = ContentDAO.getInstance(context).selectByIdAndLang(id, lang);
    }

    /** The content row's id, 0 when the row is missing. */
    public int getId() {
        return content == null ? 0 : content.getId();
    }

    public Content getContent() {
        return content;
    }

    @Override
    protected void renderBody() {
        setContentPart(Enums.PagePartName.ptnBody, content.getContent_start() + content.getContent_end());
    }

    protected static String renderThumbnail(String html, Sight sight) {
        File thumbnail = sight.getThumbnailFile();
        return !thumbnail.isFile() ? html
                : html.replace("<!-- PH_THUMBNAIL_PH -->", "<img src=\"" + thumbnail.getAbsolutePath() + "\" alt=\"\" />");
    }

    /** Switches the favourite button on for a sight that is in a list. */
    protected String markFavourite(String html, Sight sight) {
        return !Prefs.listContainsPair(context, Pair.create(0, sight.getId())) ? html
                : html.replace("class=\"kedvencek-gomb\"", "class=\"kedvencek-gomb_on\"");
    }
}
