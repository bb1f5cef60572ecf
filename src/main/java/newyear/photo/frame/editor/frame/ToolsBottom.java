package newyear.photo.frame.editor.frame;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import newyear.photo.frame.editor.R;

import app.core.EditorMode;

/**
 * Bottom bar of photo tools: change the photo, rotate, flip and zoom. In the photo editor the
 * tools act on the whole photo; in a collage or frame they act on the selected cell.
 */
public class ToolsBottom implements View.OnClickListener, View.OnTouchListener {
    public final PhotoEditorActivity activity;
    /** The host the bar reports to (the editor). */
    public final PhotoEditorActivity listener;
    public final LinearLayout layoutTools;
    public int buttonWidth;
    public final View btnChangePhoto;
    public final View btnRotate360;
    public final View btnFlipH;
    public final View btnFlipV;
    public final View btnZoomIn;
    public final View btnZoomOut;
    public final View btnRotateL;
    public final View btnRotateR;

    @SuppressLint("ClickableViewAccessibility")
    public ToolsBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        this.listener = activity;
        View root = activity.getWindow().getDecorView();
        layoutTools = root.findViewById(R.id.layoutToolsBottom);
        btnChangePhoto = root.findViewById(R.id.btnToolsChangePhoto);
        btnRotate360 = root.findViewById(R.id.btnToolsRotate360);
        btnFlipH = root.findViewById(R.id.btnToolsFlipH);
        btnFlipV = root.findViewById(R.id.btnToolsFlipV);
        btnZoomIn = root.findViewById(R.id.btnToolsZoomIn);
        btnZoomOut = root.findViewById(R.id.btnToolsZoomOut);
        btnRotateL = root.findViewById(R.id.btnToolsRotateL);
        btnRotateR = root.findViewById(R.id.btnToolsRotateR);
        for (View button : new View[]{btnChangePhoto, btnRotate360, btnFlipH, btnFlipV, btnRotateL, btnRotateR}) {
            button.setOnClickListener(this);
        }
        btnZoomIn.setOnTouchListener(this);
        btnZoomOut.setOnTouchListener(this);
    }

    /** Hides the bar and clears the collage selection; index 8 brings the top tools back. */
    public final void hide() {
        layoutTools.setVisibility(View.GONE);
        listener.onCollageSelected2(8);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnToolsChangePhoto) {
            activity.openImagePicker();
        } else if (activity.editorType == EditorMode.PHOTO_EDITOR) {
            // 1 rotates the photo by 90 degrees, 2 flips it vertically and 3 horizontally.
            if (id == R.id.btnToolsRotate360) {
                activity.applyFilterTask(1);
            } else if (id == R.id.btnToolsFlipV) {
                activity.applyFilterTask(2);
            } else if (id == R.id.btnToolsFlipH) {
                activity.applyFilterTask(3);
            }
        } else {
            CollageItemContainer cell = activity.managerCollage.selectedImageView;
            if (cell == null) {
                return;
            }
            if (id == R.id.btnToolsFlipH) {
                cell.flipHorizontal();
            } else if (id == R.id.btnToolsFlipV) {
                cell.flipVertical();
            } else if (id == R.id.btnToolsRotateL) {
                cell.rotateLeft();
            } else if (id == R.id.btnToolsRotateR || id == R.id.btnToolsRotate360) {
                cell.rotateRight();
            }
            activity.saved = false;
        }
    }

    /**
     * Zoom runs while the button is held: in the photo editor through the editor's zoom steps,
     * otherwise one step of the selected cell per press.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean zoomIn = view.getId() == R.id.btnToolsZoomIn;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (activity.editorType == EditorMode.PHOTO_EDITOR) {
                activity.zoomDirection = zoomIn ? 1 : 2;
                activity.scheduleZoomStep();
            } else if (activity.managerCollage.selectedImageView != null) {
                activity.managerCollage.selectedImageView.zoom(zoomIn);
                activity.saved = false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            activity.uiHandler.removeCallbacks(activity.zoomRunnable);
        }
        return true;
    }
}
