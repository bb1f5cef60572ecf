package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.MainActivity;
import newyear.photo.frame.editor.activities.SplashActivity;
import util.PrefUtils;

/**
 * The app's start here (not a test): starts the content-server stand-in, runs the app under
 * Robolectric (its host) from its launcher activity the way a user starts it (MyApplication, the
 * manifest's content providers, SplashActivity fetching the config, the start button,
 * MainActivity and its tabs), writes a picture of each screen it shows to the folder given as the
 * first argument (default target/screens) and prints which screens it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // A property, not a field: Robolectric runs the test in a class loader of its own.
        System.setProperty("screens.dir", args.length > 0 ? args[0] : "target/screens");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println("stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("screens.dir", "target/screens"));
        folder.mkdirs();
        ContentServer server = ContentServer.start(0);
        System.setProperty("config.url", server.configUrl());
        try {
            Host.start();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            long end = System.currentTimeMillis() + 15_000;
            while (PrefUtils.getString("key_app_data", "").isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show(splash, folder, "splash");

            splash.findViewById(R.id.ly_btn_start).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle();
            show(main, folder, "main-home");
            int[][] tabs = {{R.id.relativeTools}, {R.id.relativeMoreApps}, {R.id.relativeMyCreation}, {R.id.relativeHome}};
            String[] names = {"main-tools", "main-more-apps", "main-my-creation", "main-home-again"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i][0]).performClick();
                settle();
                show(main, folder, names[i]);
            }
        } finally {
            System.clearProperty("config.url");
            server.stop();
        }
    }

    /** Lets the background loads (network, images) finish and their results reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    private static void show(Activity activity, File folder, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // A first frame starts any cross-fade; the picture is the frame drawn once it has run.
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + activity.getClass().getSimpleName() + " (" + name + "): " + file);
    }
}
