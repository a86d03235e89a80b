/*
 * Runs the app from launch to its main screen under Robolectric and saves what each screen draws.
 * It starts StubServer on its default port, opens the manifest's launcher activity, waits out the
 * splash on the main looper, opens the activity the splash started and writes both screens as
 * PNGs. Native graphics mode lets drawing produce real pixels for the files.
 */
package com.talnenex.ba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import com.talnenex.ba.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part under Robolectric. Starts the backend stand-in, launches the
 * activity the manifest names as launcher, lets the splash run out and saves each screen reached as
 * a PNG under target/. Run only when asked: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Start.RealTabHost.class, Start.RealTabSpec.class})
public class Start {

    /** Replace Robolectric's TabHost shadows, which keep the tabs out of the TabWidget, with the real code. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Paired with RealTabHost: registering this empty shadow replaces Robolectric's own TabSpec
    // shadow.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void start() throws Exception {
        // Stopped in finally, so the port is freed even when a step throws.
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = open(launch);
            // At 2500 ms the splash already shows its skip countdown, which appears at 2000 ms.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            shot(screen, "1-splash");
            // 6.5 s in all, past the 5 s after which the splash has started the main screen.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Activity main = open(shadowOf(screen).getNextStartedActivity());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            shot(main, "2-main");
        } finally {
            server.stop();
        }
    }

    // The intent must name its component, which launch intents and the splash's start do; the
    // class is loaded by name from it.
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's layout; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target is relative to the working directory and must exist; the names come out as
        // start-1-splash.png and start-2-main.png.
        File file = new File("target", "start-" + name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + file);
    }
}
