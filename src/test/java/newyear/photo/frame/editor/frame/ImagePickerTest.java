/*
 * Tests ImagePickerActivity in folder mode with a limit of one image. A ContentProvider registered
 * under MediaStore.AUTHORITY answers every query with one row for a small JPEG in app files. The
 * test taps the single folder, waits for the grid to switch to the picker's selection adapter,
 * taps the single photo, and then checks that the finished picker returned that photo's path.
 */
package newyear.photo.frame.editor.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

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

import app.core.MediaSource;
import app.core.PickerImage;
import app.core.PickerOptions;
import launcher.Host;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/** Job 7's photo pick: the picker lists the media folders, opens one, and a tap returns that photo. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Static because Robolectric creates the provider itself; it must be set before the picker
     * queries the provider.
     */
    static File photo;

    /** The media store: one photo in the bucket "Camera". */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The row is positional, so the caller's projection must have exactly four columns or
            // addRow throws, and the picker's column order decides which value is read as which
            // field.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The query ignores the URI, selection and sort, so every query gets this same row: id
            // 7, the file's name and path, and bucket "Camera".
            cursor.addRow(new Object[]{7L, photo.getName(), photo.getAbsolutePath(), "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used; the other operations report no type and no change.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper 20 ms and sleeping 20 ms in each round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void singlePickReturnsTappedPhoto() throws Exception {
        PrefUtils.init(RuntimeEnvironment.getApplication());
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // After this, resolver queries for that authority reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        // The options the frame editor opens the picker with: one photo, by folder.
        PickerOptions options = new PickerOptions();
        // Folder mode with room for one photo.
        options.folderMode = true;
        options.maxSize = 1;
        options.folderTitle = "Albums";
        options.imageTitle = "Galleries";
        options.doneTitle = "Done";
        options.limitMessage = "You have reached selection limit";
        options.savePath = new MediaSource("");
        options.selectedImages = new ArrayList<>();
        options.alwaysShowDone = true;
        // The request code the picker is given.
        options.requestCode = 101;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra("ImagePickerConfig", options);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);

        // In folder mode the first grid shows one cell for the "Camera" bucket.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // Opening the folder swaps the grid's adapter to selectionAdapter, which then shows the
        // one photo.
        waitFor(() -> grid.getAdapter() == picker.pickerManager.selectionAdapter && grid.getChildCount() == 1);
        // The asserts below check that this single tap finishes the picker with no press on Done.
        grid.getChildAt(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Read under the same "ImagePickerImages" key the picker sets on its result.
        ArrayList<PickerImage> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        assertEquals(1, picked.size());
        assertEquals(photo.getAbsolutePath(), picked.get(0).path);
    }
}
