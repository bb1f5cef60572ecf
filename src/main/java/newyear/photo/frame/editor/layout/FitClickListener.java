/*
 * Resets the drawing view's base size to 1, recomputes the brush size from the shared size seek
 * bar, then rescales and redraws the view.
 */
package newyear.photo.frame.editor.layout;

import android.view.View;

public final class FitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SplashLayout.drawingView.baseSize = 1.0f;
        SplashLayout.drawingView.brushSize = (SplashLayout.sizeSeekBar.getProgress() + 10) / SplashLayout.drawingView.baseSize;

        SplashLayout.drawingView.recalculateScale();
        SplashLayout.drawingView.invalidateView();
    }
}
