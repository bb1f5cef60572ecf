/*
 * drawStyle does the compositing for both the view and renderSquare. Inside a saved layer it draws
 * the mask into a centred square of 70% of the shorter side, then draws the picture over the whole
 * area with SRC_IN so it survives only where the mask is opaque. After restoring the layer it
 * draws the frame onto the same square. onDraw calls it over the ImageView's own drawing, and
 * renderSquare calls it over a desaturated copy of the source.
 */
package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import model.MaskFramePair;

/**
 * Splash-square preview: the picture kept only where the style's mask is, with the style's frame
 * on top, laid over the full picture shown behind it. renderSquare() composes the same at the
 * picture's size.
 */
public class SplashSquareView extends ImageView {
    public MaskFramePair maskFramePair;
    public int splashMode;
    /**
     * Holds at most the one pair last set, because setMaskFramePair empties it before adding.
     */
    public final List<MaskFramePair> stickers = new ArrayList<>();

    public SplashSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setMaskFramePair(MaskFramePair pair) {
        maskFramePair = pair;
        stickers.clear();
        stickers.add(pair);
        invalidate();
    }

    public void setcSplashMode(int mode) {
        splashMode = mode;
    }

    public List<MaskFramePair> getSticker() {
        return stickers;
    }

    private void drawStyle(Canvas canvas, Bitmap picture, RectF area) {
        // Without a pair or a mask, nothing extra is drawn.
        if (maskFramePair == null || maskFramePair.mask == null) {
            return;
        }
        // For example, a 1000x600 area gives a side of 420, so the square spans x 290..710 and y
        // 90..510.
        float side = Math.min(area.width(), area.height()) * 0.7f;
        RectF square = new RectF(area.centerX() - side / 2, area.centerY() - side / 2, area.centerX() + side / 2, area.centerY() + side / 2);
        // The layer keeps SRC_IN from touching what was already drawn beneath it, so only the
        // masked picture is merged back.
        int layer = canvas.saveLayer(area, null);
        canvas.drawBitmap(maskFramePair.mask, null, square, null);
        Paint in = new Paint(Paint.FILTER_BITMAP_FLAG);
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (picture != null) {
            canvas.drawBitmap(picture, null, area, in);
        }
        canvas.restoreToCount(layer);
        if (maskFramePair.frame != null) {
            canvas.drawBitmap(maskFramePair.frame, null, square, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a BitmapDrawable yields a picture; otherwise the mask is drawn alone with nothing
        // filling it.
        Bitmap picture = getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap() : null;
        drawStyle(canvas, picture, new RectF(0, 0, getWidth(), getHeight()));
    }

    /**
     * The picture in grey with the masked square in colour and the frame over it.
     */
    public Bitmap renderSquare(Bitmap source) {
        // The result has the source's size, so the square is sized from the bitmap rather than
        // from the view.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint grey = new Paint(Paint.FILTER_BITMAP_FLAG);
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        matrix.setSaturation(0);
        grey.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, grey);
        drawStyle(canvas, source, new RectF(0, 0, source.getWidth(), source.getHeight()));
        return result;
    }
}
