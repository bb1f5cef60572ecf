/*
 * Builds two short frame rows from the category JSON cached under FRAME_RESPONSE. The category
 * titled "Love Photo Frame" feeds newYearList and "Birthday Photo Frame" feeds birthdayList, with
 * two frames each. Taps go to NewYearFrameClickListener and BirthdayFrameClickListener, which call
 * openFrame here once permission is present. openFrame opens the cached frame file in
 * PhotoEditorActivity or starts DownloadFrameActivity, whose result comes back through
 * onActivityResult. A "DOWNLOAD_FRAME" local broadcast refreshes both rows, and
 * onRequestPermissionsResult shows a settings dialog after a permanent denial.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.core.EditorMode;
import app.core.FrameAdapter;
import app.core.StickerKind;
import app.listeners.ActionClickListener2;
import app.listeners.MultiActionClickListener;
import app.permission.PermissionSettingsHelper;
import com.google.gson.Gson;
import util.PrefUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger2;
import network.NetworkUtils;
import recycler.RecyclerUtils;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;
import newyear.photo.frame.editor.frame.FrameCategory;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import newyear.photo.frame.editor.model.ListFrameModel;

public class RecentFrameFragment extends Fragment {
    /**
     * Set to 0 in the static block and passed to RecyclerUtils.setupRecycler for both rows.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Captured in onAttach before onCreateView. The click listeners and openFrame read it through
     * this field.
     */
    public Activity activity;

    public FrameAdapter newYearAdapter;
    public FrameAdapter birthdayAdapter;
    public RecyclerView newYearList;
    public RecyclerView birthdayList;
    public RelativeLayout seeAllBirthdayButton;

    /**
     * Both rows set this to 2, and openEditor sends it as the framenumber extra.
     */
    public int frameCount = 0;
    public FrameCategory newYearCategory = null;
    public FrameCategory birthdayCategory = null;

    public long lastClickTime = 0;

    public ReloadReceiver reloadReceiver = new ReloadReceiver();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recent, container, false);
        ((RelativeLayout) root.findViewById(R.id.relativeSeeAll)).setOnClickListener(new ActionClickListener2(this, 2));
        newYearList = root.findViewById(R.id.rcViewNewYearFrames);
        seeAllBirthdayButton = root.findViewById(R.id.relativeSeeAllBirthday);
        birthdayList = root.findViewById(R.id.rcViewBirthdayPhotoFrames);
        seeAllBirthdayButton.setOnClickListener(new MultiActionClickListener(this, 5));
        // Registration needs the activity from onAttach, and onDestroy undoes it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(reloadReceiver, new IntentFilter("DOWNLOAD_FRAME"));

        String categories = PrefUtils.getString("FRAME_RESPONSE", "");
        // An empty cache leaves both rows without adapters, so no frame click listener is ever
        // attached.
        if (!categories.equals("")) {
            Gson gson = new Gson();
            FrameCategory[] categ = gson.fromJson(categories, FrameCategory[].class);
            ArrayList<FrameCategory> listCate = new ArrayList<>(Arrays.asList(categ));
            for (int i = 0; i < listCate.size(); i++) {
                // The first category with this exact title wins. If none matches, newYearCategory
                // stays null and the row stays empty.
                if (listCate.get(i).getTitle().equals("Love Photo Frame")) {
                    newYearCategory = listCate.get(i);
                    break;
                }
            }
            if (newYearCategory != null) {
                frameCount = 2;
                ArrayList<Object> posts = new ArrayList<>();
                // Frame numbers start at 1: loop indexes 0 and 1 give frames 1 and 2.
                for (int i = 0; i < frameCount; i++) {
                    posts.add(new ListFrameModel(newYearCategory.getFolder(), i + 1));
                }
                newYearAdapter = new FrameAdapter(activity, posts, newYearCategory.getRatio(), true, new NewYearFrameClickListener(this));
                RecyclerUtils.setupRecycler(DEFAULT_INDEX, newYearList);
                newYearList.setAdapter(newYearAdapter);

            }
        }


        // The same cached JSON is parsed a second time for the birthday row, so each row works on
        // its own parsed copy.
        String categories2 = PrefUtils.getString("FRAME_RESPONSE", "");
        if (!categories2.equals("")) {
            Gson gson = new Gson();
            FrameCategory[] categ = gson.fromJson(categories2, FrameCategory[].class);
            ArrayList<FrameCategory> listCate = new ArrayList<>(Arrays.asList(categ));
            for (int i = 0; i < listCate.size(); i++) {
                if (listCate.get(i).getTitle().equals("Birthday Photo Frame")) {
                    birthdayCategory = listCate.get(i);
                    break;
                }
            }
            if (birthdayCategory != null) {
                frameCount = 2;
                ArrayList<Object> posts = new ArrayList<>();
                for (int i = 0; i < frameCount; i++) {
                    posts.add(new ListFrameModel(birthdayCategory.getFolder(), i + 1));
                }
                birthdayAdapter = new FrameAdapter(activity, posts, birthdayCategory.getRatio(), true, new BirthdayFrameClickListener(this));
                RecyclerUtils.setupRecycler(DEFAULT_INDEX, birthdayList);
                birthdayList.setAdapter(birthdayAdapter);
            }
        }
        return root;
    }


    /**
     * Opens PhotoEditorActivity on the given frame path and folder, then resets the stored sticker
     * page index to 0.
     */
    public void openEditor(String frame, String folder) {
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame);
        intent.putExtra("foldername", folder);
        intent.putExtra("framenumber", frameCount + "");
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerKind.TATTOO);
        startActivity(intent);
        PrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 1111 that carries data opens the editor, regardless of resultCode.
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
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(reloadReceiver);
    }

    /**
     * Shared by both click listeners, it builds <filesDir>/<foldername>/.image_<position>.png; for
     * folder "abc" and position 2 that is .../files/abc/.image_2.png. An existing file opens at
     * once. Otherwise, only when the network is available, DownloadFrameActivity starts under code
     * 1111 with FRAMENUMBER fixed at "2", the count each row shows. When offline with no file,
     * nothing happens.
     */
    public static void openFrame(RecentFrameFragment rec, int position, String foldername) {
        String filename = String.format(Locale.getDefault(), rec.activity.getFilesDir().getAbsolutePath() + "/" + foldername + "/.image_%d.png", position);
        File outFile = new File(filename);
        if (outFile.exists()) {
            rec.openEditor(filename, foldername);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                Intent intent = new Intent(rec.activity, DownloadFrameActivity.class);
                intent.putExtra("FOLDERNAME", foldername);
                intent.putExtra("POSITION", position);
                intent.putExtra("FRAMENUMBER", "2");
                // Starting it on the fragment rather than the activity routes the result to this
                // fragment's onActivityResult.
                rec.startActivityForResult(intent, 1111);


            }
        }

    }

    private class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either adapter may be null when its category was not found.
            if (newYearAdapter != null) newYearAdapter.notifyDataSetChanged();
            if (birthdayAdapter != null) birthdayAdapter.notifyDataSetChanged();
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

            // Only the first result is read. A grant does nothing more than call Logger2.log, so
            // the frame opens on the next tap.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // ✅ Permission Granted
                Logger2.log("", "");

            } else {

                // ❌ Permission Denied
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // This picks the same permission the click listeners put first in their
                    // request for the running API level.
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

    static {
        DEFAULT_INDEX = 0;
    }
}
