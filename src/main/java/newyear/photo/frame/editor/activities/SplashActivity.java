/*
 * Startup screen that loads remote or cached app configuration, copies it into preferences and the
 * AppData counts, and then prepares ads and hands off to StartupFlow. onCreate calls
 * AppInitializer.initializeAll and PremiumChecker.init before startDataLoad. When online,
 * startDataLoad runs SplashLoader on a single background thread; when offline, it parses cached or
 * bundled JSON directly. parseAppConfig stores settings and refreshes the ad config,
 * loadAdsAndStartFlow preloads ads for non-premium users and starts StartupFlow, and
 * openMainActivity finishes the splash. onPause and onResume use the paused and launchingMain
 * flags to decide whether to reload on return.
 */
package newyear.photo.frame.editor.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.anythink.core.api.ATSDK;

import app.core.AppConfig;

import data.AppData;

import util.PrefUtils;
import helpers.StartupFlow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.MultiActionClickListener;
import app.listeners.SplashLoader;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import premium.PremiumChecker;

import startup.AppInitializer;

public class SplashActivity extends AppCompatActivity {

    public LinearLayout startButton;
    public LinearLayout loadingLayout;
    public TextView messageText;

    public boolean dataLoaded = false;
    /**
     * Set in onPause; onResume clears it and reloads data when it is set and launchingMain is
     * false.
     */
    public boolean paused = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * While true, onResume skips reloading data after a pause.
     */
    public boolean launchingMain = false;
    /**
     * One background thread, so SplashLoader tasks from repeated startDataLoad calls run one after
     * another.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Applies one JSON config. Optional keys are copied to preferences only when present, but the
     * asset count keys are read without a has() check. A missing or non-integer count throws
     * JSONException, which skips the remaining counts, the AppData assignments and the ad id keys,
     * though the catch still calls refreshAdConfig. Preference keys sometimes differ from JSON
     * keys: for example, "frame_count" is saved as "fram_count" and "sticker_cristmas_count" as
     * "sticker_christmas_count".
     */
    public final void parseAppConfig(String json) {
        try {
            JSONObject config = new JSONObject(json);

            if (config.has("api_key")) {
                PrefUtils.putString("api_key", config.getString("api_key"));
            }
            if (config.has("domain")) {
                PrefUtils.putString("domain_url", config.getString("domain"));
            }
            if (config.has("domain_store")) {
                PrefUtils.putString(AppConfig.domainUrlStoreKey, config.getString("domain_store"));
            }
            if (config.has("privacy_policy")) {
                PrefUtils.putString("privacy_policy", config.getString("privacy_policy"));
            }
            if (config.has("terms_and_condition_url")) {
                PrefUtils.putString(AppConfig.termsUrlKey, config.getString("terms_and_condition_url"));
            }
            if (config.has("show_loader_in_ad")) {
                PrefUtils.putBoolean("showLoaderInAds", config.getBoolean("show_loader_in_ad"));
            }
            if (config.has("ad_loader_time")) {
                PrefUtils.putInt("adsLoaderTime", config.getInt("ad_loader_time"));
            }
            if (config.has("show_ad_loader_in_full_screen")) {
                PrefUtils.putBoolean(AppConfig.adsLoaderFullScreenKey, config.getBoolean("show_ad_loader_in_full_screen"));
            }
            if (config.has("show_ad_revenue_event")) {
                // This flag goes into the AdManager static instead of preferences, so it lasts
                // only as long as the process.
                AdManager.isInitAnalytics = config.getBoolean("show_ad_revenue_event");
            }
            if (config.has("update_app")) {
                PrefUtils.putString("updateAppData", config.getString("update_app"));
            }

            PrefUtils.putInt("overlay_count", config.getInt("overlay_count"));
            PrefUtils.putInt("filmy_count", config.getInt("filmy_overlay_count"));
            PrefUtils.putInt("filter_count", config.getInt("filter_count"));
            PrefUtils.putInt("scratch_count", config.getInt("scratches_count"));
            PrefUtils.putInt("neon_count", config.getInt("neon_count"));
            PrefUtils.putInt("shape_count", config.getInt("shape_count"));
            PrefUtils.putInt("fram_count", config.getInt("frame_count"));

            PrefUtils.putInt("art_count", config.getInt("art_count"));
            PrefUtils.putInt("pixlab_count", config.getInt("pixLab_count"));
            PrefUtils.putInt("drip_count", config.getInt("drip_count"));
            PrefUtils.putInt("drip_background_count", config.getInt("drip_background_Count"));
            PrefUtils.putInt("wing_count", config.getInt("wing_count"));
            PrefUtils.putInt("sticker_emoji_count", config.getInt("sticker_emoji_count"));
            PrefUtils.putInt("sticker_bubble_count", config.getInt("sticker_bubble_count"));
            PrefUtils.putInt("sticker_rage_count", config.getInt("sticker_rage_count"));
            PrefUtils.putInt("sticker_cartoon_count", config.getInt("sticker_cartoon_count"));
            PrefUtils.putInt("sticker_christmas_count", config.getInt("sticker_cristmas_count"));
            PrefUtils.putInt("sticker_child_count", config.getInt("sticker_child_count"));
            PrefUtils.putInt("sticker_delicious_count", config.getInt("sticker_delicious_count"));
            PrefUtils.putInt("sticker_emoj_count", config.getInt("sticker_emoj_count"));
            PrefUtils.putInt("sticker_flower_count", config.getInt("sticker_flower_count"));
            PrefUtils.putInt("sticker_hand_count", config.getInt("sticker_hand_count"));
            PrefUtils.putInt("sticker_popular_count", config.getInt("sticker_popular_count"));
            PrefUtils.putInt("sticker_rainbow_count", config.getInt("sticker_rainbow_count"));
            PrefUtils.putInt("sticker_sticker_count", config.getInt("sticker_count"));
            PrefUtils.putInt("sticker_unicorn_count", config.getInt("sticker_unicorn_count"));
            PrefUtils.putInt("sticker_valentine_count", config.getInt("sticker_valentine_count"));

            // Each count is read back from preferences into an AppData static, with the literal as
            // the fallback.
            AppData.neonCount = PrefUtils.getInt("neon_count", 14);
            AppData.shapeCount = PrefUtils.getInt("shape_count", 14);
            AppData.framCount = PrefUtils.getInt("fram_count", 14);
            AppData.artCount = PrefUtils.getInt("art_count", 8);
            AppData.pixlabCount = PrefUtils.getInt("pixlab_count", 25);
            AppData.dripCount = PrefUtils.getInt("drip_count", 10);
            AppData.dripBackgroundCount = PrefUtils.getInt("drip_background_count", 20);
            AppData.wingCount = PrefUtils.getInt("wing_count", 20);
            AppData.stickerEmojiCount = PrefUtils.getInt("sticker_emoji_count", 46);
            AppData.stickerBubbleCount = PrefUtils.getInt("sticker_bubble_count", 28);
            AppData.stickerRageCount = PrefUtils.getInt("sticker_rage_count", 99);
            AppData.stickerCartoonCount = PrefUtils.getInt("sticker_cartoon_count", 30);
            AppData.stickerChristmasCount = PrefUtils.getInt("sticker_christmas_count", 26);
            AppData.stickerChildCount = PrefUtils.getInt("sticker_child_count", 28);
            AppData.stickerDeliciousCount = PrefUtils.getInt("sticker_delicious_count", 28);
            AppData.stickerEmojCount = PrefUtils.getInt("sticker_emoj_count", 30);
            AppData.stickerFlowerCount = PrefUtils.getInt("sticker_flower_count", 46);
            AppData.stickerHandCount = PrefUtils.getInt("sticker_hand_count", 25);
            AppData.stickerPopularCount = PrefUtils.getInt("sticker_popular_count", 18);
            AppData.stickerRainbowCount = PrefUtils.getInt("sticker_rainbow_count", 21);
            AppData.stickerStickerCount = PrefUtils.getInt("sticker_sticker_count", 31);
            AppData.stickerUnicornCount = PrefUtils.getInt("sticker_unicorn_count", 69);
            AppData.stickerValentineCount = PrefUtils.getInt("sticker_valentine_count", 24);

            AppData.overlayCount = PrefUtils.getInt("overlay_count", 25);
            AppData.filmyCount = PrefUtils.getInt("filmy_count", 65);
            AppData.filterCount = PrefUtils.getInt("filter_count", 10);
            AppData.scratchCount = PrefUtils.getInt("scratch_count", 50);
            // "domain_url" is written above only when the JSON has "domain"; otherwise an earlier
            // stored value or the empty fallback is used.
            AppData.domainUrl = PrefUtils.getString("domain_url", "");

            if (config.has("ad_data_id_top_on")) {
                PrefUtils.putString(AppConfig.adDataIdKey, config.getString("ad_data_id_top_on"));
            }
            if (config.has("show_key_of_ads_new")) {
                PrefUtils.putString("show_key_of_ads", config.getString("show_key_of_ads_new"));
            }

            // refreshAdConfig runs after the ad keys are stored, and both calls in this method
            // pass true, unlike the screens that pass false.
            AppConfig.refreshAdConfig(this, true);
        } catch (JSONException e) {
            AppConfig.refreshAdConfig(this, true);
        }
    }

