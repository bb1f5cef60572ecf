/*
 * Robolectric tests of the main screen's tabs and exit dialog, its two list tabs, the saved-photo
 * detail screen and the privacy link in Settings. setUp starts Host and a ContentServer on a free
 * port, grants the media, notification and storage permissions, and writes the API key, domain and
 * privacy URL into PrefUtils. Only then does it build a fully set-up MainActivity, kept in
 * controller and main. Asynchronous loads are awaited with waitFor, and tearDown stops the server
 * after every test.
 */
package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppConfig;
import app.core.AppConstants;
import contentserver.ContentServer;
import launcher.Host;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.PhotoDetailActivity;
import util.PrefUtils;

/** Jobs 2, 3, 4 and 10: Main's tabs and exit dialog, Settings, More apps and My creation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private ContentServer server;
    /**
     * Kept so tests can recreate, pause, stop and restart the same activity; after recreate the
     * controller holds a new instance, so main must be read from it again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Port 0 lets the server pick any free port, so every URL below is built from baseUrl()
        // rather than a fixed address.
        server = ContentServer.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // What the splash stores from the served config.
        PrefUtils.init(RuntimeEnvironment.getApplication());
        PrefUtils.putString("api_key", ContentServer.API_KEY);
        PrefUtils.putString(AppConfig.domainUrlStoreKey, server.baseUrl() + "/");
        PrefUtils.putString("privacy_policy", server.baseUrl() + "/privacy_policy.html");
        // These preferences are written before buildActivity, so they already exist when the
        // activity runs its create-to-resume lifecycle here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done on the test thread, draining the main looper between checks so posted callbacks
     * run, and sleeping 20 ms so background threads can progress; after ten seconds, roughly 500
     * rounds, it fails with "timed out".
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
    public void tabsSwitchAndBackAsksBeforeExit() {
        main.findViewById(R.id.relativeTools).performClick();
        // Idling runs the fragment transaction the click queued, so the hidden flags are current
        // when asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.toolsFragment.isHidden());

        // Back does not finish at once; it shows the exit dialog, whose close and exit views are
        // tried in turn.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.imgClose).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // The second back shows a new dialog, so the latest one is fetched again before tapping
        // Exit.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainShowsOnlyTheChosenTab() {
        // The recreated activity's fragment manager holds the restored fragments; the loop counts
        // only those in fragment_container and expects exactly four, with the tools tab the single
        // visible one.
        main = controller.recreate().get();
        main.findViewById(R.id.relativeTools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getId() != R.id.fragment_container) continue;
            tabs.add(tab);
            if (!tab.isHidden()) shown.add(tab);
        }
        assertEquals(4, tabs.size());
        assertEquals(List.of(main.toolsFragment), shown);
    }

    @Test
    public void moreAppsListsTheServedAppsAndTheExitDialogPromotesTheFirst() throws Exception {
        main.findViewById(R.id.relativeMoreApps).performClick();
        RecyclerView list = main.myCreationFragment.recyclerView;
        // The adapter is set only once the list has loaded, so its presence is the signal to stop
        // waiting.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 0);

        main.onBackPressed();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txtAdTitle);
        assertFalse(title.getText().toString().isEmpty());
    }

    @Test
    public void myCreationOpensASavedPhotoShownAfterRecreateWhoseDeleteEmptiesTheList() throws Exception {
        File folder = new File(AppConstants.photoDirectory);
        folder.mkdirs();
        // A 4x4 JPEG in the saved-photos folder gives the list exactly one entry, which the wait
        // below expects.
        File photo = new File(folder, "Picture1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        main.findViewById(R.id.relativeMyCreation).performClick();
        RecyclerView list = main.moreAppsFragment.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // RecyclerView creates no child views until measured and laid out; a 1080x1920 layout
        // gives the first row room, so getChildAt(0) returns it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), detail.getStringExtra("IMAGE_SELECTED"));
        assertEquals(1, ((List<?>) detail.getSerializableExtra("LIST_PHOTO")).size());

        // The photo screen covers My creation; recreated, its page still shows the photo.
        controller.pause().stop();
        // The detail intent is replayed into a new activity, and recreate checks that its page is
        // rebuilt from saved state.
        PhotoDetailActivity photoScreen = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().recreate().get();
        PhotoDetailActivity.PhotoPageFragment page =
                (PhotoDetailActivity.PhotoPageFragment) photoScreen.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.imageView.hasImage());
        // Its delete asks first: Cancel keeps the file, Delete removes it.
        for (String answer : new String[]{"Cancel", "Delete"}) {
            // Advances the looper clock a second before each tap, letting delayed work from the
            // previous round run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            photoScreen.findViewById(R.id.image_delete_photo).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            Button button = confirm.getButton(AlertDialog.BUTTON_POSITIVE);
            // Button order is not assumed: the positive button is used if its label matches,
            // otherwise the negative one, and the label is then asserted.
            if (!answer.contentEquals(button.getText())) button = confirm.getButton(AlertDialog.BUTTON_NEGATIVE);
            assertEquals(answer, button.getText().toString());
            button.performClick();
            assertEquals(answer.equals("Cancel"), photo.exists());
        }
        assertTrue(photoScreen.isFinishing());
        // Back on My creation, the list shows what is on disk.
        controller.restart().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void settingsOpensThePrivacyPolicyInTheWebView() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.linearLayoutPrivacy).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL extra must be the privacy_policy preference written in setUp.
        assertEquals(PrefUtils.getString("privacy_policy", ""), web.getStringExtra("URL"));
    }
}
