package app.core;

/**
 * A colour-list entry that is not a colour string.
 */
public final class ColorItem
{
}
