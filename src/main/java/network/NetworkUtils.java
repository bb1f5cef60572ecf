package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import newyear.photo.frame.editor.MyApplication;

/**
 * Connectivity checks on the app context, and a receiver that tells its screen when the
 * connection is lost and when it is back (registered by BaseActivity for CONNECTIVITY_CHANGE;
 * MainActivity reloads itself on the return).
 */
public class NetworkUtils extends BroadcastReceiver {
    public interface DialogListener {
        void onDialogShow();

        void onDialogDismiss();
    }

    public final DialogListener listener;
    /** Set while the screen has been told the connection is lost. */
    private boolean lost;

    public NetworkUtils(DialogListener listener) {
        this.listener = listener;
    }

    /** Reports a loss once, and the return only after a reported loss. */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        if (!connected && !lost) {
            lost = true;
            listener.onDialogShow();
        } else if (connected && lost) {
            lost = false;
            listener.onDialogDismiss();
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(MyApplication.getAppContext());
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }
}
