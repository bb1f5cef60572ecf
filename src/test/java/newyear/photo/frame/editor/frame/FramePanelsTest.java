/*
 * Robolectric tests that drive PhotoEditorActivity. Two tests open it in frame mode against a
 * local ContentServer, whose address is stored under the domain_url preference, and then work the
 * filter and scratch layer panels through their on-screen buttons. The third test opens it in
 * editor mode on a saved green photo and follows the effects hand-off and its result. Every step
 * that waits on loading goes through waitFor, which advances the main looper and also lets real
 * time pass.
 */
package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.EditorMode;
import app.core.FrameCategoryAdapter;
import contentserver.ContentServer;
import data.AppData;
import launcher.Host;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/**
 * Job 8: a layer panel of the frame editor lists its items from the server and lays the picked one
 * over the photo; job 9: the editor opens the GPU effects on its photo and edits their result.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePanelsTest {
    /**
     * Set only by openFrameEditor, so it stays null in the effects test, which never starts a
     * server.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        // The null check covers the test that builds the editor directly without a server.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls the condition and fails with "timed out" after 10 seconds of wall time. Each round
     * idles the main looper by 20 ms so posted callbacks and view updates run, then sleeps 20 ms
     * so background threads such as downloads from the server can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // The deadline is checked only while the condition is still false, so a condition that
            // turns true in the last round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Points the app at a fresh server, writes a frame PNG, and builds the editor in PHOTO_FRAME
     * mode through setup(), which runs create, start and resume.
     */
    private PhotoEditorActivity openFrameEditor() throws Exception {
        server = ContentServer.start(0);
        PrefUtils.init(RuntimeEnvironment.getApplication());
        // Stored as the splash stores the config's domain.
        PrefUtils.putString("domain_url", server.baseUrl());
        // Three filters, matched by the item count asserted in the filter test.
        AppData.filterCount = 3;
        Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // A fully transparent frame, so only the photo and the layers put colour into the picture.
        frame.eraseColor(Color.TRANSPARENT);
        File frameFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".image_1.png");
        try (FileOutputStream out = new FileOutputStream(frameFile)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Static fields the editor reads while starting up, so they are set before the activity is
        // built.
        FrameCategoryAdapter.collageNum = 1;
        FrameCategoryAdapter.collageType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frameFile.getAbsolutePath())
                .putExtra("foldername", "Trending")
                .putExtra("framenumber", "1")
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_FRAME)
                .putExtra("IS_SORT_TAB", false);
        return Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    @Test
    public void filterPanelListsServedFiltersAndLaysTheTappedOneOverThePhoto() throws Exception {
        PhotoEditorActivity editor = openFrameEditor();
        // Nothing is clicked until the filter panel exists and allowBack has turned true.
        waitFor(() -> editor.listFilter != null && editor.allowBack);

        editor.findViewById(R.id.btnMasterFilter).performClick();
        waitFor(() -> editor.listFilter.layoutListFilter.getVisibility() == View.VISIBLE
                && editor.listFilter.listFilter.getChildCount() > 0);
        // The list's first child is the row that holds the filter items, one per served filter.
        ViewGroup items = (ViewGroup) editor.listFilter.listFilter.getChildAt(0);
        assertEquals(3, items.getChildCount());

        // Picks the second filter.
        items.getChildAt(1).performClick();
        waitFor(() -> editor.photoFilter.getDrawable() instanceof BitmapDrawable && editor.photoFilter.getVisibility() == View.VISIBLE);
        // The served filter layer is a solid shape in its middle, drawn over the photo.
        Bitmap shown = ((BitmapDrawable) editor.photoFilter.getDrawable()).getBitmap();
        // A non-zero alpha at the centre shows that the layer's solid middle is drawn.
        assertTrue(Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 0);

        editor.listFilter.seekBarAlphaFilter.setProgress(50);
        // The expected 127 is what 50 * 255 / 100 gives after integer truncation (127.5 becomes
        // 127).
        assertEquals(127, editor.photoFilter.getImageAlpha());
        editor.findViewById(R.id.filterApply).performClick();
        waitFor(() -> editor.listFilter.layoutListFilter.getVisibility() == View.GONE);
        // After Apply, the filtered and original bitmaps must compare equal through equals.
        assertEquals(editor.listFilter.filteredBitmap, editor.listFilter.originalBitmap);
    }

    @Test
    public void cancelledScratchStaysOffThePhotoAfterALaterApply() throws Exception {
        // Set before the editor opens, so the scratch panel lists two items.
        AppData.scratchCount = 2;
        PhotoEditorActivity editor = openFrameEditor();
        waitFor(() -> editor.listScratch != null && editor.allowBack);
        // The panel and its open button are kept once and reused across every open and close
        // below.
        ListScratch panel = editor.listScratch;
        View open = editor.findViewById(R.id.btnMasterScratch);

        open.performClick();
        waitFor(() -> panel.layoutListScratch.getVisibility() == View.VISIBLE && panel.listScratch.getChildCount() > 0);
        ((ViewGroup) panel.listScratch.getChildAt(0)).getChildAt(0).performClick();
        // A non-null selectedBitmap shows the picked scratch has loaded.
        waitFor(() -> panel.selectedBitmap != null && editor.allowBack);
        editor.findViewById(R.id.ScratchCancel).performClick();
        // Opened again and applied with nothing picked, then opened and cancelled once more.
        for (int id : new int[] {R.id.ScratchApply, R.id.ScratchCancel}) {
            // Each round first waits for the panel to hide, so the previous click has closed it
            // before it is opened again.
            waitFor(() -> panel.layoutListScratch.getVisibility() == View.GONE);
            open.performClick();
            waitFor(() -> panel.layoutListScratch.getVisibility() == View.VISIBLE);
            editor.findViewById(id).performClick();
        }
        waitFor(() -> panel.layoutListScratch.getVisibility() == View.GONE);
        // The cast needs photoScratch to hold a BitmapDrawable at this point.
        Bitmap shown = ((BitmapDrawable) editor.photoScratch.getDrawable()).getBitmap();
        // Zero alpha at the centre means the cancelled scratch never reached the photo, even after
        // the Apply in between.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    @Test
    public void effectsOpenOnASavedCopyOfThePhotoAndTheirResultIsEdited() throws Exception {
        // Granted on the shadow application, so permission checks for reading images report it as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PrefUtils.init(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File photoFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A saved photo opened for editing, as My creation opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photoFile.getAbsolutePath())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_EDITOR);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Waits until both the bottom toolbar and the decoded photo are ready.
        waitFor(() -> editor.toolsMasterBottom != null && editor.editorBitmap != null);

        editor.findViewById(R.id.btnMasterEffects).performClick();
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult takes the intent off the shadow's queue, so the
        // assignment keeps the one it finds.
        waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivityForResult()) != null);
        assertEquals(FilterEffectsActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(112, started[0].requestCode);
        String copy = started[0].intent.getStringExtra("PHOTO_APPLY_FILTER_PATH");
        // The effects screen must receive a copy already written to disk and not empty.
        assertTrue(new File(copy).length() > 0);

        // Returns RESULT_OK with the same path, as the effects screen would; the editor must then
        // take that path as currentPath.
        shadowOf(editor).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("PHOTO_APPLY_FILTER_PATH", copy));
        assertEquals(copy, editor.currentPath);
    }
}
