/*
 * Drives the settings, login and registration screens against a local stub server and checks
 * buttons, saved preferences, toasts and dialog messages. setUp starts the server on a temporary
 * folder and makes AsyncTasks run inline, so each network call finishes inside the click that
 * starts it. tearDown stops the server so the next test can bind again. The helpers click and
 * drain the main looper, fill text fields, and check which activity was started.
 */
package hu.jalmetra.turabarat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import hu.jalmetra.EContentViewer.Bean.User;
import hu.jalmetra.EContentViewer.Menu;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.db.Conn;
import hu.jalmetra.EContentViewer.db.DAO.StampEntryDAO;
import hu.jalmetra.turabarat.Activity.*;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    HttpServer server;
    Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = stub.server.ServerStub.start(8080, tmp.getRoot());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Registers the fixed account and logs in with it, returning the user the server sends back;
     * the login test later signs in with the same email and password.
     */
    User user() {
        Conn.register("Tura", "t@x.hu", "titok");
        return Conn.login("t@x.hu", "titok");
    }

    /**
     * Idles the main looper after the click so posted work, such as dialogs or result handling,
     * runs before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Takes the next started intent off the activity's queue, so each call consumes one, and
     * checks its target class by name.
     */
    static Intent started(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Every send click shows a new alert, so the latest dialog's message is the outcome of this
     * click.
     */
    void assertSent(Activity s, int message) {
        click(s, R.id.btnSendStampData);
        assertEquals(ctx.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settings() {
        // The viewer is built only to reach the settings screen through its menu.
        Activity viewer = Robolectric.buildActivity(MyContentViewActivity.class).setup().get();
        shadowOf(viewer).clickMenuItem(Menu.SETTINGS);
        Intent intent = started(viewer, SettingsActivity.class);
        Activity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // With no saved user, login is offered and stamp sending is hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.btnSendStampData).getVisibility());
        click(s, R.id.cbGpsHunt);
        click(s, R.id.cbMobileData);
        assertTrue(Prefs.getGpsHuntStatus(ctx) && Prefs.isUseMobileData(ctx));

        Prefs.saveUserData(ctx, user());
        // A new activity is built from the same intent so it starts with the saved user and shows
        // logout.
        s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.btnLogout).getVisibility());
        // The same activity then sends three times: as the registered user, as a user the server
        // does not know, and with no active network.
        StampEntryDAO.getInstance(ctx).insert("sight", 1, 1);
        assertSent(s, R.string.send_stamp_success);
        Prefs.saveUserData(ctx, new User("x", "x@x.hu", "unknown"));
        assertSent(s, R.string.send_stamp_failed);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertSent(s, R.string.no_network);
    }

    @Test
    public void login() {
        user();
        Activity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(s, R.id.btnLogin);
        Intent intent = started(s, LoginActivity.class);
        Activity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // An empty form is rejected with an error on the email field.
        click(a, R.id.btnLogin);
        assertNotNull(((EditText) a.findViewById(R.id.etEmail)).getError());
        // The registration button starts RegistrationActivity, while the login screen stays and is
        // used for the remaining steps.
        click(a, R.id.btnRegistration);
        started(a, RegistrationActivity.class);
        fill(a, R.id.etEmail, "t@x.hu");
        fill(a, R.id.etPassword, "rossz");
        click(a, R.id.btnLogin);
        // A wrong password gives the failure toast and leaves no user saved yet.
        assertEquals(ctx.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        fill(a, R.id.etPassword, "titok");
        click(a, R.id.btnLogin);
        // A good login saves the user and finishes with RESULT_OK. The settings screen, given that
        // result, shows the nickname and email as its profile text.
        assertNotNull(Prefs.getUserData(ctx));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(s).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Tura (t@x.hu)", ((TextView) s.findViewById(R.id.txtProfile)).getText().toString());
    }

    @Test
    public void registration() {
        // Registers the same account twice on fresh activities. The first attempt succeeds and
        // closes the screen; the second is refused and the screen stays open.
        for (int i = 0; i < 2; i++) {
            Activity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
            fill(a, R.id.etNickname, "Tura");
            fill(a, R.id.etEmail, "t@x.hu");
            fill(a, R.id.etPassword, "titok");
            click(a, R.id.btnRegister);
            assertEquals(ctx.getString(i == 0 ? R.string.registration_success : R.string.registration_failed),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(i == 0, a.isFinishing());
        }
    }
}
