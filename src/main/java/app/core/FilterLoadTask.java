/*
 * Loads one filter thumbnail into a list cell and sizes the cell's views to the list dimensions.
 * The thumbnail URL comes from the cell position, and Glide fetches the image at full size. When
 * the bitmap is ready, it is resized with listHeight for both sides. The frame image, selection
 * overlay and cell become itemWidth by listHeight. The check icon is set to a quarter of itemWidth
 * and hidden.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListFilter;

public final class FilterLoadTask implements UiTask {
    public final ListFilter filter;
    public final RelativeLayout layout;
    public final int position;

    @Override
    public final void run() {
        ImageView imageView = (ImageView) this.layout.findViewById(R.id.image_frame);
        ImageView selectedView = (ImageView) this.layout.findViewById(R.id.image_selected);
        ImageView checkView = (ImageView) this.layout.findViewById(R.id.image_icon_check);
        String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filterThumbPathFormat, Integer.valueOf(this.position));
        try {
            // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the image is not
            // downsampled before resizeBitmap.
            Glide.with(this.filter.activity).asBitmap().load(format).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Both target sides are listHeight, so the bitmap is requested as a square
                    // whatever itemWidth is.
                    Bitmap d = AdHelper.getInstance().resizeBitmap(bitmap, FilterLoadTask.this.filter.listHeight, FilterLoadTask.this.filter.listHeight);
                    imageView.getLayoutParams().width = FilterLoadTask.this.filter.itemWidth;
                    imageView.getLayoutParams().height = FilterLoadTask.this.filter.listHeight;
                    imageView.setImageBitmap(d);
                    selectedView.getLayoutParams().width = FilterLoadTask.this.filter.itemWidth;
                    selectedView.getLayoutParams().height = FilterLoadTask.this.filter.listHeight;
                    FilterLoadTask.this.layout.getLayoutParams().width = FilterLoadTask.this.filter.itemWidth;
                    FilterLoadTask.this.layout.getLayoutParams().height = FilterLoadTask.this.filter.listHeight;
                    // The check icon side is a quarter of itemWidth, truncated: an itemWidth of
                    // 250 gives 62.
                    int i = (int) ((((float) FilterLoadTask.this.filter.itemWidth) / 100.0f) * 25.0f);
                    checkView.getLayoutParams().width = i;
                    checkView.getLayoutParams().height = i;
                    checkView.setVisibility(View.GONE);
                }
            });
        } catch (IllegalArgumentException error) {
            System.out.println(error);
        }
    }

    public FilterLoadTask(ListFilter listFilter, RelativeLayout relativeLayout, int i) {
        this.filter = listFilter;
        this.layout = relativeLayout;
        this.position = i;
    }
}
