/*
 * Global mutable statics with no synchronisation, readable from anywhere. Every count starts at 0
 * until assigned.
 */
package data;

/**
 * Item counts of the downloadable content and the server URL, filled by
 * SplashActivity.parseAppConfig from the start-up config.
 */
public final class AppData {
    public static int neonCount;
    public static int shapeCount;
    /**
     * Named as it stands; it is separate from every other count.
     */
    public static int framCount;
    public static int artCount;
    public static int pixlabCount;
    public static int dripCount;
    public static int dripBackgroundCount;
    public static int wingCount;
    public static int overlayCount;
    public static int filmyCount;
    public static int filterCount;
    public static int scratchCount;
    /**
     * stickerEmojiCount and stickerEmojCount are two distinct fields, each set on its own.
     */
    public static int stickerEmojiCount;
    public static int stickerBubbleCount;
    public static int stickerRageCount;
    public static int stickerCartoonCount;
    public static int stickerChristmasCount;
    public static int stickerChildCount;
    public static int stickerDeliciousCount;
    public static int stickerEmojCount;
    public static int stickerFlowerCount;
    public static int stickerHandCount;
    public static int stickerPopularCount;
    public static int stickerRainbowCount;
    public static int stickerStickerCount;
    public static int stickerUnicornCount;
    public static int stickerValentineCount;
    public static String domainUrl = "";
}
