/*
 * Drives the collage path under Robolectric. pickerWithAlbum writes n coloured PNGs into a
 * temporary folder and adds that folder as the picker's album; pickAll opens it, taps every photo
 * and Done; collageFor follows the started intent into CollageActivity and waits for one grid cell
 * per photo. save presses Save and reads back the file handed to the share screen. The tests check
 * cell colours, a placed sticker, an EXIF-turned replacement photo, back handling, a drag after a
 * pinch, and the picker's minimum and maximum counts. setUp grants the media permissions and runs
 * Host.start before any activity is built.
 */
package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import collage.CollageGridItem;
import launcher.Host;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.ImageModel;
import premium.PremiumChecker;

/** Job 11: pick photos in GridPickerActivity, get a collage of them, save it and share it. */
@RunWith(RobolectricTestRunner.class)
public class CollageJobTest {
    /**
     * Each test gets a fresh folder, removed afterwards, for the album photos and the EXIF photo.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One colour per photo index, repeating after three; the first test needs all three distinct
     * to tell its three cells apart.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so nothing on the way waits on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The providers are created before any activity is built, as a device process start does.
        Host.start();
    }

    /**
     * Each try steps the clock 50 ms, not just the queued messages. The text in what names the
     * stage that timed out after ten seconds.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            // Advances the clock too: Picasso batches its results on a delayed message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A folder of n small photos of different colours, listed as the picker's only album; at most max may be picked. */
    private GridPickerActivity pickerWithAlbum(int n, int max) throws Exception {
        // The name includes n, so collageFor(2) and then collageFor(3) in one test get album2 and
        // album3; newFolder refuses a name that is already in use.
        File folder = temp.newFolder("album" + n);
        for (int i = 0; i < n; i++) {
            // Widths 40, 50, 60 and so on, all 30 high, so each photo differs in size as well as
            // colour.
            Bitmap bitmap = Bitmap.createBitmap(40 + 10 * i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i % COLOURS.length]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "photo" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The minimum is fixed at 2; the maximum varies, for example 2 in the limit test.
        Intent intent = new Intent().putExtra("KEY_LIMIT_MAX_IMAGE", max).putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, intent).setup().get();
        // Lets the picker finish its start-up messages before the album entry is appended.
        shadowOf(Looper.getMainLooper()).idle();
        // Appended straight to the list the album grid shows, built from the folder name, the
        // first photo's path and the folder path.
        picker.allImages.add(new ImageModel(folder.getName(), new File(folder, "photo0.png").getPath(), folder.getPath()));
        return picker;
    }

