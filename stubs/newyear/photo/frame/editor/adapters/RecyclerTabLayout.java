/*
 * Stand-in for the RecyclerTabLayout library (a RecyclerView tab strip bound to a ViewPager), which
 * is not served here. Only what the app calls: setUpWithAdapter, setPositionThreshold, the
 * scrollEnabled flag its layout manager reads, and Adapter with getViewPager and
 * getCurrentIndicatorPosition. Own code.
 */
package newyear.photo.frame.editor.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.RecyclerTabLayoutManager;

public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    public float positionThreshold = 0.6f;
    public Adapter<?> tabAdapter;
    public final Paint indicatorPaint = new Paint();
    public final int indicatorHeight;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.indicatorPaint.setColor(Color.WHITE);
        this.indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /** Offset past which a page being scrolled to counts as the selected tab. */
    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }

    /** Shows one tab per page of the adapter's ViewPager and keeps the selection in step with it. */
    public void setUpWithAdapter(Adapter<?> adapter) {
        this.tabAdapter = adapter;
        RecyclerTabLayoutManager manager = new RecyclerTabLayoutManager(this, getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int selected = positionOffset > positionThreshold ? position + 1 : position;
                if (selected != tabAdapter.getCurrentIndicatorPosition()) {
                    select(selected);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(adapter.getViewPager().getCurrentItem());
    }

    public void select(int position) {
        this.tabAdapter.setCurrentIndicatorPosition(position);
        this.tabAdapter.notifyDataSetChanged();
        scrollToPosition(position);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.tabAdapter == null) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(this.tabAdapter.getCurrentIndicatorPosition());
        if (holder != null) {
            View tab = holder.itemView;
            canvas.drawRect(tab.getLeft(), getHeight() - this.indicatorHeight, tab.getRight(), getHeight(), this.indicatorPaint);
        }
    }

    /** Tab adapter of a ViewPager: a tab per page, the selected one at getCurrentIndicatorPosition. */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {
        public final ViewPager viewPager;
        public int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return this.viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return this.indicatorPosition;
        }

        public void setCurrentIndicatorPosition(int position) {
            this.indicatorPosition = position;
        }
    }
}
