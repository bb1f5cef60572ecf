/*
 * Shows saved photos in a two-column staggered grid. Each time the fragment resumes or becomes
 * visible with the permission granted, a background thread lists the image files in the photo
 * directory and sorts them by modification time. It then posts a new adapter, along with the
 * empty-message visibility, back to the UI thread.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.core.AppConstants;
import app.core.MyCreationAdapter;
import newyear.photo.frame.editor.R;
import util.PermissionUtil;

/**
 * "My creation" tab: the photos saved in AppConstants.photoDirectory, newest first. Tapping one
 * opens it in PhotoDetailActivity.
 */
public class MoreAppsFragment extends Fragment {

    public Activity activity;
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity is kept so the loader thread can call runOnUiThread and build the
        // adapter.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creation, container, false);
        recyclerView = view.findViewById(R.id.recycler_creation);
        emptyText = view.findViewById(R.id.txtNoCreation);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        return view;
    }

    /** Loads on first showing and on coming back from another screen (e.g. a photo deleted in PhotoDetailActivity). */
    @Override
    public void onResume() {
        super.onResume();
        // Sends resume through onHiddenChanged so that both entry points share the same
        // visibility, view and permission checks.
        onHiddenChanged(isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the tab is shown, so photos saved meanwhile appear.
        if (!hidden && recyclerView != null && PermissionUtil.hasPermission(activity)) {
            new Thread(new LoadTask()).start();
        }
    }

    /**
     * Lists the saved images off the UI thread, then shows them.
     */
    public final class LoadTask implements Runnable {
        @Override
        public void run() {
            // listFiles returns null when the directory is missing or unreadable; that case
            // becomes an empty list below, which shows the empty message.
            File[] found = new File(AppConstants.photoDirectory).listFiles(
                    file -> file.isFile() && isImage(file.getName()));
            ArrayList<File> files = new ArrayList<>();
            if (found != null) {
                Collections.addAll(files, found);
            }
            // Comparing b to a gives newest first.
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            activity.runOnUiThread(() -> {
                // Guards against a fragment whose view was never created.
                if (recyclerView == null) {
                    return;
                }
                recyclerView.setAdapter(new MyCreationAdapter(activity, files));
                emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }
    }

    public static boolean isImage(String name) {
        // The match is case-insensitive and needs the dot: if "jpg" is listed, "IMG.JPG" matches,
        // but a file named just "jpg" does not.
        String lower = name.toLowerCase();
        for (String extension : AppConstants.imageExtensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
