/*
 * Hosts one content page in a WebView. onCreate reads the content, sight and ordering ids from the
 * intent, turns on JavaScript, registers the App bridge and starts PageTask. PageTask loads the
 * Content row off the main thread, picks a page builder by its content type string, gives
 * LocationBased pages the last known location and returns the HTML, which onPostExecute hands to
 * the WebView. Every finished load then runs loadJavascriptForExtendedPage. Page scripts call back
 * through App, and some of those calls rebuild the page with loadPage. The abstract hooks leave
 * list linking, stamp pages, favourites and the map intent to subclasses.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.Content;
import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.Sight;
import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.Pages.ContentPage;
import hu.jalmetra.EContentViewer.Pages.LocationBased;
import hu.jalmetra.EContentViewer.Pages.PageBase;
import hu.jalmetra.EContentViewer.Pages.PageFactory;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.R;
import hu.jalmetra.EContentViewer.Util.MyMyLocation;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.db.DAO.ContentDAO;
import hu.jalmetra.EContentViewer.db.DAO.SightDAO;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.EContentViewer.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a content page in a WebView. The page is built by its content type; the page's scripts
 * reach the app through the JavaScript bridge "App".
 */
public abstract class ContentViewActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    protected static final int LOCATION_PERMISSION_REQUEST = 1;

    protected WebView appView;
    /**
     * Written by PageTask on its worker thread; null until the first page has been built.
     */
    protected Content mContent;
    protected String mContentType;
    protected String mLang;
    protected int mContentId;
    protected int mSightId;
    protected int categoryGroup;
    protected int contentOrderingId;
    /**
     * True when the intent carried no ContentID, meaning the viewer shows the first page.
     */
    protected boolean mFirstPage;
    /**
     * Run by onRequestPermissionsResult once location permission is granted; while it is null, a
     * grant does nothing.
     */
    protected Runnable locationRunnable;
    // Sight ids of the list pages, by ordering id
    protected final Map<Integer, ArrayList<Integer>> orderedSightListItems = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_view);
        mLang = getString(R.string.lang);
        // Checked before the default is applied below, so an explicit ContentID equal to the first
        // page id still counts as not first.
        mFirstPage = !getIntent().hasExtra("ContentID");
        mContentId = getIntent().getIntExtra("ContentID", ApplicationContext.contentFirstPage);
        mSightId = getIntent().getIntExtra("SightID", 0);
        contentOrderingId = getIntent().getIntExtra("content_ordering_id", 0);
        appView = findViewById(R.id.appView);
        // Both the page's scripts and the App bridge need JavaScript; the bridge is added before
        // loadPage so the first page can already call it.
        appView.getSettings().setJavaScriptEnabled(true);
        appView.addJavascriptInterface(new App(), "App");
        // Fires after every finished load, including each reload through loadPage, so the subclass
        // hook runs again each time.
        appView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadJavascriptForExtendedPage();
            }
        });
        loadPage();
    }

    /**
     * Rebuilds the whole page from the database; called on create, after a stamp is linked and
     * after a successful audio download. Each call starts a new PageTask.
     */
    protected void loadPage() {
        new PageTask().execute();
    }

    /**
     * The background step sets mContent, mContentType and categoryGroup, and for sight lists
     * orderedSightListItems; the UI step then loads the HTML.
     */
    protected class PageTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            mContent = ContentDAO.getInstance(ContentViewActivity.this).selectByIdAndLang(mContentId, mLang);
            mContentType = mContent.getContentType();
            categoryGroup = mContent.getCategoryGroup();
            PageFactory factory = ApplicationContext.getInstance().getPageFactory();
            PageBase page;
            // Any content type not listed here falls back to a plain ContentPage.
            switch (mContentType) {
                case "sight":
                    page = factory.loadSightPage(mContentId, mLang, mSightId);
                    break;
                case "sight_list":
                    ArrayList<Integer> sightIds = searchSights();
                    // Stored under the current ordering id, so a later load with the same ordering
                    // replaces the earlier list.
                    orderedSightListItems.put(contentOrderingId, sightIds);
                    page = factory.loadSightListPage(mContentId, mLang, sightIds, contentOrderingId);
                    break;
                case "todo_list":
                    // Takes the stored list whose name equals the itemListName extra; with several
                    // matches the last one wins, and with none the builder gets null.
                    ItemList itemList = null;
                    for (ItemList list : Prefs.getLists(ContentViewActivity.this))
                        if (list.getName().equals(getIntent().getStringExtra("itemListName")))
                            itemList = list;
                    page = factory.loadToDoListPage(mContentId, mLang, itemList, contentOrderingId);
                    break;
                case "stamp_list":
                    // Stamp pages come from the subclass hook, not from the factory.
                    page = loadStampListPage();
                    break;
                case "about":
                    page = factory.loadAboutPage(mContentId, mLang);
                    break;
                default:
                    page = new ContentPage(mContentId, mLang);
            }
            // Only pages that implement LocationBased get a location, and it is whatever
            // MyMyLocation last held; nothing here asks for a new fix.
            if (page instanceof LocationBased)
                ((LocationBased) page).setLocation(MyMyLocation.getLastLocation());
            return page.getHtml();
        }

        @Override
        protected void onPostExecute(String html) {
            // With the asset folder as base URL, relative links in the HTML resolve to bundled
            // assets. myPostExecute runs as soon as the load has started, before onPageFinished.
            appView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            myPostExecute();
        }
    }

    /** The sights matching the search extras; all sights without them. */
    protected ArrayList<Integer> searchSights() {
        Intent intent = getIntent();
        Location position = null;
        // A position is built only when a latitude extra exists, and a missing longitude then
        // reads as 0. Without latitude the search gets a null position.
        if (intent.hasExtra("latitude")) {
            position = new Location("");
            position.setLatitude(intent.getDoubleExtra("latitude", 0));
            position.setLongitude(intent.getDoubleExtra("longitude", 0));
        }
        // Missing int extras arrive as 0 and a missing category array as null; SightDAO decides
        // how each is treated.
        return SightDAO.getInstance(this).search(mLang, intent.getIntArrayExtra("category_ids"),
                intent.getIntExtra("region_id", 0), intent.getIntExtra("settlement_id", 0),
                intent.getIntExtra("tavolsag_telepules", 0), position, intent.getIntExtra("tavolsag_poziciom", 0),
                contentOrderingId);
    }

    /**
     * Empty hook, run on the UI thread right after each page's HTML is handed to the WebView.
     */
    public void myPostExecute() {
    }

    /**
     * Called from onPageFinished for every load.
     */
    protected abstract void loadJavascriptForExtendedPage();

    public abstract PageBase loadStampListPage();

    public abstract void linkLists();

    /**
     * Receives ApplicationContext.contentToDoListPage when the Favourites menu item is chosen.
     */
    protected abstract void openFavouritePage(int listPageId);

    protected abstract Menu getMenuInstance();

    /**
     * Called only for the Map menu item, with its intent, just before the intent is started.
     */
    protected abstract void modifyLeafletMapIntent(Intent intent);

    public void javaScriptContentPageAddFav() {
        setFavouriteClass("fav", "kedvencek-gomb_on");
    }

    public void javaScriptContentPageRemoveFav() {
        setFavouriteClass("fav", "kedvencek-gomb");
    }

    /**
     * List pages prefix the element id with the item id, e.g. id 42 targets element 42fav; adding
     * sets the class with the _on suffix, removing sets the plain one.
     */
    public void javaScriptListPageAddFav(int id) {
        setFavouriteClass(id + "fav", "kedvencek-gomb_on");
    }

    public void javaScriptListPageRemoveFav(int id) {
        setFavouriteClass(id + "fav", "kedvencek-gomb");
    }

    /**
     * Sets the element's className by loading a javascript: URL in the current page; if no element
     * has that id, getElementById returns null and the script fails in the page without changing
     * anything.
     */
    private void setFavouriteClass(String elementId, String className) {
        appView.loadUrl("javascript:document.getElementById('" + elementId + "').className='" + className + "';");
    }

    /** Downloads the audio of this page's sight, after asking unless withoutQuestion. */
    public void downloadSightAudioDialog(boolean withoutQuestion) {
        if (withoutQuestion) {
            downloadSightAudio();
            return;
        }
        // Only the Yes button downloads; No just closes the dialog. The title argument is null and
        // the text comes from setQuestion.
        BaseDialog dialog = new BaseDialog(this, null, getString(R.string.btn_yes), getString(R.string.btn_no)) {
            @Override
            public void onSend() {
                downloadSightAudio();
            }
            @Override
            public void onNegativeButtonClicked() {}
        };
        dialog.setQuestion(getString(R.string.download_audio_question));
        dialog.show();
    }

    /**
     * Looks the sight up again by mSightId each time. The download runs only if
     * doWithCheckNetDialog finds the device online; success rebuilds the page, failure shows a
     * long toast.
     */
    private void downloadSightAudio() {
        final Sight sight = SightDAO.getInstance(this).selectByIdAndLang(mSightId, mLang);
        ApplicationContext.doWithCheckNetDialog(this, new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return Conn.downloadFile(sight.getAudioFileUrl(), sight.getAudioFile());
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success)
                    loadPage();
                else
                    Toast.makeText(ContentViewActivity.this, R.string.download_failed, Toast.LENGTH_LONG).show();
            }
        }, null);
    }

    protected boolean hasLocationPermission() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST.
     */
    protected void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested; a denial, or
        // an empty result from a cancelled request, does nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationRunnable != null)
            new MyMyLocation(this, locationRunnable, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returning true shows the menu; getMenuInstance is called again in onOptionsItemSelected.
        getMenuInstance().addItems(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled before getIntent because Menu returns no intent for Favourites.
        if (item.getItemId() == Menu.FAVOURITES) {
            openFavouritePage(ApplicationContext.contentToDoListPage);
            return true;
        }
        Intent intent = getMenuInstance().getIntent(item.getItemId());
        // Ids that Menu does not map give null and go to the default handling.
        if (intent == null)
            return super.onOptionsItemSelected(item);
        // Only the map intent is passed to modifyLeafletMapIntent before it is started.
        if (item.getItemId() == Menu.MAP)
            modifyLeafletMapIntent(intent);
        startActivity(intent);
        return true;
    }

    /** The bridge that the page's scripts call as "App". */
    public class App {
        @JavascriptInterface
        public void linkLists() {
            runOnUiThread(ContentViewActivity.this::linkLists);
        }

        @JavascriptInterface
        public void linkStamp(String type, int id, int race) {
            // The stamp is inserted on the bridge thread; the page is then rebuilt from the
            // database on the UI thread.
            StampEntryDAO.getInstance(ContentViewActivity.this).insert(type, id, race);
            runOnUiThread(ContentViewActivity.this::loadPage);
        }

        @JavascriptInterface
        public void navigateSightContent(int sightId, int contentId) {
            // Opens a new viewer with an explicit ContentID, so the opened page never counts as
            // the first page.
            Intent intent = new Intent(ContentViewActivity.this, ApplicationContext.getContentViewActivityClass());
            intent.putExtra("ContentID", contentId);
            intent.putExtra("SightID", sightId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void linkNative(String what) {
            runOnUiThread(() -> {
                // Any other value of what is ignored.
                if (what.equals("printList")) {
                    PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                    // Prints the WebView's current contents, using the app name both as job name
                    // and as document name.
                    printManager.print(getString(R.string.app_name), appView.createPrintDocumentAdapter(getString(R.string.app_name)), null);
                } else if (what.equals("downloadAudio")) {
                    downloadSightAudioDialog(true);
                }
            });
        }

        @JavascriptInterface
        public String getRatings(String type, int id) {
            // Runs synchronously on the bridge thread and returns whatever Conn.getRatings gives
            // straight to the calling script.
            return Conn.getRatings(type, id);
        }

        @JavascriptInterface
        public void rate(String type, int id, int value) {
            // Sends the stored user data along with the rating; the script gets no result back.
            Conn.sendRating(Prefs.getUserData(ContentViewActivity.this), type, id, value);
        }
    }
}
