package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainActivity reloads itself on onDialogDismiss, and every screen registers this receiver for the
 * connectivity broadcast: only a return after a reported loss may tell the screen to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void reloadIsAskedOnlyWhenTheConnectionComesBackAfterALoss() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        NetworkUtils receiver = new NetworkUtils(new NetworkUtils.DialogListener() {
            @Override
            public void onDialogShow() {
                calls.add("show");
            }

            @Override
            public void onDialogDismiss() {
                calls.add("dismiss");
            }
        });
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        receiver.onReceive(context, change);
        assertEquals(new ArrayList<String>(), calls);

        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        receiver.onReceive(context, change);
        shadowOf(cm).setActiveNetworkInfo(online);
        receiver.onReceive(context, change);
        receiver.onReceive(context, change);

        assertEquals(List.of("show", "dismiss"), calls);
    }
}
