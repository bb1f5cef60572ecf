/*
 * Holds a frame's path, thumbnail path, name and category.
 */
package app.core;

public final class FrameInfo
{
    public String path;

    public String thumbPath;

    public String name;

    public String category;
}
