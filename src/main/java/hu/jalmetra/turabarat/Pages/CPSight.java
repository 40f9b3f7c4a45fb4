/*
 * Customizes the sight detail page so that its content depends on whether the user has stamped the
 * sight. The stamp status is read once in the constructor and then steers each rendering hook: the
 * stamp button, full versus short description, audio buttons and the favourites button. Rating
 * fields appear only for logged-in users.
 */
package hu.jalmetra.turabarat.Pages;

import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;

/**
 * Sight Page
 * Contains sight description etc.
 *
 */
public class CPSight extends hu.jalmetra.EContentViewer.Pages.CPSight {

    boolean isStamped = false;

    public CPSight(int pageId, String lang, int sightId) {
        super(pageId, lang, sightId);

        // Always load long description
        this.useLongDescriptionHtml = true;

        // Queried only here, so a stamp added while this page object exists is not reflected until
        // a new page is built.
        isStamped = StampEntryDAO.getInstance(this.getContext()).isObjectStamped("sight", sight.getId(), 1);
    }

    @Override
    protected String buildSightHtml(String title) {
        String html = super.buildSightHtml(title);

        // HACK: Put real speciality teruletti category nr onto the proper image
        for (Integer cat: this.sight.getCategories()) {
            // Replacing the placeholder consumes it, so when several categories fall in 601 to
            // 604, only the first one in list order sets the image.
            if ((cat >= 601) && (cat <= 604)) {
                html = html.replace("<!-- PH_CATEGORY_IMAGE_PH -->",
                        "<div class=\"round category_" + cat + " button\"><div class=\"icon\"></div></div>");
            }
        }

        if (isStamped) {
            // Stamped sights get a stamp_on marker without a click handler and return at once, so
            // the stamped_sight_on rewrite below applies only to unstamped sights.
            return html.replace("<!-- PH_BUTTONS_STAMP_PH -->",
                    "<div class=\"round stamp_on button\"><a><div class=\"icon\"></div></a></div>");
        } else {

            // The onclick calls the page script's linkStamp with this sight's id.
            html = html.replace("<!-- PH_BUTTONS_STAMP_PH -->",
                    "<div class=\"round stamp button\"><a onclick=\"linkStamp('sight', "+sight.getId()+", 1)\"><div class=\"icon\"></div></a></div>");
        }

        // Remove stamped sight indicator
        html = html.replace("class=\"stamped_sight_on\"", "class=\"stamped_sight_hide\"");

        return html;
    }

    @Override
    protected String renderDescription(String html) {
        // Full text is shown only after stamping. The constructor sets the HTML flag, so the long
        // HTML variant is taken unless that flag changes later. A missing text becomes empty.
        if (isStamped) {
            if (this.useLongDescriptionHtml) {
                html = html.replace("<!-- PH_DESCRIPTION_PH -->",
                        sight.getLongDescriptionHtml() != null ? sight.getLongDescriptionHtml() : "");
            } else {
                html = html.replace("<!-- PH_DESCRIPTION_PH -->",
                        sight.getLongDescription() != null ? sight.getLongDescription() : "");
            }
        } else {
            // Render short description
            html = html.replace("<!-- PH_SHORT_DESCRIPTION_PH -->",
                    sight.getShortDescription() != null ? sight.getShortDescription() : "");
            // Unstamped sights get the short text, and the class swap makes its block visible.
            html = html.replace("class=\"short_description_hide\"", "class=\"short_description_on\"");
        }
        return html;
    }


    @Override
    protected String handleAudioButtons(String html) {
        // Unstamped pages keep their audio placeholders untouched.
        return isStamped ? super.handleAudioButtons(html) : html;
    }

    @Override
    protected String renderRatingFields(String html) {
        // Guests get the markup back unchanged, so rating fields are never rendered for them.
        if (!Prefs.isLoggedIn(context)) {
            return html;
        } else {
            return super.renderRatingFields(html);
        }
    }

    @Override
    protected String handleFavourites(String html) {
        if (isStamped) {
            // Renames every occurrence of the kedvencek-gomb class in the page, not just one
            // element.
            return html.replace("kedvencek-gomb", "kedvencek-gomb_hide");
        } else {
            return super.handleFavourites(html);
        }
    }

}
