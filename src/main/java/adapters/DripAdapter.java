/*
 * Lists drip styles by name, loads each tile's picture from a remote address through Glide, and
 * marks the selected tile with a border. styleNames starts empty and must be filled by other code.
 * dripLayout must be set before any tap, because clicks are forwarded to it. Tiles after the first
 * four show a premium badge unless their position appears in DripLayout.tempPremiumDripList.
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
import java.util.List;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.layout.DripLayout;

import app.core.AppConfig;
import views.ViewInflater;

public final class DripAdapter extends RecyclerView.Adapter {
    public DripLayout dripLayout;
    /**
     * Position 0 is bordered until the user taps another tile.
     */
    public int selectedPosition = 0;
    public ArrayList<String> styleNames = new ArrayList<>();
    public Context context;

    public DripAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.styleNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DripAdapter.DripViewHolder dripViewHolder = (DripAdapter.DripViewHolder) viewHolder;
        dripViewHolder.selectedBorder.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
        StringBuilder builder = new StringBuilder();
        // The EditorHelpers calls build the address from AppConfig.domainUrl, fixed path pieces,
        // the style name and the .webp suffix.
        EditorHelpers.appendThreeToBuilder(builder, AppConfig.domainUrl, "/NewYearData", "/drip/style/");
        String str = EditorHelpers.appendTwoStrings(builder, this.styleNames.get(i), ".webp");
        // The spinner is shown again on every bind, so a reused tile starts out loading.
        dripViewHolder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.context).load(str).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ProgressRequestListener(dripViewHolder)).into(dripViewHolder.imageView);
        // Example: position 2 skips this block and hides the badge. Position 5 shows the badge and
        // returns, unless the list is non-empty and contains 5; then control falls through and the
        // badge is hidden again.
        if (i > 3) {
            dripViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            List<Integer> list = DripLayout.tempPremiumDripList;
            if (list == null || list.size() <= 0 || !DripLayout.tempPremiumDripList.contains(Integer.valueOf(i))) {
                return;
            }
        }
        dripViewHolder.premiumIcon.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DripAdapter.DripViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_drip, viewGroup, false));
    }

    public final class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View selectedBorder;
        public ProgressBar progressBar;
        public ImageView premiumIcon;

        public DripViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageViewItem);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            this.progressBar = itemView.findViewById(R.id.dripprogress);
            this.premiumIcon = itemView.findViewById(R.id.PremumIcon);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignores taps while the holder has no adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The old position is saved before it is overwritten, so both the old and the new row
            // rebind and the border moves.
            int i = DripAdapter.this.selectedPosition;
            DripAdapter.this.selectedPosition = getAdapterPosition();
            DripAdapter.this.notifyItemChanged(i);
            DripAdapter dripAdapter = DripAdapter.this;
            dripAdapter.notifyItemChanged(dripAdapter.selectedPosition);
            // The premium badge view is passed along with the position.
            dripLayout.onLayoutListClick(view, getAdapterPosition(), premiumIcon);
        }
    }
}
