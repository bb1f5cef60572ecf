/*
 * Implements FilterHandler by holding one ImageFilterListener, set at construction and never
 * replaced.
 */
package app.core;

import app.filter.FilterHandler;

public final class ImageFilterAdapter implements FilterHandler
{
    public final ImageFilterListener callback;

    public ImageFilterAdapter(ImageFilterListener callback)
    {
        super();
        this.callback = callback;
    }
}
