/*
 * Lists art icons fetched from AppConfig.domainUrl as .webp files, marks the selected item with a
 * border and flags premium items. artPaths and artLayout are filled in from outside. A tap moves
 * the selection, refreshes the old and new rows, and reports the position to artLayout.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.core.AppConfig;
import views.ViewInflater;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.ArtLayout;

public final class ArtAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedPosition = 0;
    public ArrayList<String> artPaths = new ArrayList();
    public ArtLayout artLayout;

    public ArtAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ArtViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_art, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArtViewHolder artViewHolder = (ArtViewHolder) holder;
        // 0 is View.VISIBLE and 8 is View.GONE, so only the row at selectedPosition shows the
        // border.
        artViewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? 0 : 8);
        StringBuilder builder = new StringBuilder();
        EditorHelpers.appendThreeToBuilder(builder, AppConfig.domainUrl, "/NewYearData", "/art/icon/");
        String sb = EditorHelpers.appendTwoStrings(builder, this.artPaths.get(i), ".webp");
        Log.e("TAG", "onBindViewHolder: " + sb);
        // The spinner is shown before each load, and ArtItemListener hides it whether the load
        // succeeds or fails.
        artViewHolder.loadingProgress.setVisibility(0);
        Glide.with(this.context).load(sb).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ArtItemListener(artViewHolder)).into(artViewHolder.artImage);
        // Rows 0 to 3 never show the premium icon. From row 4 on, the icon stays visible unless
        // ArtLayout.tempPremiumArtList contains the row index; in that case the code falls through
        // and hides it. For example, row 5 hides the icon when the list holds 5, and shows it when
        // the list is null or empty.
        if (i > 3) {
            artViewHolder.premiumIcon.setVisibility(0);
            List<Integer> arrayList = ArtLayout.tempPremiumArtList;
            if (arrayList == null || arrayList.size() <= 0 || !ArtLayout.tempPremiumArtList.contains(Integer.valueOf(i))) {
                return;
            }
        }
        artViewHolder.premiumIcon.setVisibility(8);
    }

    @Override
    public final int getItemCount() {
        return this.artPaths.size();
    }

    public final class ArtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView artImage;
        public ProgressBar loadingProgress;
        public View selectedBorder;
        public ImageView premiumIcon;

        public ArtViewHolder(View view) {
            super(view);
            this.artImage = view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.loadingProgress = view.findViewById(R.id.dripprogress);
            this.premiumIcon = view.findViewById(R.id.PremumIcon);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The old position is saved before it is overwritten so that both rows can be rebound:
            // the old row loses its border and the new row gains it. Tapping the row that is
            // already selected rebinds it twice.
            int i = ArtAdapter.this.selectedPosition;
            ArtAdapter.this.selectedPosition = getAdapterPosition();
            ArtAdapter.this.notifyItemChanged(i);
            ArtAdapter artAdapter = ArtAdapter.this;
            artAdapter.notifyItemChanged(artAdapter.selectedPosition);
            // artLayout must be assigned before the first tap.
            ArtAdapter.this.artLayout.onLayoutListClick(view, getAdapterPosition(), this.premiumIcon);
        }
    }
}
