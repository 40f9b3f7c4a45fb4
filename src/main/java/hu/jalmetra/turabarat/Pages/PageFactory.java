/*
 * Plugs this app's page classes into the shared page factory. Each overridden loader just passes
 * its arguments to the constructor of the local sight, sight list, about, to-do list or stamp list
 * page, so callers of the base factory receive these customized pages. Loaders not overridden here
 * keep the base behaviour.
 */
package hu.jalmetra.turabarat.Pages;

import android.content.Context;

import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.StampEntry;
import hu.jalmetra.EContentViewer.Pages.PageBase;

import java.util.List;

public class PageFactory extends hu.jalmetra.EContentViewer.Pages.PageFactory {

    public PageFactory(final Context context) {
        super(context);
    }

    @Override
    public PageBase loadSightPage(int pageId, String lang, int sightId) {
        return new CPSight(pageId, lang, sightId);
    }

    @Override
    public PageBase loadSightListPage(int pageId, String lang, List<Integer> sightIds, int ordering) {
        return new CPSightList(pageId, lang, sightIds, ordering);
    }

    @Override
    public PageBase loadAboutPage(int pageId, String lang) {
        return new CPAbout(pageId, lang);
    }

    @Override
    public PageBase loadToDoListPage(int pageId, String lang, ItemList itemList, int ordering) {
        return new CPToDoList(pageId, lang, itemList, ordering);
    }

    @Override
    public PageBase loadStampListPage(int id, String lang, List<StampEntry> stampEntries) {
        // CPStampList is package-private, so code outside this package cannot construct it
        // directly.
        return new CPStampList(id, lang, stampEntries);
    }
}
