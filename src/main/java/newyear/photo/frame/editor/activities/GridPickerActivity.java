/*
 * Lets the user pick a bounded number of gallery images and passes their paths to CollageActivity.
 * onCreate sets up the ad slot and the selection limits, then either starts LoadMediaTask or asks
 * for storage permission and starts it once granted. LoadMediaTask queries MediaStore off the main
 * thread and builds one album entry per folder in allImages. LoadFolderTask lists a single folder
 * into folderImages for the photo grid. The photo grid's visibility decides which sort dialog
 * opens and what back does, and Done enforces the minimum before showing an optional interstitial
 * and launching the collage.
 */
package newyear.photo.frame.editor.activities;

import adapters.AlbumAdapter;
import adapters.AlbumAdapter2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;

import app.core.AppConfig;

import app.listeners.BaseActivity;
import app.listeners.GoogleAdCallback;
import app.listeners.SortModeDialogListener;
import app.listeners.SortOptionDialogListener;

import callbacks.AlbumSelectListener;
import callbacks.ImageSelectListener;

import com.facebook.shimmer.ShimmerFrameLayout;

import constants.ShareConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import logging.Logger2;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.ImageModel;


import premium.PremiumChecker;

import util.PermissionUtil;
import util.PrefUtils;

@SuppressLint("DefaultLocale")
public class GridPickerActivity extends BaseActivity implements View.OnClickListener, AlbumSelectListener, ImageSelectListener {
    public static final int DEFAULT_VALUE = 0;
    public ShimmerFrameLayout nativeShimmer, bannerShimmer;
    public GridView photoGrid;
    public TextView totalImageText;
    public GridView albumGrid;
    public AlbumAdapter2 folderAdapter;
    /**
     * Holds one ImageModel per folder (the album list), filled by LoadMediaTask.
     */
    public ArrayList<ImageModel> allImages = new ArrayList<>();
    /**
     * Images of the folder opened in the photo grid, filled by LoadFolderTask and cleared when
     * back closes that grid.
     */
    public ArrayList<ImageModel> folderImages = new ArrayList<>();
    public int maxImages = 9;
    public int minImages = 2;
    public ArrayList<ImageModel> selectedImages = new ArrayList<>();
    /**
     * Parent directory paths already turned into albums, used by LoadMediaTask to keep one entry
     * per folder.
     */
    public ArrayList<String> selectedDirs = new ArrayList<>();
    public LinearLayout selectedContainer;
    public HorizontalScrollView selectedScroll;
    /**
     * Index of the checked item in the sort dialogs; 0 preselects the first entry of
     * array_sort_value.
     */
    public int sortOption = DEFAULT_VALUE;
    public AlertDialog sortDialog;
    public TextView titleText;
    public ImageView backButton;
    public AlbumAdapter albumAdapter;
    public LinearLayout adContainer;

    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_pick_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Diese Methode dient dazu Bilder in einem Ordner auszulesen
    public static long countImages(File file) {
        // Counts regular files whose names end with one of ShareConstants.IMAGE_EXTENSIONS;
        // subfolders are not entered. Returns 0 for a missing, unreadable or empty folder. The
        // suffix match is case-sensitive, and unlike isImageFile it does not skip hidden or
        // zero-length files.
        File[] listImageFile;
        long totalFiles = 0;
        if (file.exists() && (listImageFile = file.listFiles()) != null && listImageFile.length > 0) {
            for (File file2 : listImageFile) {
                if (file2.isFile()) {
                    boolean hasImage = false;
                    for (int i = 0; i < ShareConstants.IMAGE_EXTENSIONS.size(); i++) {
                        if (file2.getName().endsWith(ShareConstants.IMAGE_EXTENSIONS.get(i))) {
                            hasImage = true;
                            break;
                        }
                    }
                    if (hasImage) {
                        totalFiles++;
                    }
                }
            }
        }
        return totalFiles;
    }

