/*
 * Drives EditorActivity through its tool panels under Robolectric: the picker's launchNextScreen
 * hands a photo path to the editor, and the tests paint, undo, redo, crop, apply mosaic and
 * exposure, preview the square dialog, place a sticker, and save through to the share screen.
 * editorOn writes a bitmap as a PNG to the cache folder and opens the editor on its path as the
 * picker does. Most steps click a RecyclerView row by adapter position and then call idle; work
 * that finishes off the main thread is waited for in loops of up to 100 tries of 20 ms. setUp runs
 * Host.start before any activity is built.
 */
package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adapters.AdjustAdapter;
import app.core.AppConfig;
import app.editor.SplashSquareFragment;
import brush.BrushView;
import launcher.Host;
import models.PhotoItem;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/**
 * Job 12: Tools -> editor. A picked photo opens in EditorActivity, the paint brush changes it,
 * undo brings the picked picture back and save reaches the share screen with the saved file.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorFlowTest {

    @Before
    public void setUp() throws Exception {
        // Creates the declared providers before the first activity, as a device process start
        // does.
        Host.start();
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs every message that comes due,
     * delayed posts included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A single-pointer event at view coordinates, with down and event time both now; it is
     * recycled after dispatch.
     */
    private static void touch(BrushView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** EditorActivity opened on the photo, saved as a PNG, as the picker opens it. */
    private static EditorActivity editorOn(Bitmap photo, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // SELECTED_PHOTOS holds one absolute path, the same extra the picker sends.
        Intent intent = new Intent(context, EditorActivity.class).putExtra("SELECTED_PHOTOS", file.getAbsolutePath());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    @Test
    public void pickedPhotoIsPaintedUndoneAndSavedToShare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefUtils.init(context);
        // Written before the picker is built, so the picker reads an empty tool choice when it
        // picks the next screen.
        PrefUtils.putString(AppConfig.SELECTED_TOOL, "");

        // Picking the photo: the plain editor tool opens EditorActivity with the photo's path.
        Intent pick = new Intent(context, PhotoPickerActivity.class).putExtra("MAX_COUNT", 1)
                .putExtra("PREVIEW_ENABLED", false).putExtra("SHOW_CAMERA", false);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // Called directly instead of tapping a row; the one-second idle lets the start go through.
        picker.launchNextScreen(new PhotoItem(1, photo.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("SELECTED_PHOTOS"));

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, next).setup().get();
        idle();
        // The centre pixel (20, 15) is kept as the reference for the paint and undo checks.
        Bitmap picked = editor.customView.getCurrentBitmap();
        assertEquals(40, picked.getWidth());
        int middle = picked.getPixel(20, 15);

        // Brush strip from the main tools, then Paint; one stroke across the picture; done.
        RecyclerView mainTools = editor.findViewById(R.id.recycler_view_main_tools);
        // Main tool 0 opens the brush strip; brush 0 is Paint.
        mainTools.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView brushes = editor.findViewById(R.id.recycler_view_primary_tools);
        brushes.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        BrushView brush = editor.drawingView;
        // A diagonal stroke from (1, 1) to the far corner crosses the middle of the view.
        touch(brush, MotionEvent.ACTION_DOWN, 1, 1);
        touch(brush, MotionEvent.ACTION_MOVE, brush.getWidth() - 1, brush.getHeight() - 1);
        touch(brush, MotionEvent.ACTION_UP, brush.getWidth() - 1, brush.getHeight() - 1);
        editor.findViewById(R.id.image_view_first_tool_done).performClick();
        idle();
        // Two history entries: the picked picture and the painted one.
        assertEquals(2, editor.customView.history.size());
        assertNotEquals(middle, editor.customView.getCurrentBitmap().getPixel(20, 15));

        // Undo shows the picked picture again.
        editor.findViewById(R.id.image_view_undo).performClick();
        // No idle is needed: the current bitmap changes on the click itself.
        assertEquals(middle, editor.customView.getCurrentBitmap().getPixel(20, 15));

        // Sticker tool, the first sticker of the first page (yellow in its middle), then done.
        mainTools.scrollToPosition(9);
        idle();
        mainTools.findViewHolderForAdapterPosition(9).itemView.performClick();
        idle();
        RecyclerView stickers = editor.findViewById(R.id.recyclerViewSticker);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits up to 100 tries for the sticker to load and be placed.
        for (int i = 0; i < 100 && editor.customView.getStickers().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        editor.findViewById(R.id.image_view_sticker_done).performClick();

        // Save: confirm, the interstitial never fills, the file is written and shared.
        editor.findViewById(R.id.image_view_save).performClick();
        // Yes in the save dialog starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_save_yes).performClick();
        Intent share = null;
        // Tries up to 100 times for the share screen to start.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(20);
            idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(saved.exists());
        Bitmap written;
        try (FileInputStream in = new FileInputStream(saved)) {
            written = BitmapFactory.decodeStream(in);
        }
        assertEquals(40, written.getWidth());
        // (2, 2) is red because the painted stroke was undone before saving.
        assertEquals(Color.RED, written.getPixel(2, 2));
        int sticker = written.getPixel(20, 15);
        // The centre holds the sticker's yellow: strong red and green, little blue.
        assertTrue(Integer.toHexString(sticker), Color.red(sticker) > 200 && Color.green(sticker) > 150 && Color.blue(sticker) < 80);
    }

    @Test
    public void undoAndRedoStopAtTheEndsOfTheHistory() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EditorActivity editor = editorOn(red, "history.png");
        // The first history entry's bitmap, compared below by identity.
        Bitmap picked = editor.customView.sourceBitmap;

        editor.findViewById(R.id.image_view_undo).performClick();
        // Undo at the first entry keeps index 0 and the same bitmap object.
        assertEquals(0, editor.customView.historyIndex);
        assertTrue(picked == editor.customView.sourceBitmap);

        Bitmap cropped = Bitmap.createBitmap(picked, 0, 0, 20, 15);
        // A crop adds a second history entry at index 1.
        editor.onCropped(cropped);
        editor.findViewById(R.id.image_view_undo).performClick();
        assertTrue(picked == editor.customView.sourceBitmap);
        editor.findViewById(R.id.image_view_redo).performClick();
        // Undo brought the index back to 0; two redos stop at the last entry, index 1, not beyond.
        editor.findViewById(R.id.image_view_redo).performClick();
        assertEquals(1, editor.customView.historyIndex);
        assertTrue(cropped == editor.customView.sourceBitmap);
    }

    @Test
    public void mosaicStrokeStaysAfterDoneAtTheChosenSize() throws Exception {
        Bitmap halves = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        Canvas left = new Canvas(halves);
        // Clipping to the left 20 columns paints x 0 to 19 red over the blue.
        left.clipRect(0, 0, 20, 30);
        left.drawColor(Color.RED);
        EditorActivity editor = editorOn(halves, "halves.png");
        BrushView brush = editor.drawingView;

        // Brush -> Mosaic (Magic shares its panel, Size slider and Done; its presets go through CGE, whose stand-in
        // keeps the picture), the Size slider to 90, a stroke across the right of the middle, done.
        ((RecyclerView) editor.findViewById(R.id.recycler_view_main_tools)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ((RecyclerView) editor.findViewById(R.id.recycler_view_primary_tools)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // Waits until the third tool panel is shown.
        for (int i = 0; i < 100 && editor.thirdToolPanel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        float middle = brush.getHeight() / 2f;
        editor.effectBrushSeekBar.setProgress(90);
        // The picture row 40 view pixels above the stroke: inside a size-95 stroke, outside a size-55 one.
        int above = Math.round((middle - 40) * 30 / brush.getHeight());
        // The stroke runs from 60% of the width to the right edge along the middle row.
        touch(brush, MotionEvent.ACTION_DOWN, brush.getWidth() * 0.6f, middle);
        touch(brush, MotionEvent.ACTION_MOVE, brush.getWidth() - 1, middle);
        touch(brush, MotionEvent.ACTION_UP, brush.getWidth() - 1, middle);
        editor.findViewById(R.id.image_view_third_tool_done).performClick();
        // Waits until Done has closed the panel.
        for (int i = 0; i < 100 && editor.thirdToolPanel.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        // Up to x 30 the mosaic cell is red.
        Bitmap picture = editor.customView.getCurrentBitmap();
        // Done added one history entry after the picked picture.
        assertEquals(2, editor.customView.history.size());
        assertEquals(Color.RED, picture.getPixel(25, 15));
        assertEquals(Color.RED, picture.getPixel(25, above));
        // Column 35 lies past the red mosaic cell and stays blue.
        assertEquals(Color.BLUE, picture.getPixel(35, 15));
    }

    @Test
    @Config(qualifiers = "de")
    public void adjustExposureCommandKeepsADecimalPointInAGermanLocale() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EditorActivity editor = editorOn(red, "adjust.png");

        // Adjust, the Exposure row, then the ruler dragged 13 steps.
        ((RecyclerView) editor.findViewById(R.id.recycler_view_main_tools)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        RecyclerView rows = editor.findViewById(R.id.recycler_view_adjust);
        rows.scrollToPosition(7);
        idle();
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        long now = SystemClock.uptimeMillis();
        // A drag from x 200 to x 70 pulls the ruler 130 px to the left.
        editor.adjustSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        editor.adjustSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 70, 10, 0));
        editor.adjustSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 70, 10, 0));
        // The value the ruler set on the Exposure item. String concatenation of a float always
        // uses a point, so the expected text below has a decimal point even in German.
        float exposure = ((AdjustAdapter.AdjustItem) editor.adjustAdapter.items.get(7)).value;
        // The filter command the ruler hands to the preview (the CGE stand-in ignores it).
        String command = editor.adjustAdapter.formatValues();
        assertTrue(command, command.endsWith("@adjust exposure " + exposure + " 1"));
    }

    @Test
    public void squareDialogPreviewsThePhoto() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EditorActivity editor = editorOn(red, "square.png");

        // Effects -> Square: the dialog's preview is the photo inside the first style's square.
        ((RecyclerView) editor.findViewById(R.id.recycler_view_main_tools)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ((RecyclerView) editor.findViewById(R.id.recycler_view_secondary_tools)).findViewHolderForAdapterPosition(2).itemView.performClick();
        SplashSquareFragment square = null;
        // Waits until the fragment exists under its tag and has created its splash view.
        for (int i = 0; i < 100 && (square == null || square.splashView == null); i++) {
            Thread.sleep(20);
            idle();
            square = (SplashSquareFragment) editor.getSupportFragmentManager().findFragmentByTag("SplashSquareFragment");
        }
        Bitmap shown = Bitmap.createBitmap(square.splashView.getWidth(), square.splashView.getHeight(), Bitmap.Config.ARGB_8888);
        square.splashView.draw(new Canvas(shown));
        // The preview's centre pixel is the photo's red.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void backWhileADialogToolSavesKeepsThePhotoAndLeavesTheEditorTouchable() throws Exception {
        Bitmap blue = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        EditorActivity editor = editorOn(blue, "back.png");
        RecyclerView mainTools = editor.findViewById(R.id.recycler_view_main_tools);

        // Mirror and Crop from the main tools, Ratio from Effects: Save, then Back before the save has run.
        int[][] tools = {{11, -1, R.id.imageViewSaveMirror}, {6, -1, R.id.imageViewSaveCrop}, {1, 1, R.id.imageViewSaveRatio}};
        for (int[] tool : tools) {
            mainTools.scrollToPosition(tool[0]);
            idle();
            mainTools.findViewHolderForAdapterPosition(tool[0]).itemView.performClick();
            idle();
            // Only Ratio opens through a secondary Effects row.
            if (tool[1] >= 0) {
                ((RecyclerView) editor.findViewById(R.id.recycler_view_secondary_tools)).findViewHolderForAdapterPosition(tool[1]).itemView.performClick();
            }
            DialogFragment dialog = null;
            // Waits for a dialog fragment that has its view; if several are present, the last in
            // the list is used.
            for (int i = 0; i < 100 && (dialog == null || dialog.getView() == null); i++) {
                Thread.sleep(20);
                idle();
                for (Fragment shown : editor.getSupportFragmentManager().getFragments()) {
                    dialog = shown instanceof DialogFragment ? (DialogFragment) shown : dialog;
                }
            }
            Bitmap before = editor.customView.getCurrentBitmap();
            List<Runnable> saves = new ArrayList<>();
            // AsyncTasks are held in saves instead of run, so Back comes before the save.
            ShadowPausedAsyncTask.overrideExecutor(saves::add);
            dialog.getView().findViewById(tool[2]).performClick();
            // The save click marks the window not touchable while the save is pending.
            assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
            dialog.getDialog().onBackPressed();
            idle();
            // The held saves run only after Back has dismissed the dialog.
            saves.forEach(Runnable::run);
            idle();
            // Restores the normal executor before the next tool.
            ShadowPausedAsyncTask.reset();
            // The same bitmap object: the late save did not replace the photo.
            assertSame(before, editor.customView.getCurrentBitmap());
            // Touch is restored, and no dialog fragment is left.
            assertEquals(0, editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            assertTrue(editor.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        }
    }
}
