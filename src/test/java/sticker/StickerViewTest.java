/*
 * Drives a 400 by 400 StickerView under Robolectric with synthetic touches, then checks the
 * sticker's mapped centre, matrix, scale and flags, the view's sticker list and listener calls,
 * and pixels from a drawn bitmap. setUp has to run in its order: measure and lay out the view,
 * install the delete, flip and scale icons and the removal counter, add one 100-pixel red square,
 * then draw once before any test touches an icon. Each test starts from that single sticker.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import handlers.StickerDeleteHandler;
import sticker.touch.StickerFlipRotateHandler;
import sticker.touch.StickerScaleHandler;

/** Job 9 (collage and editor sticker layer): add, move, scale, flip and delete through the icons. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private StickerView view;
    private DrawableSticker sticker;
    private StickerIcon deleteIcon;
    private StickerIcon flipIcon;
    private StickerIcon scaleIcon;
    /**
     * Counts onStickerRemoved calls from the setUp listener; JUnit 4 builds a new test instance
     * per test, so it starts at 0 each time.
     */
    private int removed;

    /**
     * Sets the intrinsic size explicitly so the sticker is 100 pixels and each icon 20, the sizes
     * the tests' coordinates assume.
     */
    private static ShapeDrawable square(int color, int size) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; the event goes through
        // dispatchTouchEvent like a real touch and is recycled once dispatch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private Bitmap draw() {
        // Same size as the laid-out view, so pixel reads use view coordinates directly.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        // Exact 400 by 400 measure and layout put the view centre at (200, 200), where the tests
        // expect the added sticker's centre.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        deleteIcon = new StickerIcon(square(Color.BLACK, 20), StickerIcon.LEFT_TOP, "DELETE");
        deleteIcon.iconEvent = new StickerDeleteHandler();
        flipIcon = new StickerIcon(square(Color.BLACK, 20), StickerIcon.RIGHT_TOP, "FLIP");
        flipIcon.iconEvent = new StickerFlipRotateHandler(0);
        scaleIcon = new StickerIcon(square(Color.BLACK, 20), StickerIcon.RIGHT_BOTTOM, "SCALE");
        scaleIcon.iconEvent = new StickerScaleHandler();
        view.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerRemoved() {
                removed++;
            }
        });
        sticker = new DrawableSticker(square(Color.RED, 100));
        view.addSticker(sticker);
        // Places the icons at the handled sticker's corners.
        draw();
    }

    @Test
    public void dragMovesTheSticker() {
        // Pressing the centre and moving by (50, 30) should carry the centre from (200, 200) to
        // (250, 230), within half a pixel.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 250, 230);
        touch(MotionEvent.ACTION_UP, 250, 230);
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        assertEquals(250, center.x, 0.5f);
        assertEquals(230, center.y, 0.5f);
    }

    @Test
    public void deleteIconRemovesTheHandledSticker() {
        // Down then up on the delete icon should empty the list, clear the current sticker and
        // fire onStickerRemoved exactly once.
        touch(MotionEvent.ACTION_DOWN, deleteIcon.centerX, deleteIcon.centerY);
        touch(MotionEvent.ACTION_UP, deleteIcon.centerX, deleteIcon.centerY);
        assertTrue(view.getStickers().isEmpty());
        assertNull(view.getCurrentSticker());
        assertEquals(1, removed);
    }

    @Test
    public void cancelledTouchOnTheDeleteIconKeepsTheSticker() {
        // A cancel in place of the up must not act on the icon: the list still holds the same
        // sticker and the counter stays 0.
        touch(MotionEvent.ACTION_DOWN, deleteIcon.centerX, deleteIcon.centerY);
        touch(MotionEvent.ACTION_CANCEL, deleteIcon.centerX, deleteIcon.centerY);
        assertEquals(Arrays.asList(sticker), view.getStickers());
        assertEquals(0, removed);
    }

    @Test
    public void flipIconMirrorsInPlaceAndTogglesTheFlag() {
        // Index 0 of the matrix values is the x scale, so a negative value there shows a
        // horizontal mirror, while the centre stays at x 200.
        touch(MotionEvent.ACTION_DOWN, flipIcon.centerX, flipIcon.centerY);
        touch(MotionEvent.ACTION_UP, flipIcon.centerX, flipIcon.centerY);
        assertTrue(sticker.flippedHorizontally);
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        assertEquals(200, center.x, 0.5f);
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        assertTrue(values[0] < 0);
        // Redraws to refresh the icon positions after the flip, so the second tap on the flip icon
        // toggles the flag back.
        draw();
        touch(MotionEvent.ACTION_DOWN, flipIcon.centerX, flipIcon.centerY);
        touch(MotionEvent.ACTION_UP, flipIcon.centerX, flipIcon.centerY);
        assertFalse(sticker.flippedHorizontally);
    }

    @Test
    public void scaleIconScalesAboutTheCentre() {
        // The move point pushes the icon centre out along the ray from (200, 200): an icon centre
        // at (250, 250) would move to (300, 300).
        float x = scaleIcon.centerX;
        float y = scaleIcon.centerY;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Twice as far from the centre (200, 200) doubles the scale.
        touch(MotionEvent.ACTION_MOVE, 200 + (x - 200) * 2, 200 + (y - 200) * 2);
        touch(MotionEvent.ACTION_UP, 200 + (x - 200) * 2, 200 + (y - 200) * 2);
        assertEquals(4.0f, sticker.getCurrentScale(), 0.05f);
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        // Scaling about the centre should leave the mapped centre at x 200.
        assertEquals(200, center.x, 0.5f);
    }

    @Test
    public void textStickerDrawsItsTextOverItsBackground() {
        // Icons and border are turned off below, so the sampled pixels come only from the
        // stickers.
        StickerModel model = new StickerModel();
        model.text = "Hello";
        model.textBackground.enabled = true;
        model.textBackground.color = Color.BLUE;
        StickerItem text = new StickerItem(RuntimeEnvironment.getApplication(), model);
        view.addSticker(text);
        view.setShowIcons(false);
        view.setShowBorder(false);
        Bitmap picture = draw();
        // Entries 4 to 7 are read as the two bottom corners; the blue sample is their x midpoint,
        // 3 pixels above c[7], inside the background.
        float[] c = text.getMappedCorners();
        assertEquals(Color.BLUE, picture.getPixel((int) ((c[4] + c[6]) / 2), (int) c[7] - 3));
        boolean white = false;
        // Scans row 200 between the x of the first two corners and stops at the first white pixel,
        // taken as the drawn text.
        for (int x = (int) c[0]; x < (int) c[2] && !white; x++) {
            white = picture.getPixel(x, 200) == Color.WHITE;
        }
        assertTrue(white);
    }

    @Test
    public void doubleTapOnTheHandledStickerAsksForAnEdit() {
        // One-element array, so the anonymous listener can store the sticker it receives; this
        // listener replaces the setUp one.
        final Sticker[] edited = new Sticker[1];
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerEdit(Sticker s) {
                edited[0] = s;
            }
        });
        // A single tap must not ask for an edit; a second tap at the same spot should report the
        // same sticker instance.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        assertNull(edited[0]);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        assertSame(sticker, edited[0]);
    }
}