    /**
     * Returns true for anything that is not a regular file, directories included. Regular files
     * pass only if the name does not start with '.', the length is non-zero and the name ends with
     * a listed image extension. For example, ".thumb.jpg" or an empty file returns false.
     */
    public final boolean isImageFile(File file) {
        if (!file.isFile()) {
            return true;
        }
        String filename = file.getName();
        if (filename.startsWith(".") || file.length() == 0) {
            return false;
        } else {
            for (int i = 0; i < ShareConstants.IMAGE_EXTENSIONS.size(); i++) {
                if (filename.endsWith(ShareConstants.IMAGE_EXTENSIONS.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_picker);


        nativeShimmer = findViewById(R.id.shimmer_native_155);
        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmer_banner_large);


        // Ads load only when the device is online and the user is not premium; otherwise both
        // shimmer placeholders are hidden so no empty slot shows.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {

            if (AppConfig.adNetwork.equals("Google")) {
                nativeShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.setVisibility(View.GONE);

                AdManager.loadGoogleNativeAd(this, adContainer, nativeShimmer, AppConfig.nativeAdId1, AppConfig.nativeAdId2, AppConfig.nativeAdId3, AppConfig.adNetwork, R.layout.top_on_155dp, new GoogleAdCallback(this));

            } else if (AppConfig.adNetwork.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                nativeShimmer.setVisibility(View.GONE);

                AdManager.loadGoogleBannerBiggerThan50(this, adContainer, bannerShimmer, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                bannerShimmer.setVisibility(View.GONE);
                nativeShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
            nativeShimmer.setVisibility(View.GONE);
        }

        // Limits come from the intent extras and default to 9 and 2. A minimum above the maximum,
        // or below 1, finishes the activity; finish() only schedules closing, so the rest of
        // onCreate still runs.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Anzahl überprüfen und Bounderies/Grenzwerte setzen
            this.maxImages = extras.getInt("KEY_LIMIT_MAX_IMAGE", 9);
            this.minImages = extras.getInt("KEY_LIMIT_MIN_IMAGE", 2);
            // Schließe die Activity im Falle von fehlerhafter Zahlen
            if (this.minImages > this.maxImages) {
                this.finish();
            }
            if (this.minImages < 1) {
                this.finish();
            }
        }
        this.photoGrid = findViewById(R.id.gridViewPhotos);
        this.totalImageText = (TextView) findViewById(R.id.txtTotalImage);
        (findViewById(R.id.textViewDone)).setOnClickListener(this);
        this.selectedContainer = (LinearLayout) findViewById(R.id.linearLayoutSelected);
        this.selectedScroll = (HorizontalScrollView) findViewById(R.id.scrollViewSelected);
        this.albumGrid = (GridView) findViewById(R.id.gridViewAlbum);

        this.titleText = (TextView) findViewById(R.id.tvTitle);
        this.backButton = (ImageView) findViewById(R.id.iv_back);

        this.titleText.setText(R.string.text_title_activity_album);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridPickerActivity.this.onBackPressed();
            }
        });


        final GridPickerHandler gridPickerHandler = new GridPickerHandler(Looper.getMainLooper());
        try {
            Collections.sort(allImages, new ImageNameComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.albumAdapter = new AlbumAdapter(this, allImages);
        this.albumAdapter.listener = this;
        // The album scan runs only with permission. Otherwise it waits for
        // onRequestPermissionsResult with code 1001: API 33+ asks for READ_MEDIA_IMAGES plus
        // POST_NOTIFICATIONS, API 23–32 asks for WRITE_EXTERNAL_STORAGE.
        if (PermissionUtil.hasPermission(this)) {
            new LoadMediaTask().execute();
        } else if (android.os.Build.VERSION.SDK_INT >= 33) {
            this.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1001);
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
        // Shows the initial count, 0 at this point, in the text_images format.
        this.updateSelectedCount();
    }

    public final class LoadMediaTask extends AsyncTask<Void, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(Void... unused) {
            // Reads every external image row's file path ("_data") and bucket name. The row order
            // is left to MediaStore because no sort order is passed.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
            if (cursor != null) {
                int column_index_data = cursor.getColumnIndexOrThrow("_data");

                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(column_index_data);
                    File file = new File(filePath);
                    if (file.exists()) {
                        boolean noMedia = isImageFile(file);
                        String parent = file.getParent();
                        // The first existing image found in a folder becomes that album's entry,
                        // and later images in the same folder are skipped. For example,
                        // /DCIM/a.jpg then /DCIM/b.jpg yields one album named "DCIM" with path
                        // a.jpg.
                        boolean alreadyListed = !selectedDirs.isEmpty() && selectedDirs.contains(parent);
                        if (!alreadyListed && noMedia) {
                            selectedDirs.add(file.getParent());
                            allImages.add(new ImageModel(file.getParentFile().getName(), filePath, file.getParent()));
                        }
                    }
                }
                // Sorted by ImageModel's natural ordering after the scan. A null cursor leaves
                // allImages empty, and the grid is still given an adapter.
                Collections.sort(allImages);
                cursor.close();
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String result) {
            // Attached in onPostExecute on the main thread, after doInBackground has finished
            // adding to allImages.
            albumGrid.setAdapter(albumAdapter);
        }
    }

    public final class LoadFolderTask extends AsyncTask<Void, Void, String> {
        public String folderPath;

        public LoadFolderTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        public final void onPreExecute() {
        }

