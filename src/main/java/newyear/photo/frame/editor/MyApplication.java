/*
 * Sets up process-wide state when the app starts, before any activity runs. The steps run in a
 * fixed order: publish the static instance, reset the StrictMode VM policy, create a notification
 * channel on API 26 and above, then initialise preferences, the app initializer, Google Mobile
 * Ads, the TopOn app-open manager and logging.
 */
package newyear.photo.frame.editor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import base.BaseApplication;

import com.google.android.gms.ads.MobileAds;

import logging.Logger2;

import newyear.photo.frame.editor.ads.AppOpenManagerTopOn;

import startup.AppInitializer;

import util.PrefUtils;

public class MyApplication extends BaseApplication {
    public static MyApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first, so getAppContext returns this application to any code that runs later in
        // onCreate; before onCreate it returns null.
        instance = this;
        // A builder with no detect calls builds a policy that enables no VM checks, so it replaces
        // any VM policy set before it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("exampleChannel", "Example Channel", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }
        // Preferences are initialised before AppInitializer and the ad managers, so any of them
        // can read PrefUtils values.
        PrefUtils.init(getApplicationContext());
        AppInitializer.init(this);
        MobileAds.initialize(this);
        new AppOpenManagerTopOn(this);
        getApplicationContext();
        Logger2.init();
    }
}
