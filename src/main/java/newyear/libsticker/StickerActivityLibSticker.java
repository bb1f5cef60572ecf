/*
 * Shows a sticker picker whose pages come from a list fetched over the network, and returns one
 * chosen sticker as a PNG file. onCreate reads the start page, a flag and a first tab name from
 * the intent, shows the loading view and queues the list request with a StickerListCallback that
 * holds this activity. The pager adapter reads stickerGroups each time it is asked for pages. A
 * tapped image arrives in onStickerClick, which downloads it with Glide, writes it into the cache
 * folder and finishes with its path.
 */
package newyear.libsticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.AppConfig;
import app.core.OnStickerClickListenerLibSticker;
import app.core.StickerLibFragment;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ApiManager;
import newyear.photo.frame.editor.frame.ListSticker;
import newyear.photo.frame.editor.frame.StickerListCallback;
import newyear.photo.frame.editor.frame.TabIconIndicatorLibSticker;
import util.PrefUtils;

/**
 * Sticker library (request 109): one tab per group of the served sticker list, a grid of the
 * group's images per page. A tapped image is downloaded and its file path returned as
 * BUNDLE_KEY_STICKER_PATH.
 */
public class StickerActivityLibSticker extends AppCompatActivity implements OnStickerClickListenerLibSticker {
    public View loadingView;
    /**
     * Null until something outside this class sets it; while it is null the pager adapter reports
     * zero pages.
     */
    public List<ListSticker> stickerGroups;
    public boolean hasTargetFolder;
    public String targetFolder;
    public ViewPager viewPager;
    public TabIconIndicatorLibSticker tabIndicator;
    /**
     * Start page from the BUNDLE_KEY_STICKER_INDEX_PAGE extra, 0 when the extra is absent.
     */
    public int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_lib_sticker);
        this.loadingView = findViewById(R.id.loading_lib_sticker);
        this.viewPager = findViewById(R.id.pager_lib_sticker);
        this.tabIndicator = findViewById(R.id.tab_indicator_lib_sticker);
        this.tabIndicator.setVisibility(View.GONE);
        findViewById(R.id.image_back_lib_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        this.currentPage = intent.getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
        this.hasTargetFolder = intent.getBooleanExtra("IS_SORT_TAB", false);
        Object firstTab = intent.getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");
        // A missing tab name becomes an empty string, so targetFolder is never null.
        this.targetFolder = firstTab == null ? "" : firstTab.toString();
        String url = intent.getStringExtra("BUNDLE_KEY_URL_STICKER");
        // Without a BUNDLE_KEY_URL_STICKER extra the default list path is used. It has no leading
        // slash because the request below appends one to the base URL.
        if (url == null) {
            url = "api/webservice.php?action=get_sticker_list";
        }
        this.loadingView.setVisibility(View.VISIBLE);
        // The loading view stays up until something else hides it. The request carries an empty
        // parameter map.
        ApiManager.getInstance().enqueueRequest(this, AppConfig.BASE_URL + "/", url, new HashMap<String, String>(), new StickerListCallback(this));
    }

    /** Marks the tab of the given page as the selected one. */
    public void selectTab(int position) {
        this.tabIndicator.selectedPosition = position;
    }

    @Override
    public void onStickerClick(ListSticker sticker, final int position) {
        // The sticker number in the URL and in the file name is one-based: position 0 gives 1.
        // Locale.US keeps the formatted digits ASCII whatever the device locale is. The file name
        // depends only on folder and number, so picking the same sticker again overwrites the same
        // cache file.
        String url = AppConfig.domainUrl + String.format(Locale.US, AppConfig.stickerPathFormat, sticker.getFolder(), position + 1);
        final File file = new File(getCacheDir(), "sticker_" + sticker.getFolder() + "_" + (position + 1) + ".png");
        this.loadingView.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The spinner is hidden before the write, so it also goes away when saving fails.
                // On failure a toast shows and the picker stays open with no result set.
                loadingView.setVisibility(View.GONE);
                try (OutputStream out = new FileOutputStream(file)) {
                    resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Toast.makeText(StickerActivityLibSticker.this, "Could not save the sticker", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The page shown at the moment of the pick is stored in preferences before the
                // activity finishes.
                PrefUtils.putInt("STICKER_INDEX_PAGE", viewPager.getCurrentItem());
                Intent result = new Intent();
                result.putExtra("BUNDLE_KEY_STICKER_PATH", file.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed download only hides the spinner; the picker stays open.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** One StickerLibFragment per sticker group. */
    public class StickerPagerAdapter extends FragmentStatePagerAdapter {
        public StickerPagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page's fragment is resumed; the neighbouring pages stay in the
            // started state.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            StickerLibFragment fragment = new StickerLibFragment();
            // The group is handed to the fragment when the fragment is built, so stickerGroups
            // must already be set when the pager asks for that page.
            fragment.stickers = stickerGroups.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return stickerGroups == null ? 0 : stickerGroups.size();
        }
    }
}
