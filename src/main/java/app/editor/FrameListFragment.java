/*
 * Lists frame categories and opens the photo editor with a chosen frame. onCreateView registers
 * frameReceiver for local "DOWNLOAD_FRAME" broadcasts, which refresh the adapter. When online, it
 * also posts package_name to "/api/frame" with a FrameCategoryCallback that fills recyclerView,
 * adapter, progressBar and emptyText. A RESULT_OK result with request code 106 stores the frame
 * path, folder, number and selection, and openEditor forwards them to PhotoEditorActivity.
 * activity, set in onAttach, is the context for all of these steps.
 */
package app.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ApiManager;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppConfig;
import app.core.EditorMode;
import app.core.FrameCategoryAdapter;
import app.core.SerializableMarker;
import app.core.StickerKind;
import network.NetworkUtils;
import util.PrefUtils;

public class FrameListFragment extends Fragment {
    /**
     * These four fields are filled from the request-106 result and passed on unchanged by
     * openEditor.
     */
    public String folderName;
    public String frameNumber;
    public String framePath;
    public List<SerializableMarker> selectedFrames;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    /**
     * Sent as the editor's first tab. Nothing here changes it from TATTOO.
     */
    public StickerKind firstTab = StickerKind.TATTOO;

    public BroadcastReceiver frameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter exists only after a successful response, so a broadcast that arrives
            // before then is ignored.
            if (adapter != null) {
                ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
            }
        }
    };

    public FrameCategoryAdapter adapter;
    public Activity activity;

    public FrameListFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is kept as an Activity and used for intents, broadcasts and the
        // request.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_for_you, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.pbLoading);
        emptyText = view.findViewById(R.id.txtNoDataFound);

        LocalBroadcastManager.getInstance(activity).registerReceiver(frameReceiver, new IntentFilter("DOWNLOAD_FRAME"));

        // When offline, no request is made, and progressBar and emptyText keep the visibility set
        // in the layout.
        if (NetworkUtils.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            Map<String, String> params = new HashMap<>();
            params.put("package_name", activity.getPackageName());

            ApiManager.getInstance().enqueueRequest(activity, AppConfig.BASE_URL, "/api/frame",
                    params, new FrameCategoryCallback(this));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, using the same LocalBroadcastManager
        // instance.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(frameReceiver);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before data is read.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 106) {
            framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            folderName = data.getStringExtra("foldername");
            frameNumber = data.getStringExtra("framenumber");
            // The extra is read as a List of SerializableMarker. A missing extra leaves
            // selectedFrames null, and openEditor passes that null on.
            selectedFrames = (List<SerializableMarker>) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            openEditor();
        }
    }

    public void openEditor() {
        EditorMode type = EditorMode.PHOTO_FRAME;
        Intent pendingIntent = new Intent(activity, PhotoEditorActivity.class);
        pendingIntent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", framePath);
        pendingIntent.putExtra("foldername", folderName);
        pendingIntent.putExtra("framenumber", frameNumber);
        pendingIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) selectedFrames);
        pendingIntent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", type);
        pendingIntent.putExtra("IS_SORT_TAB", false);
        pendingIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
        startActivity(pendingIntent);

        // The sticker page index is reset to 0 after the editor starts.
        PrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }
}
