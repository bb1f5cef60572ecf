/*
 * Shows the frames of the "Trending" category, read from the JSON cached under FRAME_RESPONSE, in
 * a two-column grid. A tap opens the frame image stored in the app's files directory in
 * PhotoEditorActivity. If that file is absent and the network is up, the tap starts
 * DownloadFrameActivity instead, and onActivityResult opens the editor from the path it returns.
 * Without permission the tap requests it, and onRequestPermissionsResult sends a user who denied
 * for good to a settings dialog. A "DOWNLOAD_FRAME" local broadcast refreshes the grid.
 */
package app.editor;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.core.AppConfig;
import app.core.EditorMode;
import app.core.FrameAdapter;
import app.core.FrameClickListener;
import app.core.StickerKind;
import app.permission.PermissionSettingsHelper;
import com.google.gson.Gson;
import util.PermissionUtil;
import util.PrefUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger2;
import network.NetworkUtils;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;
import newyear.photo.frame.editor.frame.FrameCategory;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import newyear.photo.frame.editor.model.ListFrameModel;

public class PopularFrameFragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView, so the receiver registration and the
     * adapter there can use it.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    public FrameAdapter frameAdapter;
    /**
     * Frame count of the Trending category, parsed in onCreateView and sent to the editor as a
     * string by openEditor. It stays 0 when the category is missing.
     */
    public int framenumber = 0;
    public FrameCategory cat = null;
    /**
     * Registered in onCreateView and unregistered in onDestroy with the same LocalBroadcastManager
     * instance.
     */
    public ReloadReceiver reloadReceiver = new ReloadReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_popular, container, false);
        recyclerView = root.findViewById(R.id.rcViewPopularFrame);
        LocalBroadcastManager.getInstance(activity).registerReceiver(reloadReceiver, new IntentFilter("DOWNLOAD_FRAME"));

        // An empty cache leaves the grid with no adapter and no layout manager.
        String categories = PrefUtils.getString("FRAME_RESPONSE", "");
        if (!categories.equals("")) {
            Gson gson = new Gson();
            FrameCategory[] categ = gson.fromJson(categories, FrameCategory[].class);
            ArrayList<FrameCategory> listCate = new ArrayList<>(Arrays.asList(categ));
            for (int i = 0; i < listCate.size(); i++) {
                // The first category titled exactly "Trending" wins, and any later one with that
                // title is ignored.
                if (listCate.get(i).getTitle().equals("Trending")) {
                    cat = listCate.get(i);
                    break;
                }
            }
            if (cat != null) {
                // frame_number arrives as a string, so a non-numeric value throws
                // NumberFormatException here. A value of 0 or less skips building the grid.
                framenumber = Integer.parseInt(cat.getFrame_number());
                if (framenumber > 0) {
                    ArrayList<Object> posts = new ArrayList<>();

                    for (int i = 0; i < framenumber; i++) {
                        // A plain Object is inserted before each frame whose loop index leaves
                        // remainder 2 when divided by 4, but only for a 9:16 category, a
                        // non-premium user and ad network "Google". With 8 frames, i = 2 and i = 6
                        // add one each, so the list holds 10 entries: frames 1, 2, extra, 3, 4, 5,
                        // 6, extra, 7, 8.
                        if (cat.getRatio().equals("9:16") && !PrefUtils.getBoolean(AppConfig.premiumUserKey, false)
                                && AppConfig.adNetwork.equals("Google") && i % 4 == 2) {
                            posts.add(new Object());
                        }
                        // Frame numbers are 1-based: loop index 0 becomes frame 1.
                        posts.add(new ListFrameModel(cat.getFolder(), i+1));
                    }
                    frameAdapter = new FrameAdapter(activity, posts, cat.getRatio(), false, new FrameClickListener() {
                        @Override
                        public void onFrameSelected(int index) {
                            if (PermissionUtil.hasPermission(activity)) {
                                String folderName = cat.getFolder();
                                String framenumber = cat.getFrame_number();
                                // The cached frame lives at
                                // <filesDir>/<folder>/.image_<index>.png. For folder "abc" and
                                // index 3 that is .../files/abc/.image_3.png.
                                String filename = String.format(Locale.getDefault(), activity.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", index);
                                File outFile = new File(filename);
                                if (outFile.exists()) {
                                    openEditor(filename, folderName);
                                } else {
                                    // When the file is missing and no network is available, the
                                    // tap has no visible effect.
                                    if (NetworkUtils.isNetworkAvailable()) {
                                        Intent intent = new Intent(activity, DownloadFrameActivity.class);
                                        intent.putExtra("FOLDERNAME", folderName);
                                        intent.putExtra("POSITION", index);
                                        intent.putExtra("FRAMENUMBER", framenumber);
                                        // Request code 1111 ties the download's result back to
                                        // onActivityResult, which opens the editor.
                                        startActivityForResult(intent, 1111);
                                    }
                                }

                            } else {
                                // Requests use code 1212, the code onRequestPermissionsResult
                                // checks. A grant does not open the frame, so the user taps again.
                                // Below API 23 nothing is requested.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.POST_NOTIFICATIONS
                                            },
                                            1212
                                    );
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1212
                                    );

                                }
                            }
                        }
                    });
                    // The layout manager and adapter are set only when the category exists and has
                    // frames.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    recyclerView.setAdapter(frameAdapter);
                }
            }

        }
        return root;
    }

    /**
     * Opens PhotoEditorActivity on the given frame path and folder, then resets the stored sticker
     * page index to 0 after starting it.
     */
    public void openEditor(String frame, String folder) {
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame);
        intent.putExtra("foldername", folder);
        intent.putExtra("framenumber", framenumber + "");
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerKind.TATTOO);
        startActivity(intent);
        PrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 1111 that carries data opens the editor, whatever the result code.
        // The path comes from the BUNDLE_KEY_FRAME_PATH extra.
        if (requestCode == 1111) {
            if (data != null) {
                openEditor(data.getStringExtra("BUNDLE_KEY_FRAME_PATH"), data.getStringExtra("foldername"));
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the activity captured in onAttach, which nothing in this class clears.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(reloadReceiver);
    }

    private class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebinds the cells so frames that finished downloading can be redrawn. It is skipped
            // when no grid was built.
            if (frameAdapter != null) frameAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1212) {

            // Only the first result is read: READ_MEDIA_IMAGES on API 33 and up,
            // WRITE_EXTERNAL_STORAGE below. The notification result is not looked at.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // ✅ Permission Granted
                Logger2.log("", "");

            } else {

                // ❌ Permission Denied
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // This matches the permission requested first in the click handler.
                    String permissionToCheck = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            ? Manifest.permission.READ_MEDIA_IMAGES
                            : Manifest.permission.WRITE_EXTERNAL_STORAGE;

                    boolean shouldShowRationale = shouldShowRequestPermissionRationale(permissionToCheck);

// Now if shouldShowRationale is false, user selected "Don't Ask Again"
                    if (!shouldShowRationale) {
                        PermissionSettingsHelper.showPermissionDialog(activity);
                    }

                }

            }
        }
    }

}
