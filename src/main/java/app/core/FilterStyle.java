package app.core;

import android.graphics.Typeface;

/**
 * Mutable text style of a frame-editor text sticker: text, colours, typeface, size in sp, style (0
 * regular, 1 bold, 2 italic, 3 underline, 4 strike-through), gravity (0 centre, 1 left, 2 right)
 * and x/y position. Fields default to null or 0.
 */
public final class FilterStyle
{
    public String text;
    public int textColor;
    public int backgroundColor;
    public Typeface typeface;
    public int size;
    public int textStyle;
    public int textGravity;
    public int position;
    public int x;
    public int y;
}
