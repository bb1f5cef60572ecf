package app.listeners;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import java.net.HttpURLConnection;

import ads.AdConfig;
import newyear.photo.frame.editor.activities.SplashActivity;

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
                int i = SplashActivity.initMarker;
                Objects.requireNonNull(splashActivity);
                HttpURLConnection httpsURLConnection = null;
                String str = null;
                try {
                    httpsURLConnection = (HttpURLConnection) new URL(System.getProperty("config.url", "https://store.frames.example/storage/28/Newyearphotoframe2024newyearphotoeditor.json")).openConnection();
                    httpsURLConnection.connect();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            sb.append(readLine);
                            sb.append("\n");
                        } else {
                            bufferedReader.close();
                            str = sb.toString();
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpsURLConnection != null) {
                        try {
                            httpsURLConnection.disconnect();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                splashActivity.runOnUiThread(new com.applovin.exoplayer2.b.b0_2(splashActivity, str, 9));
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                if (!splashActivity2.dataLoaded && !splashActivity2.paused) {
                    splashActivity2.launchingMain = true;
                    if (AdConfig.primaryProvider.equals("Google")) {
                        splashActivity2.loadingLayout.setVisibility(View.INVISIBLE);
                        splashActivity2.startButton.setVisibility(View.INVISIBLE);
                    } else if (AdConfig.secondaryProvider.equals("Google")) {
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
