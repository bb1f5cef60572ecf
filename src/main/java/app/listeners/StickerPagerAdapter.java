/*
 * Supplies EditorActivity's sticker picker as a ViewPager of pages. Each page inflates its own
 * grid and fills it with one of the AnalyticsLogger sticker lists. Pages are created and destroyed
 * by the pager through instantiateItem and destroyItem, and the page view serves as its own key
 * object.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StickerAdapter;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;

import androidx.viewpager.widget.PagerAdapter;

import analytics.AnalyticsLogger;

/**
 * Pager of sticker grids, one page per AnalyticsLogger sticker page.
 */
public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Provides the contexts for inflation and adapters, and is also passed to each StickerAdapter.
     */
    public final EditorActivity activity;

    public StickerPagerAdapter(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removes the page view that instantiateItem added.
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Fixed at 15 to match cases 0 to 14 in instantiateItem. Adding a page means changing both.
        return 15;
    }

    /**
     * Builds a new grid for every call. Nothing is cached, so a page the pager destroys is rebuilt
     * from its list when it returns.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        StickerAdapter stickerAdapter;
        // Inflated without a parent. It is added to viewGroup below.
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_sticker, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSticker);
        // The grid's size does not depend on its items, which lets RecyclerView skip relayout when
        // items change.
        recyclerView.setHasFixedSize(true);
        // Seven columns per row. For example, a list of 20 stickers fills two full rows and six
        // cells of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 7);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Each position maps to the AnalyticsLogger list with the same number, and the activity is
        // passed as the adapter's third argument.
        switch (position) {
            case 0:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage0(), activity);
                break;
            case 1:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage1(), activity);
                break;
            case 2:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage2(), activity);
                break;
            case 3:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage3(), activity);
                break;
            case 4:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage4(), activity);
                break;
            case 5:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage5(), activity);
                break;
            case 6:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage6(), activity);
                break;
            case 7:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage7(), activity);
                break;
            case 8:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage8(), activity);
                break;
            case 9:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage9(), activity);
                break;
            case 10:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage10(), activity);
                break;
            case 11:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage11(), activity);
                break;
            case 12:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage12(), activity);
                break;
            case 13:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage13(), activity);
                break;
            case 14:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), AnalyticsLogger.getStickersPage14(), activity);
                break;
            // A position outside 0 to 14 leaves the grid without an adapter, so that page shows
            // empty instead of failing.
            default:
                stickerAdapter = null;
                break;
        }

        // Only a non-null adapter is attached, which matters only for the default case above.
        if (stickerAdapter != null) {
            recyclerView.setAdapter(stickerAdapter);
        }
        // The page view is both added and returned. isViewFromObject relies on the returned object being this
        // same view.
        viewGroup.addView(view);

        return view;
    }


    @Override
    public final boolean isViewFromObject(View v, Object object) {
        // The object returned by instantiateItem is the page view itself, so plain equality matches a page to
        // its object.
        return v.equals(object);
    }
}
