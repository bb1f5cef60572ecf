/*
 * Shows one filter effect as a list item, with a thumbnail, a title, a lock badge and a selection
 * marker. setEffect builds the GPUImage filter through EffectFactory and loads a thumbnail from
 * the assets folder by title, so setTitle has to be called first. Clicking an unlocked item sends
 * its title, filter, default adjuster and index to the FilterSelectListener; clicking a locked
 * item opens an unlock dialog instead. Unlocking by rating calls AdsManager.rateApp, clears the
 * lock, marks the effect as unlocked in the EFFECTS_LOCK JSON in preferences and selects the
 * filter one second later. Unlocking by ads is left to the OnUnlockAdsListener.
 */
package newyear.photo.frame.editor.ui.components.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.FileUtils;
import newyear.utils.PrefUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.callback.OnImageLoadListener;
import newyear.photo.frame.editor.ui.activity.FilterEffectsActivity;
import newyear.photo.frame.editor.ui.listener.OnUnlockAdsListener;

public class LayoutEffects extends LinearLayout {
    /**
     * Seven thumbnails, indexed by getThumb in the same order as its switch cases.
     */
    private static final int thumbResIds[] = new int[]{
            R.drawable.img_effect_lookup, R.drawable.img_effect_colorbalance, R.drawable.img_effect_sharpness,
            R.drawable.img_effect_monochrome, R.drawable.img_effect_sketch, R.drawable.img_effect_toon,
            R.drawable.img_effect_smoothtoon,
    };

    @BindView(R.id.gpu_image_filter)
    ImageView gpuImage;
    @BindView(R.id.image_lock_effect)
    ImageView imageLock;
    @BindView(R.id.relative_root_item_effects)
    RelativeLayout relativeRoot;
    @BindView(R.id.text_item_effects)
    TextView textTitleFilter;
    @BindView(R.id.viewEffectSelected)
    View viewSelected;

    private AlertDialog unlockDialog;

    /**
     * NONE means unlocked; ADS and RATE decide the popup text, the lock icon and what the unlock
     * button does.
     */
    public enum UnlockType {
        ADS, RATE, NONE
    }

    private GPUImageFilter filter;
    private EffectFactory.EffectType effectType;
    private int defaultAdjuster;
    private String thumbUrl = "";
    private boolean locked = false;
    /**
     * Stays -1 until setIndex is called; it is passed to the listener as the position.
     */
    private int index = -1;
    private FilterSelectListener selectListener;
    private OnUnlockAdsListener unlockAdsListener;
    private UnlockType unlockType = UnlockType.NONE;
    private FilterEffectsActivity activity;

    public LayoutEffects(Context context) {
        super(context);
        // The cast throws ClassCastException unless the item is created with a
        // FilterEffectsActivity context.
        activity = (FilterEffectsActivity) context;
        initView();
    }

    /**
     * ADS and RATE open the same popup, which reads the current unlockType for its text and its
     * action; only NONE selects the filter directly.
     */
    private void handleItemClick(UnlockType unlockType, FilterSelectListener listener) {
        switch (unlockType) {
            case ADS:
                showUnlockPopup();
                break;

            case RATE:
                showUnlockPopup();
                break;

            default:
                setFilterClick(listener);
                break;
        }
    }

    /**
     * Serializes the whole EffectLock to JSON and replaces the value stored under EFFECTS_LOCK.
     */
    private void saveLockEffect(EffectLock lockEffect) {
        PrefUtils.putString("EFFECTS_LOCK", new Gson().toJson(lockEffect));
    }

    /**
     * With isApply true the filter is selected at once. With false, selection is posted 1000 ms
     * later on the calling thread's Looper, since new Handler() with no arguments binds to that
     * thread. Either way the lock is cleared first and the stored entry is updated afterwards.
     */
    private void resetState(boolean isApply) {
        setLockVisible(false);
        setUnlockType(UnlockType.NONE);
        if (isApply) {
            setFilterClick(selectListener);
        } else {
            new Handler().postDelayed(new ShowFilterTask(), 1000L);
        }
        removeLockEntry();
    }

    private void initEffects() {
        // The effect is unlocked right after the rate request, whatever the request leads to.
        AdsManager.getInstance().rateApp(getContext(), getContext().getPackageName());
        resetState(false);
    }

