package premium;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConfig;
import util.PrefUtils;

/** Premium comes only from the app's own flag, which nothing sets: the gate stays off. */
@RunWith(RobolectricTestRunner.class)
public class PremiumCheckerTest {

    @Test
    public void premiumStaysOffAfterTheStartUpConfigIsStored() {
        PrefUtils.putString(AppConfig.adDataIdKey, "");
        AppConfig.refreshAdConfig(null, true);

        assertFalse(PremiumChecker.isPremium());
        assertFalse(PremiumChecker.isPurchased());
    }
}
