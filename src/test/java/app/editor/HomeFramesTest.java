/*
 * End-to-end Robolectric tests of Home's frame lists against a local content server: For You rows
 * come from the server, and a frame tap, the More grid or a Recent card ends in a
 * PhotoEditorActivity intent carrying the frame's file path and folder. setUp starts the server
 * and stores its key and URL in PrefUtils before any fragment is shown; tearDown stops it. Started
 * activities are read from the host's shadow, and their results are handed back to the fragment by
 * hand.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.AppConfig;
import app.core.EditorMode;
import contentserver.ContentServer;
import launcher.Host;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;
import newyear.photo.frame.editor.frame.FrameCategory;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import newyear.photo.frame.editor.frame.PhotoFrameActivity;
import util.PrefUtils;

/** Jobs 5 and 6: Home's frame lists, fed by the content-server stand-in, lead to the frame editor. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramesTest {
    /**
     * A new server per test, stopped in tearDown so the next test can start its own.
     */
    private ContentServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Started with 0, so the URL is read back from server.baseUrl() below instead of being
        // written out.
        server = ContentServer.start(0);
        // PrefUtils must be initialised before the puts that follow; the fragments read these
        // keys.
        PrefUtils.init(RuntimeEnvironment.getApplication());
        PrefUtils.putString("api_key", ContentServer.API_KEY);
        // What the splash stores; each start of a screen reads it again (AppConfig.refreshAdConfig).
        PrefUtils.putString("domain_url", server.baseUrl());
        // Reads the stored domain now so the screens shown below request from this test's server.
        AppConfig.refreshAdConfig(null, false);
        // Covers both permissions PermissionUtil may check, whichever API level the test runs at,
        // plus notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A bare host activity; activities it starts are recorded by its shadow rather than
        // launched.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls with a 10 second deadline, idling the main looper each round so results posted from
     * worker threads are delivered, then sleeping 20 ms so those threads can make progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow runs the transaction synchronously, so the fragment's views exist when show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Forces a measure and layout at 1080 by 1920 so the list binds its visible view holders;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private FrameListFragment forYou() throws InterruptedException {
        FrameListFragment fragment = show(new FrameListFragment());
        // A non-null adapter is taken as the sign that the server's rows have arrived.
        waitFor(() -> fragment.adapter != null);
        return fragment;
    }

    private Intent nextEditorIntent() {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorMode.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        return editor;
    }

    @Test
    public void forYouRowsComeFromServerAndAMissingFrameIsDownloadedThenEdited() throws Exception {
        FrameListFragment fragment = forYou();
        List<String> titles = new ArrayList<>();
        // Only FrameCategory rows are counted; other row types are skipped.
        for (Object row : fragment.adapter.frames) {
            if (row instanceof FrameCategory) titles.add(((FrameCategory) row).getTitle());
        }
        // Trending, Love and Birthday belong to the Popular and Recent tabs.
        assertEquals(Arrays.asList("New Year Photo Frame", "Christmas Photo Frame", "Heart Photo Frame"), titles);

        // Position 0 is the first category row, and its nested list holds that category's frames.
        RecyclerView frames = laidOut(fragment.recyclerView).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.recyclerView_frame);
        // No file exists yet for the frame at position 1, so the tap must start the download
        // screen instead of the editor.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult download = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DownloadFrameActivity.class.getName(), download.intent.getComponent().getClassName());
        // 106 is also the request code passed back to onActivityResult below.
        assertEquals(106, download.requestCode);

        DownloadFrameActivity screen = Robolectric.buildActivity(DownloadFrameActivity.class, download.intent).setup().get();
        // The done button's visibility marks the end of the download.
        waitFor(() -> screen.doneButton.getVisibility() == View.VISIBLE);
        File file = new File(host.getFilesDir(), "newyear/.image_2.png");
        // The frame at position 1 is stored as .image_2.png under the category folder; decoding it
        // to 720 pixels wide shows a whole image arrived.
        assertEquals(720, BitmapFactory.decodeFile(file.getPath()).getWidth());

        screen.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Results do not travel between these activities by themselves, so the result intent is
        // handed to the fragment by hand.
        fragment.onActivityResult(106, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        Intent editor = nextEditorIntent();
        assertEquals(file.getPath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        assertEquals("newyear", editor.getStringExtra("foldername"));
    }

    @Test
    public void moreOpensTheCategoryGridWhosePickIsEdited() throws Exception {
        FrameListFragment fragment = forYou();
        // Pre-creating the file for the grid's third frame lets the pick below return at once
        // without a download.
        File file = new File(host.getFilesDir(), "newyear/.image_3.png");
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        laidOut(fragment.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_more).performClick();

        ShadowActivity.IntentForResult more = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoFrameActivity.class.getName(), more.intent.getComponent().getClassName());
        assertEquals(106, more.requestCode);
        PhotoFrameActivity grid = Robolectric.buildActivity(PhotoFrameActivity.class, more.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid hosts the FrameListFragment from app.core, a different class from the one in
        // this package.
        app.core.FrameListFragment page = (app.core.FrameListFragment) grid.getSupportFragmentManager().getFragments().get(0);
        // No ad network is set, so the grid holds the category's 6 frames and no ad slot.
        assertEquals(6, page.adapter.getItemCount());
        // Adapter position 2 is the third frame, whose file was created above.
        laidOut(page.recyclerView).findViewHolderForAdapterPosition(2).itemView.performClick();

        // The result is set by the tap itself, with no download screen in between.
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        fragment.onActivityResult(106, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        assertEquals(file.getPath(), nextEditorIntent().getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
    }

    @Test
    public void recentLoveFrameAlreadyOnDiskOpensTheEditorDirectly() throws Exception {
        forYou();
        File file = new File(host.getFilesDir(), "love/.image_1.png");
        // An empty file is enough: only which screen opens and the path it receives are checked.
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());

        RecentFrameFragment recent = show(new RecentFrameFragment());
        // Asserted right after commitNow, so the recent rows must be filled without waiting on
        // another request.
        assertNotNull(recent.newYearAdapter);
        assertEquals(2, recent.newYearAdapter.getItemCount());
        // The first card is the Love frame whose file exists, so the tap goes straight to the
        // editor.
        laidOut(recent.newYearList).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent editor = nextEditorIntent();
        assertEquals(file.getPath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        assertEquals("love", editor.getStringExtra("foldername"));
    }

    @Test
    public void recentRowsShowEachFrameAtItsCategoryRatio() throws Exception {
        forYou();
        RecentFrameFragment recent = show(new RecentFrameFragment());
        // The served Love frames are 1:1, the Birthday frames 3:4; cards take half the screen's width.
        int width = host.getResources().getDisplayMetrics().widthPixels / 2;
        View love = laidOut(recent.newYearList).getChildAt(0).findViewById(R.id.header);
        View birthday = laidOut(recent.birthdayList).getChildAt(1).findViewById(R.id.header);
        assertEquals(Arrays.asList(width, width, width, width * 4 / 3),
                Arrays.asList(love.getWidth(), love.getHeight(), birthday.getWidth(), birthday.getHeight()));
    }
}
