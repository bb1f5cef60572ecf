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
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** Job 9, GPU effects: the effects screen lists every effect; tapping one previews its filter. */
@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {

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
        while (activity.linearListEffects.getChildCount() < 34 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(34, activity.linearListEffects.getChildCount());

        LayoutEffects contrast = (LayoutEffects) activity.linearListEffects.getChildAt(0);
        contrast.relativeRoot.performClick();
        assertTrue(activity.currentFilter instanceof GPUImageContrastFilter);
        assertNotNull(activity.filterAdjuster.adjuster);
        assertEquals(View.VISIBLE, activity.layoutSeerBar.getVisibility());
        assertEquals(65, activity.seekBarAdjuster.getProgress());
    }
}
