/*
 * Binds a list of AllAppData to RecyclerView rows, loads each item's banner with Glide from a URL
 * built on the stored domain, and sends taps to ActionClickListener.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import app.core.AppConfig;
import views.ViewInflater;
import util.PrefUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.AllAppData;

public final class AllAppAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AllAppData> apps;

    public AllAppAdapter(Context context, List<AllAppData> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, R.layout.item_all_app_list, viewGroup, false);
        return new AppViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;

        // The URL is the domain saved in preferences under AppConfig.domainUrlStoreKey, then
        // "storage/", then the banner path. The stored domain therefore has to end with a slash
        // for the two parts to join into a valid path.
        String imageUrl = PrefUtils.getString(AppConfig.domainUrlStoreKey, "") + "storage/" + apps.get(position).getBanner();

        Glide.with(context)
                .load(imageUrl)
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ProgressHideListener(viewHolder))
                .into(viewHolder.iconView);

        // The position is fixed when the row is bound, so the row must be bound again if items
        // move before it is tapped.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ProgressBar progressView;
        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgAppIcon);
            progressView = itemView.findViewById(R.id.progressBar);
        }
    }
}
