/*
 * Shows a single-column list that is filled from a remote request for trending apps. When the view
 * is created and the device is online, the progress bar is made visible and a request is queued
 * with fixed store parameters, a base URL read from preferences, and a callback that receives this
 * fragment. When offline, no request is sent and the list is set up empty. The public view fields
 * give outside code, such as the callback, access to the list and the progress bar.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.core.AppConfig;
import util.PrefUtils;
import ui.ViewHelper;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ApiManager;
import network.NetworkUtils;

public class MoreAppFragment extends Fragment {

    public Activity activity;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a context that is not an Activity
        // throws ClassCastException; the field is used later as the request context and the layout
        // manager context.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_more);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_moreapp);

        // Only the online path turns on the progress bar, so offline it keeps whatever visibility
        // the layout gives it.
        if(NetworkUtils.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("store_id", String.valueOf(36));
            param.put("store_type", String.valueOf(1));

            // The base URL comes from stored preferences, falling back to an empty string, and the
            // endpoint path is appended by ApiManager; this fragment is handed to the callback so
            // it can reach the public views.
            ApiManager.getInstance().enqueueRequest(activity,
                PrefUtils.getString(AppConfig.domainUrlStoreKey, ""),
                "api/v2/trending_app",
                param,
                new AppListCallback(this)
            );
        }

        // A span count of 1 with vertical orientation makes the grid lay items out as a plain
        // one-column list.
        GridLayoutManager llm = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        ViewHelper.setupRecyclerView(recyclerView);
        return view;
    }
}
