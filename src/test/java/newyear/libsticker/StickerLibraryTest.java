/*
 * Starts the manifest's providers and a local content server, stores that server's key and base
 * URL in the preferences the way the splash would, then opens the sticker library on page 1. The
 * test checks the group tabs, the page's grid and the result a tapped sticker returns. setUp's
 * order matters: Host.start comes before any activity is built, and both preferences are written
 * before AppConfig.refreshAdConfig runs. waitFor drives the main looper while background loads
 * finish and fails after ten seconds.
 */
package newyear.libsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppConfig;
import app.core.StickerLibFragment;
import contentserver.ContentServer;
import launcher.Host;
import util.PrefUtils;

/** Job 9: the sticker library shows the served groups as tabs and returns a tapped sticker's file. */
@RunWith(RobolectricTestRunner.class)
public class StickerLibraryTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Creates the declared content providers before anything else, as a device process start
        // does, so code the activity runs can resolve their authorities.
        Host.start();
        server = ContentServer.start(0);
        // PrefUtils needs the application before any put or get, so init comes before the two
        // puts.
        PrefUtils.init(RuntimeEnvironment.getApplication());
        PrefUtils.putString("api_key", ContentServer.API_KEY);
        // What the splash stores; each start of a screen reads it again (AppConfig.refreshAdConfig).
        PrefUtils.putString("domain_url", server.baseUrl());
        // Runs after both puts, so the config it builds sees the server's key and base URL.
        AppConfig.refreshAdConfig(null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition, draining the main looper and sleeping 20 ms between tries so background
     * threads can post their results. The condition is checked before the deadline, so one that is
     * already true returns at once; otherwise the test fails with "timed out" after ten seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void tappedStickerOfTheSavedPageIsDownloadedAndReturned() throws Exception {
        // Page index 1 goes in the extra; the test later expects the pager on item 1 and the same
        // index saved under STICKER_INDEX_PAGE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class)
                .putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 1);
        StickerActivityLibSticker activity = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get();
        // Waiting for the adapter gives the group load time to finish. The counts below are what
        // the server serves: 15 groups, one tab each, with group 1 in the bubble folder.
        waitFor(() -> activity.viewPager.getAdapter() != null);
        assertEquals(15, activity.stickerGroups.size());
        assertEquals("bubble", activity.stickerGroups.get(1).getFolder());
        assertEquals(15, activity.tabIndicator.tabLayout.getChildCount());
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Looks for the page whose stickers field is the very object of group 1 (identity, not
        // equality); if several match, the last one wins.
        StickerLibFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerLibFragment && ((StickerLibFragment) fragment).stickers == activity.stickerGroups.get(1)) {
                page = (StickerLibFragment) fragment;
            }
        }
        assertNotNull(page);
        // Group 1 holds four stickers; position 2 is the third, hence sticker_bubble_3.png below.
        assertEquals(4, page.gridView.getAdapter().getCount());
        page.gridView.performItemClick(null, 2, 0);
        // The activity finishes once the tapped sticker's file is ready, so this wait also covers
        // the download.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH");
        assertTrue(path.endsWith("sticker_bubble_3.png"));
        // Decoding shows the returned path holds a real image, not just an existing file.
        try (FileInputStream in = new FileInputStream(path)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        // The default 0 differs from 1, so a pass means the page was actually stored.
        assertEquals(1, PrefUtils.getInt("STICKER_INDEX_PAGE", 0));
    }
}
