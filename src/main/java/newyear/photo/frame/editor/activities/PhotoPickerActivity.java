/*
 * Shows a photo grid in a PhotoPickerFragment set up from the launching intent, then turns a
 * chosen photo into the next editor screen. launchNextScreen decodes the photo and, after a short
 * delay on a handler created on the main thread, hands the bitmap to the chosen effect screen
 * through static fields or setters and starts it with request code 900. A done result from that
 * screen, with BitmapHolder.bitmap set, opens EditorActivity and closes the picker. Pending
 * launches on the handler are cleared on back, on each new pick and in onDestroy.
 */
package newyear.photo.frame.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import adapters.PhotoPickerAdapter;

import sticker.touch.ItemClickListener;
import app.core.AppConfig;
import editing.EditorHelper;
import app.editor.PhotoPickerFragment;
import util.PrefUtils;
import app.listeners.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.ArtLayout;
import newyear.photo.frame.editor.layout.DripLayout;
import newyear.photo.frame.editor.layout.NeonLayout;
import newyear.photo.frame.editor.layout.PixLabLayout;
import newyear.photo.frame.editor.layout.SplashLayout;
import newyear.photo.frame.editor.layout.WingLayout;

import holders.BitmapHolder;

import models.PhotoItem;

/**
 * Takes one photo and routes it by the stored SELECTED_TOOL to an effect editor, or to
 * EditorActivity for any other value.
 */
public class PhotoPickerActivity extends BaseActivity {


    public ProgressBar progressBar;
    public PhotoPickerFragment pickerFragment;
    public ImageView backButton;
    public boolean fromMainActivity;
    /**
     * Default 9; onCreate replaces it with the MAX_COUNT extra, which is also 9 when absent, and
     * passes it to the fragment as count.
     */
    public int maxCount = 9;
    public ArrayList<String> originalPhotos = null;
    /**
     * Built with the activity on the main thread, so it posts to the main looper. Every delayed
     * launch goes through it, so one removeCallbacksAndMessages(null) call cancels them all.
     */
    private final Handler handler = new Handler();