    private void setLockVisible(boolean isVisible) {
        imageLock.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does not change the lock here; on the ads path, unlocking is left to the listener.
     */
    private void requestUnlockAds() {
        if (unlockAdsListener != null) {
            unlockAdsListener.onUnlockByAds(this);
        }
    }

    private void showUnlockPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pf_layout_popup_unlock_efect, null, false);
        FrameLayout frameThumb = (FrameLayout) view.findViewById(R.id.frame_effect_thumb);
        ImageView imageThumb = (ImageView) view.findViewById(R.id.image_effect_thumb);
        TextView textDesc = (TextView) view.findViewById(R.id.text_effect_desc);
        Button btnUnlock = (Button) view.findViewById(R.id.button_unlock);
        ImageView imgClose = (ImageView) view.findViewById(R.id.image_close_popup);

        TextView textTitle = (TextView) view.findViewById(R.id.text_effect_title);
        // The title shown in the popup comes from this item's TextView text.
        textTitle.setText(getContext().getString(R.string.pc_text_title_unlock, getTitle()));
        textDesc.setText(unlockType == UnlockType.RATE ? R.string.pc_text_unlock_by_rate_app : R.string.pc_text_unlock_by_show_ads);
        imageThumb.setImageResource(getThumb());

        btnUnlock.setOnClickListener(new UnlockClickListener());
        imgClose.setOnClickListener(new CloseClickListener());

        unlockDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(true)
                .create();
        unlockDialog.show();

        // Sizes are scaled from a 720x1280 reference screen.
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Each dimension is multiplied before dividing, so integer truncation happens once. On a
        // 1080x1920 screen: dialogWidth = 1080*516/720 = 774, dialogHeight = 774*554/506 = 847,
        // unlockHeight = 1920*71/1280 = 106.
        int dialogWidth = screenWidth * 516 / 720;
        int dialogHeight = dialogWidth * 554 / 506;
        int unlockHeight = screenHeight * 71 / 1280;
        frameThumb.getLayoutParams().height = dialogHeight;
        btnUnlock.getLayoutParams().height = unlockHeight;

        // New LayoutParams replace the dialog window's attributes: a fixed width, wrapped height,
        // and a 0.3 dim behind the dialog.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.3f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        unlockDialog.getWindow().setAttributes(params);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Does nothing if no popup has been created yet.
     */
    private void dismissUnlockPopup() {
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
    }

    private void updateLockIcon() {
        // RATE gets its own icon; ADS, and NONE while the badge is hidden, use the other icon.
        imageLock.setImageResource(unlockType == LayoutEffects.UnlockType.RATE ? R.drawable.pc_ic_unlock_rate_effect : R.drawable.pc_ic_unlock_effect);
    }

    /**
     * Returns null when nothing is stored, since the default is an empty string.
     */
    private EffectLock getLockEffect() {
        String data = PrefUtils.getString("EFFECTS_LOCK", "");
        EffectLock lockEffect = null;
        if (!TextUtils.isEmpty(data)) {
            lockEffect = new Gson().fromJson(data, EffectLock.class);
        }
        return lockEffect;
    }

    private int getThumb() {
        // Needs setEffect to have been called; any type not listed below reaches the throw.
        switch (effectType) {
            case LOOKUP_AMATORKA:
                return thumbResIds[0];

            case COLOR_BALANCE:
                return thumbResIds[1];

            case SHARPEN:
                return thumbResIds[2];

            case MONOCHROME:
                return thumbResIds[3];

            case SKETCH:
                return thumbResIds[4];

            case TOON:
                return thumbResIds[5];

            case SMOOTH_TOON:
                return thumbResIds[6];
        }
        throw new IllegalArgumentException();
    }

