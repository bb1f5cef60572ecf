/*
 * Lists mosaic style thumbnails and turns a click into a change of the editor's background and
 * mosaic item. The constructor fills mosaicItems once through ViewInflater.addMosaicItem. A click
 * reads the item's type, may rebuild the fragment's blurredBitmap from its bitmap by blurring or
 * pixelating, and then hands the item to mosaicView. Binding loads each thumbnail by drawable id
 * with Glide and draws a colored border around the selected one. selectedPosition is the only
 * state that clicks and binding share, which is why each click ends by rebinding the whole list.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import views.ViewInflater;
import premium.PremiumChecker;
import analytics.AnalyticsLogger;
import app.editor.MosaicFragment;

/**
 * Thumbnail strip of mosaic styles. Each click applies the chosen style to the listener, which
 * must be a MosaicFragment; any other listener makes the first click throw ClassCastException.
 */
public final class MosaicAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Defaults to 0, so the first thumbnail has the highlight border before any click.
     */
    public int selectedPosition;
    public MosaicListener listener;
    public ArrayList<MosaicItem> mosaicItems = new ArrayList<>();
    /**
     * Border thickness in pixels, computed once from 4 dp and applied to every thumbnail on bind.
     */
    public int borderWidth;

    public interface MosaicListener { }
    public MosaicAdapter(Context context2, MosaicListener mosaicListener) {
        this.context = context2;
        this.listener = mosaicListener;
        this.borderWidth = PremiumChecker.dpToPx(this.context, 4);
        // The first two entries pass 1 and 2 as the third argument, the types onClick handles by
        // blurring and by pixelating; their second argument is 0.
        ViewInflater.addMosaicItem(R.drawable.mos_1, 0, 1, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_2, 0, 2, mosaicItems);

        // Every remaining entry passes 3 and repeats its drawable as the second argument, so a
        // click on one only forwards it to mosaicView without touching blurredBitmap.
        ViewInflater.addMosaicItem(R.drawable.mos_3, R.drawable.mos_3, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_4, R.drawable.mos_4, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_5, R.drawable.mos_5, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_6, R.drawable.mos_6, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_7, R.drawable.mos_7, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_8, R.drawable.mos_8, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_9, R.drawable.mos_9, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_10, R.drawable.mos_10, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_11, R.drawable.mos_11, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_12, R.drawable.mos_12, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_13, R.drawable.mos_13, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_14, R.drawable.mos_14, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_15, R.drawable.mos_15, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_16, R.drawable.mos_16, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_17, R.drawable.mos_17, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_18, R.drawable.mos_18, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_19, R.drawable.mos_19, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_20, R.drawable.mos_20, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_21, R.drawable.mos_21, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_22, R.drawable.mos_22, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_23, R.drawable.mos_23, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_24, R.drawable.mos_24, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_25, R.drawable.mos_25, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_26, R.drawable.mos_26, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_27, R.drawable.mos_27, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_28, R.drawable.mos_28, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_29, R.drawable.mos_29, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_30, R.drawable.mos_30, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_31, R.drawable.mos_31, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_32, R.drawable.mos_32, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_33, R.drawable.mos_33, 3, mosaicItems);
        ViewInflater.addMosaicItem(R.drawable.mos_34, R.drawable.mos_34, 3, mosaicItems);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_mosaic, viewGroup, false);
        return new MosaicViewHolder(inflate);
    }

    public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageView;

        public MosaicViewHolder(View itemView) {
            super(itemView);
            this.imageView = (RoundedImageView) itemView.findViewById(R.id.round_image_view_mosaic_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Skips clicks that arrive while the row has no adapter position, such as during
            // removal or a pending data change.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            MosaicAdapter.this.selectedPosition = getAdapterPosition();
            // Bounds check on the list; a position past the end skips the style change but still
            // rebinds below.
            if (MosaicAdapter.this.selectedPosition < MosaicAdapter.this.mosaicItems.size()) {
                MosaicListener mosaicListener = MosaicAdapter.this.listener;
                MosaicItem item = MosaicAdapter.this.mosaicItems.get(MosaicAdapter.this.selectedPosition);
                MosaicFragment editor = (MosaicFragment) mosaicListener;
                // Types 1 and 2 rebuild editor.blurredBitmap from bitmap. Any other type
                // leaves the bitmap as it was and only passes the item to mosaicView.
                int type = item.type;
                if (type == 1) {
                    // Blurs the original editor.bitmap each time, not the current blurredBitmap,
                    // so repeated clicks don't stack effects; the pixelate branch reads the same
                    // source.
                    Bitmap bitmap = editor.blurredBitmap = AnalyticsLogger.createBlurredBitmap(editor.bitmap);
                    editor.imageViewBackground.setImageBitmap(bitmap);
                } else if (type == 2) {
                    // Pixelate: every 50x50 block is filled with the color of its top-left pixel
                    Bitmap source = editor.bitmap;
                    int width = source.getWidth();
                    int height = source.getHeight();
                    Bitmap pixelated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pixelated);
                    // Example: a 120x70 bitmap gives ceil(2.4) = 3 columns and ceil(1.4) = 2 rows;
                    // after clamping below, the last column covers x 100 to 120 and the last row y
                    // 50 to 70.
                    int columns = (int) Math.ceil(width / 50.0F);
                    int rows = (int) Math.ceil(height / 50.0F);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    for (int column = 0; column < columns; column++) {
                        for (int row = 0; row < rows; row++) {
                            int left = column * 50;
                            int top = row * 50;
                            int right = left + 50;
                            // Edge blocks are clipped to the bitmap so the drawn rect never
                            // extends past its right or bottom edge.
                            if (right > width) {
                                right = width;
                            }
                            int bottom = top + 50;
                            if (bottom > height) {
                                bottom = height;
                            }
                            // left and top always stay below width and height because columns and
                            // rows are rounded up from the size, so getPixel stays in range.
                            int pixel = source.getPixel(left, top);
                            Rect rect = new Rect(left, top, right, bottom);
                            paint.setColor(pixel);
                            canvas.drawRect(rect, paint);
                        }
                    }
                    canvas.save();
                    editor.blurredBitmap = pixelated;
                    editor.imageViewBackground.setImageBitmap(pixelated);
                }
                // Runs for every type, so after types 1 and 2 rebuild the background the item is
                // still passed along.
                editor.mosaicView.setMosaicItem(item);
            }
            // Called even when the position was out of range, so the highlight follows
            // selectedPosition either way.
            MosaicAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int textColor;
        MosaicViewHolder mosaicViewHolder = (MosaicViewHolder) holder;
        // The drawable id is boxed to Integer so Glide loads it as an Android resource rather than
        // treating it as a URL or file.
        Glide.with(this.context).load(Integer.valueOf((this.mosaicItems.get(i)).resourceId)).into(mosaicViewHolder.imageView);
        RoundedImageView mosaicView;
        if (this.selectedPosition == i) {
            mosaicView = mosaicViewHolder.imageView;
            textColor = ContextCompat.getColor(this.context, R.color.mainColor);
        } else {
            mosaicView = mosaicViewHolder.imageView;
            // Color 0 is fully transparent, so unselected thumbnails keep a border of the same
            // width that is not visible, and selection never changes the image's size.
            textColor = 0;
        }
        mosaicView.setBorderColor(textColor);
        mosaicViewHolder.imageView.setBorderWidth(this.borderWidth);
    }

    public static final class MosaicItem {
        public int resourceId;
        public int type;
        public int value;

        /**
         * Argument order differs from field order: the second parameter is value and the third is
         * type.
         */
        public MosaicItem(int i, int i2, int i3) {
            this.resourceId = i;
            this.type = i3;
            this.value = i2;
        }
    }

    
    @Override
    public final int getItemCount() {
        return this.mosaicItems.size();
    }
}
