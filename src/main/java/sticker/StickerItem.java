/*
 * Builds a fixed text layout once, in the constructor, from the model's text, colour, font and
 * shadow, with the layout's width set to the widest line. draw maps the canvas through the sticker
 * matrix. It paints the optional background over the whole padded box, then the text inset by the
 * padding, and scales both alphas by the sticker's own alpha.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text sticker drawn from a StickerModel: the text in its font, colour and shadow, over an optional
 * rounded background.
 */
public class StickerItem extends Sticker {
    public final StickerModel textModel;
    /** Set by the editor when a text sticker is updated; not drawn. */
    public int color;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final StaticLayout layout;
    /**
     * Padding on each side, 12 dp; with density 2 it is 24 px.
     */
    public final float padding;
    public final float cornerRadius;
    public int alpha = 255;

    public StickerItem(Context context, StickerModel model) {
        this.textModel = model;
        float density = context.getResources().getDisplayMetrics().density;
        this.padding = 12 * density;
        // The model's radius is in dp and is scaled to pixels here.
        this.cornerRadius = model.textBackground.radius * density;
        this.textPaint.setTextSize(32 * density);
        this.textPaint.setColor(model.textColor);
        String fontName = model.fontState.fontName;
        if (fontName != null) {
            try {
                this.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
            } catch (RuntimeException e) {
                // A font missing from the assets keeps the default typeface.
            }
        }
        StickerModel.ShadowStyle shadow = model.fontState.shadowStyle;
        if (shadow != null && shadow.color != Color.TRANSPARENT) {
            this.textPaint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        String text = model.text == null ? "" : model.text;
        // Starts at 1 so empty text still gets a positive layout width.
        int width = 1;
        for (String line : text.split("\n")) {
            // Rounds each line up: lines measuring 80.2 and 120.7 px give a width of 121.
            width = Math.max(width, (int) Math.ceil(this.textPaint.measureText(line)));
        }
        this.layout = StaticLayout.Builder.obtain(text, 0, text.length(), this.textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        this.backgroundPaint.setColor(model.textBackground.color);
        this.backgroundPaint.setAlpha(model.textBackground.alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        if (this.textModel.textBackground.enabled) {
            // Combines the two alphas: a background alpha of 200 with a sticker alpha of 128 gives
            // 200 × 128 / 255 = 100 in integer math.
            this.backgroundPaint.setAlpha(this.textModel.textBackground.alpha * this.alpha / 255);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), this.cornerRadius, this.cornerRadius, this.backgroundPaint);
        }
        // Translating after the background keeps the background on the full box while the text
        // starts inside the padding.
        canvas.translate(this.padding, this.padding);
        // Recomputed on every draw from the text colour's own alpha, so setAlpha takes effect on
        // the next draw.
        this.textPaint.setAlpha(Color.alpha(this.textModel.textColor) * this.alpha / 255);
        this.layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        // A text sticker has no drawable; callers get null.
        return null;
    }

    @Override
    public int getWidth() {
        // Layout width plus padding on both sides, truncated: 121 + 2 × 24 = 169 at density 2.
        return (int) (this.layout.getWidth() + 2 * this.padding);
    }

    @Override
    public int getHeight() {
        return (int) (this.layout.getHeight() + 2 * this.padding);
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }
}
