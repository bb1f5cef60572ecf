/*
 * Shows nineteen colour-effect tiles in a RecyclerView and applies the tapped tile's effect to the
 * image held by a ColorEditor. Each ColoredItem pairs a thumbnail drawable with a filter type from
 * 1 to 19, and onClick picks a processing path by that type. The result is stored as the editor's
 * filtered bitmap and shown in the preview, and the colour panel is told which item was chosen.
 * selectedPosition is shared between the click handler and binding: the click writes it, and a
 * full rebind draws the highlight border on the matching tile.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

import newyear.photo.frame.editor.R;

import org.wysaid.nativePort.CGEImageHandler;

import app.cge.CgeEngine;
import app.editor.ColorEditor;
import app.util.AppUtils;
import util.ColorUtils;
import premium.PremiumChecker;
import util.FilterUtils;
import views.ViewInflater;

public final class ColoredItemAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Declared as the empty OnColorItemClickListener type but cast to ColorEditor on every tap, so
     * only a ColorEditor works here.
     */
    public OnColorItemClickListener listener;
    public ArrayList<ColoredItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first tile is bordered before any tap; a tap that resolves to no adapter
     * position stores -1, and then no tile is bordered.
     */
    public int selectedPosition;
    /**
     * Computed once here rather than on each bind; every tile gets this width, whether selected or
     * not.
     */
    public int borderWidth;

    public ColoredItemAdapter(Context context2, OnColorItemClickListener mosaicAdapterCallback) {
        this.context = context2;
        this.listener = mosaicAdapterCallback;
        this.borderWidth = PremiumChecker.dpToPx(context2, 4);
        // Filter types run from 1 to 19 in list order, so position p carries type p + 1; onClick
        // reads only the type, not the position.
        this.items.add(new ColoredItem(R.drawable.colored_1, 1));
        this.items.add(new ColoredItem(R.drawable.colored_2, 2));
        this.items.add(new ColoredItem(R.drawable.colored_3, 3));
        this.items.add(new ColoredItem(R.drawable.colored_4, 4));
        this.items.add(new ColoredItem(R.drawable.colored_5, 5));
        this.items.add(new ColoredItem(R.drawable.colored_6, 6));
        this.items.add(new ColoredItem(R.drawable.colored_7, 7));
        this.items.add(new ColoredItem(R.drawable.colored_8, 8));
        this.items.add(new ColoredItem(R.drawable.colored_9, 9));
        this.items.add(new ColoredItem(R.drawable.colored_10, 10));
        this.items.add(new ColoredItem(R.drawable.colored_11, 11));
        this.items.add(new ColoredItem(R.drawable.colored_12, 12));
        this.items.add(new ColoredItem(R.drawable.colored_13, 13));
        this.items.add(new ColoredItem(R.drawable.colored_14, 14));
        this.items.add(new ColoredItem(R.drawable.colored_15, 15));

        this.items.add(new ColoredItem(R.drawable.colored_15, 16));
        this.items.add(new ColoredItem(R.drawable.colored_15, 17));
        this.items.add(new ColoredItem(R.drawable.colored_15, 18));
        this.items.add(new ColoredItem(R.drawable.colored_15, 19));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColoredViewHolder mosaicViewHolder = (ColoredViewHolder) holder;
        Glide.with(this.context).load(this.items.get(position).thumbnailRes).into(mosaicViewHolder.imageView);
        // Only the tile at selectedPosition gets the app's main colour; the others get colour 0,
        // which is fully transparent, so their border is drawn but cannot be seen.
        if (this.selectedPosition == position) {
            mosaicViewHolder.imageView.setBorderColor(ColorUtils.getColor(this.context, R.color.mainColor));
        } else {
            mosaicViewHolder.imageView.setBorderColor(0);
        }
        mosaicViewHolder.imageView.setBorderWidth(this.borderWidth);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg2) {
        // The view type argument is ignored; every tile uses the same layout.
        return new ColoredViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_colored, viewGroup, false));
    }

    /**
     * Declares no methods; the object passed in is cast to ColorEditor when a tile is tapped.
     */
    public interface OnColorItemClickListener {
    }

    /**
     * Registers itself as the click listener for its whole tile view.
     */
    public final class ColoredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageView;

        public ColoredViewHolder(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.round_image_view_mosaic_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View arg2) {
            // Stored before the range check, so a tap with no position still clears the highlight
            // on the rebind below.
            selectedPosition = getAdapterPosition();
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                OnColorItemClickListener onColorItemClickListener = listener;
                ColoredItem colored = items.get(selectedPosition);

                // Throws ClassCastException if the listener is not a ColorEditor.
                ColorEditor colorEditor = ((ColorEditor) onColorItemClickListener);

                // Example: the tile at position 4 has type 5 and takes the saturation branch.
                // Every branch starts from originalBitmap, so effects never stack on each other.
                int filterType = colored.filterType;
                Bitmap bitmap = null;
                // Unknown filter types leave the current preview untouched
                boolean hasFilter = true;
                // Type 1 uses a helper rather than the CGE engine; every other type passes a CGE
                // filter config string, mostly through FilterUtils.applyFilter.
                if (filterType == 1) {
                    bitmap = AppUtils.adjustHue(colorEditor.originalBitmap);
                } else if (filterType == 2) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust hue -2.0");
                } else if (filterType == 3) {
                    // Types 3 and 4 drive the CGE handler by hand. Each initialises the engine,
                    // loads the bitmap, sets the config, processes it and takes the result, then
                    // releases the handler before the engine. The two differ only in the hue
                    // amount placed into the template: -0.5 versus 0.5.
                    Bitmap originalBitmap = colorEditor.originalBitmap;
                    CgeEngine cgeEngine = CgeEngine.getInstance();
                    cgeEngine.init();
                    CGEImageHandler cgeImageHandler = new CGEImageHandler();
                    cgeImageHandler.initWithBitmap(originalBitmap);
                    cgeImageHandler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "-0.5"));
                    cgeImageHandler.processFilters();
                    bitmap = cgeImageHandler.getResultBitmap();
                    cgeImageHandler.release();
                    cgeEngine.release();
                } else if (filterType == 4) {
                    Bitmap originalBitmap = colorEditor.originalBitmap;
                    CgeEngine cgeEngine = CgeEngine.getInstance();
                    cgeEngine.init();
                    CGEImageHandler cgeImageHandler = new CGEImageHandler();
                    cgeImageHandler.initWithBitmap(originalBitmap);
                    cgeImageHandler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "0.5"));
                    cgeImageHandler.processFilters();
                    bitmap = cgeImageHandler.getResultBitmap();
                    cgeImageHandler.release();
                    cgeEngine.release();

                } else if (filterType == 5) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust saturation 1.5");
                } else if (filterType == 6) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust saturation 0");
                } else if (filterType == 7) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust colorbalance 0.65 0.41 -0.49");
                } else if (filterType == 8) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust level 0.23 0.56 1.96");
                } else if (filterType == 9) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust hsl -0.66 0.34 0.15");
                } else if (filterType == 10) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust hsv -1 -0.5 0.2 0.5 1 0.1");
                } else if (filterType == 11) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust shadowhighlight -99 200");
                } else if (filterType == 12) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust whitebalance -0.44 2.52");
                } else if (filterType == 13) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust monochrome 2 0.5 -0.1 3 -2 -0.5");
                } else if (filterType == 14) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@curve R(4, 35)(65, 82)(117, 148)(153, 208)(206, 255)G(13, 5)(74, 78)(109, 144)(156, 201)(250, 250)B(6, 37)(93, 104)(163, 184)(238, 222)(255, 237) @adjust hsv -0.2 -0.2 -0.44 -0.2 -0.2 -0.2");
                } else if (filterType == 15) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@curve R(0, 0) (50, 25) (255, 255) G(0, 0) (100, 150) (255, 255) RGB(0, 0) (200, 150) (255, 255)");
                } else if (filterType == 16) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@curve R(0, 0)(63, 101)(200, 84)(255, 255)G(0, 0)(86, 49)(180, 183)(255, 255)B(0, 0)(19, 17)(66, 41)(97, 92)(137, 156)(194, 211)(255, 255)RGB(0, 0)(82, 36)(160, 183)(255, 255)");
                } else if (filterType == 17) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@adjust saturation 0 @curve R(0, 68)(10, 72)(42, 135)(72, 177)(98, 201)(220, 255)G(0, 29)(12, 30)(57, 127)(119, 203)(212, 255)(254, 239)B(0, 36)(54, 118)(66, 141)(119, 197)(155, 215)(255, 254)");
                } else if (filterType == 18) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@beautify face 0.5 {0} 660");
                } else if (filterType == 19) {
                    bitmap = FilterUtils.applyFilter(CgeEngine.getInstance(), colorEditor.originalBitmap, "@beautify face 1 {0} 660");
                } else {
                    hasFilter = false;
                }
                if (hasFilter) {
                    colorEditor.filteredBitmap = (bitmap);
                    colorEditor.previewView.setImageBitmap(colorEditor.filteredBitmap);
                }

                // Runs for every in-range tap, including a type that produced no bitmap.
                colorEditor.colorPanel.setColoredItems(colored);
            }
            // Also runs for an out-of-range tap; rebinding all tiles moves the border to the new
            // selectedPosition and clears the old one.
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs a thumbnail drawable id with the filter type that onClick switches on.
     */
    public static final class ColoredItem {
        public int thumbnailRes;
        public int filterType;
        public int selectedFlag;

        public ColoredItem(int thumbNail, int _filterType) {
            this.thumbnailRes = thumbNail;
            this.filterType = _filterType;
            this.selectedFlag = 0;
        }
    }
}
