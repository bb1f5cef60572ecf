/*
 * Builds a horizontally scrolling row of square tabs, one per icon path, and keeps it in step with
 * a ViewPager in both directions. A tap on a tab sets the pager's item, and the pager's
 * onPageSelected calls back into setCurrentItem. setCurrentItem highlights the tab and posts a
 * ScrollToSelected for it. Both setFolderIcon and setViewPager rebuild every tab, and the rebuild
 * restores the selection afterwards, so they may be called in either order.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.core.ScrollToSelected;

/**
 * Strip of icon tabs for the sticker library pager: one tab per group icon, the selected one
 * highlighted and scrolled to the centre; tapping a tab shows its page.
 */
public class TabIconIndicatorLibSticker extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public final LinearLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Empty by default, so a rebuild before any icons are set makes no tabs instead of failing.
     */
    public String[] folderIcons = new String[0];
    /** Side of a square tab in pixels; icons are drawn at half of it. */
    public int tabSize;
    /**
     * The last scroll posted, kept so that a newer selection can cancel it before it runs.
     */
    public Runnable pendingScroll;
    public int selectedPosition;

    public TabIconIndicatorLibSticker(Context context) {
        this(context, null);
    }

    public TabIconIndicatorLibSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // 56 dp in pixels; at density 2.0 this gives 112 px tabs.
        this.tabSize = (int) (56 * context.getResources().getDisplayMetrics().density);
        this.tabLayout = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the scroller, which is what makes it
        // scroll.
        addView(this.tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setFolderIcon(String[] icons) {
        this.folderIcons = icons;
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so that its page changes stop moving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds one tab per icon and loads each icon as the tab's top drawable. */
    public void notifyDataSetChanged() {
        this.tabLayout.removeAllViews();
        for (int i = 0; i < this.folderIcons.length; i++) {
            // A final copy of the loop index, which the click listener captures for its own tab.
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            this.tabLayout.addView(tab, new LinearLayout.LayoutParams(this.tabSize, this.tabSize));
            // Glide loads in the background, so a tab can stay without an icon until its load
            // finishes.
            Glide.with(getContext()).asBitmap().load(this.folderIcons[i]).into(new CompoundDrawableTarget(this, tab));
        }
        // After a rebuild, the highlight comes from the attached pager's page, or else from the
        // last stored position.
        setCurrentItem(this.viewPager != null ? this.viewPager.getCurrentItem() : this.selectedPosition);
    }

    public void setCurrentItem(int position) {
        this.selectedPosition = position;
        for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
            View tab = this.tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
        // getChildAt returns null for an index outside the tabs; the position is still stored but
        // no scroll is posted.
        View selected = this.tabLayout.getChildAt(position);
        if (selected != null) {
            if (this.pendingScroll != null) {
                // Cancels a scroll that has not run yet, so several quick selections end with a
                // single scroll to the latest tab.
                removeCallbacks(this.pendingScroll);
            }
            this.pendingScroll = new ScrollToSelected(this, selected);
            post(this.pendingScroll);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Taps reach here as well, since the click handler moves the pager and the pager reports
        // the new page.
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** One tab: its icon is the top compound drawable. */
    public static class TabView extends TextView {
        public TabView(Context context) {
            super(context);
        }
    }
}
