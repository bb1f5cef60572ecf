package util;

/**
 * String helpers.
 */
public final class StringUtils {
    /** The two strings joined, first then second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
