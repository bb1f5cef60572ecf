package app.core;

/**
 * What the photo editor edits: one photo, a collage of picked photos, or a frame over photo cells.
 */
public enum EditorMode {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
