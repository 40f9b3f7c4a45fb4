/*
 * Renders the about page body by joining the content row's start and end and putting the
 * subclass's getVersion result in the version placeholder.
 */
package hu.jalmetra.EContentViewer.Pages;

import hu.jalmetra.EContentViewer.Enums;

public abstract class CPAbout extends ContentPage {

    public CPAbout(int pageId, String lang) {
        super(pageId, lang);
    }

    protected abstract String getVersion();

    @Override
    protected void renderBody() {
        setContentPart(Enums.PagePartName.ptnBody, (getContent().getContent_start() + getContent().getContent_end())
                .replace("<!-- PH_VERSION_PH -->", getVersion()));
    }
}
