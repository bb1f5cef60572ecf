package newyear.photo.frame.editor.frame;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import newyear.photo.frame.editor.R;

import app.core.EditorMode;
import app.util.AppUtils;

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
            ImageViewCollage image = cell.getImageViewCollage();
            // In a frame (refCount 2) the photo is the image view's background, so it is mirrored
            // as a view, the way CollageItemContainer rotates it there.
            if (id == R.id.btnToolsFlipH) {
                if (AppUtils.refCount == 2) {
                    image.setScaleX(-image.getScaleX());
                } else {
                    image.flipHorizontal();
                }
            } else if (id == R.id.btnToolsFlipV) {
                if (AppUtils.refCount == 2) {
                    image.setScaleY(-image.getScaleY());
                } else {
                    image.flipVertical();
                }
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
                CollageItemContainer cell = activity.managerCollage.selectedImageView;
                ImageViewCollage image = cell.getImageViewCollage();
                if (AppUtils.refCount == 2) {
                    // A frame's photo scales as a view: the cell's pinch scale, within the pinch's
                    // bounds, keeping the sign of a flip.
                    cell.scale = Math.max(0.1f, Math.min(cell.scale * (zoomIn ? 1.1f : 1 / 1.1f), 8.0f));
                    image.setScaleX(Math.signum(image.getScaleX()) * cell.scale);
                    image.setScaleY(Math.signum(image.getScaleY()) * cell.scale);
                } else if (zoomIn) {
                    image.zoomIn();
                } else {
                    image.zoomOut();
                }
                activity.saved = false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            activity.uiHandler.removeCallbacks(activity.zoomRunnable);
        }
        return true;
    }
}
