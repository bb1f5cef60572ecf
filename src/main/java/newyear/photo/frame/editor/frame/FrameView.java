/*
 * An image view that records its own laid-out size. The constructor clears any bitmap and
 * registers a global layout listener. On the first layout pass the listener copies getWidth and
 * getHeight into the public fields and asks ImageUtils to remove itself. Until that pass runs, the
 * fields read 0 unless set through the setters.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.ImageUtils;

public class FrameView extends AppCompatImageView {
    public int height;
    public int width;

    /**
     * Inner, non-static class so it can write the enclosing view's fields directly.
     */
    public final class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            FrameView.this.width = FrameView.this.getWidth();
            FrameView.this.height = FrameView.this.getHeight();
            // Removing the listener after one pass means later relayouts do not overwrite values.
            // From then on, width and height change only through the setters.
            ImageUtils.removeLayoutListener(FrameView.this, this);
        }
    }

    public FrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setImageBitmap(null);
        getViewTreeObserver().addOnGlobalLayoutListener(new SizeLayoutListener());
    }

    public int getHeightFrameView() {
        return this.height;
    }

    public int getWidthFrameView() {
        return this.width;
    }

    public void setHeightFrameView(int height) {
        this.height = height;
    }

    public void setWidthFrameView(int width) {
        this.width = width;
    }
}
