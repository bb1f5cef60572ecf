/*
 * Runs one of two splash-screen jobs, chosen by type. Type 0 does network I/O, so it has to run
 * off the main thread, where Android rejects network calls. It reads a JSON config line by line,
 * then posts to the UI thread to cache it in preferences, parse it and start the ad flow. Any
 * other type, when data has not loaded and the activity is not paused, sets launchingMain, may
 * hide the loading views depending on the ad network setting, and opens the main activity.
 */
package app.listeners;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import java.net.HttpURLConnection;

import app.core.AppConfig;
import newyear.photo.frame.editor.activities.SplashActivity;
import newyear.photo.frame.editor.utils.NativeUtils;
import util.PrefUtils;

public final class SplashLoader implements Runnable {

    public final int type;
    public final SplashActivity activity;

    public SplashLoader(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = this.activity;
                Objects.requireNonNull(splashActivity);
                HttpURLConnection httpsURLConnection = null;
                String str = null;
                try {
                    // A config.url system property replaces the built-in address when set.
                    httpsURLConnection = (HttpURLConnection) new URL(System.getProperty("config.url", "https://store.frames.example/storage/28/Newyearphotoframe2024newyearphotoeditor.json")).openConnection();
                    httpsURLConnection.connect();
                    // Reads with the platform default charset. Each line gets its newline back, so
                    // the result ends with one.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            sb.append(readLine);
                            sb.append("\n");
                        } else {
                            bufferedReader.close();
                            // str is set only after the stream is fully read. An IOException
                            // anywhere leaves it null, which the UI step treats as a failed fetch.
                            str = sb.toString();
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Disconnect runs on success and failure alike. Its own exceptions are printed
                    // and swallowed so they cannot escape run.
                    if (httpsURLConnection != null) {
                        try {
                            httpsURLConnection.disconnect();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // Copied to an effectively final local, because the lambda cannot capture str,
                // which is reassigned above.
                final String fetched = str;
                splashActivity.runOnUiThread(() -> {
                    // Caches and applies the fetched config; a failed fetch falls back to the
                    // cached copy, else the bundled default.
                    String json = fetched;
                    if (json == null) {
                        json = PrefUtils.getString("key_app_data", "");
                        if (json.equals("")) {
                            json = NativeUtils.libsKey();
                        }
                    }
                    // The winning text is written back every time, so a successful fetch replaces
                    // the cache. Parsing runs before the ad flow starts.
                    PrefUtils.putString("key_app_data", json);
                    splashActivity.parseAppConfig(json);
                    splashActivity.loadAdsAndStartFlow();
                });
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                // Proceeds only when data has not loaded and the activity is not paused; otherwise
                // run ends with no change.
                if (!splashActivity2.dataLoaded && !splashActivity2.paused) {
                    // launchingMain is set before any view change or launch.
                    splashActivity2.launchingMain = true;
                    // When AppConfig.adNetwork equals the first literal, the loading layout and
                    // start button are hidden, and openMainActivity then runs.
                    if (AppConfig.adNetwork.equals("Google")) {
                        splashActivity2.loadingLayout.setVisibility(View.INVISIBLE);
                        splashActivity2.startButton.setVisibility(View.INVISIBLE);
                    } else if (AppConfig.adNetwork.equals("Google")) {
                        splashActivity2.loadingLayout.setVisibility(View.INVISIBLE);
                        splashActivity2.startButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    splashActivity2.openMainActivity();
                    return;
                }
                return;
        }
    }
}