    /**
     * Intent extras, each with its default when absent, are copied into the fragment arguments
     * under different keys: SHOW_CAMERA becomes camera, SHOW_GIF becomes gif, column and MAX_COUNT
     * become column and count, and ORIGINAL_PHOTOS becomes origin.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        fromMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        setContentView(R.layout.activity_photo_picker);
        backButton = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.loader);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any pending delayed launch, so leaving through the back icon cannot open
                // an editor afterwards.
                handler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        int spanCount = getIntent().getIntExtra("column", 4);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        // After recreation the fragment manager restores the fragment under the tag "tag", so a
        // new one is built only when none is found.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {

            Bundle arguments = new Bundle();
            arguments.putBoolean("camera", showCamera);
            arguments.putBoolean("gif", showGif);
            arguments.putBoolean("PREVIEW_ENABLED", previewEnabled);
            arguments.putInt("column", spanCount);
            arguments.putInt("count", maxCount);
            arguments.putStringArrayList("origin", originalPhotos);
            PhotoPickerFragment fragment = new PhotoPickerFragment();
            fragment.setArguments(arguments);
            pickerFragment = fragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.container, pickerFragment, "tag").commit();
            // Run the pending transaction right away so the fragment is attached.
            FragmentManager manager = getSupportFragmentManager();
            manager.executePendingTransactions();
        }

        // Installs a listener whose two overrides are empty, so checking an item or tapping an
        // album does nothing through this listener.
        pickerFragment.photoAdapter.onItemPickedListener = new PickerItemClickListener(this) {
            @Override
            public void onItemCheck(PhotoItem photo, int totalSelectedPhotos) {

            }

            @Override
            public void onAlbumClick(View view, int albumPosition) {

            }
        };

    }

    /**
     * Routes one pick by the stored SELECTED_TOOL, compared case-sensitively. An unset tool (empty
     * default) or any unlisted name goes to EditorActivity with the path as SELECTED_PHOTOS, and
     * the file is not decoded. For the six effect tools the file is decoded at once on the calling
     * thread, and the launch waits 1000 ms, or 2000 ms for Neon. The handler is cleared first, so
     * a quick second pick replaces the first pending launch.
     */
    public final void launchNextScreen(PhotoItem photoItem) {
        long delay = 1000;
        String selectedStyle = PrefUtils.getString(AppConfig.SELECTED_TOOL, "");
        handler.removeCallbacksAndMessages(null);
        final Bitmap bitmap;
        if (selectedStyle.equals("Pix-Lab")) {
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs later on the main thread. It clears earlier EditorHelper state and
                    // bitmap before storing the new bitmap, and publishes it in PixLabLayout's
                    // static field.
                    progressBar.setVisibility(View.GONE);
                    EditorHelper.resetState(PhotoPickerActivity.this, null);
                    EditorHelper.resetBitmap(PhotoPickerActivity.this, null);
                    PixLabLayout.sourceBitmap = bitmap;
                    EditorHelper.setBitmap(PhotoPickerActivity.this, bitmap);
                    final Intent intentPix = new Intent(PhotoPickerActivity.this, PixLabLayout.class);
                    // onActivityResult matches request code 900 to continue into EditorActivity.
                    startActivityForResult(intentPix, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Each launch, in every branch, resets the adapter's static sInitialized flag.
                    PhotoPickerAdapter.sInitialized = false;

                }
            }, delay);

        } else if (selectedStyle.equals("Drip")) {
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    EditorHelper.resetState(PhotoPickerActivity.this,null);
                    EditorHelper.resetBitmap(PhotoPickerActivity.this,null);
                    DripLayout.setFaceBitmap(bitmap);
                    EditorHelper.setBitmap(PhotoPickerActivity.this, bitmap);
                    final Intent intent = new Intent(PhotoPickerActivity.this, DripLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PhotoPickerAdapter.sInitialized = false;


                }
            }, delay);
        } else if (selectedStyle.equals("Neon")) {
            // Neon is the only branch with the longer 2000 ms delay.
            delay = 2000;
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    EditorHelper.resetState(PhotoPickerActivity.this,null);
                    EditorHelper.resetBitmap(PhotoPickerActivity.this,null);
                    NeonLayout.setFaceBitmap(bitmap);
                    EditorHelper.setBitmap(PhotoPickerActivity.this, bitmap);
                    final Intent intent = new Intent(PhotoPickerActivity.this, NeonLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PhotoPickerAdapter.sInitialized = false;


                }
            }, delay);
        } else if (selectedStyle.equals("Splash-SQ")) {
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    // Splash-SQ skips the EditorHelper reset and passes the bitmap only through
                    // BitmapHolder, the same holder that onActivityResult checks.
                    BitmapHolder.bitmap = bitmap;
                    final Intent intentSplash = new Intent(PhotoPickerActivity.this, SplashLayout.class);
                    startActivityForResult(intentSplash, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PhotoPickerAdapter.sInitialized = false;

                }
            }, delay);

        } else if (selectedStyle.equals("Wing")) {
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    EditorHelper.resetState(PhotoPickerActivity.this, null);
                    EditorHelper.resetBitmap(PhotoPickerActivity.this, null);
                    WingLayout.sourceBitmap = bitmap;
                    EditorHelper.setBitmap(PhotoPickerActivity.this, bitmap);
                    final Intent intentWing = new Intent(PhotoPickerActivity.this, WingLayout.class);
                    startActivityForResult(intentWing, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PhotoPickerAdapter.sInitialized = false;

                }
            }, delay);

        } else if (selectedStyle.equals("Art")) {
            bitmap = loadBitmap(photoItem.path);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    EditorHelper.resetState(PhotoPickerActivity.this, null);
                    EditorHelper.resetBitmap(PhotoPickerActivity.this, null);
                    ArtLayout.setFaceBitmap(bitmap);
                    EditorHelper.setBitmap(PhotoPickerActivity.this, bitmap);
                    final Intent intent = new Intent(PhotoPickerActivity.this, ArtLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PhotoPickerAdapter.sInitialized = false;


                }
            }, delay);
        } else {
            // The fallback uses startActivity rather than request 900, so its result never reaches
            // onActivityResult and the picker stays open underneath.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressBar.setVisibility(View.GONE);
                    final Intent intent = new Intent(PhotoPickerActivity.this, EditorActivity.class);
                    intent.putExtra("SELECTED_PHOTOS", photoItem.path);
                    startActivity(intent);
                    PhotoPickerAdapter.sInitialized = false;

                }
            }, delay);

        }

    }


    /**
     * Returns true without inflating any items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, so pending launches are cleared here too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Clears pending launches before the default back handling finishes the activity.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    /**
     * Decodes the file at full resolution with default options and no sampling. BitmapFactory
     * returns null when the path cannot be decoded, and that null is passed on to the next screen
     * unchanged.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        File file = new File(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        return bitmap;
    }

    /**
     * Continues only when all of these hold: request 900, RESULT_OK, non-null data, MESSAGE equal
     * to done, and a non-null BitmapHolder.bitmap. EditorActivity then starts with no extras and
     * the picker finishes; any other result leaves the picker showing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getStringExtra("MESSAGE").equals("done")) {
                        if (BitmapHolder.bitmap != null) {
                            startActivity(new Intent(PhotoPickerActivity.this, EditorActivity.class));
                            finish();
                        }

                    }
                }
            }

        }
    }

    /**
     * The grid's pick listener; the ad callback reaches the picker through it.
     */
    public static class PickerItemClickListener implements ItemClickListener {
        /**
         * Reference to the owning picker, set once in the constructor.
         */
        public final PhotoPickerActivity photoPickerActivity;

        public PickerItemClickListener(PhotoPickerActivity photoPickerActivity) {
            this.photoPickerActivity = photoPickerActivity;
        }

        @Override
        public void onItemCheck(PhotoItem photo, int totalSelectedPhotos) {
        }

        @Override
        public void onAlbumClick(View view, int albumPosition) {
        }
    }

    /**
     * Cancels delayed launches so none run after destruction, and resets the adapter flag as each
     * launch does.
     */
    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        PhotoPickerAdapter.sInitialized = false;
        super.onDestroy();
    }
}
