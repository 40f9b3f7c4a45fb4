/*
 * Adapts the shared content viewer for this app: after a page loads it saves the page to
 * preferences, toggles the current sight in the first saved list and may offer its audio download,
 * opens the first list sorted by distance, and injects JavaScript that marks stamped, favourite
 * and rated sights. Stamp queries, the stamp list and the map intent all use race id 1. The
 * mFirstPage flag selects the header logo handling and the DOM selectors used by the scripts.
 */
package hu.jalmetra.turabarat.Activity;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import hu.jalmetra.EContentViewer.Activity.ContentViewActivity;
import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Bean.StampEntry;
import hu.jalmetra.EContentViewer.Enums;
import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.Pages.PageBase;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.Util.MyMyLocation;
import hu.jalmetra.EContentViewer.Util.Toolkit;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.turabarat.R;

import java.util.ArrayList;
import java.util.List;

public class MyContentViewActivity extends ContentViewActivity {

    public static final String TAG = "MyContentViewActivity";

    protected View headerLogo;

    public static class CategoryGroup {
        public static final int CG_Vendeglatohelyek = 1;
        public static final int CG_Latnivalok = 2;
        public static final int CG_Szallashelyek = 3;
        public static final int CG_Esemenyek = 4;
        public static final int CG_Kektura = 5;
        public static final int CG_Szabadido = 6;
    }

    @Override
    public void myPostExecute() {
        super.myPostExecute();

        // Content type 1 saves the page both per category group and as the plain page, but only
        // for groups 1, 2, 3, 4 and 6; CG_Kektura or any other group saves nothing.
        if (mContent.getType() == 1)
            switch (categoryGroup) {
                case CategoryGroup.CG_Vendeglatohelyek:
                case CategoryGroup.CG_Latnivalok:
                case CategoryGroup.CG_Szallashelyek:
                case CategoryGroup.CG_Esemenyek:
                case CategoryGroup.CG_Szabadido:
                    Prefs.savePageWithCategoryGroup(this,mContentId);
                    Prefs.savePage(this, mContentId);
                    break;
            }
        // Type 27 saves the sight id rather than the content id.
        if (mContent.getType() == 27)
        {
            Prefs.savePage(this, mSightId);
        }

        headerLogo = findViewById(R.id.header_logo);
        // Unlike the other screens, the logo stays visible on the first page and is hidden only on
        // later ones.
        if ( headerLogo != null && !mFirstPage )
            headerLogo.setVisibility(View.GONE);

        Prefs.getGpsHuntStatus(getApplicationContext());
    }

    @Override
    public void linkLists() {
        // Sights are keyed in lists as the pair (0, sightId), the same form listContainsPair
        // checks in loadJavascriptForExtendedPage; with mSightId 0 the pair stays null.
        Pair<Integer, Integer> pair = null;
        if (mSightId != 0)
            pair = new Pair<>(0, mSightId);
        boolean listsHaveBeenChanged = false;

        final List<ItemList> lists = Prefs.getLists(this);
        // The break ends the loop after one pass, so only the first list is toggled: a missing
        // pair is added and marked as favourite, a present one is removed and unmarked. With no
        // lists the flag stays false.
        for (ItemList list : lists) {
            if (!list.containsPair(pair)) {
                list.addItem(pair);
                listsHaveBeenChanged = true;
                javaScriptContentPageAddFav();
            } else {
                list.removeItem(pair);
                listsHaveBeenChanged = false;
                javaScriptContentPageRemoveFav();
            }
            break;
        }
        Prefs.saveLists(this, lists);
        if (listsHaveBeenChanged) {
            // Audio is offered only after an add: online state 1 allows it, state 2 only when
            // mobile data use is enabled, and the sight must have a non-empty audio URL in the
            // current language.
            int onlineState = Conn.isOnline();
            boolean canDownload = onlineState == 1 || (onlineState == 2 && ApplicationContext.isUseMobileData());
            if (canDownload) {
                Sight currentSight = SightDAO.getInstance(this.getApplicationContext()).selectByIdAndLang(mSightId, mLang);
                if (currentSight != null && !Toolkit.isNullOrEmpty(currentSight.getAudioFileUrl())) {
                    downloadSightAudioDialog(false);
                }
            }
        }
    }

