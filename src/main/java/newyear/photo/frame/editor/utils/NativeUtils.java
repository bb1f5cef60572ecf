package newyear.photo.frame.editor.utils;

/**
 * Native getter for the bundled default config, used on a first start with no network and no
 * cached copy. Its library is not part of this project.
 */
public final class NativeUtils {
    public static native String libsKey();
}
