package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.EditorMode;
import app.core.FrameCategoryAdapter;
import app.core.PickerImage;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.PhotoShareActivity;
import util.PrefUtils;

/** Job 7: a frame over a picked photo, with a library sticker, saved and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static File png(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void tap(CollageItemContainer cell) {
        long now = SystemClock.uptimeMillis();
        float x = cell.getWidth() / 2f;
        float y = cell.getHeight() / 2f;
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void savesFrameOverPickedPhotoAndOpensShare() throws Exception {
        PrefUtils.init(RuntimeEnvironment.getApplication());
        // A red frame, 300x400, with a transparent window inside a 40 px border; a blue photo.
        Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(frame).drawRect(40, 40, 260, 360, clear);
        File frameFile = png(frame, ".image_1.png");
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File photoFile = png(photo, "photo.png");

        // The opened category has one photo window (layout type 1).
        FrameCategoryAdapter.collageNum = 1;
        FrameCategoryAdapter.collageType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frameFile.getAbsolutePath());
        intent.putExtra("foldername", "Trending");
        intent.putExtra("framenumber", "1");
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.toolsTop != null && editor.frameWidth > 0 && editor.managerCollage.containers.size() == 1
                && editor.managerCollage.containers.get(0).getWidth() > 0);

        // Tapping the empty window opens the picker; its result fills the window.
        tap(editor.managerCollage.containers.get(0));
        ShadowActivity shadow = shadowOf(editor);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PickerImage> picked = new ArrayList<>();
        picked.add(new PickerImage(1, "photo.png", photoFile.getAbsolutePath()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A drag moves the photo inside its window.
        CollageItemContainer cell = editor.managerCollage.containers.get(0);
        float startX = cell.getImageViewCollage().getTranslationX();
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 130, 100, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 130, 100, 0));
        assertEquals(30f, cell.getImageViewCollage().getTranslationX() - startX, 0.5f);

        // A green sticker from the library (request 109) comes in centred; a drag on the screen moves it up.
        editor.findViewById(R.id.btnMasterSticker).performClick();
        Intent library = shadow.getNextStartedActivityForResult().intent;
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        shadow.receiveResult(library, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", png(green, "sticker.png").getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View box = editor.relativeStickerContainer;
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - box.getHeight() / 4f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y - box.getHeight() / 4f, 0));

        editor.findViewById(R.id.btn_top_save).performClick();
        // Started activities come newest first: the library, the picker; the share screen comes next.
        assertEquals(library, shadow.getNextStartedActivity());
        assertEquals(pick, shadow.getNextStartedActivity());
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(PhotoShareActivity.class.getName(), share[0].getComponent().getClassName());
        String savedPath = share[0].getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        // The saved-photos folder is shared with later tests (My creation lists it).
        assertTrue(new File(savedPath).delete());
        assertNotNull(saved);

        // The frame's border shows at the edge, the photo in the window and the sticker where it was moved.
        int edge = saved.getPixel(saved.getWidth() / 30, saved.getHeight() / 2);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 200 && Color.blue(edge) < 60);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 60);
        int sticker = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4);
        assertTrue(Integer.toHexString(sticker), Color.green(sticker) > 200 && Color.blue(sticker) < 60);
    }
}
