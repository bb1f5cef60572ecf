/*
 * A base activity that listens for connectivity changes through a NetworkUtils receiver for its
 * whole lifetime. onCreate registers the receiver, runs the premium check and forces a fixed
 * system UI visibility value. It also installs a listener that reapplies that value whenever the
 * fullscreen flag clears. onDestroy unbinds the content view's drawables and then unregisters the
 * receiver. The two dialog callbacks from NetworkUtils.DialogListener do nothing here.
 */
package app.listeners;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import premium.PremiumChecker;
import network.NetworkUtils;
import util.ViewUtils;

public class BaseActivity extends AppCompatActivity implements NetworkUtils.DialogListener {
    public int currentApiVersion;
    public NetworkUtils networkUtils;

    @Override
    public void onDestroy() {
        // Any exception from unbinding is swallowed, so the receiver is still unregistered and
        // super.onDestroy still runs.
        try {
            Window window = getWindow();
            View view = window.findViewById(android.R.id.content);
            ViewUtils.unbindDrawables(view);
        } catch (Exception e) {
            e.getMessage();
        }

        // networkUtils is assigned only in onCreate. The check skips unregistering a receiver that
        // was never registered, which Android rejects with an exception.
        if (networkUtils != null) {
            unregisterReceiver(networkUtils);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkUtils = new NetworkUtils(this);
        registerReceiver(networkUtils, intentFilter);
        PremiumChecker.check(this);

        currentApiVersion = Build.VERSION.SDK_INT;
        // This literal is repeated in the listener below, and the two must match for the bars to
        // return to the same state.
        getWindow().getDecorView().setSystemUiVisibility(4098);

        final View decorView = getWindow().getDecorView();
        // hide the system bars again whenever they come back
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                // Reapplies the value only when the SYSTEM_UI_FLAG_FULLSCREEN bit is clear.
                // Otherwise setting visibility here would trigger this listener again for no
                // change.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(4098);
                }

            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDialogShow() {
    }

    @Override
    public void onDialogDismiss() {
    }
}
