/*
 * Declares how pages are created. A subclass returns concrete PageBase objects for a sight, a
 * sight list, the about page, a to-do list and a stamp list, each given a content page id and a
 * language. The context given to the constructor is kept for those subclasses.
 */
package hu.jalmetra.EContentViewer.Pages;

import android.content.Context;

import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.StampEntry;

import java.util.List;

/**
 * Creates the pages that the content viewer shows; the app gives its own page classes.
 */
public abstract class PageFactory {

    protected final Context context;

    public PageFactory(Context context) {
        this.context = context;
    }

    public abstract PageBase loadSightPage(int pageId, String lang, int sightId);

    public abstract PageBase loadSightListPage(int pageId, String lang, List<Integer> sightIds, int ordering);

    public abstract PageBase loadAboutPage(int pageId, String lang);

    public abstract PageBase loadToDoListPage(int pageId, String lang, ItemList itemList, int ordering);

    public abstract PageBase loadStampListPage(int id, String lang, List<StampEntry> stampEntries);
}
