/*
 * Drives the text dialog from EditorDialogFactory inside a bare activity. Typing and tapping save
 * must hand onDone a StickerModel with trimmed text and the background flag, while saving with no
 * text calls onCancel once instead.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launcher.Host;
import newyear.photo.frame.editor.R;
import sticker.StickerModel;

/** Jobs 11 and 12: the collage/editor text dialog hands the typed text over, or reports a cancel. */
@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
    private EditorDialogFactory dialog;
    /**
     * done and cancels record the listener's calls; each test gets a fresh instance, so they start
     * at null and 0.
     */
    private StickerModel done;
    private int cancels;

    @Before
    public void setUp() throws Exception {
        Host.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = EditorDialogFactory.create(host);
        // Lets anything create posted to the main looper run, such as building the dialog's views,
        // before textInput and getView are used.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is set after creation and before any tap, so every callback in the tests
        // reaches these fields.
        dialog.callback = new EditorDialogFactory.StickerListener() {
            @Override
            public void onCancel() {
                cancels++;
            }

            @Override
            public void onDone(StickerModel stickerModel) {
                done = stickerModel;
            }
        };
    }

    @Test
    public void doneHandsOverTheTextWithItsBackground() {
        // The surrounding spaces must be trimmed away, as the assertion on done.text requires.
        dialog.textInput.setText("  Happy new year ");
        dialog.backgroundSwitch.setChecked(true);
        dialog.getView().findViewById(R.id.image_view_save_text).performClick();
        // Idling lets the save handling finish if it is posted rather than run inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy new year", done.text);
        assertTrue(done.textBackground.enabled);
        assertEquals(0, cancels);
    }

    @Test
    public void emptyTextOrCloseIsACancel() {
        // Nothing was typed, so this save tap must count as a cancel and leave done null.
        dialog.getView().findViewById(R.id.image_view_save_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(done);
        assertEquals(1, cancels);
    }
}