    private int getTotalEffects() {
        try {
            // Counts the entries under assets/effects and returns 0 if listing fails with
            // IOException.
            return activity.getAssets().list("effects").length;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return 0;
    }

    private void loadThumbnail() {
        thumbUrl = String.format(Locale.getDefault(), "file:///android_asset/effects/%s.jpg", getTitle().replace(" ", ""));
        AppLog.log("EFFECTS", "URL THUMB: " + thumbUrl);
        FileUtils.loadImage(getContext(), gpuImage, thumbUrl, new ThumbCallback());
    }

    // Marks this effect as unlocked in the stored lock list.
    private void removeLockEntry() {
        // Finds the first stored title equal to this one, ignoring case, and sets the unlock type
        // at the same index in the unlock-type list to NONE. Nothing is saved if nothing is stored
        // or no title matches.
        EffectLock effectLock = getLockEffect();
        int count = -1;
        if (effectLock != null) {
            final List<String> listTitles = effectLock.getTitles();
            final int size = listTitles.size();
            for (int i = 0; i < size; i++) {
                String title = listTitles.get(i);
                if (title.equalsIgnoreCase(getTitle())) {
                    count = i;
                    break;
                }
            }

            if (count != -1) {
                effectLock.getUnlockTypes().set(count, UnlockType.NONE);
                saveLockEffect(effectLock);
            }
        }
    }

    /**
     * With a null listener nothing happens, and the selection marker is not shown either.
     */
    private void setFilterClick(FilterSelectListener listener) {
        if (listener != null) {
            setSelectedVisible(true);
            listener.onFilterSelected(getTitle(), getFilter(), getDefaultAdjuster(), getIndex());
        }
    }

    /**
     * Stores the listener for later clicks and delayed selection, and returns the installed click
     * listener so the caller can reuse it.
     */
    public View.OnClickListener bindSelectListener(FilterSelectListener listener) {
        this.selectListener = listener;
        View.OnClickListener selectListener = new ItemClickListener();
        relativeRoot.setOnClickListener(selectListener);
        return selectListener;
    }

    public void initView() {
        // Binding must follow inflation, because the bound views are children of the inflated
        // layout.
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        ButterKnife.bind(this);
        setLockVisible(false);
    }

    /**
     * locked is derived from the type; the icon is updated even when the badge is hidden.
     */
    public void setUnlockType(UnlockType unlockType) {
        this.locked = unlockType != UnlockType.NONE;
        this.unlockType = unlockType;
        updateLockIcon();
        setLockVisible(locked);
    }

    /**
     * loadThumbnail builds its path from getTitle, so the title must already be set.
     */
    public void setEffect(EffectFactory.EffectType effect, int defaultAdjuster) {
        this.effectType = effect;
        this.filter = EffectFactory.createFilter(getContext(), effectType);
        this.defaultAdjuster = defaultAdjuster;
        loadThumbnail();
    }

    @SuppressLint("WrongConstant")
    public void setSelectedVisible(boolean isSelected) {
        viewSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    public void applyDefault() {
        // Unlocks and selects at once, and clears this effect's entry in the stored lock list.
        resetState(true);
    }

    public int getDefaultAdjuster() {
        return defaultAdjuster;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public ImageView getImage() {
        return gpuImage;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        // Returns an empty string until setTitle has been called.
        return textTitleFilter.getText().toString();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListenerForUnlockAds(OnUnlockAdsListener listener) {
        this.unlockAdsListener = listener;
    }

    public void setTitle(String title) {
        textTitleFilter.setText(title);
    }

    public interface FilterSelectListener {
        void onFilterSelected(String title, GPUImageFilter filter, int adjuster, int position);
    }

    class ItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (selectListener != null) {
                // The unlockType at the moment of the click decides between the popup and direct
                // selection.
                handleItemClick(unlockType, selectListener);
            }
        }
    }

    class ShowFilterTask implements Runnable {
        @Override
        public void run() {
            // Uses whichever selectListener is set when the delayed task runs.
            setFilterClick(selectListener);
        }
    }

    class ThumbCallback implements OnImageLoadListener {
        @Override
        public void onLoadFailed() {

        }

        @Override
        public void onLoadComplete(Bitmap bitmap) {
            // The fade-in runs only when loading succeeds; a failed load leaves the image as it
            // is.
            gpuImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_lib_sticker));
        }
    }

    class UnlockClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // RATE unlocks the item right away, while ADS only notifies the listener; in both
            // cases the popup is closed afterwards.
            if (unlockType == UnlockType.RATE) {
                initEffects();
            } else {
                requestUnlockAds();
            }

            dismissUnlockPopup();
        }
    }

    class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            dismissUnlockPopup();
        }
    }

}
