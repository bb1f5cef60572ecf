package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;

import app.filter.FilterConfig;
import brush.BrushView;
import sticker.StickerView;

/**
 * The editor's picture: the committed source bitmap, the GL surface previewing the current
 * filter, the brush layer and, from StickerView, the stickers. getCurrentBitmap() is the source
 * with the filter and the brush strokes applied. Every setImageSource() is one history step;
 * setImageSourceUndoRedo() shows a history entry without adding one.
 */
public class CustomView extends StickerView {
    public ImageView imageView;
    public ImageGLSurfaceView surfaceView;
    public BrushView brushView;
    public ArrayList<Bitmap> history = new ArrayList<>();
    public int historyIndex = -1;
    public Bitmap sourceBitmap;
    public String filterConfig = "";
    public float filterIntensity = 1.0f;
    public boolean previewMode;
    public int editMode;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        surfaceView = new ImageGLSurfaceView(context, null);
        brushView = new BrushView(context);
        addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(surfaceView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(brushView, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A side left to wrap its content follows the picture's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sourceBitmap != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float aspect = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int wanted = Math.round(width / aspect);
                height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                int wanted = Math.round(height * aspect);
                width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return surfaceView;
    }

    private void show(Bitmap bitmap) {
        sourceBitmap = bitmap;
        filterConfig = "";
        filterIntensity = 1.0f;
        brushView.clear();
        imageView.setImageBitmap(bitmap);
        surfaceView.setImageBitmap(bitmap);
        surfaceView.setFilterWithConfig("");
    }

    /**
     * Commits bitmap as the new picture: later history entries are dropped, it is appended, and
     * filter and strokes start over.
     */
    public void setImageSource(Bitmap bitmap) {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        show(bitmap);
    }

    public void setImageSourceUndoRedo(Bitmap bitmap) {
        show(bitmap);
    }

    /**
     * Previews the named filter (see FilterConfig) over the source.
     */
    public void setFilterEffect(String name) {
        filterConfig = name == null ? "" : FilterConfig.configFor(name);
        surfaceView.setFilterWithConfig(filterConfig);
        surfaceView.setFilterIntensity(filterIntensity);
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        surfaceView.setFilterIntensity(intensity);
    }

    public void setDrawingEnabled(boolean enabled) {
        brushView.setDrawEnabled(enabled);
    }

    /**
     * While previewing, the GL surface is hidden so the plain picture shows.
     */
    public void setPreviewMode(boolean preview) {
        previewMode = preview;
        surfaceView.setAlpha(preview ? 0.0f : 1.0f);
    }

    /**
     * 1 paint, 2 neon, 3 magic/mosaic brush; drawing is on for any of them.
     */
    public void setEditMode(int mode) {
        editMode = mode;
        brushView.setEditMode(mode);
        brushView.setDrawEnabled(mode != 0);
    }

    /**
     * The source with the current filter at its intensity, then the brush strokes.
     */
    public Bitmap getCurrentBitmap() {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap bitmap = sourceBitmap;
        if (!TextUtils.isEmpty(filterConfig)) {
            bitmap = CGENativeLibrary.filterImage_MultipleEffects(bitmap, filterConfig, filterIntensity);
        }
        if (brushView.hasStrokes()) {
            bitmap = brushView.drawOnto(bitmap);
        }
        return bitmap;
    }

    /**
     * The current picture with the stickers drawn over it, scaled from view to picture size.
     */
    public Bitmap getFinalBitmap() {
        Bitmap current = getCurrentBitmap();
        if (getStickers().isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return current;
        }
        Bitmap result = current.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.scale(result.getWidth() / (float) getWidth(), result.getHeight() / (float) getHeight());
        setHandlingSticker(null);
        drawStickers(canvas);
        return result;
    }
}
