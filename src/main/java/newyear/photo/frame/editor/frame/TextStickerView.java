package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.core.FilterStyle;

/**
 * A frame-editor text sticker: the text info is drawn into the main bitmap, which then moves,
 * scales, flips and is removed like an image sticker.
 */
public class TextStickerView extends ImageStickerView {
    public FilterStyle textInfo;

    /** The frame editor implements both listeners; a text sticker's double tap opens its text. */
    public interface TextStickerListener extends ImageStickerListener {
    }

    public TextStickerView(Context context) {
        super(context);
    }

    /** A text keeps the size it was drawn at, shrunk only to fit the view. */
    @Override
    public float placementScale() {
        return Math.min(1.0f, Math.min(getWidth() / (float) this.mainBitmap.getWidth(), getHeight() / (float) this.mainBitmap.getHeight()));
    }

    public FilterStyle getTextInfo() {
        return this.textInfo;
    }

    /**
     * Draws the text at its size (sp) with its typeface, colours, style (1 bold, 2 italic, 3
     * underline, 4 strike-through) and gravity (0 centre, 1 left, 2 right); an edited sticker keeps
     * its place.
     */
    public void setTextInfo(FilterStyle info) {
        this.textInfo = info;
        float density = getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, info.size, getResources().getDisplayMetrics()));
        paint.setColor(info.textColor);
        Typeface typeface = info.typeface != null ? info.typeface : Typeface.DEFAULT;
        if (info.textStyle == 1) {
            typeface = Typeface.create(typeface, Typeface.BOLD);
        } else if (info.textStyle == 2) {
            typeface = Typeface.create(typeface, Typeface.ITALIC);
        } else if (info.textStyle == 3) {
            paint.setUnderlineText(true);
        } else if (info.textStyle == 4) {
            paint.setStrikeThruText(true);
        }
        paint.setTypeface(typeface);
        Layout.Alignment alignment = info.textGravity == 1 ? Layout.Alignment.ALIGN_NORMAL
                : info.textGravity == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        String text = info.text == null ? "" : info.text;
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
        int padding = (int) (8 * density);
        Bitmap bitmap = Bitmap.createBitmap(width + 2 * padding, layout.getHeight() + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(info.backgroundColor);
        canvas.translate(padding, padding);
        layout.draw(canvas);
        if (this.mainBitmap != null && this.placed) {
            // Keeps the old centre: the new bitmap is shifted by half the size change.
            this.matrix.preTranslate((this.mainBitmap.getWidth() - bitmap.getWidth()) / 2.0f, (this.mainBitmap.getHeight() - bitmap.getHeight()) / 2.0f);
        }
        setMainImageBitmap(bitmap);
    }
}
