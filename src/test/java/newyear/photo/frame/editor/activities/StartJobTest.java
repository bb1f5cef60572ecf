package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConfig;
import contentserver.ContentServer;
import data.AppData;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/** Job 1: the splash fetches the config from the content-server stand-in; Start opens Main. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("config.url", server.configUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("config.url");
        server.stop();
    }

    @Test
    public void splashLoadsConfigAndStartOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (PrefUtils.getString("key_app_data", "").isEmpty()) {
            assertTrue("config not fetched", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(server.baseUrl(), AppData.domainUrl);

        splash.findViewById(R.id.ly_btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(AppConfig.isFromSplashKey, false));
    }
}
