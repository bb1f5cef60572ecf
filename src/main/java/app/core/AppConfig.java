package app.core;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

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
     * Read when the class initializes and again by refreshAdConfig, after the splash has stored a
     * new "domain_url".
     */
    public static String domainUrl = PrefUtils.getString("domain_url", "");
    /**
     * Takes a category for %s and an index for %d. For example, "A" and 3 give "/Frame/A/3.webp".
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * Unlike the other formats, this one already includes domainUrl (renewed by refreshAdConfig).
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
    public static String SELECTED_TOOL = "SELECTED_TOOL";
    public static String appOpenOffKey = "app_open_off";
    /**
     * Server base URL ("domain" of the start-up config, stored as "domain_url"); set by
     * refreshAdConfig.
     */
    public static String BASE_URL = domainUrl;
    /**
     * Ad placements, filled by refreshAdConfig from the stored config. A network is shown only when
     * it is exactly "Google"; ids are tried in order, interstitialId4 is the load time in seconds.
     */
    public static String adNetwork = "";
    public static String appOpenIdPrimary = "";
    public static String appOpenIdSecondary = "";
    public static String appOpenIdTertiary = "";
    public static String interstitialId1 = "";
    public static String interstitialId2 = "";
    public static String interstitialId3 = "";
    public static String interstitialId4 = "";
    public static String nativeAdId1 = "";
    public static String nativeAdId2 = "";
    public static String nativeAdId3 = "";
    public static String bannerId1 = "";
    public static String bannerId2 = "";
    public static String bannerId3 = "";
    public static String rewardId1 = "";
    public static String rewardId2 = "";
    public static String rewardId3 = "";

    /**
     * Re-reads what SplashActivity.parseAppConfig stored: the server URL, the network switch
     * ("show_key_of_ads") and the ad ids, a JSON object under adDataIdKey keyed by these field
     * names. Anything missing or unreadable leaves that value empty, which shows no ad.
     */
    public static void refreshAdConfig(Activity activity, boolean fromSplash) {
        domainUrl = PrefUtils.getString("domain_url", "");
        BASE_URL = domainUrl;
        backgroundPath = domainUrl + "/uploads/bg/background%d.png";
        adNetwork = PrefUtils.getString("show_key_of_ads", "");
        JSONObject ids;
        try {
            ids = new JSONObject(PrefUtils.getString(adDataIdKey, ""));
        } catch (JSONException e) {
            ids = new JSONObject();
        }
        appOpenIdPrimary = ids.optString("appOpenIdPrimary", "");
        appOpenIdSecondary = ids.optString("appOpenIdSecondary", "");
        appOpenIdTertiary = ids.optString("appOpenIdTertiary", "");
        interstitialId1 = ids.optString("interstitialId1", "");
        interstitialId2 = ids.optString("interstitialId2", "");
        interstitialId3 = ids.optString("interstitialId3", "");
        interstitialId4 = ids.optString("interstitialId4", "");
        nativeAdId1 = ids.optString("nativeAdId1", "");
        nativeAdId2 = ids.optString("nativeAdId2", "");
        nativeAdId3 = ids.optString("nativeAdId3", "");
        bannerId1 = ids.optString("bannerId1", "");
        bannerId2 = ids.optString("bannerId2", "");
        bannerId3 = ids.optString("bannerId3", "");
        rewardId1 = ids.optString("rewardId1", "");
        rewardId2 = ids.optString("rewardId2", "");
        rewardId3 = ids.optString("rewardId3", "");
    }
}
