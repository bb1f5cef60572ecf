/*
 * Loads the thumbnail for one scratch-list item and sizes that item's views once the image
 * arrives. The URL is the configured domain followed by a format string filled with the position.
 * Glide decodes the image as a bitmap. The callback resizes it to a square of the adapter's
 * rowHeight, then sets the frame, the selection overlay and the item layout to buttonWidth by
 * rowHeight.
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
import newyear.photo.frame.editor.frame.ListScratch;

public final class FrameThumbnailTask implements UiTask {
    public final ListScratch scratch;
    public final RelativeLayout layout;
    public final int position;

    public FrameThumbnailTask(ListScratch adapter, RelativeLayout layout, int position) {
        this.scratch = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void run() {
        ImageView imageFrame = layout.findViewById(R.id.image_frame);
        ImageView imageSelected = layout.findViewById(R.id.image_selected);
        final ImageView imageCheck = layout.findViewById(R.id.image_icon_check);
        String pathFormat = AppConfig.domainUrl + AppConfig.scratchesThumbPathFormat;
        final String path = String.format(Locale.getDefault(), pathFormat, position);

        try {
            Glide.with(scratch.activity).asBitmap().load(path).into(new
                    SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public final void onResourceReady(Object resource, Transition transition) {
                            Bitmap image = (Bitmap) resource;
                            AdHelper manager = AdHelper.getInstance();
                            int height = scratch.rowHeight;
                            image = manager.resizeBitmap(image, height, height);
                            imageFrame.getLayoutParams().width = scratch.buttonWidth;
                            imageFrame.getLayoutParams().height = scratch.rowHeight;
                            imageFrame.setImageBitmap(image);
                            imageSelected.getLayoutParams().width = scratch.buttonWidth;
                            imageSelected.getLayoutParams().height = scratch.rowHeight;
                            layout.getLayoutParams().width = scratch.buttonWidth;
                            layout.getLayoutParams().height = scratch.rowHeight;
                            // The check icon is a square one quarter of the button width, so a 200
                            // px button gives 50 px; the icon is then hidden.
                            int checkSize = (int) (scratch.buttonWidth / 100.0F * 25.0F);
                            imageCheck.getLayoutParams().width = checkSize;
                            imageCheck.getLayoutParams().height = checkSize;
                            imageCheck.setVisibility(View.GONE);
                        }
                    });
        } catch (IllegalArgumentException e) {
        }

    }
}
