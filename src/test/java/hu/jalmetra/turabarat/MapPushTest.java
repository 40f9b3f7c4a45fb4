/*
 * Covers the map screen, push notifications and view bindings. The map test follows the viewer's
 * map menu item, reads the sights JSON from the loaded HTML, and checks that all three sights are
 * present and only the one stamped in race 1 is flagged. The push helper hands a built
 * RemoteMessage to the messaging service, finds the notification by id and returns the intent its
 * tap opens. The push tests then check which content and sight ids the data keys lead to.
 */
package hu.jalmetra.turabarat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import com.google.firebase.messaging.RemoteMessage;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.turabarat.Activity.*;
import hu.jalmetra.turabarat.Receiver.MyFirebaseMessagingService;
import hu.jalmetra.turabarat.databinding.*;

@RunWith(RobolectricTestRunner.class)
public class MapPushTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void map() throws Exception {
        // AsyncTasks run inline so the viewer's page is ready after one idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity viewer = Robolectric.buildActivity(MyContentViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(viewer).clickMenuItem(Menu.MAP);
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(LeafletMapActivity.class.getName(), intent.getComponent().getClassName());
        // Stamps are stored after the menu click but before the map activity is built, so it sees
        // them when it is set up.
        StampEntryDAO.getInstance(app).insert("sight", 1, 1);
        StampEntryDAO.getInstance(app).insert("sight", 2, 2); // race 2: not flagged on the race 1 map
        Activity map = Robolectric.buildActivity(LeafletMapActivity.class, intent).setup().get();
        assertEquals(View.GONE, map.findViewById(R.id.header_logo).getVisibility());
        String data = shadowOf((WebView) map.findViewById(R.id.mapView)).getLastLoadDataWithBaseURL().data;
        // The array is taken from the first '[' onward, and the tokener reads that one array and
        // ignores what follows.
        JSONArray sights = new JSONArray(new JSONTokener(data.substring(data.indexOf('['))));
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < sights.length(); i++) {
            JSONObject s = sights.getJSONObject(i);
            ids.add(s.getInt("id"));
            assertEquals(s.getInt("id") == 1, s.getBoolean("stamped"));
        }
        assertEquals(Set.of(1, 2, 3), ids);
    }

    // Delivers a message; returns the intent that the tap on notification id opens.
    Intent push(int id, String... data) {
        // Every message carries the text Hi. Extra data comes as key and value pairs, so the count
        // must be even.
        RemoteMessage.Builder m = new RemoteMessage.Builder("id@fcm").addData("message", "Hi");
        for (int i = 0; i < data.length; i += 2)
            m.addData(data[i], data[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(m.build());
        // The tests pass the notification id each case is expected to use, which here matches the
        // number in the data.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MyContentViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pushSight() {
        // A sight push opens page 3 with the sight id as an extra.
        Intent intent = push(5, "sight", "5");
        assertEquals(3, intent.getIntExtra("ContentID", 0));
        assertEquals(5, intent.getIntExtra("SightID", 0));
    }

    @Test
    public void pushRules() {
        // The event and content values become the ContentID. A sight value that is not a number
        // gives way to the content key, and no keys give 0.
        assertEquals(7, push(7, "event", "7").getIntExtra("ContentID", -1));
        assertEquals(8, push(8, "content", "8").getIntExtra("ContentID", -1));
        assertEquals(6, push(6, "sight", "x", "content", "6").getIntExtra("ContentID", -1));
        assertEquals(0, push(0).getIntExtra("ContentID", -1));
    }

    @Test
    public void bindings() {
        // Inflated with the app theme; each binding is checked for one of its views.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        assertNotNull(ActivityGalleryBinding.inflate(inflater).pager);
        assertNotNull(ActivityRateBinding.inflate(inflater).llMyratings);
        assertNotNull(ActivitySightSearchPageBinding.inflate(inflater).seekBar2);
        assertNotNull(ActivitySplashBinding.inflate(inflater).tvProgress);
    }
}
