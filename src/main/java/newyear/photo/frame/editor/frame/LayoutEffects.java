/*
 * List item for one effect filter in FilterEffectsActivity: it inflates its layout, binds its four
 * child views, and shows a title and a selection marker. A ClickHandler forwards a click to
 * performAction with clickAction and clickListener. For any action other than ADS or RATE,
 * setFilterClick marks this item selected, has the activity deselect the others, and installs this
 * item's filter on the activity's GPU image. It then sets the activity's seek bar from
 * defaultAdjuster. The constructor and setFilterClick both cast to FilterEffectsActivity, so this
 * item works only inside that activity.
 */
package newyear.photo.frame.editor.frame;

import com.google.gson.Gson;
import util.PrefUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import newyear.photo.frame.editor.R;

import app.core.AdjusterFactory;
import app.core.OnImageLoadedListener;
import app.core.EffectsCallback;
import app.core.FilterType;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class LayoutEffects extends LinearLayout {

    @BindView(R.id.gpu_image_filter)
    public ImageView gpuImage;

    @BindView(R.id.relative_root_item_effects)
    public RelativeLayout relativeRoot;

    @BindView(R.id.text_item_effects)
    public TextView textTitleFilter;

    @BindView(R.id.viewEffectSelected)
    public View viewSelected;

    /**
     * Array order matters: getThumb returns these by fixed index.
     */
    public static final int[] effectThumbs = {
            R.drawable.img_effect_lookup,
            R.drawable.img_effect_colorbalance,
            R.drawable.img_effect_sharpness,
            R.drawable.img_effect_monochrome,
            R.drawable.img_effect_sketch,
            R.drawable.img_effect_toon,
            R.drawable.img_effect_smoothtoon,
    };

    public GPUImageFilter filter;

    public FilterType effectType;

    public FilterEffectsActivity activity;

    /**
     * Passed to deselectEffectsExcept so the activity can keep this item selected; -1 until
     * setIndex is called.
     */
    public int index = -1;

    /**
     * -1 puts the seek bar at 0 when the item is clicked.
     */
    public int defaultAdjuster;

    public FilterClickListener clickListener;

    /**
     * NONE by default, so a click applies the filter.
     */
    public ActionType clickAction = ActionType.NONE;

    public String lockKey = "";

    /**
     * The inflate must come before ButterKnife.bind, because binding looks up the inflated
     * children by id and fails if any is missing.
     */
    public LayoutEffects(Context context) {
        super(context);
        activity = (FilterEffectsActivity) context;
        inflate(getContext(), R.layout.pf_item_effect_filter, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The mapping depends on FilterType's declaration order; reordering that enum changes which
     * thumbnail each type gets. Ordinals other than 2, 17, 47, 55, 56, 57 and 67 throw.
     */
    private int getThumb() {
        // Thumbnails are picked by the position of the effect type
        switch (effectType.ordinal()) {
            case 2:
                return effectThumbs[2];
            case 17:
                return effectThumbs[3];
            case 47:
                return effectThumbs[0];
            case 67:
                return effectThumbs[1];
            case 55:
                return effectThumbs[4];
            case 56:
                return effectThumbs[5];
            case 57:
                return effectThumbs[6];
        }
        throw new IllegalArgumentException();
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

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns null when the "EFFECTS_LOCK" preference is absent or empty; otherwise Gson parses
     * it, and malformed JSON makes Gson throw.
     */
    private LayoutEffectsHolder getLockEffect() {

        String lockJson = PrefUtils.getString("EFFECTS_LOCK", "");

        if (TextUtils.isEmpty(lockJson)) {

            return null;

        }

        LayoutEffectsHolder effect = new Gson().fromJson(lockJson, LayoutEffectsHolder.class);

        return effect;

    }


    /**
     * Counts the entries in the assets "effects" folder, or returns 0 if listing fails.
     */
    private int getTotalEffects() {
        try {
            String[] effects = activity.getAssets().list("effects");
            return effects.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getTitle() {

        return textTitleFilter.getText().toString();
    }

    public void setTitle(String title) {

        this.textTitleFilter.setText(title);
    }

    public final void setViewSelected(boolean selected) {
        // INVISIBLE keeps the marker's space in the layout, so selecting an item does not shift
        // it.
        this.viewSelected.setVisibility(selected ?  VISIBLE : INVISIBLE);
    }

    public int getDefaultAdjuster() {
        return defaultAdjuster;
    }

    /**
     * A null listener does nothing. The filter is swapped only when the activity has none or it
     * has a different class; a same-class filter keeps the current instance and its adjuster. A
     * render is requested on every click.
     */
    private void setFilterClick(FilterClickListener fClick) {
        if (fClick != null) {
            setViewSelected(true);
            getTitle();
            GPUImageFilter filter = getFilter();
            int adjuster = getDefaultAdjuster();
            int index = getIndex();
            ((FilterEffectsActivity) fClick).deselectEffectsExcept(index);

            GPUImageFilter currentFilter = ((FilterEffectsActivity) fClick).currentFilter;
            if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
                ((FilterEffectsActivity) fClick).currentFilter = filter;
                ((FilterEffectsActivity) fClick).gpuImage.setFilter(((FilterEffectsActivity) fClick).currentFilter);
                ((FilterEffectsActivity) fClick).filterAdjuster = new AdjusterFactory(((FilterEffectsActivity) fClick).currentFilter);
                ((FilterEffectsActivity) fClick).layoutSeerBar.setVisibility(((FilterEffectsActivity) fClick).filterAdjuster.adjuster != null ? View.VISIBLE : View.INVISIBLE);
            }
            ((FilterEffectsActivity) fClick).gpuImage.requestRender();
            ((FilterEffectsActivity) fClick).seekBarAdjuster.setProgress(adjuster == -1 ? 0 : adjuster);
        }
    }

    public void setListenerForUnlockAds(EffectsCallback effectsCallback) {
    }

    /**
     * ADS and RATE leave the selection unchanged in performAction; only other values apply the
     * filter.
     */
    public enum ActionType {
        ADS,
        RATE,
        NONE
    }

    public static void performAction(final LayoutEffects view, ActionType action, FilterClickListener fClick) {

        switch (action) {
            case ADS:
            case RATE:
                break;
            default:
                view.setFilterClick(fClick);
                break;
        }

    }

    /**
     * Clicks do nothing until clickListener is set.
     */
    public final class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                LayoutEffects.performAction(LayoutEffects.this, clickAction, clickListener);
            }

        }

    }

    public final class EmptyCallback implements OnImageLoadedListener {
        @Override
        public final void onImageLoaded() {

        }
    }


    /**
     * Has no methods; setFilterClick casts it to FilterEffectsActivity, so any other
     * implementation throws ClassCastException there.
     */
    public interface FilterClickListener {
    }

}
