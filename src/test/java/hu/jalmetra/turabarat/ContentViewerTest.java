/*
 * Runs the content viewer against a stub server. Pages are opened by launcher intent, menu item or
 * JavaScript bridge call, and the test checks the HTML each one loads. Two shadows replace device
 * parts: RecordingWebView keeps every loadUrl so injected scripts can be checked, and
 * RecordingPrintManager records the job name. A page is followed by taking the next started intent
 * off the previous activity, building a new one from it, and idling the main looper. With
 * AsyncTasks run inline, prefs and database rows set before a page opens decide what it shows.
 */
package hu.jalmetra.turabarat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.location.*;
import android.net.*;
import android.os.Looper;
import android.print.*;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import hu.jalmetra.EContentViewer.Activity.ContentViewActivity;
import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.EContentViewer.db.DBHelper;
import hu.jalmetra.turabarat.Activity.MyContentViewActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

/** Jobs 1-7, 14 and 15: the content viewer from the launcher, its menu and its page links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContentViewerTest.RecordingWebView.class, ContentViewerTest.RecordingPrintManager.class})
public class ContentViewerTest {

    /** Records the scripts that the viewer runs in the page (Robolectric runs no JavaScript). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Every URL passed to loadUrl, in order, including javascript: scripts, so the last entry
         * is the latest script run.
         */
        final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            // Calls through so the base shadow still tracks the URL.
            super.loadUrl(url);
        }

        // The device's WebView makes the print adapter
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // Returns null, so the viewer passes a null adapter to the print manager, which only
            // records the name.
            return null;
        }
    }

    /** The device's print service: takes the job. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static and kept across tests, so the print test resets it first; it holds the last job
         * name.
         */
        static String printed;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            printed = name;
            return null;
        }
    }

    @Rule
    public TemporaryFolder serverFiles = new TemporaryFolder();
    private Application app;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test gets a fresh folder, so audio files written by one test are not served in
        // another.
        server = stub.server.ServerStub.start(8080, serverFiles.getRoot());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Builds and sets up the viewer from the intent, where null gives the home page, then idles so
    // the page HTML is loaded before returning.
    static MyContentViewActivity open(Intent intent) {
        MyContentViewActivity activity = Robolectric.buildActivity(MyContentViewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static MyContentViewActivity openNext(MyContentViewActivity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    // Opens home, clicks the menu item and opens the activity that the click started.
    private static MyContentViewActivity menu(int item) {
        MyContentViewActivity home = open(null);
        shadowOf(home).clickMenuItem(item);
        return openNext(home);
    }

    private static WebView web(ContentViewActivity activity) {
        return activity.findViewById(R.id.appView);
    }

    // Data of the last loadDataWithBaseURL call, so it reflects only the most recent render.
    private static String html(ContentViewActivity activity) {
        return shadowOf(web(activity)).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> scripts(ContentViewActivity activity) {
        return ((RecordingWebView) Shadow.extract(web(activity))).urls;
    }

    // The object the viewer registered as App, so tests call its methods the way the page's
    // scripts would.
    private static ContentViewActivity.App bridge(ContentViewActivity activity) {
        return (ContentViewActivity.App) shadowOf(web(activity)).getJavascriptInterface("App");
    }

    // Asks home for the sight on page 3, the full sight page id, and follows the resulting intent.
    private MyContentViewActivity sightPage(int sightId) {
        MyContentViewActivity home = open(null);
        bridge(home).navigateSightContent(sightId, 3);
        return openNext(home);
    }

    // Sets a connected active network of the given type, which the audio offer tested below
    // depends on.
    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void homePageListsSightsWithStampMarksAndRatings() {
        // Stamps sight 2 in race 1 before the page is built.
        StampEntryDAO.getInstance(app).insert("sight", 2, 1);
        MyContentViewActivity home = open(null);
        String html = html(home);
        assertTrue(html.indexOf("Anna-barlang") < html.indexOf("Bélkő") && html.contains("Tihanyi Óvár"));
        assertTrue(html.contains("navigateSightContent(2, 3)"));
        assertTrue(html.contains("category_601"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.header_logo).getVisibility());
        // Opening home stores page 1 under both page keys.
        assertEquals(1, Prefs.get(app).getInt(Prefs.PAGE, 0));
        assertEquals(1, Prefs.get(app).getInt(Prefs.PAGE_WITH_CATEGORY_GROUP, 0));

        // Stamp marks and rating loads are scripts run once the page has finished, so
        // onPageFinished is fired by hand. It should give exactly one stamp_on script, for sight
        // 2, and one rating request for each sight id from 1 to 3.
        shadowOf(web(home)).getWebViewClient().onPageFinished(web(home), "");
        List<String> scripts = scripts(home);
        assertEquals(1, scripts.stream().filter(s -> s.contains("stamp_on")).count());
        assertTrue(scripts.stream().filter(s -> s.contains("stamp_on")).allMatch(s -> s.contains("sight_id='2'")));
        for (int id = 1; id <= 3; id++)
            assertTrue(scripts.contains("javascript:Rating.getRatings(true, 'sight', " + id + ")"));
    }

    @Test
    public void sightPageShowsLongDescriptionOnlyOnceStamped() {
        // Before stamping, sight 1 shows only its short description, a stamp link and no audio
        // link; the header logo is hidden off the home page.
        MyContentViewActivity page = sightPage(1);
        String html = html(page);
        assertTrue(html.contains("short_description_on\">Mésztufabarlang"));
        assertFalse(html.contains("vízesés"));
        assertTrue(html.contains("linkStamp('sight', 1, 1)") && html.contains("stamped_sight_hide"));
        assertFalse(html.contains("downloadAudio"));
        assertEquals(View.GONE, page.findViewById(R.id.header_logo).getVisibility());

        Prefs.get(app).edit().clear().apply();
        // linkStamp stores the stamp and re-renders the page with the long description, the
        // stamped button, the audio link and a hidden favourite button.
        bridge(page).linkStamp("sight", 1, 1);
        idle();
        html = html(page);
        assertTrue(html.contains("<b>vízesés</b>") && html.contains("round stamp_on button"));
        assertTrue(html.contains("linkNative('downloadAudio')") && html.contains("kedvencek-gomb_hide"));
        assertTrue(StampEntryDAO.getInstance(app).isObjectStamped("sight", 1, 1));
        assertEquals(1, Prefs.get(app).getInt(Prefs.PAGE, 0));
        // With no short description, the sight page still shows the sight's name.
        DBHelper.getDatabase(app).execSQL("UPDATE sight SET short_description = NULL WHERE id = 3");
        assertTrue(html(sightPage(3)).contains("Tihanyi Óvár"));
    }

    @Test
    public void favouriteTogglesAndOffersAudioWhenOnline() {
        network(ConnectivityManager.TYPE_WIFI);
        MyContentViewActivity page = sightPage(1);
        // The first call adds sight 1 to the first list as the pair (0, 1), restyles the button by
        // script and, on wifi, asks about downloading audio. The second call removes it and
        // restyles the button back.
        bridge(page).linkLists();
        assertTrue(Prefs.listContainsPair(app, Pair.create(0, 1)));
        assertTrue(scripts(page).get(scripts(page).size() - 1).contains("'kedvencek-gomb_on'"));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_audio_question), shadowOf(question).getMessage());

        bridge(page).linkLists();
        assertFalse(Prefs.listContainsPair(app, Pair.create(0, 1)));
        assertTrue(scripts(page).get(scripts(page).size() - 1).contains("'kedvencek-gomb'"));

        // Mobile data only with the setting on
        network(ConnectivityManager.TYPE_MOBILE);
        // Resetting lets a null latest dialog prove that no question came on mobile data with the
        // setting off. The second call only removes the favourite again, so the third call adds it
        // with the setting on.
        ShadowAlertDialog.reset();
        bridge(page).linkLists();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        bridge(page).linkLists();
        Prefs.setUseMobileData(app, true);
        bridge(page).linkLists();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void favouritesPageAfterPermissionAndFixNearestFirst() {
        // The first saved list gets sights 1 and 2 and id 99, and GPS hunt is on, so opening
        // favourites asks for location first.
        ItemList list = Prefs.getLists(app).get(0);
        list.addItem(Pair.create(0, 1));
        list.addItem(Pair.create(0, 2));
        list.addItem(Pair.create(0, 99));
        Prefs.saveLists(app, List.of(list));
        Prefs.setGpsHuntStatus(app, true);
        MyContentViewActivity home = open(null);
        shadowOf(home).clickMenuItem(Menu.FAVOURITES);
        shadowOf(home).getNextStartedActivity(); // the permission request
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted in the shadow before the result is delivered, so the activity
        // sees it granted when handling the result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // About 990 m north of Bélkő, about 19 km from Anna-barlang
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.9869);
        fix.setLongitude(20.4370);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        String html = html(openNext(home));
        // Nearest comes first, with metres below a kilometre and whole kilometres beyond; the 19
        // or 20 allows for rounding.
        assertTrue(html.matches("(?s).*Bélkő.*>9\\d\\d m<.*Anna-barlang.*>(19|20) km<.*"));
        assertTrue(html.contains("linkNative('printList')") && html.contains("kincskereses_on"));
        assertTrue(html.contains("navigateSightContent(2,3)"));

        // An empty list renders just the page
        Prefs.saveLists(app, List.of(new ItemList("Kedvencek")));
        // ContentID 4 is the to-do list page, and the list is picked by its name.
        html = html(open(new Intent().putExtra("ContentID", 4).putExtra("itemListName", "Kedvencek")));
        assertTrue(html.contains("<ul></ul>"));
    }

    @Test
    public void printButtonHandsThePageToThePrintService() {
        // Reset so that a value left by an earlier test cannot pass the check.
        RecordingPrintManager.printed = null;
        MyContentViewActivity page = menu(Menu.STAMPS);
        bridge(page).linkNative("printList");
        idle();
        // The print job is named after the app.
        assertEquals(app.getString(R.string.app_name), RecordingPrintManager.printed);
    }

    @Test
    public void stampListShowsRaceOneWithStampTime() {
        // Stamps sight 2 in race 1 and sight 3 in race 2. The stamp list shows only the race 1
        // sight, with a stamp time written as year, month and day with dots, then hours and
        // minutes.
        StampEntryDAO.getInstance(app).insert("sight", 2, 1);
        StampEntryDAO.getInstance(app).insert("sight", 3, 2);
        String html = html(menu(Menu.STAMPS));
        assertTrue(html.contains("Bélkő") && !html.contains("Tihanyi"));
        assertTrue(html.matches("(?s).*\\d{4}\\. \\d\\d\\. \\d\\d\\. \\d\\d:\\d\\d.*"));
    }

    @Test
    public void aboutPageShowsVersion() {
        assertTrue(html(menu(Menu.ABOUT)).contains(app.getString(R.string.lbl_app_version) + ": 1.0.1"));
    }

    @Test
    public void audioIsDownloadedOnYesAndPlayedLocally() throws Exception {
        // Three bytes are served as 1.mp3. After yes, the file is saved under the app's audio
        // folder and the page plays it from there.
        Files.write(new File(serverFiles.getRoot(), "1.mp3").toPath(), new byte[]{1, 2, 3});
        StampEntryDAO.getInstance(app).insert("sight", 1, 1);
        MyContentViewActivity page = sightPage(1);
        page.downloadSightAudioDialog(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(html(page).contains("<audio controls src=\"file://" + new File(app.getFilesDir(), "audio/1.mp3")));

        // A file the server lacks
        new File(serverFiles.getRoot(), "1.mp3").delete();
        new File(app.getFilesDir(), "audio/1.mp3").delete();
        bridge(page).linkNative("downloadAudio");
        idle();
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingsForLoggedInUserOnly() {
        // Without a saved user there are no rate links. After login the page has a rating element
        // and star links, and two rates by the user give an average of 4.5 over 2.
        assertFalse(html(sightPage(2)).contains("Rating.rate("));
        Conn.register("Tura", "t@x.hu", "pw");
        Prefs.saveUserData(app, Conn.login("t@x.hu", "pw"));
        MyContentViewActivity page = sightPage(2);
        assertTrue(html(page).contains("id=\"rating_2\"") && html(page).contains("Rating.rate('sight',2,5)"));
        bridge(page).rate("sight", 2, 4);
        bridge(page).rate("sight", 2, 5);
        assertEquals("4.5 (2)", bridge(page).getRatings("sight", 2));
    }
}
