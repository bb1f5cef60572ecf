/*
 * Shows neon effect thumbnails downloaded from a remote icon folder and tracks a separate
 * selection for each of three modes. The mode comes from the PrefUtils booleans "sprial", "shape"
 * and "frame", checked in that order. A click records its position in the active mode's index,
 * rebinds the old and new rows and reports to listener. Binding copies the active mode's index
 * into selectedIndex before deciding whether to draw the border. Items come only from updateItems,
 * and each row's premium badge depends on the active mode's list in NeonLayout.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;
import listeners.LayoutClickListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.NeonLayout;
import app.core.AppConfig;
import util.PrefUtils;

public final class NeonAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Not set by the constructor; it must be assigned before the first click, or onClick throws
     * NullPointerException.
     */
    public LayoutClickListener listener;
    /**
     * Highlight used when binding; on every bind it is overwritten from the mode-specific index
     * whenever a mode flag is set.
     */
    public int selectedIndex = 0;
    public int selectedFrameIndex = 0;
    public int selectedShapeIndex = 0;
    public int selectedSpiralIndex = 0;

    public ArrayList<String> items = new ArrayList<>();

    public NeonAdapter(Context context2) {
        this.context = context2;
    }

    public final class NeonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public ProgressBar progressBar;
        public View selectedBorder;
        public ImageView premiumIcon;

        public NeonViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imageViewItem1);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.progressBar = (ProgressBar) view.findViewById(R.id.dripprogress);
            this.premiumIcon = (ImageView) view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Remembered so the row losing the highlight is rebound along with the newly clicked
            // one.
            int availableSortData = NeonAdapter.this.selectedIndex;
            if (PrefUtils.getBoolean("sprial", false)) {
                NeonAdapter.this.selectedSpiralIndex = getAdapterPosition();
            } else if (PrefUtils.getBoolean("shape", false)) {
                NeonAdapter.this.selectedShapeIndex = getAdapterPosition();
            } else if (PrefUtils.getBoolean("frame", false)) {
                // Frame mode also persists the position under "poistionframe" in preferences,
                // which the other two modes don't.
                PrefUtils.putInt("poistionframe", getAdapterPosition());
                NeonAdapter.this.selectedFrameIndex = getAdapterPosition();
            }
            // With no mode flag set only this field changes, and bind keeps using it as is.
            NeonAdapter.this.selectedIndex = getAdapterPosition();
            NeonAdapter.this.notifyItemChanged(availableSortData);
            NeonAdapter neonAdapter = NeonAdapter.this;
            neonAdapter.notifyItemChanged(neonAdapter.selectedIndex);
            // premiumIcon belongs to this holder, letting the listener read or change the clicked
            // row's badge.
            NeonAdapter.this.listener.onLayoutListClick(view, getAdapterPosition(), premiumIcon);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NeonViewHolder viewHolder = (NeonViewHolder) holder;
        if (PrefUtils.getBoolean("sprial", false)) {
            this.selectedIndex = this.selectedSpiralIndex;
        } else if (PrefUtils.getBoolean("shape", false)) {
            this.selectedIndex = this.selectedShapeIndex;
        } else if (PrefUtils.getBoolean("frame", false)) {
            this.selectedIndex = this.selectedFrameIndex;
        }
        viewHolder.selectedBorder.setVisibility(position == this.selectedIndex ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        // Example: item "a3" yields domainUrl + "/NewYearData/neon/icon/a3.webp".
        sb.append(AppConfig.domainUrl);
        sb.append("/NewYearData");
        sb.append("/neon/icon/");
        String sb2 = sb.append(this.items.get(position)).append(".webp").toString();
        // Stays visible until NeonThumbnailLoadListener hides it when the load ends.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.progressBar.setVisibility(View.GONE);
            // Cancels any pending download for this recycled view so a late thumbnail can't
            // replace the local none image.
            Glide.with(this.context).clear(viewHolder.iconView);
            viewHolder.iconView.setImageResource(R.drawable.none);
        } else {
            Glide.with(this.context).load(sb2).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new NeonThumbnailLoadListener(viewHolder)).into(viewHolder.iconView);
        }
        // Past the first four items the premium badge stays unless the item is in the current mode's temp premium list
        if (position > 3) {
            viewHolder.premiumIcon.setVisibility(View.VISIBLE);
            if (PrefUtils.getBoolean("sprial", false)) {
                List<Integer> tempPremiumNeonSpiralList = NeonLayout.tempPremiumNeonSpiralList;
                if (tempPremiumNeonSpiralList == null || !tempPremiumNeonSpiralList.contains(position)) {
                    return;
                }
            } else if (PrefUtils.getBoolean("shape", false)) {
                List<Integer> tempPremiumNeonShapeList = NeonLayout.tempPremiumNeonShapeList;
                if (tempPremiumNeonShapeList == null || !tempPremiumNeonShapeList.contains(position)) {
                    return;
                }
            } else {
                if (!PrefUtils.getBoolean("frame", false)) {
                    return;
                }
                List<Integer> tempPremiumNeonFrameList = NeonLayout.tempPremiumNeonFrameList;
                if (tempPremiumNeonFrameList == null || !tempPremiumNeonFrameList.contains(position)) {
                    return;
                }
            }
        }
        // Reached for positions 0 to 3 and for positions in the active mode's list; hiding the
        // badge here also resets badges left visible on recycled holders.
        viewHolder.premiumIcon.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NeonViewHolder(ViewInflater.inflate(parent, R.layout.item_neon, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to data don't affect
     * the rows; the selected indexes are kept as they were.
     */
    public final void updateItems(ArrayList<String> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }
}
