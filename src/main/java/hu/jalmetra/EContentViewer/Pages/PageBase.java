/*
 * Keeps a page's rendered parts by name. getHtml calls the subclass's renderBody, which stores the
 * body through setContentPart, and then returns that body.
 */
package hu.jalmetra.EContentViewer.Pages;

import android.content.Context;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Enums;

import java.util.EnumMap;
import java.util.Map;

/**
 * A page whose parts are rendered into HTML when it is asked for.
 */
public abstract class PageBase {

    protected final Context context = ApplicationContext.getAppContext();
    private final Map<Enums.PagePartName, String> parts = new EnumMap<>(Enums.PagePartName.class);

    public Context getContext() {
        return context;
    }

    protected void setContentPart(Enums.PagePartName part, String html) {
        parts.put(part, html);
    }

    protected abstract void renderBody();

    public String getHtml() {
        // The body is rendered again on every call, so the returned HTML reflects the data read at
        // that moment, such as the stored lists used for favourites.
        renderBody();
        return parts.get(Enums.PagePartName.ptnBody);
    }
}
