package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Both update methods apply the stored Typeface, so the family name given to super is never used
 * for drawing.
 */
public final class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint, this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyStyle(textPaint, this.typeface);
    }

    public final void applyStyle(Paint paint, Typeface newTypeface) {
        Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as NORMAL (0).
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        int newStyle = newTypeface.getStyle();
        // Styles the new typeface lacks are faked on the paint
        int i = (~newStyle) & oldStyle;
        // Bit 1 is BOLD and bit 2 is ITALIC. E.g. old 3 and new 2 leave 1, so only bold is faked.
        if ((i & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((i & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(newTypeface);
    }
}
