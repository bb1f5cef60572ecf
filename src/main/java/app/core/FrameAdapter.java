package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdManager;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.ListFrameModel;

/**
 * Two-column list of the frames of one category (ListFrameModel items, view type 0) with native-ad
 * slots (any other item, view type 1). Each frame shows its remote thumbnail, sized by the
 * category ratio, and a download badge until its file exists locally.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<Object> items;
    public final String ratio;
    /** Passed true by the Recent rows only: their sideways rows give a card no width, so it gets the column width. */
    public final boolean preview;
    public final FrameClickListener listener;
    /** The category folder of the listed frames (null when the list holds none). */
    public String itemId;

    public FrameAdapter(Activity activity, ArrayList<Object> items, String ratio, boolean preview, FrameClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.ratio = ratio;
        this.preview = preview;
        this.listener = listener;
        for (Object item : items) {
            if (item instanceof ListFrameModel) {
                itemId = ((ListFrameModel) item).getFolder();
                break;
            }
        }
    }

    public static final class FrameHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout downloadBadge;
        public final CardView header;

        public FrameHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_sticker);
            downloadBadge = itemView.findViewById(R.id.img_download_frame);
            header = itemView.findViewById(R.id.header);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ListFrameModel ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_sticker_photo, parent, false));
        }
        return new FrameCategoryAdapter.AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_container_180, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof FrameHolder)) {
            FrameCategoryAdapter.AdViewHolder adHolder = (FrameCategoryAdapter.AdViewHolder) viewHolder;
            AdManager.loadGoogleNativeAdInRecyclerView(activity, adHolder.adContainer, adHolder.shimmerView,
                    AppConfig.nativeAdId1, AppConfig.nativeAdId2, AppConfig.nativeAdId3, AppConfig.adNetwork, R.layout.top_on_185dp, items, position, null);
            return;
        }
        FrameHolder holder = (FrameHolder) viewHolder;
        ListFrameModel frame = (ListFrameModel) items.get(position);
        // Column width (half the screen) times the category ratio's height:width, "3:4" if unset.
        String[] parts = (ratio != null && ratio.matches("\\d+:\\d+") ? ratio : "3:4").split(":");
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        holder.header.setLayoutParams(new RelativeLayout.LayoutParams(preview ? width : RelativeLayout.LayoutParams.MATCH_PARENT,
                width * Integer.parseInt(parts[1]) / Integer.parseInt(parts[0])));
        String thumbUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, frame.getFolder(), frame.getFrameNumber());
        Glide.with(activity).load(thumbUrl).into(holder.image);
        File file = new File(activity.getFilesDir().getAbsolutePath() + "/" + frame.getFolder() + "/.image_" + frame.getFrameNumber() + ".png");
        holder.downloadBadge.setVisibility(file.exists() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> listener.onFrameSelected(frame.getFrameNumber()));
    }
}
