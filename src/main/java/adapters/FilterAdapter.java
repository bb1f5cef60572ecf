/*
 * Shows filter previews from a list of prepared bitmaps and applies the tapped filter to the photo
 * in EditorActivity. thumbnails and config are read by the same index, so they must have the same
 * length and order; the row count comes from thumbnails alone. A click writes selectedPosition and
 * rebinds every row, which moves the selection indicator.
 */
package adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;

import app.callbacks.FilterListener;
import app.filter.FilterConfig;
import views.ViewInflater;

public final class FilterAdapter extends RecyclerView.Adapter {
    public int selectedPosition = 0;
    /**
     * Must be an EditorActivity, because the click handler casts it.
     */
    public FilterListener filterListener;
    public List<Bitmap> thumbnails;
    public List<FilterConfig.FilterSpec> config;

    public FilterAdapter(List<Bitmap> list, FilterListener listener, List<FilterConfig.FilterSpec> config) {
        this.filterListener = listener;
        this.thumbnails = list;
        this.config = config;
    }

    @Override
    public int getItemCount() {
        return this.thumbnails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        filterViewHolder.imageView.setImageBitmap(this.thumbnails.get(i));
        // Only the row at selectedPosition shows the indicator; row 0 is selected before any tap.
        filterViewHolder.selectedIndicator.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_overlay, viewGroup, false));
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public View selectedIndicator;

        public FilterViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.round_image_view_filter_item);
            this.selectedIndicator = view.findViewById(R.id.view_selected);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is used to index config, so it must fall within the
                    // config list.
                    selectedPosition = getLayoutPosition();
                    FilterListener listener = filterListener;
                    String filterName = config.get(selectedPosition).name;
                    EditorActivity activity = (EditorActivity) listener;
                    activity.photoEditor.setFilterEffect(filterName);
                    // Each new filter resets the seek bar to 50; in mode 23 the GL view's
                    // intensity is also set directly to 0.5.
                    activity.intensitySeekBar.setProgress(50);
                    if (activity.currentMode == 23) {
                        activity.photoEditorView.getGLSurfaceView().setFilterIntensity(0.5F);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
