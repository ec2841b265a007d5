/*
 * Launching the activity through Robolectric runs its onCreate, which hands a callback to the
 * XiaomiSdk stub; each test then fetches that callback and calls its event methods as the ad SDK
 * would. What comes out is read back from the log: the UnityPlayer stub logs every
 * UnitySendMessage under "Unity" as the game object and method joined by a dot, and the XiaomiSdk
 * stub logs each large-feed show and remove under "XiaomiSdk". Each test compares that ordered
 * list with the calls it expects.
 */
package adActivity;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayerActivity;
import com.wonder.xiaomi.XiaomiSdk;
import com.wonder.xiaomi.callback.XiaomiAdCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches the app's activity, then plays the ad SDK's part by reporting events to its callback. */
@RunWith(RobolectricTestRunner.class)
public class AdRegisterCallBackTest {
    /**
     * The callback that the activity registered during setup; calling it stands in for the SDK
     * reporting an event.
     */
    private XiaomiAdCallback sdk;

    @Before
    public void launch() {
        // Also echoes log lines to standard output; getLogs reads them whatever the stream is.
        ShadowLog.stream = System.out;
        // setup drives the activity through its creation, so the callback is registered before the
        // next line reads it back.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        sdk = XiaomiSdk.getXiaomiAdCallback();
    }

    /** What Unity and the ad SDK were asked to do, in order. */
    private List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Only the two stubs' tags are kept, so other logging during the run does not enter the
        // comparison.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("XiaomiSdk")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void rewardVideoEventsReachUnity() {
        sdk.onRewardVideoShow();
        sdk.onRewardVideoComplete();
        // This close follows a complete, so it reaches Unity unchanged.
        sdk.onRewardVideoClose();
        sdk.onRewardVideoShow();
        // This close follows a show with no complete after it, and the expected list has it reach
        // Unity as onRewardVideoSkip instead.
        sdk.onRewardVideoClose();
        sdk.onRewardVideoFail();
        assertEquals(Arrays.asList(
                "unionSdkCallback.onRewardVideoShow()",
                "unionSdkCallback.onRewardVideoComplete()",
                "unionSdkCallback.onRewardVideoClose()",
                "unionSdkCallback.onRewardVideoShow()",
                "unionSdkCallback.onRewardVideoSkip()",
                "unionSdkCallback.onRewardVideoFail()"), messages());
    }

    @Test
    public void interstitialVideoEventsReachUnity() {
        // Interstitial events are expected to pass through one for one, in the order reported.
        sdk.onInterstitialShow();
        sdk.onInterstitialShowFail();
        sdk.onInterstitialClose();
        assertEquals(Arrays.asList(
                "unionSdkCallback.onInterstitialShow()",
                "unionSdkCallback.onInterstitialShowFail()",
                "unionSdkCallback.onInterstitialClose()"), messages());
    }

    @Test
    public void interstitialFeedEventsReachUnity() {
        sdk.onInterstitialFeedShow();
        sdk.onInterstitialFeedRemove();
        assertEquals(Arrays.asList(
                "unionSdkCallback.onInterstitialFeedShow()",
                "unionSdkCallback.onInterstitialFeedRemove()"), messages());
    }

    @Test
    public void largeFeedMakesWayForInterstitialFeedShownAfterIt() {
        // Logs showLargeFeed and, through the stub, reports onLargeFeedShow to the callback, which
        // sends nothing to Unity. The x and y are not logged, so only the position id and the
        // ratio are checked.
        UnityPlayerActivity.ShowLargeFeed("large-1", 0, 0, 0.5f);
        sdk.onInterstitialFeedShow();
        // Closing the interstitial feed is expected to show the large feed again with the id and
        // ratio that ShowLargeFeed stored, here large-1 and 0.5.
        sdk.onUserCloseInterstitialFeed();
        assertEquals(Arrays.asList(
                "showLargeFeed(large-1, 0.5)",
                "unionSdkCallback.onInterstitialFeedShow()",
                "removeLargeFeed()",
                "showLargeFeed(large-1, 0.5)"), messages());
    }

    @Test
    public void largeFeedShownDuringInterstitialFeedWaitsForItsClose() {
        sdk.onInterstitialFeedShow();
        UnityPlayerActivity.ShowLargeFeed("large-2", 0, 0, 0.8f);
        sdk.onUserCloseInterstitialFeed();
        // The expected list has just one removal and one reshow, so a second close of the same
        // feed must cause no further call.
        sdk.onUserCloseInterstitialFeed();
        assertEquals(Arrays.asList(
                "unionSdkCallback.onInterstitialFeedShow()",
                "showLargeFeed(large-2, 0.8)",
                "removeLargeFeed()",
                "showLargeFeed(large-2, 0.8)"), messages());
    }

    @Test
    public void interstitialFeedRemovedWithoutUserCloseGivesLargeFeedBack() {
        UnityPlayerActivity.ShowLargeFeed("large-3", 0, 0, 0.6f);
        sdk.onInterstitialFeedShow();
        // A removal the user did not ask for is still expected to bring back large-3, after the
        // removal reaches Unity.
        sdk.onInterstitialFeedRemove();
        // With no interstitial feed up any more, this request is expected to go straight through,
        // with no removal after it.
        UnityPlayerActivity.ShowLargeFeed("large-4", 0, 0, 0.6f);
        assertEquals(Arrays.asList(
                "showLargeFeed(large-3, 0.6)",
                "unionSdkCallback.onInterstitialFeedShow()",
                "removeLargeFeed()",
                "unionSdkCallback.onInterstitialFeedRemove()",
                "showLargeFeed(large-3, 0.6)",
                "showLargeFeed(large-4, 0.6)"), messages());
    }
}
