/*
 * Tests ImageStickerView inside a 400x400 RelativeLayout. Each test adds a solid red 100x100
 * sticker, lays the container out and renders it to a bitmap to read pixels, then sends
 * single-pointer touch events straight to the sticker to drag it or to hit a corner.
 */
package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9 (frame editor): image stickers are moved, and deleted only while their border shows. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewsTest {
    /**
     * Rebuilt in setUp, so each test starts with an empty container.
     */
    private RelativeLayout container;

    private void layout() {
        // Exact 400x400 specs fix the coordinates that the pixel asserts use.
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 400);
    }

    private Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Pixels that no view paints stay 0, meaning fully transparent.
        container.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single pointer, with equal down and event times and meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, so the view must not keep the event.
        event.recycle();
    }

    private ImageStickerView addRedSticker() {
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ImageStickerView sticker = new ImageStickerView(RuntimeEnvironment.getApplication());
        sticker.setMainImageBitmap(red);
        container.addView(sticker);
        layout();
        // The bitmap is thrown away; the call runs one draw pass after layout before the test
        // touches the sticker.
        picture();
        return sticker;
    }

    @Before
    public void setUp() {
        container = new RelativeLayout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void imageStickerIsCentredAndMovedInThePicture() {
        ImageStickerView sticker = addRedSticker();
        // Centred: the middle of 400x400 is (200, 200).
        assertEquals(Color.RED, picture().getPixel(200, 200));
        // Drags from the centre by (100, 100).
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 200);
        touch(sticker, MotionEvent.ACTION_MOVE, 300, 300);
        touch(sticker, MotionEvent.ACTION_UP, 300, 300);
        Bitmap moved = picture();
        assertEquals(Color.RED, moved.getPixel(350, 350));
        // (160, 160) was inside the sticker before the move and is transparent after it.
        assertEquals(0, moved.getPixel(160, 160));
    }

    @Test
    public void deleteIconRemovesTheStickerOnlyWhileItsBorderShows() {
        ImageStickerView sticker = addRedSticker();
        // The first two entries are used as one x, y point on the sticker.
        float[] corners = sticker.getMappedCorners();
        touch(sticker, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(sticker, MotionEvent.ACTION_UP, corners[0], corners[1]);
        // While the border is hidden, a tap there leaves the sticker attached.
        assertEquals(1, container.getChildCount());
        sticker.setBorderVisibility(true);
        touch(sticker, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        // With the border showing, a down event alone removes it from the container.
        assertEquals(0, container.getChildCount());
        assertNull(sticker.getParent());
    }
}
