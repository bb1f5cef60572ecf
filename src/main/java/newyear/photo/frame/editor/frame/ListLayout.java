/*
 * Drives a bottom panel that lists numbered layout choices, one per entry in the asset folder
 * picked by layoutIndex. The constructor binds the panel's views inside layoutEditView, sizes the
 * list row from the screen width, and passes a LayoutLoader and a LayoutReady to
 * AdHelper.runAsync. The loader inflates one item per asset entry and attaches the finished row to
 * listLayout, while LayoutReady stores the FilterData it receives. setPanelVisibility shows or
 * hides the panel through AdHelper.runOnMain, and Apply and Cancel both just hide it.
 * firstItemView is set by the loader and read by setPanelVisibility.
 */
package newyear.photo.frame.editor.frame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import newyear.photo.frame.editor.R;

import premium.PremiumChecker;
import app.core.AdHelper;
import app.core.FilterData;
import app.core.FilterReadyCallback;
import app.core.LayoutClickListener;
import app.core.PhotoEditorHost;
import app.core.LayoutThumbLoader;
import app.core.LoadCallback;
import app.core.OnItemViewListener;
import app.core.UiTask;

public class ListLayout implements OnItemViewListener {

    public PhotoEditorActivity activity;
    /**
     * First item the loader inflated; stays null when the asset folder is empty or cannot be
     * listed.
     */
    public RelativeLayout firstItemView = null;
    public int itemHeight, openHeight;
    /**
     * Selects the asset folder layout/<layoutIndex> that the loader counts.
     */
    public int layoutIndex;
    public int listHeight;

    @BindView(R.id.layoutApply)
    public ImageView layoutApply;

    @BindView(R.id.layoutBottomLayout)
    public LinearLayout layoutBottomLayout;

    @BindView(R.id.layoutCancel)
    public ImageView layoutCancel;

    @BindView(R.id.layoutListLayout)
    public RelativeLayout layoutListLayout;

    @BindView(R.id.listLayout)
    public LinearLayout listLayout;

    @BindView(R.id.loadingListLayout)
    public ProgressBar loadingListLayout;
    public PhotoEditorHost host;
    public FilterData listener;


    public ListLayout(PhotoEditorActivity photoEditorActivity, final FrameLayout layoutEditView, final int index) {
        this.activity = photoEditorActivity;
        this.layoutIndex = index;
        this.host = this.activity;
        // Binds against layoutEditView rather than the whole window, so every bound id must exist
        // inside that view.
        ButterKnife.bind(this, layoutEditView);
        this.layoutBottomLayout.setOnClickListener(new LayoutNoOpClick());
        // Cancel and Apply clicks go through AdHelper and arrive in onViewClick, since this class
        // is the OnItemViewListener.
        AdHelper.getInstance().setClickListener(this.layoutCancel, this);
        AdHelper.getInstance().setClickListener(this.layoutApply, this);
        // Row height is 12% of the screen width; a 1080-pixel width gives 129.6, truncated to 129.
        this.itemHeight = (int) ((((float) PremiumChecker.screenWidth) / 100.0f) * 12.0f);
        ViewGroup.LayoutParams listBgParams = this.listLayout.getLayoutParams();
        listBgParams.height = this.itemHeight;
        this.openHeight = (int) ((((float) this.itemHeight) / 100.0f) * 70.0f);
        // openHeight is 70% of itemHeight, so 129 gives 90.3, truncated to 90, and listHeight
        // starts at that value.
        this.listHeight = this.openHeight;
        // The constructor returns without waiting for the loader or the ready callback, so items
        // and listener appear later.
        AdHelper.getInstance().runAsync(new LayoutLoader(), new LayoutReady());
    }

    // Swallows clicks on the bottom bar so they don't reach the views beneath it.
    public final class LayoutNoOpClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Hides the panel and brings the top tools back.
     */
    public final void hide() {
        setPanelVisibility(View.GONE);
        activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    /**
     * SRC_ATOP colors only the drawable's non-transparent pixels; a null card or a card without a
     * drawable is left alone.
     */
    public static void applyTint(ListLayout listLayout, ImageView card, int tintColor) {
        if (card != null) {
            Drawable drawable = card.getDrawable();
            if (drawable != null) {
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                card.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public final void onViewClick(View v) {
        // Apply and Cancel both only hide the panel, so nothing is committed or rolled back here;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.layoutApply:
                hide();
                return;
            case R.id.layoutCancel:
                hide();
                return;
            default:
                return;
        }
    }

    public final void setPanelVisibility(int visibility) {
        // Compares against the visibility at call time; when it already matches, no task is posted
        // and the fade-in is not replayed.
        if (layoutListLayout.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {
                @Override
                public void run() {
                    // Skipped until firstItemView is set, which doInBackground does only when the asset folder holds
                    // at least one entry.
                    if (firstItemView != null) {
                        // The first item is tinted red on every change, whether the panel is being
                        // shown or hidden.
                        applyTint(ListLayout.this, (ImageView) firstItemView.findViewById(R.id.imageLayout), Color.RED);
                    }
                    layoutListLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        // Only showing fades in; hiding takes effect at once.
                        layoutListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }


    /**
     * itemContainer is filled in doInBackground and attached in onPostExecute, which runs after it.
     */
    public final class LayoutLoader implements LoadCallback {
        public LinearLayout itemContainer;

        @Override
        public final void doInBackground() {
            int i = 0;

            final ListLayout listLayout = ListLayout.this;

            int totalLayout;
            try {
                // Counts the entries under assets layout/<layoutIndex>; a failed listing counts as
                // zero and leaves the list empty.
                totalLayout = listLayout.activity.getAssets().list("layout/" + listLayout.layoutIndex).length;
            } catch (
                IOException e) {
                e.printStackTrace();
                totalLayout = 0;
            }

            LayoutInflater inflater = LayoutInflater.from(listLayout.activity);

            // Inflated with no parent, so it is not attached to the screen until onPostExecute.
            itemContainer = (LinearLayout) inflater.inflate(R.layout.pf_layout_linearlayout, null);


            while (i < totalLayout) {
                final RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.pf_item_list_layout, null);
                // Keeps the first item inflated and does not replace it on a later run.
                if (listLayout.firstItemView == null) {
                    listLayout.firstItemView = itemView;
                }
                // Incremented before use, so with three entries the listeners and thumbnail tasks
                // get 1, 2 and 3.
                i++;
                itemView.setOnClickListener(new LayoutClickListener(listLayout, itemView, i));
                itemContainer.addView(itemView);
                // A thumbnail task for each item is posted while the loop is still inflating the
                // rest.
                AdHelper.getInstance().runOnMain(new LayoutThumbLoader(listLayout, itemView, i));
            }
        }

        @Override
        public final void onPostExecute() {
            // Hides and fades out the spinner, then attaches the whole container as a single child
            // of listLayout.
            loadingListLayout.setVisibility(View.GONE);
            loadingListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listLayout.addView(itemContainer);
            listLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }
    }

    public final class LayoutReady implements FilterReadyCallback {

        @Override
        public final void onFilterReady(FilterData listener) {
            // The listener field stays null until this callback runs.
            ListLayout.this.listener = listener;
        }
    }
}