    private void pickAll(GridPickerActivity picker, int n) throws InterruptedException {
        // Binds album row 0 and clicks it, which starts listing that folder's photos; folderImages
        // fills later, hence the wait.
        picker.albumAdapter.getView(0, null, picker.albumGrid).performClick();
        waitFor("folder photos listed", () -> picker.folderImages.size() == n);
        for (int i = 0; i < n; i++) {
            // Each row is bound fresh and clicked once, so photos 0..n-1 are selected in order.
            picker.folderAdapter.getView(i, null, picker.photoGrid).performClick();
        }
        picker.findViewById(R.id.textViewDone).performClick();
        // Runs what Done posted, such as the toast or the activity start the caller inspects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CollageActivity collageFor(int n) throws Exception {
        // Up to nine photos are allowed, so n photos all pass.
        GridPickerActivity picker = pickerWithAlbum(n, 9);
        pickAll(picker, n);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull("Done opened nothing", next);
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        // KEY_DATA_RESULT holds one path per picked photo.
        assertEquals(n, next.getStringArrayListExtra("KEY_DATA_RESULT").size());
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, next).setup().get();
        // The collage is ready once it holds one grid item per picked photo.
        waitFor("collage pieces loaded", () -> collage.collageView.getQueShotGrids().size() == n);
        return collage;
    }

    private static void openStickerTool(CollageActivity collage) {
        RecyclerView tools = collage.findViewById(R.id.recycler_view_tools);
        // Tool 5 is the sticker tool. Scrolling first makes the RecyclerView create that row,
        // since findViewHolderForAdapterPosition returns null for a row that is not laid out.
        tools.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch event of pointers 0..n-1 at the given x, y pairs; index is the pointer that goes down or up. */
    private static MotionEvent touch(int action, int index, float... xy) {
        // Two floats per pointer: four values give two pointers, with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // The pointer index is shifted into the action bits, so ACTION_POINTER_DOWN with index 1
        // means the second pointer went down. Down and event times are 0; meta and button state
        // are 0, the x and y precision 1, and device id, edge flags, source and flags 0.
        return MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Save, which opens the share screen; returns the saved picture. */
    private static Bitmap save(CollageActivity collage) throws InterruptedException {
        collage.findViewById(R.id.text_view_save).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still takes it.
        waitFor("share screen opened", () -> shadowOf(collage).peekNextStartedActivity() != null);
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The file must exist and be non-empty before it is decoded.
        assertTrue(saved.isFile() && saved.length() > 0);
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void pickedPhotosBecomeCollageCellsAndSaveOpensShare() throws Exception {
        // A two-photo collage is built first; its folder is album2, so the three-photo one that
        // follows uses album3 without a clash.
        collageFor(2);
        CollageActivity collage = collageFor(3);
        assertEquals(3, collage.collageView.getQueShotLayout().getAreaCount());
        // Draws the view into a bitmap of its own size and samples each cell's centre; the cells'
        // order is not assumed, only that all three colours appear.
        Bitmap shown = Bitmap.createBitmap(collage.collageView.getWidth(), collage.collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collage.collageView.draw(new Canvas(shown));
        List<Integer> cellColours = new ArrayList<>();
        for (CollageGridItem cell : collage.collageView.getQueShotGrids()) {
            cellColours.add(shown.getPixel((int) cell.area.outerRect.centerX(), (int) cell.area.outerRect.centerY()));
        }
        assertTrue(cellColours.toString(), cellColours.containsAll(List.of(Color.RED, Color.GREEN, Color.BLUE)));

        // Sticker tool, the first sticker of the first page (yellow in its middle), then the sticker tick.
        openStickerTool(collage);
        RecyclerView stickers = collage.findViewById(R.id.recyclerViewSticker);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("sticker added", () -> collage.collageView.getStickers().size() == 1);
        collage.findViewById(R.id.image_view_save_sticker).performClick();

        Bitmap picture = save(collage);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Strong red and green with little blue means the sticker covers the picture's middle.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) > 150 && Color.blue(middle) < 80);
    }

    @Test
    public void changedPhotoComesIntoItsCellTurnedByItsExifOrientation() throws Exception {
        CollageActivity collage = collageFor(2);
        // The first cell's outer rectangle is kept for the outline check after saving.
        RectF cell = collage.collageView.getQueShotGrids().get(0).area.outerRect;
        // A tap (down then up at the centre) selects that cell, which the Change tool then acts
        // on.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            collage.collageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.centerX(), cell.centerY(), 0));
        }
        File photo = temp.newFile("turned.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 3x2 JPEG; orientation tag 6 is written into it with ExifInterface afterwards.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        // The selected cell's Change tool, then the photo in the single picker.
        Bitmap before = collage.collageView.getQueShotGrid().bitmap;
        ((RecyclerView) collage.findViewById(R.id.recycler_view_tools_collage)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker is built from the intent the Change tool started.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(collage).getNextStartedActivity()).setup().get();
        // The photo is added to the first album, the adapter is told to rebind, and measuring then
        // laying out at 1080x1920 gives the RecyclerView children to click.
        picker.pickerFragment.albums.get(0).addPhoto(1, photo.getPath());
        RecyclerView photos = picker.findViewById(R.id.recycler_view_photos);
        photos.getAdapter().notifyDataSetChanged();
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        photos.getChildAt(0).findViewById(R.id.image_view_picker).performClick();
        // Compared by identity: a new bitmap object in the selected cell means the picked photo
        // landed there.
        waitFor("picked photo in its cell", () -> collage.collageView.getQueShotGrid().bitmap != before);
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 bitmap: a quarter turn keeps its size.
        Bitmap placed = collage.collageView.getQueShotGrid().bitmap;
        assertEquals("100x100", placed.getWidth() + "x" + placed.getHeight());
        // Saved while the cell is selected: the outline drawn round it on screen is not in the picture.
        int outline = collage.collageView.selectedPaint.getColor();
        Bitmap picture = save(collage);
        // Scans the cell's inside, one pixel in from each edge; no pixel may equal the selection
        // colour.
        for (int y = (int) cell.top + 1; y < cell.bottom - 1; y++) {
            for (int x = (int) cell.left + 1; x < cell.right - 1; x++) {
                assertNotEquals(x + "," + y, outline, picture.getPixel(x, y));
            }
        }

        // Orientation 6 turns a picture a quarter clockwise (its left half comes on top); 1 keeps it.
        int[] pixels = new int[30 * 20];
        // A 30x20 picture whose left 15 columns are red and right 15 blue.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 30 < 15 ? Color.RED : Color.BLUE;
        }
        Bitmap wide = Bitmap.createBitmap(pixels, 30, 20, Bitmap.Config.ARGB_8888);
        Bitmap turned = PremiumChecker.rotateBitmap(wide, 6);
        // A quarter turn swaps width and height, 30x20 becoming 20x30; row 5 lies in the top half
        // (red) and row 25 in the bottom half (blue).
        assertEquals("20x30", turned.getWidth() + "x" + turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(10, 5));
        assertEquals(Color.BLUE, turned.getPixel(10, 25));
        // Orientation 1 gives a picture with the same pixels.
        assertTrue(PremiumChecker.rotateBitmap(wide, 1).sameAs(wide));
    }

    @Test
    public void backClosesTheStickerPanelThenAsksToDiscard() throws Exception {
        CollageActivity collage = collageFor(2);
        openStickerTool(collage);
        // The sticker panel is open before the first back.
        assertEquals(View.VISIBLE, collage.findViewById(R.id.constraint_layout_sticker).getVisibility());

        collage.onBackPressed();
        assertEquals(View.GONE, collage.findViewById(R.id.constraint_layout_sticker).getVisibility());
        // No dialog yet: the first back only closed the panel.
        assertNull(ShadowDialog.getLatestDialog());
        collage.onBackPressed();
        // The second back, with no panel open, shows the discard dialog.
        Dialog discard = ShadowDialog.getLatestDialog();
        assertTrue("discard dialog shown", discard != null && discard.isShowing() && discard.findViewById(R.id.btndiscard) != null);
    }

    @Test
    public void dragAfterPinchMovesThePieceOnlyAsFarAsTheFinger() throws Exception {
        CollageActivity collage = collageFor(2);
        CollageGridItem piece = collage.collageView.getQueShotGrids().get(0);
        float x = piece.area.outerRect.centerX(), y = piece.area.outerRect.centerY();
        // A tap first selects the piece that the gestures below move.
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, x, y));
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, x, y));

        // Pinch out with a second finger, lift the first and drag on with the second by 3 px.
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, x, y));
        // The second finger goes down 40 px to the right and moves to 60 px, widening the spread;
        // lifting index 0 leaves one finger.
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 1, x, y, x + 40, y));
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, x, y, x + 60, y));
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, x, y, x + 60, y));
        PointF before = piece.getCenter();
        // A one-pointer move to x+63, 3 px beyond where the remaining finger last was; the centre
        // must move by those 3 px, not by the 63 px from the lifted finger's spot.
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, x + 63, y));
        PointF after = piece.getCenter();
        // Half a pixel of tolerance on each axis.
        assertEquals(3, after.x - before.x, 0.5f);
        assertEquals(0, after.y - before.y, 0.5f);
    }

    @Test
    public void doneWithTooFewPhotosOnlyShowsToast() throws Exception {
        // One photo against a minimum of two.
        GridPickerActivity picker = pickerWithAlbum(1, 9);
        pickAll(picker, 1);
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        // Done must start no activity.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void photoTappedPastTheLimitStaysUnchecked() throws Exception {
        // Three photos with a maximum of two.
        GridPickerActivity picker = pickerWithAlbum(3, 2);
        picker.albumAdapter.getView(0, null, picker.albumGrid).performClick();
        waitFor("folder photos listed", () -> picker.folderImages.size() == 3);
        View row = null;
        for (int i = 0; i < 3; i++) {
            row = picker.folderAdapter.getView(i, null, picker.photoGrid);
            row.performClick();
        }
        // The third tap shows the limit toast and leaves two selected.
        assertEquals("Limit 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(2, picker.selectedImages.size());
        // Neither the tapped row nor the row bound again shows the check.
        assertEquals(View.GONE, row.findViewById(R.id.click).getVisibility());
        // Binding row 2 again checks that the adapter's stored state also leaves it unchecked.
        assertEquals(View.GONE, picker.folderAdapter.getView(2, null, picker.photoGrid).findViewById(R.id.click).getVisibility());
    }
}
