/*
 * Tests FilterEffectsActivity on a 40x30 blue PNG written to the cache directory and passed
 * through PHOTO_APPLY_FILTER_PATH, with the device made to report an OpenGL ES version. The test
 * waits for the effect rows to be added and checks that the first row selects a contrast filter
 * with an adjuster. It then taps each row that has a slider and drives the seek bar by touch. The
 * bar's progress is checked against the row's default and then its new value, and the filter's
 * private runOnDraw queue, read by reflection, must grow after each touch.
 */
package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import launcher.Host;

/**
 * Job 9, GPU effects: the effects screen lists every effect; tapping one previews its filter, with
 * its slider where the effect has one.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void listsEveryEffectAndPreviewsTheTappedOne() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The device reports OpenGL ES 2, as a phone does; Robolectric draws nothing through it.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent intent = new Intent().putExtra("PHOTO_APPLY_FILTER_PATH", photo.getPath());
        FilterEffectsActivity activity = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // Rows are added asynchronously; the loop idles until 34 are present or ten seconds pass,
        // and the assertion after it reports any shortfall.
        while (activity.linearListEffects.getChildCount() < 34 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(34, activity.linearListEffects.getChildCount());

        LayoutEffects contrast = (LayoutEffects) activity.linearListEffects.getChildAt(0);
        contrast.relativeRoot.performClick();
        assertTrue(activity.currentFilter instanceof GPUImageContrastFilter);
        // Selecting the effect also sets up an adjuster for its filter.
        assertNotNull(activity.filterAdjuster.adjuster);

        // Each effect listed with a slider value shows its slider at that value; a touch near the
        // slider's end hands the new value to the filter's setter, which queues it for the next draw.
        Field queue = GPUImageFilter.class.getDeclaredField("runOnDraw");
        // runOnDraw is private to GPUImageFilter, so access must be forced before its size can be
        // read.
        queue.setAccessible(true);
        SeekBar bar = activity.seekBarAdjuster;
        for (int i = 0; i < activity.linearListEffects.getChildCount(); i++) {
            LayoutEffects effect = (LayoutEffects) activity.linearListEffects.getChildAt(i);
            // -1 marks an effect without a slider; such rows are skipped.
            if (effect.defaultAdjuster == -1) {
                continue;
            }
            effect.relativeRoot.performClick();
            assertEquals(effect.getTitle(), View.VISIBLE, activity.layoutSeerBar.getVisibility());
            assertEquals(effect.getTitle(), effect.defaultAdjuster, bar.getProgress());
            // Queue size before the touch, so any growth is due to this touch alone.
            int queued = ((List<?>) queue.get(effect.filter)).size();
            long now = SystemClock.uptimeMillis();
            // x lies 95% of the way across the track between the paddings; for example, width 500
            // with 20 px paddings gives 20 + 0.95 * 460 = 457.
            float x = bar.getPaddingLeft() + 0.95f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
            // A down and an up at the same point, 50 ms apart, move the thumb there as a tap
            // would.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            assertTrue(effect.getTitle(), bar.getProgress() > 90);
            assertTrue(effect.getTitle(), ((List<?>) queue.get(effect.filter)).size() > queued);
        }
    }
}
