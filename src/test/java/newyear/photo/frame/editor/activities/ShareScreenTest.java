/*
 * Tests the share screen opened on a saved JPEG. setUp starts Host, writes a 4x4 image into the
 * saved-photos folder and builds PhotoShareActivity with the file's path in
 * BUNDLE_KEY_PHOTO_SAVED_PATH. One test taps the generic share entry and reads the shared URI back
 * through the content resolver. The other lets the delayed rating dialog appear, gives three stars
 * and walks through the feedback dialog, which stays open on an empty submission.
 */
package newyear.photo.frame.editor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppConstants;
import launcher.Host;
import newyear.photo.frame.editor.R;
import util.PrefUtils;

/** The share screen every editor ends in: share targets, and the rating dialog shown after 2 s. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private PhotoShareActivity share;
    private File photo;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Where the editors save.
        photo = new File(AppConstants.photoDirectory, "Picture1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photo.getAbsolutePath());
        share = Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
    }

    @Test
    public void moreSharesThePhotoThroughTheFileProvider() throws Exception {
        share.findViewById(R.id.linear_layout_share_more).performClick();
        // The activity starts a chooser, so the real send intent is unwrapped from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("newyear.photo.frame.editor.provider", uri.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            // Byte-for-byte equality shows the provider URI resolves to the saved file itself.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aLowRatingAsksForFeedbackUntilSomeIsGiven() {
        // Five seconds of looper time more than covers the rating dialog's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.lav_star3).performClick();
        // Choosing a star is what enables the rate button.
        assertTrue(rate.findViewById(R.id.btn_rate).isEnabled());
        rate.findViewById(R.id.btn_rate).performClick();

        Dialog feedback = ShadowDialog.getLatestDialog();
        // A three-star rating leads to a separate feedback dialog rather than closing the flow.
        assertNotSame(rate, feedback);
        feedback.findViewById(R.id.txtSubmit).performClick();
        // Submitting with no text leaves the dialog open.
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.editfeedback)).setText("More frames please");
        feedback.findViewById(R.id.txtSubmit).performClick();
        assertFalse(feedback.isShowing());
        // Only after feedback is given is the rate preference set to 1.
        assertEquals(1, PrefUtils.getInt("rate", 0));
    }
}
