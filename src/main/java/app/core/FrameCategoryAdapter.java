/*
 * Feeds a RecyclerView with a list that mixes frame categories and ad slots. FrameCategory
 * elements become rows with a title, a horizontal strip of that category's frames and a more
 * button; every other element becomes an ad container. Frame picks from the inner strips come back
 * through onFrameSelected and go on to the listener given at construction. openFrame logs the
 * category, writes the ratio and masking prefs, sets the static collage fields and then starts the
 * frame activity for a result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.ads.AdManager;
import app.listeners.DialogChoiceListener;
import network.NetworkUtils;
import util.PrefUtils;
import views.ViewInflater;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.adapters.FrameListAdapter;
import newyear.photo.frame.editor.frame.FrameCategory;
import newyear.photo.frame.editor.frame.PhotoFrameActivity;

public final class FrameCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FrameListAdapter.OnFrameSelectedListener {
    /**
     * Static, so every instance shares it. Both binding and openFrame write it, so it holds the
     * value from whichever of the two ran last.
     */
    public static int collageNum;
    public static int collageType;
    public Activity activity;
    /**
     * Elements that are not FrameCategory are treated as ad slots. The list is also handed to the
     * native ad loader together with the row position.
     */
    public List<Object> frames;
    public FrameListAdapter.OnFrameSelectedListener listener;
    /**
     * Every inner strip created in onCreateViewHolder uses this one pool, so frame item views can
     * be reused across categories.
     */
    public RecyclerView.RecycledViewPool recycledPool;

    /**
     * Holder for view type 0, a category row.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout content;
        public RecyclerView framesList;
        public TextView moreButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txt_recy);
            content = itemView.findViewById(R.id.relative_content);
            framesList = itemView.findViewById(R.id.recyclerView_frame);
            moreButton = itemView.findViewById(R.id.txt_more);
        }
    }

    /**
     * Holder for view type 1, an ad slot with a shimmer placeholder.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerView;
        public LinearLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.linear_ad);
            shimmerView = itemView.findViewById(R.id.shimmer_native_185);
        }
    }

    public FrameCategoryAdapter(Activity activity, List<Object> frames, FrameListAdapter.OnFrameSelectedListener listener) {
        super();
        this.activity = activity;
        this.frames = frames;
        this.listener = listener;
        recycledPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Each FrameListAdapter gets this adapter as its listener, so picks reach the outer listener
     * through this method.
     */
    @Override
    public void onFrameSelected(String folderName, String imageName, String filePath) {
        listener.onFrameSelected(folderName, imageName, filePath);
    }

    /**
     * The element at position must be a FrameCategory, or the casts throw. A position of -1 opens
     * nothing. The prefs are written before the activity starts, and the result comes back to the
     * activity with request code 106.
     */
    public final void openFrame(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Frame", ((FrameCategory) frames.get(position)).getTitle());
        FirebaseAnalytics ga = FirebaseAnalytics.getInstance(activity);
        ga.logEvent("Frame_Category", bundle);

        PrefUtils.putString("ratio", ((FrameCategory) frames.get(position)).getRatio());
        // A null masking value is stored as "False".
        PrefUtils.putString("is_masking", ((FrameCategory) frames.get(position)).getIs_masking() != null ? ((FrameCategory) frames.get(position)).getIs_masking() : "False");
        Intent intent = new Intent(activity, PhotoFrameActivity.class);
        intent.putExtra("frame", (FrameCategory) frames.get(position));
        intent.putExtra("folder", ((FrameCategory) frames.get(position)).getFolder());
        intent.putExtra("framenumber", ((FrameCategory) frames.get(position)).getFrame_number());
        // The statics are set before the activity starts.
        collageNum = ((FrameCategory) frames.get(position)).getCollage_num();
        collageType = ((FrameCategory) frames.get(position)).getCollage_type();
        activity.startActivityForResult(intent, 106);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is not an instance of FrameCategory, so it counts as an ad slot, type 1.
        if (frames.get(position) instanceof FrameCategory) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.pf_recy_item, parent, false);
            ((RecyclerView) view.findViewById(R.id.recyclerView_frame)).setRecycledViewPool(recycledPool);
            return new CategoryViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_ad_container_180, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            CategoryViewHolder groupHolder = (CategoryViewHolder) holder;
            groupHolder.content.setVisibility(View.VISIBLE);
            // One span laid out horizontally gives a single scrolling row. A new layout manager
            // and a new FrameListAdapter are built on every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
            FrameListAdapter adapter;

            groupHolder.framesList.setLayoutManager(layoutManager);
            Intent intent = new Intent();
            Bundle params = new Bundle();
            params.putString("Frame", ((FrameCategory) frames.get(position)).getTitle());
            FirebaseAnalytics ga = FirebaseAnalytics.getInstance(activity);
            // Each bind logs the same Frame_Category event that openFrame logs.
            ga.logEvent("Frame_Category", params);
            // Binding also writes is_masking, so the pref reflects the last row bound until
            // openFrame writes it again.
            PrefUtils.putString("is_masking", ((FrameCategory) frames.get(position)).getIs_masking() != null ? ((FrameCategory) frames.get(position)).getIs_masking() : "False");
            intent.putExtra("frame", (FrameCategory) frames.get(position));
            intent.putExtra("folder", ((FrameCategory) frames.get(position)).getFolder());
            intent.putExtra("framenumber", ((FrameCategory) frames.get(position)).getFrame_number());
            collageNum = ((FrameCategory) frames.get(position)).getCollage_num();
            collageType = ((FrameCategory) frames.get(position)).getCollage_type();
            adapter = new FrameListAdapter(activity, ((FrameCategory) frames.get(position)).getFolder(), ((FrameCategory) frames.get(position)).getFrame_number(), FrameCategoryAdapter.this, ((FrameCategory) frames.get(position)).getRatio());
            groupHolder.framesList.setAdapter(adapter);
            groupHolder.title.setText(((FrameCategory) frames.get(position)).getTitle());
            // The more button gets a DialogChoiceListener that holds this adapter and the row's
            // holder.
            groupHolder.moreButton.setOnClickListener(new DialogChoiceListener(this, holder, 3));
        } else if (NetworkUtils.isNetworkAvailable() && !PrefUtils.getBoolean(AppConfig.premiumUserKey, false)
                && AppConfig.adNetwork.equals("Google")) {
            // Reached for ad rows only when the network is up, the premium flag is false and the
            // configured ad network is "Google".
            AdViewHolder holderAd = (AdViewHolder) holder;
            AdManager.loadGoogleNativeAdInRecyclerView(activity, holderAd.adContainer, holderAd.shimmerView,
                    AppConfig.nativeAdId1, AppConfig.nativeAdId2, AppConfig.nativeAdId3, AppConfig.adNetwork, R.layout.top_on_185dp, frames, position, null);
        } else {
            // In every other case the shimmer is hidden and no ad is loaded.
            AdViewHolder holderAd = (AdViewHolder) holder;
            holderAd.shimmerView.setVisibility(View.GONE);
        }
    }
}
