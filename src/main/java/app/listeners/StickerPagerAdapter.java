package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StickerAdapter;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;

import v1.a_2;
import v7.StickerAssets;

/**
 * Pager of sticker grids, one page per StickerAssets set.
 */
public final class StickerPagerAdapter extends a_2 {
    public final EditorActivity activity;

    public StickerPagerAdapter(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    @Override
    public final void a(ViewGroup viewGroup, int position, Object object) {
        // Removes the page view that f added.
        viewGroup.removeView((View) object);
    }

    @Override
    public final int c() {
        // Fixed at 15 to match cases 0 to 14 in f. Adding a page means changing both.
        return 15;
    }

    @Override
    public final Object f(ViewGroup viewGroup, int position) {
        StickerAdapter stickerAdapter;
        // Inflated without a parent. f adds it to viewGroup itself below.
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_sticker, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSticker);
        recyclerView.setHasFixedSize(true);
        // Seven stickers per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 7);
        recyclerView.setLayoutManager(gridLayoutManager);

        switch (position) {
            case 0:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage0(), activity);
                break;
            case 1:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage1(), activity);
                break;
            case 2:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage2(), activity);
                break;
            case 3:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage3(), activity);
                break;
            case 4:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage4(), activity);
                break;
            case 5:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage5(), activity);
                break;
            case 6:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage6(), activity);
                break;
            case 7:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage7(), activity);
                break;
            case 8:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage8(), activity);
                break;
            case 9:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage9(), activity);
                break;
            case 10:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage10(), activity);
                break;
            case 11:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage11(), activity);
                break;
            case 12:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage12(), activity);
                break;
            case 13:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage13(), activity);
                break;
            case 14:
                stickerAdapter = new StickerAdapter(activity.getApplicationContext(), StickerAssets.stickersForPage14(), activity);
                break;
            // Any position outside 0 to 14 gets a page with no adapter, so its grid stays empty.
            default:
                stickerAdapter = null;
                break;
        }

        if (stickerAdapter != null) {
            recyclerView.setAdapter(stickerAdapter);
        }
        // The page view is both added and returned. g relies on the returned object being this
        // same view.
        viewGroup.addView(view);

        return view;
    }


    @Override
    public final boolean g(View v, Object object) {
        // The object returned by f is the page view itself, so plain equality matches a page to
        // its object.
        return v.equals(object);
    }
}
