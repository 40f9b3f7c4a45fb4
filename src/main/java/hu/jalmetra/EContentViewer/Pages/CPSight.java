/*
 * Builds the full HTML page of one sight. The constructor loads the sight for the language, and
 * renderBody passes its name to buildSightHtml, which fills the content row's placeholders in a
 * fixed chain. Subclasses supply the description step and may override the audio, rating and
 * favourite steps. Each step takes the HTML so far and returns a changed copy.
 */
package hu.jalmetra.EContentViewer.Pages;

import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.Util.Toolkit;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;

import java.io.File;

/**
 * The full page of one sight.
 */
public abstract class CPSight extends ContentPage {

    protected final Sight sight;
    protected boolean useLongDescriptionHtml = false;

    public CPSight(int pageId, String lang, int sightId) {
        super(pageId, lang);
        // The sight must exist for this id and language, since every render step dereferences it.
        sight = SightDAO.getInstance(context).selectByIdAndLang(sightId, lang);
    }

    @Override
    protected void renderBody() {
        setContentPart(Enums.PagePartName.ptnBody, buildSightHtml(sight.getName()));
    }

    protected String buildSightHtml(String title) {
        // The region placeholder gets an empty string when the sight has no region, because
        // String.replace throws on a null replacement.
        String html = (getContent().getContent_start() + getContent().getContent_end())
                .replace("<!-- PH_TITLE_PH -->", title)
                .replace("<!-- PH_REGION_TITLE_PH -->", sight.getRegion() == null ? "" : sight.getRegion());
        html = renderThumbnail(html, sight);
        html = renderDescription(html);
        html = handleAudioButtons(html);
        html = renderRatingFields(html);
        return handleFavourites(html);
    }

    protected abstract String renderDescription(String html);

    /** The player of the downloaded audio file, else a download button; nothing without an audio URL. */
    protected String handleAudioButtons(String html) {
        // With no audio URL the audio placeholder is left in the HTML as it is.
        if (Toolkit.isNullOrEmpty(sight.getAudioFileUrl()))
            return html;
        File audio = sight.getAudioFile();
        return html.replace("<!-- PH_BUTTONS_AUDIO_PH -->", audio.isFile()
                ? "<audio controls src=\"file://" + audio.getAbsolutePath() + "\"></audio>"
                : "<div class=\"round audio button\"><a onclick=\"linkNative('downloadAudio')\"><div class=\"icon\"></div></a></div>");
    }

    protected String renderRatingFields(String html) {
        // The span is addressed by the sight's id. The loop then adds five links, so for sight 7
        // the third link calls Rating.rate('sight',7,3) and shows 3.
        StringBuilder fields = new StringBuilder("<span id=\"rating_" + sight.getId() + "\"></span>");
        for (int value = 1; value <= 5; value++)
            fields.append("<a class=\"rate\" onclick=\"Rating.rate('sight',").append(sight.getId()).append(',')
                    .append(value).append(")\">").append(value).append("</a>");
        return html.replace("<!-- PH_RATING_PH -->", fields);
    }

    protected String handleFavourites(String html) {
        return markFavourite(html, sight);
    }
}
