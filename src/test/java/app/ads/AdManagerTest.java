/*
 * Robolectric tests of AdManager with no ad able to load. An interstitial load runs through all
 * three ids and ends reset, a later show still reports shown then closed, a reward load reports
 * one failure, and a recycler slot that failed is set to null and afterwards only hides its
 * shimmer. Each test idles the main looper so the callbacks posted there run before the
 * assertions.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdManager's flows when no ad ever fills: every caller is released through its own failure path. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    /**
     * Each callback appends a label here in arrival order, so tests check both which callbacks ran
     * and how many times.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the ad calls get a resumed
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdManager keeps its state in statics, which outlive a test.
        AdManager.mInterstitialAd = null;
        // Puts the retry counters at the first id and opens the interstitial load gate, the same
        // values the tests expect after a full failed cycle.
        AdManager.retryInterstitial = 1;
        AdManager.isInterstitialForRefresh = true;
        AdManager.retryReward = 1;
        AdManager.retryNative_inRecyclerview = 1;
    }

    private static void idleMainLooper() {
        // Runs every task queued on the main looper, which is where the failure callbacks arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showInterstitialAfterFailedLoadsReportsShownThenClosedOnce() {
        // The callback is null because this load is driven only for its effect on the retry
        // counter and the gate.
        AdManager.loadInterstitial(activity, "main", "second", "third", null);
        idleMainLooper();
        // All three ids failed: the fallback is back at the first id and the load gate is open.
        assertEquals(1, AdManager.retryInterstitial);
        assertTrue(AdManager.isInterstitialForRefresh);

        // No ad loaded, yet the assertion below requires shown then closed, each once, so a caller
        // waiting on the close is still released.
        AdManager.showInterstitial(activity, "Google", false, 0, false, new AdManager.InterstitialCallback() {
            @Override
            public void onInterstitialClosed() {
                calls.add("closed");
            }

            @Override
            public void onInterstitialShown() {
                calls.add("shown");
            }
        });
        idleMainLooper();

        assertEquals(Arrays.asList("shown", "closed"), calls);
    }

    @Test
    public void rewardVideoReportsFailureOnceAfterTheThirdId() {
        AdManager.resetAndLoadRewardVideo(activity, "main", "second", "third", "Google", new AdManager.RewardCallback() {
            @Override
            public void onRewardClosed(boolean isReward) {
                calls.add("closed " + isReward);
            }

            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdFailed() {
                // Records retryReward when the failure arrives; 1 means the counter was already
                // back at the first id by then.
                calls.add("failed " + AdManager.retryReward);
            }
        });
        // The SDK answers later, so nothing is reported during the call.
        assertEquals(new ArrayList<String>(), calls);

        idleMainLooper();

        // A single entry: failing on the first and second ids raised nothing, only the third did.
        assertEquals(Arrays.asList("failed 1"), calls);
    }

    @Test
    public void failedRecyclerSlotIsMarkedAndNotLoadedAgain() {
        // One placeholder at position 0; the failed load replaces it with null, which is how the
        // slot is marked.
        List<Object> items = new ArrayList<>(Arrays.asList(new Object()));
        View shimmer = new View(activity);
        AdManager.NativeCallback callback = new AdManager.NativeCallback() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdFailed() {
                calls.add("failed");
            }
        };

        // Position 0 in the items list is the slot being filled, matching the placeholder above.
        AdManager.loadGoogleNativeAdInRecyclerView(activity, new LinearLayout(activity), shimmer, "main", "second",
                "third", "Google", 0, items, 0, callback);
        idleMainLooper();

        assertNull(items.get(0));
        assertEquals(Arrays.asList("failed"), calls);

        // A slot marked failed only hides its shimmer: no request, no second report.
        shimmer.setVisibility(View.VISIBLE);
        AdManager.loadGoogleNativeAdInRecyclerView(activity, new LinearLayout(activity), shimmer, "main", "second",
                "third", "Google", 0, items, 0, callback);
        idleMainLooper();

        // The second call still hides the shimmer, so a marked slot shows no loading state.
        assertEquals(View.GONE, shimmer.getVisibility());
        assertEquals(Arrays.asList("failed"), calls);
    }
}
