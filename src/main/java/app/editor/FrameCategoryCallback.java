/*
 * Fills FrameListFragment's list from the frame-category API response. A non-empty response is
 * parsed by Gson into FrameCategory items and cached under "FRAME_RESPONSE". The categories titled
 * "Trending", "Love Photo Frame" and "Birthday Photo Frame" are then dropped, and the rest become
 * a new FrameCategoryAdapter on the fragment's recycler view. A null or empty response, or
 * onError, hides the progress bar and shows the empty text.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.AppConfig;
import app.core.FrameCategoryAdapter;
import com.google.gson.Gson;
import listeners.UnselectListener;
import util.PrefUtils;
import newyear.photo.frame.editor.frame.ApiManager;
import newyear.photo.frame.editor.frame.FrameCategory;

public final class FrameCategoryCallback extends ApiManager.ResponseCallback {
    public final FrameListFragment fragment;

    @Override
    public void onSuccess(String response) {
        if (response != null && !response.isEmpty()) {
            fragment.emptyText.setVisibility(View.GONE);

            FrameCategory[] arrayCategories = new Gson().fromJson(response, FrameCategory[].class);
            ArrayList<FrameCategory> categories = new ArrayList<>(Arrays.asList(arrayCategories));
            // The raw response is cached only once it parses.
            PrefUtils.putString("FRAME_RESPONSE", response);
            ArrayList<Object> newData = new ArrayList<>();

            // Premium users, or any ad network other than "Google", get the filtered list with no
            // placeholders.
            if (PrefUtils.getBoolean(AppConfig.premiumUserKey, false) || !AppConfig.adNetwork.equals("Google")) {

                for (int i = 0; i < categories.size(); i++) {
                    if (!categories.get(i).getTitle().equals("Trending") &&
                            !categories.get(i).getTitle().equals("Love Photo Frame") &&
                            !categories.get(i).getTitle().equals("Birthday Photo Frame")){
                        newData.add(categories.get(i));
                    }

                }
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    // Adds a plain Object before each category whose index i gives i % 4 == 2. The
                    // index is counted before filtering, so a dropped category still leaves its
                    // placeholder. For seven kept categories c0 to c6, the list becomes c0, c1,
                    // Object, c2, c3, c4, c5, Object, c6.
                    if (i % 4 == 2) {
                        newData.add(new Object());
                    }
                    if (!categories.get(i).getTitle().equals("Trending") &&
                            !categories.get(i).getTitle().equals("Love Photo Frame") &&
                            !categories.get(i).getTitle().equals("Birthday Photo Frame")){
                        newData.add(categories.get(i));
                    }

                }
            }

            fragment.progressBar.setVisibility(View.GONE);
            // A single span makes the grid one vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.activity, 1, GridLayoutManager.VERTICAL, false);
            fragment.recyclerView.setLayoutManager(layoutManager);
            fragment.adapter = new FrameCategoryAdapter(fragment.activity, newData, new UnselectListener(fragment, 22));
            fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
    }

    public FrameCategoryCallback(FrameListFragment fragment) {
        this.fragment = fragment;
    }
}
