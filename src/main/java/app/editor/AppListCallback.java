/*
 * Handles the reply to a request for the app list shown by a MoreAppFragment. Either outcome hides
 * the fragment's progress bar. A non-empty reply is parsed by Gson into AllAppData entries, cached
 * in preferences under AppConfig.moreAppDataKey and shown through an AllAppAdapter on the
 * fragment's RecyclerView, while a parse failure is only logged.
 */
package app.editor;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import adapters.AllAppAdapter;
import app.core.AppConfig;
import com.google.gson.Gson;
import logging.Logger2;
import newyear.photo.frame.editor.frame.ApiManager;
import newyear.photo.frame.editor.model.AllAppData;
import util.PrefUtils;

public final class AppListCallback extends ApiManager.ResponseCallback {
    public final MoreAppFragment host;

    @Override
    public void onError() {
        host.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String response) {
        host.progressBar.setVisibility(View.GONE);
        String str = "";
        // A null or empty reply leaves the list and the cached value as they were.
        if (response != null && response.equals(str) == false) {
            try {
                // Stored only after parsing succeeds, so a response Gson rejects keeps the cached
                // value.
                List list = Arrays.asList((AllAppData[]) new Gson().fromJson(response, AllAppData[].class));
                PrefUtils.putString(AppConfig.moreAppDataKey, response);
                MoreAppFragment moreAppFragment = host;
                AllAppAdapter allAppAdapter = new AllAppAdapter(moreAppFragment.activity, list);
                host.recyclerView.setAdapter(allAppAdapter);
            } catch (Exception e) {
                Logger2.logError("AppListCallback", "Failed to parse app list: " + e);
            }
        }
    }

    public AppListCallback(MoreAppFragment moreAppFragment) {
        super();
        host = moreAppFragment;
    }
}
