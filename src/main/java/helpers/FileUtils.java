package helpers;

/**
 * File path checks.
 */
public final class FileUtils {
    /** A usable path is neither null nor empty. */
    public static boolean isValid(String path) {
        return path != null && !path.isEmpty();
    }
}
