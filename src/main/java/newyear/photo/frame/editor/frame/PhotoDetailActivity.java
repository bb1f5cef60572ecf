/*
 * Shows photo files passed in the launching intent, one full-screen zoomable page per file, and
 * acts on whichever page is current. onCreate reads the file list and selected path, sizes the
 * buttons, loads an ad placeholder and opens the pager at the selected file. Every button action
 * resolves its file through getCurrentPhoto, which asks the adapter for the pager's current
 * position in the shared photoFiles list. Deletion is confirmed in a dialog. deleteFromMediaStore
 * and deletePhoto then remove the file through the media store, and on Android Q and later a
 * recoverable permission error opens the system consent screen, whose approval re-enters
 * deleteFromMediaStore via onActivityResult. Each removal shrinks photoFiles in place and rebuilds
 * the pages, and the activity closes when the list is empty.
 */
package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.ads.AdManager;
import app.listeners.BaseActivity;
import app.core.AppConfig;
import app.core.AdHelper;
import app.core.EditorMode;
import app.core.EmptyHolder;
import app.core.ImageUtils;
import app.core.OnItemViewListener;
import app.editor.ViewReleaseFragment;
import util.AdsHelper;
import network.NetworkUtils;
import premium.PremiumChecker;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ads.AppOpenManagerTopOn;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.pager_photo)
    public HackyViewPager mPager;
    @BindView(R.id.image_share_photo)
    public ImageView mImageShare;
    @BindView(R.id.image_back_gallery)
    public ImageView mImageBack;
    @BindView(R.id.image_delete_photo)
    public ImageView mImageDelete;
    @BindView(R.id.image_set_wallpaper)
    public ImageView mImageSetWallpaper;
    @BindView(R.id.image_edit_photo)
    public ImageView mImageEdit;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerNativeAd;
    public ShimmerFrameLayout shimmerBannerAd;
    public EmptyHolder helper;
    /**
     * Set once in onCreate from the selected path and reset to 0 after a deletion; page actions
     * read the pager's own position instead.
     */
    public int currentIndex = 0;
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Shared with PhotoPagerAdapter, which counts, builds and removes pages straight from this
     * list, so every change needs notifyDataSetChanged as removePhoto does.
     */
    public List<File> photoFiles;
    public ImageView deleteButton;
    /**
     * From the "issaved" extra; when true, onCreate hides the delete button.
     */
    public boolean isSaved;
    public ButtonClickListener clickListener = new ButtonClickListener();
    /**
     * One timestamp for wallpaper, delete and share, so a click on any of them blocks all three
     * for a second.
     */
    public long lastClickTime = 0;

    @OnClick
    public void OnClick(View view) {
        File file;
        switch (view.getId()) {
            case R.id.image_set_wallpaper:
                // Example: share accepted at t=0 ms, then delete at t=600 ms is ignored, and
                // delete at t=1200 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                file = getCurrentPhoto();
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Raises the shared skipNextStart flag on AppOpenManagerTopOn just before
                    // another app is opened from here.
                    AppOpenManagerTopOn.skipNextStart = true;
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(Uri.fromFile(file), "image/*");
                    intent.putExtra("jpg", "image/*");
                    // Request code 1 is not handled in onActivityResult, so the chooser result is
                    // ignored.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.pc_text_set_wallpaper)), 1);
                } else {
                    Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_delete_photo:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // With an empty or absent list there is no current page, so the click does
                // nothing.
                if (photoFiles != null && photoFiles.size() > 0) {
                    file = getCurrentPhoto();
                    // No dialog is shown while the activity is finishing.
                    if (!isFinishing()) {
                        if (file != null && file.exists()) {
                            // The confirmation dialog gets a DeleteImageCallback holding this
                            // activity and the current file.
                            AdsHelper.showDialog(this, getResources().getString(R.string.cancel), getResources().getString(R.string.delete),
                                    getResources().getString(R.string.are_you_sure_you_want_delete),
                                    getResources().getString(R.string.delete), true, new DeleteImageCallback(this, file));

                        } else {
                            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.image_share_photo:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (photoFiles != null && photoFiles.size() > 0) {
                    file = getCurrentPhoto();
                    if (file.exists()) {
                        Objects.requireNonNull(helper);
                        if (Build.VERSION.SDK_INT >= 24) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The share text is a store link built from this package name, with a
                        // Vietnamese prefix when the default language is "vi" and an English one
                        // otherwise.
                        String urlApp = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        AdHelper adHelper = AdHelper.getInstance();
                        String filePath = file.getAbsolutePath();
                        String appName = getString(R.string.app_name);
                        String shareText = (Locale.getDefault().getLanguage().equalsIgnoreCase("vi") ? "Ảnh được tạo bởi: " : "Photo create by: ") + urlApp;
                        Objects.requireNonNull(adHelper);
                        try {
                            File shareFile = new File(filePath);
                            // The extension is the text after the last dot, e.g. "IMG_01.jpg"
                            // gives "jpg" and then "image/jpeg". A name with no dot gives
                            // lastIndexOf -1, so substring(0) looks up the whole name.
                            String mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(shareFile.getName().substring(shareFile.getName().lastIndexOf(".") + 1));
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType(mimeType);
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            // When no installed app accepts the send intent, adHelper.openAppPage
                            // is called for this package instead of showing the chooser.
                            if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                startActivity(Intent.createChooser(intent, getResources().getString(R.string.pc_title_share_file)));
                            } else {
                                adHelper.openAppPage(this, getPackageName());
                            }
                        } catch (Exception e) {
                            // Any failure while building or starting the share intent ends here,
                            // and the click produces no visible result.
                            e.toString();
                        }
                    } else {
                        Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_my_photo);
        ButterKnife.bind(this);

        helper = new EmptyHolder();
        DisplayMetrics displayMetrics = ImageUtils.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Sizes scale from a 720×1280 reference, multiplying before dividing to keep integer
        // precision. Example: on 1080×1920 the share button is 95*1080/720 = 142 by 85*1920/1280 =
        // 127 px, and the wallpaper button is 264 px wide.
        ImageUtils.setViewSize(mImageShare, 95 * width / 720, 85 * height/1280);
        ImageUtils.setViewSize(mImageDelete, 95 * width / 720, 85 * height/1280);
        ImageUtils.setViewSize(mImageSetWallpaper, 176 * width / 720, 85 * height/1280);

        AdHelper.getInstance().setClickListener(mImageBack, clickListener);
        AdHelper.getInstance().setClickListener(mImageEdit, clickListener);

        final String currentPhotoPath;
        Bundle bundle = getIntent().getExtras();
        // getExtras() is used without a null check, so the intent must carry these extras.
        // "LIST_PHOTO" holds a serialized list of File objects.
        currentPhotoPath = bundle.getString("IMAGE_SELECTED");
        isSaved = bundle.getBoolean("issaved");
        photoFiles = (List<File>) bundle.getSerializable("LIST_PHOTO");
        deleteButton = (ImageView) findViewById(R.id.image_delete_photo);
        adContainer = findViewById(R.id.linear_ad);
        shimmerNativeAd = findViewById(R.id.shimmer_native_100);
        shimmerBannerAd = findViewById(R.id.shimmer_banner_large);

        if(isSaved) {
            deleteButton.setVisibility(View.GONE);
        }

        // Ads load only when the network is available and the user is not premium; otherwise both
        // shimmer placeholders keep their layout visibility.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {
            if (AppConfig.adNetwork.equals("Google")) {
                shimmerNativeAd.setVisibility(View.VISIBLE);
                shimmerBannerAd.setVisibility(View.GONE);

                AdManager.loadGoogleNativeAd(this, adContainer, shimmerNativeAd,
                        AppConfig.nativeAdId1, AppConfig.nativeAdId2, AppConfig.nativeAdId3, AppConfig.adNetwork, R.layout.top_on_100dp,
                        new AdManager.NativeCallback() {
                            @Override
                            public void onAdLoaded() {

                            }

                            // If the native ad fails, the same container switches to the banner
                            // placeholder and loads a banner instead.
                            @Override
                            public void onAdFailed() {
                                if (AppConfig.adNetwork.equals("Google")) {
                                    shimmerBannerAd.setVisibility(View.VISIBLE);
                                    shimmerNativeAd.setVisibility(View.GONE);

                                    AdManager.loadGoogleBannerBiggerThan50(PhotoDetailActivity.this, adContainer, shimmerBannerAd, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
                                }
                            }
                        });


            } else {
                // For any network value other than "Google", this branch hides both placeholders.
                if (AppConfig.adNetwork.equals("Google")) {
                    shimmerBannerAd.setVisibility(View.VISIBLE);
                    shimmerNativeAd.setVisibility(View.GONE);

                    AdManager.loadGoogleBannerBiggerThan50(this, adContainer, shimmerBannerAd, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);

                } else {
                    shimmerBannerAd.setVisibility(View.GONE);
                    shimmerNativeAd.setVisibility(View.GONE);
                }
            }

        }
        if (photoFiles != null) {
            // Linear scan by full path. Example: files [a, b, c] with b selected stops at i = 1.
            // If no path matches, currentIndex stays 0 and the pager opens on the first file.
            for (int i = 0, count = photoFiles.size(); i < count; i++) {
                String path = photoFiles.get(i).toString();
                if (path.equals(currentPhotoPath)) {
                    currentIndex = i;
                    break;
                }
            }
            // If the extra is absent, the outer check skips this block, and no adapter is attached
            // at all.
            if (photoFiles == null || photoFiles.size() <= 0) {
                Toast.makeText(this.getApplicationContext(), R.string.pc_message_no_photo, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                mPager.setAdapter(pagerAdapter);
                // The adapter must be set before setCurrentItem, or the position has no pages to
                // apply to.
                mPager.setCurrentItem(currentIndex);
            }
        }
    }

    /**
     * Deletes through the content resolver, rescans the path so the media index drops it, then
     * removes the current page from the shared list. On API 29 and later a
     * RecoverableSecurityException is turned into a consent request instead of a crash.
     */
    public final void deletePhoto(Uri imageUri, File fileToDelete) throws IntentSender.SendIntentException {
        try {
            getContentResolver().delete(imageUri, null, null);

            MediaScannerConnection.scanFile(this, new String[]{fileToDelete.getAbsolutePath()},
                    null, new ImageUtils.ScanCompletedListener());
            // Removes the pager's current position, not the argument file; callers reach here with
            // the file taken from getCurrentPhoto, so the two match.
            pagerAdapter.removePhoto(mPager.getCurrentItem());
            currentIndex = 0;
            // removePhoto has already shrunk photoFiles, so an empty list means the last photo is
            // gone.
            if (photoFiles.size() == 0) {
                finish();
            }
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                    IntentSender intentSender = recoverableSecurityException.getUserAction()
                            .getActionIntent().getIntentSender();
                    // Request code 777 routes the consent result to onActivityResult, which
                    // retries the delete for the current page on RESULT_OK.
                    startIntentSenderForResult(intentSender, 777, null, 0, 0, 0, null);
                } else {
                    // Non-recoverable security errors on Q and later, and all of them on older
                    // versions, propagate as unchecked exceptions.
                    throw new RuntimeException(e.getMessage(), e);
                }
            } else {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /**
     * Reads the position from the pager and the file from its adapter. List.get throws
     * IndexOutOfBoundsException when the position lies outside photoFiles.
     */
    public final File getCurrentPhoto() {
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) mPager.getAdapter();
        int currentIndex = mPager.getCurrentItem();
        File file = adapter.getPhotoAtIndex(currentIndex);
        new PhotoPageFragment().photoFile = file;
        return file;
    }

    /**
     * Finds the media store row whose DATA column equals the file's absolute path and builds its
     * content Uri from the row's _ID.
     */
    public final void deleteFromMediaStore(File currentPhotoFile) {
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {currentPhotoFile.getAbsolutePath()};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);

        // Only the first matching row is used; with no match nothing is deleted and the page
        // stays.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            try {
                deletePhoto(deleteUri, currentPhotoFile);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the consent screen started in deletePhoto; a refusal leaves the photo in
            // place.
            case 777:

                if (resultCode == Activity.RESULT_OK) {
                    File currentPhotoFile = getCurrentPhoto();
                    deleteFromMediaStore(currentPhotoFile);
                }
                break;
        }

        // Request code 111 closes the activity whatever its result code.
        if (requestCode == 111) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registered through AdHelper.setClickListener for the back and edit buttons only; the other
     * buttons go through OnClick.
     */
    public final class ButtonClickListener implements OnItemViewListener {
        @Override
        public final void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.image_back_gallery:
                    finish();
                    break;
                case R.id.image_edit_photo:
                    // Passes the current file's path and the photo-editor mode as extras, and this
                    // activity stays on the back stack.
                    String pathEditor = getCurrentPhoto().getAbsolutePath();
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", pathEditor);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_EDITOR);
                    PhotoDetailActivity.this.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One pager page showing a single file in a zoomable, subsampling image view.
     */
    public static class PhotoPageFragment extends ViewReleaseFragment {
        public SubsamplingScaleImageView imageView;
        public File photoFile;


        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new SubsamplingScaleImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The smallest zoom fits the whole image inside the view.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            return imageView;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // When the fragment manager recreates this fragment, its arguments come back but the
            // photoFile field does not, so the path is recovered from "photo_path".
            if (photoFile == null && getArguments() != null) {
                String path = getArguments().getString("photo_path");
                if (path != null) {
                    photoFile = new File(path);
                }
            }
            if (photoFile != null) {
                // Glide decodes the bitmap in the background, showing the placeholder until then,
                // fits it inside with a fade-in and caches the decoded resource on disk. The
                // finished bitmap is then handed to the scale view.
                Glide.with(this).asBitmap()
                        .load(photoFile.getAbsolutePath())
                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                        .apply(RequestOptions.centerInsideTransform()
                                .placeholder(R.drawable.mylibsutil_bg_null)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        )
                        .into(new SimpleTarget<Bitmap>() {
                                  @Override
                                  public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                      imageView.setImage(ImageSource.bitmap(resource));

                                  }
                              }

                        );
            }
        }
    }

    /**
     * Builds pages straight from the activity's photoFiles list, so count and contents always
     * follow that list.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Item position: always none, so pages are rebuilt after a removal
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public final int getCount() {
            return photoFiles.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page gets its file both as a field and as the "photo_path" argument, and
            // onViewCreated falls back to the argument.
            PhotoPageFragment page = new PhotoPageFragment();
            page.photoFile = photoFiles.get(position);
            Bundle args = new Bundle();
            args.putString("photo_path", page.photoFile.getAbsolutePath());
            page.setArguments(args);
            return page;
        }

        /**
         * Example: [a, b, c] with position 1 becomes [a, c], count 2, and all pages are rebuilt
         * because getItemPosition reports POSITION_NONE.
         */
        public final void removePhoto(int position) {
            photoFiles.remove(position);
            notifyDataSetChanged();
        }

        public final File getPhotoAtIndex(int currentIndex) {
            return photoFiles.get(currentIndex);
        }
    }
}
