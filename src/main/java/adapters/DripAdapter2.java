/*
 * Lists drip backgrounds as thumbnails that Glide loads from remote .webp files named by
 * dripPaths, with a border on the selected one. A click moves selectedPosition, rebinds only the
 * old and new items, then tells dripLayout which position was chosen. dripLayout must be set
 * before any click.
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
import newyear.photo.frame.editor.layout.DripLayout;
import views.ViewInflater;
import app.core.AppConfig;

/**
 * @ClassName DripAdapter2
 */
public final class DripAdapter2 extends RecyclerView.Adapter {

  /**
   * Position whose border is visible; starts at 0 so the first thumbnail is marked before any
   * click.
   */
  public int selectedPosition = 0;

  public DripLayout dripLayout;

  /**
   * Each entry is a bare file name; onBindViewHolder adds the folder path and the extension when
   * it builds the URL.
   */
  public ArrayList<String> dripPaths = new ArrayList<>();
  public Context context;

  public DripAdapter2(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DripViewHolder(
        ViewInflater.inflate(
            parent, R.layout.item_neon, parent, false));
  }

  public final class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public View selectedBorder;
    public ProgressBar progressBar;
    public ImageView premiumIcon;

    public DripViewHolder(@NonNull View itemView) {
      super(itemView);
      this.imageView = itemView.findViewById(R.id.imageViewItem1);
      this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
      this.progressBar = itemView.findViewById(R.id.dripprogress);
      this.premiumIcon = (ImageView) itemView.findViewById(R.id.PremumIcon);
      itemView.setTag(itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // A holder not tied to a current item reports NO_POSITION, which cannot index dripPaths.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      int old = DripAdapter2.this.selectedPosition; // Store the old selected position

      // Update the selected position
      DripAdapter2.this.selectedPosition = getAdapterPosition();
      // Notifying both positions clears the old border and draws the new one; clicking the current
      // item notifies the same position twice.
      DripAdapter2.this.notifyItemChanged(old);
      DripAdapter2.this.notifyItemChanged(DripAdapter2.this.selectedPosition);
      DripAdapter2.this.dripLayout.onBackgroundListClick(v, getAdapterPosition());
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    DripViewHolder dripViewHolder = (DripViewHolder) holder;
    dripViewHolder.selectedBorder.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);

    StringBuilder sb = new StringBuilder();
    // For an entry "d1" this yields domainUrl followed by "/NewYearData/drip/background/d1.webp".
    sb.append(AppConfig.domainUrl);
    sb.append("/NewYearData");
    sb.append("/drip/background/");
    sb.append(dripPaths.get(position));
    sb.append(".webp");

    String slidingMenuItem1 = sb.toString();

    // Set on every bind because holders are reused; DripImageLoadListener hides it when Glide
    // succeeds or fails.
    dripViewHolder.progressBar.setVisibility(View.VISIBLE);

    Glide.with(this.context)
            .load(slidingMenuItem1)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(new DripImageLoadListener(dripViewHolder))
            .into(dripViewHolder.imageView);
    // The premium icon is hidden for every item in this adapter.
    dripViewHolder.premiumIcon.setVisibility(View.GONE);
  }

  @Override
  public int getItemCount() {
    return dripPaths.size();
  }
}
