package app.core;

import util.PrefUtils;

/**
 * Global settings: numbered int slots, remote path formats and preference key names.
 */
public final class AppConfig {
    /**
     * All numbered slots start at 0.
     */
    public static int configValue0;
    public static int configValue1;
    public static int configValue2;
    public static int configValue3;
    public static int configValue4;
    public static int configValue5;
    public static int configValue6;
    public static int configValue7;
    public static int configValue8;
    public static int configValue9;
    public static int configValue10;
    public static int configValue11;
    public static int configValue12;
    public static int configValue13;
    public static int configValue14;
    public static int configValue15;
    public static int configValue16;
    public static int configValue17;
    public static int configValue18;
    public static int configValue19;
    public static int configValue20;
    public static int configValue21;
    public static int configValue22;
    public static int configValue23;
    public static int configValue24;
    public static int configValue25;
    public static int configValue26;
    /**
     * Read once when the class initializes. A later change to the stored "domain_url" is not seen
     * here.
     */
    public static String domainUrl = PrefUtils.getString("domain_url", "");
    /**
     * Takes a category for %s and an index for %d. For example, "A" and 3 give "/Frame/A/3.webp".
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * Unlike the other formats, this one already includes domainUrl, fixed when the class
     * initializes.
     */
    public static String backgroundPath = domainUrl + "/uploads/bg/background%d.png";
    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";
    public static String filmyOverlayPathFormat = "/filmyoverlay/%d.webp";
    public static String filmyOverlayThumbPathFormat = "/filmyoverlay_thumb/%d.webp";
    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";
    public static String scratchesPathFormat = "/scratches/%d.webp";
    public static String scratchesThumbPathFormat = "/scratches_thumb/%d.webp";
    /**
     * Matching against these is exact by spelling, so a mixed case such as ".Jpg" is not in the
     * list.
     */
    public static String[] imageExtensions = new String[]{".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};
    /**
     * These are key names under which values are stored, not the values themselves.
     */
    public static String termsUrlKey = "terms_and_condition_url";
    public static String adDataIdKey = "ad_data_id";
    public static String effectKey = "EFFECT_KEY";
    public static String moreAppDataKey = "more_app_data";
    public static String domainUrlStoreKey = "domain_url_store";
    public static String premiumUserKey = "is_premium_user";
    public static String adsLoaderFullScreenKey = "adsLoaderFullScreen";
    public static String isFromSplashKey = "isFromSplash";
}