    @Override
    protected void openFavouritePage(final int listPageId) {
        final List<ItemList> lists = Prefs.getLists(this);
        if (lists != null && !lists.isEmpty()) {
            // With no stored lists nothing happens. The runnable goes in the inherited
            // locationRunnable field and is passed to MyMyLocation when location permission is
            // held; without it, this method only requests permission.
            locationRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent contentIntent = new Intent(MyContentViewActivity.this, ApplicationContext.getContentViewActivityClass());
                    contentIntent.putExtra("ContentID", listPageId);
                    contentIntent.putExtra("PageType", Enums.PageType.ptContent);
                    contentIntent.putExtra("itemListName", lists.get(0).getName());
                    contentIntent.putExtra("content_ordering_id", SightDAO.ORDER_BY_DISTANCE);
                    MyContentViewActivity.this.startActivity(contentIntent);
                }
            };
            if (hasLocationPermission()) {
                new MyMyLocation(this, locationRunnable, null, null);
            } else {
                requestLocationPermission();
            }
        }
    }

    @Override
    protected Menu getMenuInstance() {
        return new hu.jalmetra.turabarat.Menu(this, mLang);
    }

    @Override
    public PageBase loadStampListPage() {
        List<StampEntry> stampEntries = StampEntryDAO.getInstance(getApplicationContext()).selectByRace(1);
        return ApplicationContext.getInstance().getPageFactory().loadStampListPage(mContentId, mLang, stampEntries);
    }

    /**
     * On the first-page layout the round button inside the li with a matching sight_id swaps
     * stamp_hide for stamp_on; elsewhere the element with id id+'fav', e.g. '42fav' for 42, gets
     * its whole class replaced.
     */
    public void javaScriptListPageAddStamped(int id) {
        if (mFirstPage) {
            appView.loadUrl("javascript:document.querySelector(\"li[sight_id='" + id + "'] .round_button\").classList.replace('stamp_hide', 'stamp_on');");
        } else {
            appView.loadUrl("javascript: document.getElementById(\"" + id + "fav\").setAttribute(\"class\", \"kedvencek-gomb_stamped\");");
        }
    }

    @Override
    protected void loadJavascriptForExtendedPage() {
        if (mContentType != null) {
            switch (mContentType) {
                case "sight_list":
                    // Ids follow the order stored for contentOrderingId, and no script runs if
                    // that ordering has no entry. The first page gets stamp marks and list-style
                    // ratings; other pages show favourite before stamped, removing the marker from
                    // sights that are neither.
                    ArrayList<Integer> orderedSightIds = orderedSightListItems.get(contentOrderingId);
                    if (orderedSightIds != null) {
                        for (Integer idParam : orderedSightIds) {
                            if (mFirstPage) {
                                boolean isStamped = StampEntryDAO.getInstance(this.getApplicationContext()).isObjectStamped("sight", idParam, 1);
                                if (isStamped) {
                                    javaScriptListPageAddStamped(idParam);
                                }
                                appView.loadUrl("javascript:Rating.getRatings(true, 'sight', " + idParam + ")");
                            } else {
                                if (Prefs.listContainsPair(this.getApplicationContext(), new Pair<>(0, idParam)))
                                    javaScriptListPageAddFav(idParam);
                                else {
                                    boolean isStamped = StampEntryDAO.getInstance(this.getApplicationContext()).isObjectStamped("sight", idParam, 1);
                                    if (isStamped) {
                                        javaScriptListPageAddStamped(idParam);
                                    } else {
                                        javaScriptListPageRemoveFav(idParam);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "sight":
                    appView.loadUrl("javascript:Rating.getRatings(false, 'sight', " + mSightId + ")");
                    break;
            }
        }
    }

    @Override
    protected void modifyLeafletMapIntent(Intent intent) {
        // Same race id 1 as the stamp queries in this class.
        intent.putExtra("hu.jalmetra.econtentviewer.RACE_ID", 1);
    }
}
