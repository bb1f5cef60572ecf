/*
 * Lists collage layouts as SquareView previews that do not respond to touch. Each preview draws a
 * CollageCell with inner and outer lines and fills its areas from the shared bitmaps list. The row
 * at selectedPosition gets a blue background. Taps go to a CollageItemClickListener, which changes
 * selectedPosition and rebinds the list.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import collage.CollageCell;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.editor.SquareView;
import views.ViewInflater;

public final class CollageAdapter extends RecyclerView.Adapter {

    /**
     * Optional; while it is null the previews are drawn with no images.
     */
    public List<Bitmap> bitmaps;
    public List<CollageCell> items = new ArrayList();
    public int selectedPosition = 0;

    public CollageListener listener;

    /**
     * Returns 0 instead of failing when items has been set to null.
     */
    public final int getItemCount() {
        List<CollageCell> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public interface CollageListener {
    }

    public static final class CollageViewHolder extends RecyclerView.ViewHolder {
        public SquareView squareView;

        public CollageViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.squareCollageView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int visibility) {
        return new CollageViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_collage, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollageViewHolder holder = (CollageViewHolder) viewHolder;

        CollageCell collageItem = items.get(position);
        holder.squareView.setNeedDrawLine(true);
        holder.squareView.setNeedDrawOuterLine(true);
        holder.squareView.setTouchEnable(false);
        holder.squareView.setLineSize(6);
        holder.squareView.setQueShotLayout(collageItem);

        //kiểm tra nếu vị trí của item đang được chọn
        //nếu đúng thì thêm màu nền cho viên hình, tương ứng với màu xanh
        if(position == 0) {
            holder.squareView.setBackgroundColor(Color.parseColor("#0078FF"));
        }

        // The selected row gets blue and every other row is reset to color 0 (transparent). The
        // reset is needed because recycled holders keep the previous row's background.
        if (selectedPosition == position) {
            holder.squareView.setBackgroundColor(Color.parseColor("#0078FF"));
        } else {
            holder.squareView.setBackgroundColor(0);
        }

        holder.itemView.setOnClickListener(new CollageItemClickListener(this, collageItem, position));

        if (bitmaps != null) {
            int bitmapSize = bitmaps.size();
            // When a layout has more areas than there are bitmaps, the images repeat in turn. For
            // example, 3 bitmaps and 5 areas use indices 0, 1, 2, 0, 1. Otherwise the whole list
            // is added at once.
            if (collageItem.getAreaCount() > bitmapSize) {
                for (int i = 0; i < collageItem.getAreaCount(); i++) {
                    holder.squareView.addBitmap(bitmaps.get(i % bitmapSize));
                }

            } else {
                holder.squareView.addBitmaps(bitmaps);
            }
        }

    }
}