        /**
         * Adds each non-hidden, non-empty image file directly inside folderPath to folderImages,
         * then sorts them with FileDateComparator. A sort failure is logged and the list keeps its
         * listing order. publishProgress only reaches the empty onProgressUpdate, so the grid
         * refreshes once in onPostExecute.
         */
        @Override
        public final String doInBackground(Void... voids) {
            File folder = new File(this.folderPath);
            if (folder.isDirectory()) {
                File[] listFile = folder.listFiles();
                if (listFile != null && listFile.length > 0) {
                    for (File currentFile : listFile) {
                        if (currentFile.exists()) {
                            boolean extension = isImageFile(currentFile);
                            if (!currentFile.isDirectory() && extension) {
                                // Name, then the absolute path used both as file path and as third
                                // ImageModel field.
                                folderImages.add(new ImageModel(currentFile.getName(), currentFile.getAbsolutePath(), currentFile.getAbsolutePath()));
                                this.publishProgress();
                            }
                        }
                    }
                }
                try {
                    Collections.sort(folderImages, new FileDateComparator());
                } catch (Exception e) {
                    Logger2.logError("GridPickerActivity", "Failed to sort folder images: " + e);
                }
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... values) {

        }

        @Override
        public final void onPostExecute(String result) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    public static final class ImageNameComparator implements Comparator<Object> {
        /**
         * Case-insensitive name order, so "beach" sorts before "City". Non-ImageModel elements
         * throw ClassCastException.
         */
        public int compare(Object obj, Object obj2) {
            return ((ImageModel) obj).getName().compareToIgnoreCase(((ImageModel) obj2).getName());
        }
    }

    public final void resetAlbumAdapter() {
        // Rebuilds the album adapter over the current allImages and reattaches this activity as
        // its selection listener. The visibility is toggled so the grid ends up visible.
        this.albumAdapter = new AlbumAdapter(this, allImages);
        this.albumAdapter.listener = this;
        this.albumGrid.setAdapter(this.albumAdapter);
        this.albumGrid.setVisibility(View.GONE);
        this.albumGrid.setVisibility(View.VISIBLE);
    }

    public final boolean onOptionsItemSelected(MenuItem itemMenu) {
        AlertDialog.Builder sortAlert;
        if (itemMenu.getItemId() == R.id.btnSort) {
            // A hidden photo grid means the album list is on screen, so the album sort dialog and
            // SortOptionDialogListener are used. Otherwise the photo sort dialog with
            // SortModeDialogListener opens. Both preselect sortOption.
            if (this.photoGrid.getVisibility() == View.GONE) {
                String[] sortValue = this.getResources().getStringArray(R.array.array_sort_value);

                sortAlert = new AlertDialog.Builder(this);
                sortAlert.setTitle(this.getResources().getString(R.string.text_title_dialog_sort_by_album));
                sortAlert.setSingleChoiceItems(sortValue, this.sortOption, new SortOptionDialogListener(this));
                this.sortDialog = sortAlert.create();
                this.sortDialog.show();
            } else {
                String[] sortValue = this.getResources().getStringArray(R.array.array_sort_value);
                sortAlert = new AlertDialog.Builder(this);
                sortAlert.setTitle(this.getResources().getString(R.string.text_title_dialog_sort_by_photo));
                sortAlert.setSingleChoiceItems(sortValue, this.sortOption, new SortModeDialogListener(this));
                this.sortDialog = sortAlert.create();
                this.sortDialog.show();
            }
        } else if (itemMenu.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(itemMenu);
    }

    public static final class GridPickerHandler extends Handler {
        public GridPickerHandler(Looper mainLooper) {
            super(mainLooper);
        }

        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public final void updateSelectedCount() {
        totalImageText.setText(String.format(getResources().getString(R.string.text_images), selectedImages.size()));
    }


    @Override
    public final void onBackPressed() {
        // While a folder's photo grid is open, back clears and hides it, returning to the album
        // list instead of leaving the activity.
        if (photoGrid.getVisibility() == View.VISIBLE) {
            folderImages.clear();
            folderAdapter.notifyDataSetChanged();
            photoGrid.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textViewDone) {
            // Paths are taken in selection order. With minImages 2 and one image selected, 1 < 2,
            // so the toast shows and nothing launches.
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                paths.add(selectedImages.get(i).getPathFile());
            }

            if (!(paths.size() >= minImages)) {
                Toast.makeText(this, "Please select at lease " + minImages + " images", Toast.LENGTH_SHORT).show();
            } else {

                // Premium users go straight to CollageActivity. Others see an interstitial, and
                // CollageActivity starts only from onInterstitialClosed, with the loader flag,
                // loader time (default 1500 ms) and fullscreen flag read from PrefUtils.
                if (PremiumChecker.isPremium()) {
                    Intent intent = new Intent(this, CollageActivity.class);
                    intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
                    startActivity(intent);
                } else {

                    AdManager.showInterstitial(this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialClosed() {
                            Intent intent = new Intent(GridPickerActivity.this, CollageActivity.class);
                            intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
                            startActivity(intent);
                        }

                        @Override
                        public void onInterstitialShown() {
                            // Starts loading the next interstitial; CollageActivity is opened
                            // from onInterstitialClosed.
                            AdManager.loadInterstitial(GridPickerActivity.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        }
                    });
                }


            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Only the first result is checked; 0 is PackageManager.PERMISSION_GRANTED. A denial
            // or an empty result finishes the activity, since the picker has nothing to show.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                new LoadMediaTask().execute();
            } else {
                finish();
            }
        } else if (requestCode == 1002 && grantResults.length > 0) {
            int i = grantResults[0];
        }
    }
}
