package network;

/**
 * Joins a base URL and an API path as given: callers supply any separating slash.
 */
public final class UrlBuilder {
    public static String build(String baseUrl, String path) {
        return baseUrl + path;
    }
}
