package newyear.photo.frame.editor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import views.ViewInflater;

import newyear.photo.frame.editor.R;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Tab strip for sticker categories. Tapping a tab moves the view pager to that tab's position.
 */
public final class StickerTabAdapter extends RecyclerTabLayout.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Read once when the adapter is built, after the super constructor has returned. The tab count
     * follows this object, not any later change to the pager's adapter.
     */
    public PagerAdapter itemSource = getViewPager().getAdapter();

    public StickerTabAdapter(ViewPager viewPager, Context context2) {
        super(viewPager);
        this.context = context2;
    }

    public final int getItemCount() {
        return this.itemSource.getCount();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_tab_sticker, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions 0 to 14 each get a fixed icon. Any other position sets none, so a recycled
        // holder keeps the icon it last showed.
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        switch (i) {
            case 0:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.bubble));
                break;
            case 1:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.rainbow));
                break;
            case 2:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.cartoon));
                break;
            case 3:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.child));
                break;
            case 4:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.flower));
                break;
            case 5:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.amoji));
                break;
            case 6:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.delicious));
                break;
            case 7:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.hand));
                break;
            case 8:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.popular));
                break;
            case 9:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.valentine));
                break;
            case 10:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.emoj));
                break;
            case 11:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.rage));
                break;
            case 12:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.christmas));
                break;
            case 13:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.unicorn));
                break;
            case 14:
                stickerViewHolder.icon.setImageDrawable(this.context.getDrawable(R.drawable.sticker));
                break;
        }
        // Set on every bind, not only when true, so a recycled holder drops a stale highlight.
        // Only the tab at the indicator position is selected.
        stickerViewHolder.icon.setSelected(i == getCurrentIndicatorPosition());
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public StickerViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.image);
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after the holder is rebound to another tab.
                    StickerTabAdapter.this.getViewPager().setCurrentItem(StickerViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
