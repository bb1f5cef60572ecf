/*
 * Tests the splash screen's config loading, its hand-off to MainActivity and the app-open ad load
 * on a return to the foreground. setUp starts a ContentServer on a free port and publishes its
 * config URL in the config.url system property before calling Host.start(). splashWithConfig
 * builds the splash and polls until the key_app_data preference is non-empty. tearDown destroys
 * any splash still alive, clears the property and stops the server, so each test starts clean.
 */
package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.core.AppConfig;
import contentserver.ContentServer;
import launcher.Host;
import data.AppData;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/**
 * Job 1: the splash fetches the config from the content-server stand-in (offline: the cached copy);
 * Start opens Main.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private ContentServer server;
    private ActivityController<SplashActivity> splashScreen;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        // The property is set before any splash is built, so the fetch goes to this server's
        // config URL.
        System.setProperty("config.url", server.configUrl());
        Host.start();
    }

    @After
    public void tearDown() {
        // Stops the splash, so the next test's process lifecycle starts from the background.
        if (splashScreen != null) splashScreen.pause().stop().destroy();
        System.clearProperty("config.url");
        server.stop();
    }

    private SplashActivity splashWithConfig() throws InterruptedException {
        splashScreen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = splashScreen.get();
        long end = System.currentTimeMillis() + 10_000;
        // An empty key_app_data means the config has not been stored yet; the loop idles the
        // looper until the splash saves it or ten seconds pass.
        while (PrefUtils.getString("key_app_data", "").isEmpty()) {
            assertTrue("config not fetched", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return splash;
    }

    @Test
    public void splashLoadsConfigAndStartOpensMain() throws Exception {
        SplashActivity splash = splashWithConfig();
        assertEquals(server.baseUrl(), AppData.domainUrl);

        splash.findViewById(R.id.ly_btn_start).performClick();
        // Two seconds of looper time lets delayed navigation after Start run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(AppConfig.isFromSplashKey, false));
    }

    @Test
    public void aReturnToTheForegroundLoadsAnAppOpenAd() throws Exception {
        SplashActivity splash = splashWithConfig();
        splash.findViewById(R.id.ly_btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Replaying the splash's started intent gives Main the same extras, including the
        // from-splash flag.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        splashScreen.pause().stop().destroy();
        // Nulling the field keeps tearDown from destroying the splash a second time.
        splashScreen = null;
        // Stopping Main sends the app to the background; the log is cleared afterwards, so only
        // entries from the return are checked.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowLog.clear();

        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in never fills: the load reports its failure.
        assertFalse(ShadowLog.getLogsForTag("CustomSplashAd").isEmpty());
        main.pause().stop().destroy();
    }

    @Test
    public void offlineTheSplashUsesTheCachedConfig() throws Exception {
        String served;
        try (Scanner in = new Scanner(new URL(server.configUrl()).openStream())) {
            // The \A delimiter makes Scanner return the whole stream as one token, the full config
            // body.
            served = in.useDelimiter("\\A").next();
        }
        PrefUtils.putString("key_app_data", served);
        // Clearing domainUrl means the assertion below can pass only if the splash sets it from
        // the cached copy.
        AppData.domainUrl = "";
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        splashScreen = Robolectric.buildActivity(SplashActivity.class).setup();
        // No waiting is needed: the cached config is applied during setup.
        assertEquals(server.baseUrl(), AppData.domainUrl);
    }
}
