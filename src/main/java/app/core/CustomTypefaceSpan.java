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
        // A paint with no typeface counts as NORMAL.
        int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
        int newStyle = newTypeface.getStyle();
        // Styles the new typeface lacks are faked on the paint
        int i = (~newStyle) & oldStyle;
        // E.g. old BOLD_ITALIC and new ITALIC leave BOLD, so only bold is faked.
        if ((i & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((i & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(newTypeface);
    }
}
