/*
 * Lists wing images fetched from AppConfig.domainUrl as .webp files, draws a border on the
 * selected row and flags premium rows. wingPaths and layoutListener are set from outside. A tap
 * moves the selection, rebinds the old and new rows, and passes the position and premium icon to
 * layoutListener.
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

import app.core.AppConfig;
import views.ViewInflater;
import listeners.LayoutClickListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.WingLayout;

public final class WingAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedPosition = 0;
    public LayoutClickListener layoutListener;
    public ArrayList<String> wingPaths = new ArrayList<>();

    public WingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WingViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_neon, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WingViewHolder wingViewHolder = (WingViewHolder) holder;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so only the row at selectedPosition
        // gets the border.
        wingViewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? 0 : 8);
        StringBuilder builder = new StringBuilder();
        EditorHelpers.appendThreeToBuilder(builder, AppConfig.domainUrl, "/NewYearData", "/wings/");
        String sb = EditorHelpers.appendTwoStrings(builder, this.wingPaths.get(i), ".webp");

        // The spinner is turned on before each load, and ItemLoadListener turns it off when the
        // request ends.
        wingViewHolder.loadingProgress.setVisibility(0);
        Glide.with(this.context)
                .load(sb)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new ItemLoadListener(wingViewHolder))
                .into(wingViewHolder.wingImage);

        // Rows 0 to 3 always hide the premium icon. Later rows show it unless
        // WingLayout.downloadedWings holds the row index, which contains checks as a boxed
        // Integer. For example, row 6 reaches the final line and hides the icon when the list
        // holds 6, but returns with the icon shown when the list is null or empty.
        if (i > 3) {
            wingViewHolder.premiumIcon.setVisibility(0);
            ArrayList arrayList = WingLayout.downloadedWings;
            if (arrayList == null || arrayList.size() <= 0 || !WingLayout.downloadedWings.contains(i)) {
                return;
            }
        }
        wingViewHolder.premiumIcon.setVisibility(8);
    }

    @Override
    public final int getItemCount() {
        return this.wingPaths.size();
    }

    public final class WingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView wingImage;
        public ProgressBar loadingProgress;
        public View selectedBorder;
        public ImageView premiumIcon;

        public WingViewHolder(View view) {
            super(view);
            this.wingImage = view.findViewById(R.id.imageViewItem1);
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
            // Saving the old index first lets both rows be refreshed, which clears the previous
            // border and draws the new one.
            int i = WingAdapter.this.selectedPosition;
            WingAdapter.this.selectedPosition = getAdapterPosition();
            WingAdapter.this.notifyItemChanged(i);
            WingAdapter wingAdapter = WingAdapter.this;
            wingAdapter.notifyItemChanged(wingAdapter.selectedPosition);
            // layoutListener must be set before any row is tapped.
            WingAdapter.this.layoutListener.onLayoutListClick(view, getAdapterPosition(), this.premiumIcon);
        }
    }
}
