package listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import app.editor.FrameListFragment;
import app.editor.ToolFragment;
import newyear.photo.frame.editor.adapters.FrameListAdapter;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.editor.CustomGridView;

/**
 * Listener group chosen by mode: 22 opens the editor on a frame picked in a For You row (target a
 * FrameListFragment); 23 reports a Dexter permission-request error (target a ToolFragment); 20 puts
 * back the main tool bar when a collage piece is unselected (target a CollageActivity).
 */
public final class UnselectListener implements FrameListAdapter.OnFrameSelectedListener, PermissionRequestErrorListener,
        CustomGridView.OnQueShotUnSelectedListener {
    public final Object target;
    public final int mode;

    public UnselectListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onFrameSelected(String framePath, String folderName, String frameCount) {
        FrameListFragment fragment = (FrameListFragment) target;
        fragment.framePath = framePath;
        fragment.folderName = folderName;
        fragment.frameNumber = frameCount;
        fragment.selectedFrames = null;
        fragment.openEditor();
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(((ToolFragment) target).activity, "Error occurred! " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueShotUnSelected() {
        CollageActivity activity = (CollageActivity) target;
        activity.editMode = 1;
        activity.slideDown(activity.toolsCollageRecyclerView);
    }
}
