/*
 * ImageView that shows an animated LoadingDrawable built from a renderer chosen by an XML
 * attribute. The animation starts when the view is attached or becomes visible, and it stops when
 * the view is detached or hidden.
 */
package newyear.photo.frame.editor.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import styleables.LoadingStyleable;

import renderer.LoadingDrawable;
import renderer.LoadingRenderer;
import renderer.LoadingRendererFactory;

public class LoadingView extends ImageView {
    /**
     * This stays null if construction failed, which is why every lifecycle method checks it.
     */
    public LoadingDrawable renderer;

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean visible = false;
        // The animation runs only when both the view whose visibility changed (which may be an
        // ancestor) and this view itself are visible.
        if (visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE) {
            visible = true;
        }

        if (visible) {
            if (renderer != null) {
                renderer.start();
            }
        } else if (renderer != null) {
            renderer.stop();
        }

    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Index 0 of the attribute array picks the renderer type, and it defaults to 0 when
            // the attribute is absent.
            TypedArray array = context.obtainStyledAttributes(attrs, LoadingStyleable.loadingViewAttrs);
            LoadingRenderer renderer = LoadingRendererFactory.create(context, array.getInt(0, 0));
            setLoadingRenderer(renderer);
            array.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderer != null) {
            renderer.start();
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.stop();
        }

    }

    /**
     * The new drawable replaces the old one without stopping it first, and it starts animating on
     * the next attach or visibility change.
     */
    public void setLoadingRenderer(LoadingRenderer loadingRenderer) {
        this.renderer = new LoadingDrawable(loadingRenderer);
        setImageDrawable(this.renderer);
    }
}
