/*
 * Starts the server stub on port 8080 before the activity so calls made during setup can reach it,
 * and stops it in the finally block so a failed step still frees the port for the next run.
 */
package hu.jalmetra.turabarat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import hu.jalmetra.turabarat.Activity.MyContentViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the launcher activity under Robolectric against the server stub. Prints the
 * first page and saves a screenshot of the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        HttpServer server = stub.server.ServerStub.start(8080, new File("."));
        // AsyncTask work then runs on the calling thread, so background parts finish during setup
        // or the idle below rather than on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            MyContentViewActivity activity = Robolectric.buildActivity(MyContentViewActivity.class).setup().get();
            // Runs everything posted to the main looper, such as post-execute callbacks and page
            // loads, before the WebView is read.
            shadowOf(Looper.getMainLooper()).idle();
            WebView appView = activity.findViewById(R.id.appView);
            System.out.println(shadowOf(appView).getLastLoadDataWithBaseURL().data);
            View window = activity.getWindow().getDecorView();
            // Needs the laid-out size from setup(); Bitmap.createBitmap rejects a zero width or
            // height.
            Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screenshot));
            // The target folder must already exist, or FileOutputStream throws
            // FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop(0);
        }
    }
}
