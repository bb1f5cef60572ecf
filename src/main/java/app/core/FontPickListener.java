package app.core;

/**
 * Receiver of a font picked in ListFontAdapter; the adapter records the pick on the DialogInputText
 * that implements this.
 */
public interface FontPickListener {
}
