/*
 * Lists lab layouts as thumbnails that Glide loads from remote .webp files named by labPaths, with
 * a border on the selected item and a premium icon on locked ones. A click moves selectedPosition,
 * rebinds the old and new items, and hands the position and the holder's premium icon to
 * labLayout, which must be set before any click. Locked state is read from the static
 * PixLabLayout.unlockedIndices on each bind.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.PixLabLayout;
import views.ViewInflater;
import app.core.AppConfig;

/**
 * @ClassName LabAdapter
 */
public final class LabAdapter extends RecyclerView.Adapter {

    public PixLabLayout labLayout;

    /**
     * Starts at 0, so the first thumbnail has its border before any click.
     */
    public int selectedPosition = 0;

    /**
     * Entries are bare file names; onBindViewHolder adds the folder path and the ".webp"
     * extension.
     */
    public ArrayList<String> labPaths = new ArrayList<>();
    public Context context;

    public LabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabViewHolder(
                ViewInflater.inflate(
                        parent, R.layout.item_drip, parent, false));
    }

    public final class LabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View selectedBorder;
        public ProgressBar progressBar;
        public ImageView premiumIcon;

        public LabViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageViewItem);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            this.progressBar = itemView.findViewById(R.id.dripprogress);
            this.premiumIcon = (ImageView) itemView.findViewById(R.id.PremumIcon);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder not tied to a current item reports NO_POSITION, which cannot index
            // labPaths.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int old = LabAdapter.this.selectedPosition; // Store the old selected position

            // Update the selected position
            LabAdapter.this.selectedPosition = getAdapterPosition();
            // Rebinding both positions removes the old border and draws the new one; if the
            // current item is clicked again, both calls target one position.
            LabAdapter.this.notifyItemChanged(old);
            LabAdapter.this.notifyItemChanged(LabAdapter.this.selectedPosition);
            // Runs after the selection is updated, so selectedPosition already holds this item
            // when labLayout is called.
            LabAdapter.this.labLayout.onLayoutListClick(v, getAdapterPosition(), premiumIcon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabViewHolder dripViewHolder = (LabViewHolder) holder;
        dripViewHolder.selectedBorder.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);

        StringBuilder sb = new StringBuilder();
        // For an entry "l5" this yields domainUrl followed by "/NewYearData/lab/l5.webp".
        sb.append(AppConfig.domainUrl);
        sb.append("/NewYearData");
        sb.append("/lab/");
        sb.append(labPaths.get(position));
        sb.append(".webp");

        String slidingMenuItem1 = sb.toString();

        // Set on every bind since holders are reused; LabImageLoadListener hides it when the load
        // ends either way.
        dripViewHolder.progressBar.setVisibility(View.VISIBLE);

        Glide.with(this.context)
                .load(slidingMenuItem1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new LabImageLoadListener(dripViewHolder))
                .into(dripViewHolder.imageView);
        // Items after the first four keep the premium icon unless they are unlocked
        if (position > 3) {
            dripViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            // With unlockedIndices holding 5, position 5 falls through and hides the icon, while
            // position 6, or any position when the list is null or empty, returns with the icon
            // visible.
            if (PixLabLayout.unlockedIndices == null || PixLabLayout.unlockedIndices.size() <= 0 || !PixLabLayout.unlockedIndices.contains(position)) {
                return;
            }
        }
        // Reached for positions 0 to 3 and for unlocked positions; setting GONE here clears an
        // icon left visible by a reused holder.
        dripViewHolder.premiumIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return labPaths.size();
    }
}
