/*
 * Runs the app from its launcher activity under Robolectric against a freshly started local
 * backend server, accepts the privacy dialog, and opens the activity that the splash starts next.
 * After giving that screen time to load, it prints every visible text and saves the window as a
 * PNG. The server is stopped in the finally block even when a step throws. texts and collect walk
 * the view tree depth-first to build the printed line.
 */
package com.search.carproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.search.carproject.net.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.BackendServer;

/**
 * The start: runs the app in its host, Robolectric, from its launcher against the backend stand-in,
 * agrees to the privacy terms and prints what the main screen shows. Run only by the README's start
 * command (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Retrofit is pointed at the server before any activity is built, so the first requests
        // already go to it.
        RetrofitClient.baseUrl = server.baseUrl();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher activity is read from the manifest instead of being named in code; a
            // package with no launch intent gives null here and fails on the next line.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> splashClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + splashClass.getSimpleName());
            Robolectric.buildActivity(splashClass, launcher).setup();
            // Takes the most recently shown dialog to be the privacy dialog shown by the splash.
            Dialog privacy = ShadowDialog.getLatestDialog();
            System.out.println("privacy dialog: " + texts(privacy.getWindow().getDecorView()));
            privacy.findViewById(R.id.btn_agree).performClick();
            // Agreeing makes the splash start its next screen; Robolectric records that start, and
            // it is built by hand below.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Forty rounds of a 50 ms sleep plus an idle, about 2 s in all, let the network
            // answers posted to the main looper arrive.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = main.getWindow().getDecorView();
            System.out.println(main.getClass().getSimpleName() + " shows: " + texts(root));
            // Math.max keeps each side at least 1, since a bitmap cannot have a zero width or
            // height if the window was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or opening the stream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window saved as " + png.getPath());
        } finally {
            server.stop();
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not shown is skipped along with all of its children.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and each remaining text is prefixed with " | "; for example,
        // labels A and B give " | A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
