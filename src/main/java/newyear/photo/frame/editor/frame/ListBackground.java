/*
 * Drives the editor's background panel: one horizontal list of 50 background thumbnails and one of
 * 72 color swatches, both sized from one item size computed in the constructor. The constructor
 * binds its views from the activity's window, so the panel layout must already be in that window
 * when it runs. Clicks on the apply and cancel buttons come back through onViewClick, and both
 * close the panel, which hides it through setPanelVisibility and shows the activity's top tools
 * again. A color picked in the dialog is kept in selectedColor and applied to the collage
 * background.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

import app.core.AdHelper;
import app.core.AppConfig;
import app.core.AppConstants;
import app.core.OnItemViewListener;
import app.core.PanelController;
import app.core.UiTask;

import premium.PremiumChecker;

import newyear.photo.frame.editor.R;

public class ListBackground implements PanelController, OnItemViewListener {
    public PhotoEditorActivity activity;
    @BindView(R.id.image_bkg_apply)
    public ImageView backgroundApply;
    @BindView(R.id.image_bkg_cancel)
    public ImageView backgroundCancel;
    public ColorPickerDialog colorPicker;
    @BindView(R.id.layout_background)
    public RelativeLayout layoutBackground;
    @BindView(R.id.linear_container_bkg)
    public LinearLayout linearContainer;
    @BindView(R.id.recycle_list_bkg)
    public RecyclerView mListBkg;
    @BindView(R.id.recycle_list_color)
    public RecyclerView mListColor;
    /**
     * Side length in pixels of each square list item, half the container height; it stays 0 until
     * the constructor sets it, and both adapters copy it before any item is created.
     */
    public int itemSize = 0;
    /**
     * Last color reported by ColorSelectListener; starts as black.
     */
    public int selectedColor = Color.BLACK;
    @BindView(R.id.progress_loading_bkg)
    public ProgressBar progressLoading;
    @BindView(R.id.text_reload_bkg)
    public TextView textReload;

    public ListBackground(PhotoEditorActivity activity2) {
        this.activity = activity2;
        // Binds every @BindView field from the whole decor view, so each id must exist somewhere
        // in the activity's window or binding fails before any listener is set.
        ButterKnife.bind(this, activity2.getWindow().getDecorView());
        this.textReload.setVisibility(View.INVISIBLE);
        // Giving the panel a click listener makes it clickable, so taps on its empty area are
        // consumed here instead of reaching the editor views behind it.
        this.layoutBackground.setOnClickListener(new EmptyClickListener());
        AdHelper.getInstance().setClickListener(this.backgroundCancel, this);
        AdHelper.getInstance().setClickListener(this.backgroundApply, this);
        AdHelper.getInstance().setClickListener(this.textReload, this);
        // Container height is 16 percent of PremiumChecker.unitSize, truncated: a unitSize of 1080
        // gives 172 pixels and items of 86 pixels, half that height.
        int listHeight = (int) ((PremiumChecker.unitSize / 100.0f) * 16.0f);
        this.linearContainer.getLayoutParams().height = listHeight;
        this.itemSize = listHeight / 2;
        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // manager that is already attached to another list.
        LinearLayoutManager linearLayoutManagerBkg = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        // Fixed size tells RecyclerView that adapter changes don't resize the list itself, so it
        // can skip a full relayout when items change.
        this.mListColor.setHasFixedSize(true);
        this.mListColor.setLayoutManager(linearLayoutManagerBkg);
        LinearLayoutManager linearLayoutManagerColor = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        this.mListBkg.setHasFixedSize(true);
        this.mListBkg.setLayoutManager(linearLayoutManagerColor);
        ListBackgroundAdapter listBackgroundAdapter = new ListBackgroundAdapter(this.activity);
        // itemSize must be copied before the list lays out items, because onCreateViewHolder reads
        // it for every new item view.
        listBackgroundAdapter.itemSize = this.itemSize;
        this.mListBkg.setAdapter(listBackgroundAdapter);
        ListColorAdapter listColorAdapter = new ListColorAdapter(this.activity);
        // The color adapter keeps this panel as its listener; the background adapter reaches the
        // panel through its own listBackground field instead.
        listColorAdapter.listener = this;
        listColorAdapter.itemSize = this.itemSize;
        this.mListColor.setAdapter(listColorAdapter);
    }

    /**
     * Hides the panel and brings back the top toolbar.
     */
    public final void close() {
        setPanelVisibility(View.GONE);
        this.activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewClick(View view) {
        // Apply and cancel both only close the panel; any other id is ignored.
        switch (view.getId()) {
            case R.id.image_bkg_apply:
                close();
                return;
            case R.id.image_bkg_cancel:
                close();
                return;
            default:
                return;
        }
    }

    /**
     * Skips the work when the panel already has the requested visibility, so repeated show calls
     * don't restart the fade-in. The change runs inside a UiTask handed to AdHelper.runOnMain, and
     * the fade-in plays only when showing.
     */
    public final void setPanelVisibility(final int visibility) {
        if (this.layoutBackground.getVisibility() != visibility) {
            UiTask task = new UiTask() {
                @Override
                public final void run() {
                    ListBackground.this.layoutBackground.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListBackground.this.layoutBackground.startAnimation(AnimationUtils.loadAnimation(ListBackground.this.activity, R.anim.fade_in));
                    }
                }
            };
            AdHelper.getInstance().runOnMain(task);
        }
    }

    public final class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Non-static inner adapter, so each instance holds the ListBackground that created it, exposed
     * as listBackground.
     */
    public final class ListBackgroundAdapter extends RecyclerView.Adapter {
        public ListBackground listBackground = ListBackground.this;
        public Context context;
        public int itemSize;
        public ArrayList<Integer> values;

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.image_background)
            public ImageView imgBackground;

            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public ListBackgroundAdapter(Context context2) {
            this.values = new ArrayList<>();
            this.itemSize = 0;
            this.context = context2;
            AnimationUtils.loadAnimation(context2, R.anim.fade_in_lib_sticker);
            // Values run from 0 to 49, one per item, so each item's value equals its position.
            for (int i = 0; i < 50; i++) {
                this.values.add(Integer.valueOf(i));
            }
        }

        @Override
        public final int getItemCount() {
            return this.values.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating against the parent with attachToRoot false gives the item layout params
            // from the parent, so getLayoutParams is non-null and can be forced to an itemSize
            // square.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.pf_item_list_background, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = this.itemSize;
            layoutParams.height = this.itemSize;
            inflate.setLayoutParams(layoutParams);
            return new Holder(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Holder holder = (Holder) viewHolder;
            // The holder's adapter position, not the bind argument, indexes values and is handed
            // to the click listener.
            int adapterPosition = holder.getAdapterPosition();
            Integer num = this.values.get(adapterPosition);
            // item 0 is the blur background button, the rest are background images
            if (num.intValue() == 0) {
                holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                AdHelper.getInstance().setClickListener(holder.imgBackground, new ListBackgroundClickListener(this, adapterPosition, num));
                // The blur button is a bundled drawable loaded through Glide with a fade-in, and
                // FIT_XY stretches it to fill the square.
                Glide.with(this.context).asBitmap().load(Integer.valueOf(R.drawable.pc_btn_blur_background)).transition(GenericTransitionOptions.with(R.anim.fade_in)).apply(RequestOptions.centerInsideTransform().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(holder.imgBackground);
                return;
            }
            // Every other item builds its image path by formatting AppConfig.backgroundPath with
            // the item number under the default locale; item 7, for example, yields the path with
            // 7 filled in.
            String format = String.format(Locale.getDefault(), AppConfig.backgroundPath, new Object[]{Integer.valueOf(num.intValue())});
            AdHelper.getInstance().setClickListener(holder.imgBackground, new ListBackgroundClickListener(this, adapterPosition, num));
            // The same no-image drawable serves as Glide's placeholder while loading, its fallback
            // when the path is null and its error image when loading fails.
            Glide.with(this.context).asBitmap().load((Object) format).apply(RequestOptions.centerInsideTransform().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.no_image_list_background).fallback(R.drawable.no_image_list_background).error(R.drawable.no_image_list_background)).into(holder.imgBackground);
        }
    }

    /**
     * Static, so it holds no reference to ListBackground; the panel is reachable only through
     * listener.
     */
    public static final class ListColorAdapter extends RecyclerView.Adapter {
        public PanelController listener;
        public int itemSize = 0;
        public Context context;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_color)
            public View viewColor;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public ListColorAdapter(Context context2) {
            this.context = context2;
        }

        @Override
        public final int getItemCount() {
            // The count is fixed at 72, so AppConstants.colors must hold at least 72 entries or
            // binding a late position runs past the end of the array.
            return 72;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.pf_item_background_color, viewGroup, false);
            // Same parent-aware inflate as the background list, so the swatch's existing layout
            // params can be resized in place to an itemSize square.
            inflate.getLayoutParams().width = this.itemSize;
            inflate.getLayoutParams().height = this.itemSize;
            return new ViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            int adapterPosition = holder.getAdapterPosition();
            String[] colors = AppConstants.colors;
            String color = colors[adapterPosition];
            // the "header" entry shows the choose-color button instead of a color
            if (color.equals("header")) {
                holder.viewColor.setBackgroundResource(R.drawable.pc_btn_choose_color_background);
                AdHelper.getInstance().setClickListener(holder.viewColor, new ListColorClickListener(this, adapterPosition, color));
            } else {
                // An entry such as FF0000 becomes #FF0000 for Color.parseColor, which throws on
                // text it can't read; the same prefixed string goes to the click listener, while
                // the header entry passes the word header.
                String hexColor = "#" + colors[adapterPosition];
                holder.viewColor.setBackgroundColor(Color.parseColor(hexColor));
                AdHelper.getInstance().setClickListener(holder.viewColor, new ListColorClickListener(this, adapterPosition, hexColor));
            }
        }
    }

    /**
     * Stores the picked color and applies it to the collage at once, without waiting for the apply
     * button.
     */
    public final class ColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
        @Override
        public final void onColorSelected(int i) {
            ListBackground.this.selectedColor = i;
            ListBackground.this.activity.setCollageBackgroundColor(i);
        }
    }
}
