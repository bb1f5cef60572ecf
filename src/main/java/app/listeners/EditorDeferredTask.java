/*
 * Runs deferred editor UI work chosen by mode. Mode 0 closes the third tool: it leaves preview
 * mode, hides the third tool's panels, slides the main tools back in and shows the action bar. It
 * then resets the tool and feeds the current bitmap back as the image source. Any other mode sizes
 * and centres the editor view inside the preview container to match the render viewport's aspect,
 * then shows it. Both paths end by clearing the loading state.
 */
package app.listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class EditorDeferredTask implements Runnable {
    /**
     * 0 closes the third tool; every other value runs the sizing path.
     */
    public final int mode;
    public final EditorActivity activity;

    public EditorDeferredTask(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.filterManager.setPreviewMode(false);
                activity.thirdToolExtraPanel.setVisibility(View.GONE);
                activity.thirdToolSubPanel.setVisibility(View.GONE);
                activity.thirdToolOptionPanel.setVisibility(View.GONE);
                activity.viewSlideUp(activity.mainToolsLayout);
                activity.viewSlideDown(activity.thirdToolPanel);
                activity.thirdToolControls.setVisibility(View.GONE);
                activity.actionBar.setVisibility(View.VISIBLE);
                activity.resetThirdTool();
                // Later edits start from the current bitmap rather than from the earlier source.
                activity.editorView.setImageSource(activity.editorView.getCurrentBitmap());
                activity.setLoading(false);
                break;

            default: {
                RelativeLayout.LayoutParams layourParams;
                try {
                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int widthScreen = point.x;
                    int heightPreview = activity.previewContainer.getHeight();
                    int width = activity.editorView.getGLSurfaceView().getRenderViewport().width;
                    // Kept as a float so that widthScreen * height / width divides in floating
                    // point instead of truncating.
                    float height = activity.editorView.getGLSurfaceView().getRenderViewport().height;
                    // Fill the width when the scaled image fits the container height, else fit the height
                    if ((int) (widthScreen * height / width) <= heightPreview) {
                        // The view fills the width and takes its own height.
                        layourParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Fits the height instead. With a 1080 px screen, a 1000x1500 viewport and
                        // a 1200 px container, 1080*1500/1000 = 1620 exceeds 1200, so the width
                        // becomes 1200*1000/1500 = 800.
                        layourParams = new RelativeLayout.LayoutParams((int) (heightPreview * (float) width / height), RelativeLayout.LayoutParams.MATCH_PARENT);
                    }
                    layourParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    activity.editorView.setLayoutParams(layourParams);
                    activity.editorView.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Sits outside the try, so the loading state clears even when sizing throws.
                activity.setLoading(false);
                break;
            }
        }
    }
}
