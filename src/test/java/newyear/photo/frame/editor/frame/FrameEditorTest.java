package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppConfig;
import app.core.EditorMode;
import app.core.FrameCategoryAdapter;
import app.core.PickerImage;
import contentserver.ContentServer;
import launcher.Host;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.PhotoShareActivity;
import util.PrefUtils;

/**
 * Job 7: a frame over a picked photo, with a library sticker, saved and handed to the share screen;
 * jobs 8 and 9: the photo tools and a sized text reach the saved picture, and a selected sticker
 * brings back its own tools.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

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

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the frame editor on a red 300x400 frame whose window (inside a 40 px border) is
     * transparent, and fills the window with photo through the picker, as a user does.
     */
    private static PhotoEditorActivity openFrameWithPhoto(Bitmap photo) throws Exception {
        PrefUtils.init(RuntimeEnvironment.getApplication());
        Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(frame).drawRect(40, 40, 260, 360, clear);
        File frameFile = png(frame, ".image_1.png");
        File photoFile = png(photo, "photo.png");

        // The opened category has one photo window (layout type 1).
        FrameCategoryAdapter.collageNum = 1;
        FrameCategoryAdapter.collageType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frameFile.getAbsolutePath());
        intent.putExtra("foldername", "Trending");
        // The strip lists two frames; only the first is on the device.
        intent.putExtra("framenumber", "2");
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
        return editor;
    }

    /** A green 60x60 sticker from the library (request 109); returns its view. */
    private static View addGreenSticker(PhotoEditorActivity editor) throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.btnMasterSticker).performClick();
        Intent library = shadow.getNextStartedActivityForResult().intent;
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        shadow.receiveResult(library, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", png(green, "sticker.png").getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RelativeLayout box = editor.relativeStickerContainer;
        return box.getChildAt(box.getChildCount() - 1);
    }

    /** Saves through the top bar and returns the picture handed to the share screen. */
    private static Bitmap save(PhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.btn_top_save).performClick();
        ShadowActivity shadow = shadowOf(editor);
        Intent[] share = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
                if (PhotoShareActivity.class.getName().equals(next.getComponent().getClassName())) {
                    share[0] = next;
                }
            }
            return share[0] != null;
        });
        String savedPath = share[0].getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        // The saved-photos folder is shared with later tests (My creation lists it).
        assertTrue(new File(savedPath).delete());
        assertNotNull(saved);
        return saved;
    }

    @Test
    public void savesFrameOverPickedPhotoAndOpensShare() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        PhotoEditorActivity editor = openFrameWithPhoto(photo);
        ShadowActivity shadow = shadowOf(editor);

        // A drag moves the photo inside its window.
        CollageItemContainer cell = editor.managerCollage.containers.get(0);
        float startX = cell.getImageViewCollage().getTranslationX();
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 130, 100, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 130, 100, 0));
        assertEquals(30f, cell.getImageViewCollage().getTranslationX() - startX, 0.5f);

        // A green sticker from the library (request 109) comes in centred with the sticker tool bar;
        // its alpha bar, moved to the middle, makes it half transparent.
        addGreenSticker(editor);
        assertTrue(editor.toolsSticker.isVisible());
        tap(editor.toolsSticker.seekBarAlphaForStickerView);
        RelativeLayout box = editor.relativeStickerContainer;
        assertEquals(0.5f, box.getChildAt(box.getChildCount() - 1).getAlpha(), 0.05f);
        // A drag on the screen moves it up.
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - box.getHeight() / 4f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y - box.getHeight() / 4f, 0));

        Bitmap saved = save(editor);
        // The frame's border shows at the edge, the photo in the window and the half-transparent
        // sticker where it was moved.
        int edge = saved.getPixel(saved.getWidth() / 30, saved.getHeight() / 2);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 200 && Color.blue(edge) < 60);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 60);
        int sticker = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4);
        assertTrue(Integer.toHexString(sticker), Math.abs(Color.green(sticker) - 128) < 40 && Math.abs(Color.blue(sticker) - 128) < 40);
    }

    @Test
    public void photoToolsAndTextSizeReachTheSavedPicture() throws Exception {
        // A blue photo with a green band from 50% to 70% of its width.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(photo).drawRect(100, 0, 140, 200, green);
        PhotoEditorActivity editor = openFrameWithPhoto(photo);
        CollageItemContainer cell = editor.managerCollage.containers.get(0);
        ImageViewCollage image = cell.getImageViewCollage();
        int[] zoom = new int[2];
        int[] at = new int[2];
        editor.layoutZoom.getLocationInWindow(zoom);
        image.getLocationInWindow(at);

        // Touching the photo brings up its tools: flip it, then zoom in four steps (x1.46).
        tap(cell);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, editor.toolsBottom.layoutTools.getVisibility());
        editor.toolsBottom.btnFlipH.performClick();
        for (int i = 0; i < 4; i++) {
            tap(editor.toolsBottom.btnZoomIn);
        }

        View sticker = addGreenSticker(editor);
        // A text made 36 steps larger than the dialog's 24 sp; the sticker tool bar comes up.
        editor.findViewById(R.id.btnMasterText).performClick();
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        dialog.edtInput.setText("H");
        for (int i = 0; i < 36; i++) {
            dialog.findViewById(R.id.image_text_size_plus).performClick();
        }
        dialog.findViewById(R.id.inputTextApply).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(editor.toolsSticker.isVisible());
        // Selecting the earlier sticker turns the bar back to the sticker tools, the text to the text tools.
        View text = editor.relativeStickerContainer.getChildAt(editor.relativeStickerContainer.getChildCount() - 1);
        tap(sticker);
        assertEquals(1, editor.toolsSticker.mode);
        assertEquals(editor.getString(R.string.pc_text_tool_sticker), editor.toolsSticker.tvTitle.getText().toString());
        tap(text);
        assertEquals(2, editor.toolsSticker.mode);

        Bitmap saved = save(editor);
        // Points of the photo as first laid out, at 30% of its height, in the saved picture. Flipped,
        // the band lies from 30% to 50%; zoomed about the centre, from 21% to 50%.
        float scale = saved.getWidth() / (float) editor.layoutZoom.getWidth();
        int row = (int) ((at[1] - zoom[1] + 0.3f * image.getHeight()) * scale);
        int[] colours = new int[3];
        float[] us = {0.45f, 0.55f, 0.26f};
        for (int i = 0; i < 3; i++) {
            colours[i] = saved.getPixel((int) ((at[0] - zoom[0] + us[i] * image.getWidth()) * scale), row);
        }
        String seen = Integer.toHexString(colours[0]) + " " + Integer.toHexString(colours[1]) + " " + Integer.toHexString(colours[2]);
        assertTrue(seen, Color.green(colours[0]) > 200 && Color.blue(colours[0]) < 60);
        assertTrue(seen, Color.blue(colours[1]) > 200 && Color.green(colours[1]) < 60);
        assertTrue(seen, Color.green(colours[2]) > 200 && Color.blue(colours[2]) < 60);
        // The white H's height, about 0.7 of its 60 sp.
        int rows = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int c = saved.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200) {
                    rows++;
                    break;
                }
            }
        }
        float sp = editor.getResources().getDisplayMetrics().scaledDensity * scale;
        assertTrue(String.valueOf(rows), rows > 36 * sp && rows < 60 * sp);
    }

    @Test
    public void framePickedAgainAfterAFailedDownloadIsDownloadedAgain() throws Exception {
        PhotoEditorActivity editor = openFrameWithPhoto(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The frames' server is gone, as when the network drops.
        ContentServer server = ContentServer.start(0);
        server.stop();
        AppConfig.domainUrl = server.baseUrl();

        // Frame strip, then the frame that is not on the device.
        editor.findViewById(R.id.btnMasterFrame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder second = editor.listFrame.recyclerViewListFrame.findViewHolderForAdapterPosition(1);
        View progress = second.itemView.findViewById(R.id.frame_progress);
        second.itemView.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);

        // Picked again, it is downloaded again, not held back as if the first were still running.
        second.itemView.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
