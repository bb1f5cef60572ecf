package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.PrefUtils;

/** The server address the splash stores ("domain" of the start-up config) is the one the API calls use. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void refreshAdConfigTakesTheServerAddressTheSplashStored() {
        // AppConfig is already loaded with an older address when the splash stores the new one
        // ("domain" under "domain_url") and refreshes.
        PrefUtils.putString("domain_url", "http://127.0.0.1:8000");
        AppConfig.refreshAdConfig(null, true);
        PrefUtils.putString("domain_url", "http://127.0.0.1:8123");
        AppConfig.refreshAdConfig(null, true);

        assertEquals("http://127.0.0.1:8123", AppConfig.BASE_URL);
        assertEquals("http://127.0.0.1:8123/uploads/bg/background%d.png", AppConfig.backgroundPath);
    }
}
