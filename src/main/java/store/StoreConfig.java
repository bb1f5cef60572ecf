package store;

/**
 * The store build this is: "Google" builds show the splash ad on the main screen.
 */
public final class StoreConfig {
    public static String storeName = "Google";
}