    public final void startDataLoad() {
        loadingLayout.setVisibility(View.VISIBLE);
        if (PremiumChecker.isPremium()) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
        if (NetworkUtils.isOnline()) {
            // Online loading runs on this activity's single-thread executor. onResume can call
            // this again, reusing the same executor each time.
            loadExecutor.execute(new SplashLoader(this, DEFAULT_INDEX));
        } else {
            // Offline: use the cached app data, or the bundled default on first run
            if (PrefUtils.getString("key_app_data", "").equals("")) {
                // On the first offline run, the bundled config is saved as key_app_data before
                // parsing, so later offline runs take the cached branch.
                String libsKey = NativeUtils.libsKey();
                PrefUtils.putString("key_app_data", libsKey);
                parseAppConfig(libsKey);
            } else {
                parseAppConfig(PrefUtils.getString("key_app_data", ""));
            }
        }
    }

    /**
     * For non-premium users it starts an app-open ad load only on the Google network and an
     * interstitial load on any network, with an empty fourth id. StartupFlow then starts for every
     * user.
     */
    public final void loadAdsAndStartFlow() {
        if (!PremiumChecker.isPremium()) {
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadAppOpenSplash(this, AppConfig.appOpenIdPrimary, AppConfig.appOpenIdSecondary, AppConfig.appOpenIdTertiary);
            }
            AdManager.loadInterstitial(this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, "");
        }
        new StartupFlow().start(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        setContentView(R.layout.activity_splash);
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);
        startButton = findViewById(R.id.ly_btn_start);
        startButton.startAnimation(animation);
        loadingLayout = findViewById(R.id.linear_loading);
        messageText = findViewById(R.id.txtAppMessage);

        // Both run before startDataLoad, which calls PremiumChecker.isPremium to decide whether
        // the message text is shown.
        AppInitializer.initializeAll(this);
        PremiumChecker.init(this);

        startDataLoad();

        // The start button's action comes from MultiActionClickListener with index 1.
        startButton.setOnClickListener(new MultiActionClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued SplashLoader task run but accepts no new tasks.
        loadExecutor.shutdown();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A restart request from StartupFlow takes priority, and the flag is cleared first so each
        // request starts the flow once.
        if (StartupFlow.restartRequested) {
            StartupFlow.restartRequested = false;
            new StartupFlow().start(this);
        } else if (paused && !launchingMain) {
            paused = false;
            startDataLoad();
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes, then ends the whole process with exit status DEFAULT_INDEX, which is 0.
        finish();
        System.exit(DEFAULT_INDEX);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI flags are applied again each time the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Marks the intent with isFromSplashKey set to true, then finishes the splash so back does not
     * return to it, and replaces the default transition with a fade.
     */
    public final void openMainActivity() {
        Intent main = new Intent(this, MainActivity.class);
        main.putExtra(AppConfig.isFromSplashKey, true);
        startActivity(main);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
