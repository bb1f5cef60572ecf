/*
 * Tests the Tools effect screens WingLayout, SplashLayout and PixLabLayout. Each test writes a
 * photo and hands it to PhotoPickerActivity with a style stored in preferences; the picker starts
 * the matching screen, which is then built from that very intent. The tests poll for server
 * downloads, drive touches and sliders, and read the saved picture from the static
 * BitmapHolder.bitmap, which is cleared before each save. SplashLayout keeps its seek bars, stroke
 * list and original bitmap in static fields, which the tests read or reset directly.
 */
package newyear.photo.frame.editor.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppConfig;
import app.core.AppConstants;
import contentserver.ContentServer;
import data.AppData;
import holders.BitmapHolder;
import launcher.Host;
import models.PhotoItem;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.PhotoPickerActivity;
import util.PrefUtils;

/**
 * Job 13: a Tools effect screen opened on a picked photo loads its items from the content server,
 * a locked item unlocks through the interstitial fallback when no reward ad fills, and a Splash
 * stroke lays the chosen opacity once.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {
    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // A new server for each test, stopped in tearDown.
        server = ContentServer.start(0);
        context = RuntimeEnvironment.getApplication();
        PrefUtils.init(context);
        // The screens renew AppConfig.domainUrl from this preference (the start-up config's domain).
        PrefUtils.putString("domain_url", server.baseUrl());
        // Six items each in the wing and lab lists.
        AppData.wingCount = 6;
        AppData.pixlabCount = 6;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each idling the looper 50 ms and sleeping 25 ms: about 10 s of looper
        // time and 5 s of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    /** The picker's hand-over for the chosen Tools style; returns the screen it starts. */
    private <T extends Activity> T pick(String style, Class<T> screen) throws Exception {
        // The same cache file is overwritten on every call.
        File photo = new File(context.getCacheDir(), "picked.png");
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pick(style, screen, photo);
    }

    private <T extends Activity> T pick(String style, Class<T> screen, File photo) throws Exception {
        // The stored style decides which screen the picker starts.
        PrefUtils.putString(AppConfig.SELECTED_TOOL, style);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        picker.launchNextScreen(new PhotoItem(1, photo.getAbsolutePath()));
        // Lets work the picker posts after the pick run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(picker).getNextStartedActivity();
        // Fails if the picker started a screen other than the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void wingScreenLoadsAWingAndReturnsThePicture() throws Exception {
        WingLayout wing = pick("Wing", WingLayout.class);
        // The person cut out of the photo lies over the wings.
        waitFor(() -> wing.selectedBitmap != null && wing.cropProgressBar.getVisibility() == View.GONE);
        assertNotNull(wing.coverView.getDrawable());

        RecyclerView list = wing.findViewById(R.id.recyclerViewWings);
        // Taps the wing at adapter position 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The test expects this tap to save wing_6.webp in the cache path.
        File wingFile = new File(AppConstants.getCachePath(wing) + "wing_6.webp");
        waitFor(() -> wingFile.exists() && wing.cropProgressBar.getVisibility() == View.GONE);
        assertNotNull(wing.wingsView.getDrawable());

        // Cleared so the asserts read only the bitmap this save stores.
        BitmapHolder.bitmap = null;
        wing.findViewById(R.id.imageViewSaveWings).performClick();
        waitFor(wing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wing).getResultCode());
        assertEquals("done", shadowOf(wing).getResultIntent().getStringExtra("MESSAGE"));
        // The saved picture is as wide as rootLayout.
        assertEquals(wing.rootLayout.getWidth(), BitmapHolder.bitmap.getWidth());
    }

    @Test
    public void splashStrokeOfManyMovesLaysTheChosenOpacityOnce() throws Exception {
        SplashLayout splash = pick("Splash-SQ", SplashLayout.class);
        // Progress 105 is opacity 120: the green photo shows a little under half over its grey.
        SplashLayout.opacitySeekBar.setProgress(105);
        View view = splash.drawingView;
        // A horizontal stroke along the middle row, from 20% to 80% of the width, in 30 moves of
        // 2% each.
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y, 0));
        for (int i = 1; i <= 30; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, view.getWidth() * (0.2f + 0.02f * i), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 31, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
        // Thirty moves between one down and one up still make a single stroke.
        assertEquals(1, SplashLayout.strokeList.size());

        BitmapHolder.bitmap = null;
        splash.findViewById(R.id.imageViewSaveSplash).performClick();
        waitFor(splash::isFinishing);
        Bitmap result = BitmapHolder.bitmap;
        // The corner lies off the stroke, and the centre lies on its line.
        int grey = result.getPixel(0, 0);
        int stroke = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // Printed with the assert, so a failure shows both pixels in hex.
        String seen = Integer.toHexString(grey) + " " + Integer.toHexString(stroke);
        // The expected red is the grey's red times 135/255, where 135 = 255 - 120; the expected
        // green blends the grey's green toward 255 by 120/255. For a grey of 128: red ≈ 67.8,
        // green ≈ 128 + 127 * 120 / 255 ≈ 187.8, with 12 allowed either way.
        assertEquals(seen, Color.red(grey) * 135 / 255f, Color.red(stroke), 12);
        assertEquals(seen, Color.green(grey) + (255 - Color.green(grey)) * 120 / 255f, Color.green(stroke), 12);
    }

    @Test
    public void splashSizeSliderStepChangesTheBrushByOneStep() throws Exception {
        SplashLayout splash = pick("Splash-SQ", SplashLayout.class);
        float size = splash.drawingView.brushSize;
        // One slider step should change brushSize by one unit divided by baseSize.
        SplashLayout.sizeSeekBar.setProgress(SplashLayout.sizeSeekBar.getProgress() + 1);
        assertEquals(size + 1 / splash.drawingView.baseSize, splash.drawingView.brushSize, 0.01f);
    }

    @Test
    public void splashOnAnUndecodablePhotoClosesInsteadOfCrashing() throws Exception {
        File photo = new File(context.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Bytes that do not decode as an image.
            out.write("not a picture".getBytes());
        }
        // A fresh process: no picture is left from an earlier Splash screen.
        SplashLayout.originalBitmap = null;
        SplashLayout splash = pick("Splash-SQ", SplashLayout.class, photo);
        // The screen finishes itself during setup instead of throwing.
        assertTrue(splash.isFinishing());
    }

    /** One or two fingers on a line through (x, y), the two apart px apart. */
    private static MotionEvent fingers(long now, int action, int count, float x, float y, float apart) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x + (i == 0 ? -apart : apart) / 2;
            at[i].y = y;
        }
        return MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomOnALabLayerHoldsWhileTheFingersRest() throws Exception {
        PixLabLayout lab = pick("Pix-Lab", PixLabLayout.class);
        View stack = lab.backgroundLayout;
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_DOWN, 1, x, y, 100));
        // The second finger goes down with pointer index 1 packed into the action bits by the
        // shift.
        stack.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, 100));
        // Fingers spread from 100 to 150 px apart: the photo layer zooms to 1.5.
        stack.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, 2, x, y, 150));
        // The zoom is the ratio of the finger spans: 150 / 100 = 1.5.
        assertEquals(1.5f, lab.backDripView.getScaleX(), 0.01f);
        // The fingers rest: the zoom stays.
        stack.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, 2, x, y, 150));
        assertEquals(1.5f, lab.backDripView.getScaleX(), 0.01f);
    }

    @Test
    public void lockedLabStyleUnlocksThroughTheInterstitialFallback() throws Exception {
        PixLabLayout lab = pick("Pix-Lab", PixLabLayout.class);
        // Waits for whiteBitmap to load before tapping.
        waitFor(() -> lab.whiteBitmap != null);
        // A badge outside any layout, passed in both view slots so its visibility can be checked
        // after the unlock.
        ImageView badge = new ImageView(lab);

        // Taps the locked style at position 4.
        lab.onLayoutListClick(badge, 4, badge);
        // Confirms the unlock in the dialog that the tap opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test expects this unlock to save style_2.webp in the cache path.
        File styleFile = new File(AppConstants.getCachePath(lab) + "style_2.webp");
        waitFor(() -> styleFile.exists() && lab.progressBar.getVisibility() == View.GONE);
        // The unlock is kept in the static unlockedIndices set.
        assertTrue(PixLabLayout.unlockedIndices.contains(4));
        assertEquals(View.GONE, badge.getVisibility());
        assertNotNull(lab.styleDripView.getDrawable());
    }
}
