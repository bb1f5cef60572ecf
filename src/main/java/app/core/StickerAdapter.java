/*
 * Builds each grid cell from a recycled or new view, then loads that position's sticker from a URL
 * made of the folder name and a 1-based index. The item count is parsed once, in the constructor,
 * from the sticker's total-image string. Every item returns the same ListSticker and id 0.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Locale;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListSticker;

/**
 * Grid adapter that shows the images of one sticker folder.
 */
public final class StickerAdapter extends BaseAdapter {
    public Activity activity;
    public int count;
    public String folder;
    public LayoutInflater inflater;
    public ListSticker sticker;

    public StickerAdapter(Activity activity, ListSticker listSticker) {
        this.activity = activity;
        this.sticker = listSticker;
        this.inflater = LayoutInflater.from(activity);
        // getTotalImage must be a decimal integer string, or the constructor throws
        // NumberFormatException.
        this.count = Integer.parseInt(this.sticker.getTotalImage());
        this.folder = this.sticker.getFolder();
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.pf_lib_sticker_item_photo, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.image_sticker);
            viewHolder.progress = (ProgressBar) view.findViewById(R.id.pbLoading);

            ImageView imageView = viewHolder.image;
            // The padding is 4dp: densityDpi / 160 times 4, so 480 dpi gives 12px.
            int padding = (int) ((((float) this.activity.getResources().getDisplayMetrics().densityDpi) / 160.0f) * 4.0f);
            imageView.setPadding(padding, padding, padding, padding);
            // The image height is a third of the screen width minus four paddings: a 1080px screen
            // with 12px padding gives 360 - 48 = 312.
            imageView.getLayoutParams().height = (ImageUtils.getDisplayMetrics().widthPixels / 3) - padding * 4;
            view.setTag(viewHolder);
        }
        // The URL index is 1-based, so position 0 loads image 1.
        String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.stickerPathFormat, this.folder, Integer.valueOf(position + 1));
        ViewHolder holder = (ViewHolder) view.getTag();
        // The image is loaded again on every bind, including for recycled views.
        ImageUtils.loadImage(this.activity, holder.image, format, new ImageLoadCallback(holder));
        return view;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getItem(int i) {
        return this.sticker;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    public static final class ViewHolder {
        public ImageView image;
        public ProgressBar progress;
    }
}
