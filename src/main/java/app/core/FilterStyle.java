package app.core;

import android.graphics.Typeface;

/**
 * Mutable text style: name, colour, typeface, size and x/y position. Fields default to null or 0.
 */
public final class FilterStyle
{
    public String name;
    public int color;
    public Typeface typeface;
    public int size;
    public int x;
    public int y;
}
