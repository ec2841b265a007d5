/*
 * Bridges the Xiaomi ad SDK's events to Unity by turning each event into a UnitySendMessage call
 * to the "unionSdkCallback" object. InitRegister must run first: it stores the Unity references
 * and registers one anonymous listener whose methods share four boolean flags. Two of those flags
 * track whether the large feed and the interstitial feed are visible. Whichever of the two appears
 * second causes the large feed to be removed and marked for restoring, and the restore happens
 * when the interstitial feed is closed. The reward flag tells a completed reward video from a
 * skipped one when it closes.
 */
package adActivity;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wonder.xiaomi.XiaomiSdk;
import com.wonder.xiaomi.callback.XiaomiAdCallback;

public class AdRegisterCallBack {
    /**
     * Set when the large feed was taken down to make room for the interstitial feed; cleared only
     * when that feed is shown again on interstitial-feed close.
     */
    private boolean isNeedResumeLargeFeed;
    /**
     * Reset on every reward video show and set on completion, so at close it tells whether the
     * user earned the reward.
     */
    private boolean isReward;
    private boolean isShowInterstitialFeed;
    private boolean isShowLargeFeed;
    private UnityPlayer mUnity;
    private UnityPlayerActivity mUnityPlayerActivity;


    /**
     * Stores the activity and player before registering; RewardVedioCallBack sends nothing while
     * mUnity is null, so reward events that arrive before this call are dropped.
     */
    public void InitRegister(UnityPlayerActivity unityActivity, UnityPlayer unity) {
        mUnity = unity;
        mUnityPlayerActivity = unityActivity;
        XiaomiSdk.registerXiaomiAdCallback(new XiaomiAdCallback() {
            @Override
            public void onSdkInitSuccess() {

            }

            @Override
            public void onSdkInitFailed() {

            }

            @Override
            public void onInterstitialFeedShow() {
                isShowInterstitialFeed = true;
                InterstitialFeedCallBack(VideoCode.SHOW);
                // The large feed was already on screen, so it is removed now and flagged to come
                // back when the interstitial feed closes.
                if (isShowLargeFeed) {
                    UnityPlayerActivity.RemoveLarge();
                    isNeedResumeLargeFeed = true;
                }
            }

            @Override
            public void onInterstitialFeedShowFailed() {
            }

            @Override
            public void onInterstitialFeedRemove() {
                InterstitialFeedCallBack(VideoCode.CLOSE);
                // A removal with no user close also ends the interstitial feed.
                onUserCloseInterstitialFeed();
            }

            @Override
            public void onUserCloseInterstitialFeed() {
                isShowInterstitialFeed = false;
                // Restores the large feed only if one of the show handlers removed it, at position
                // 0, 0 with the activity's current mPosId and LargeFeedRatio.
                if (isNeedResumeLargeFeed) {
                    isNeedResumeLargeFeed = false;
                    UnityPlayerActivity.ShowLargeFeed(mUnityPlayerActivity.mPosId, 0, 0, UnityPlayerActivity.LargeFeedRatio);
                }
            }

            @Override
            public void onBannerShow() {
            }

            @Override
            public void onBannerShowFailed() {
            }

            @Override
            public void onBannerRemove() {
            }

            @Override
            public void onRewardVideoFail() {
                RewardVedioCallBack(VideoCode.ERROR);
            }

            @Override
            public void onRewardVideoShow() {
                // Clearing here keeps a completion from an earlier video from turning the next
                // close into a reward close.
                isReward = false;
                RewardVedioCallBack(VideoCode.SHOW);
            }

            @Override
            public void onRewardVideoComplete() {
                isReward = true;
                RewardVedioCallBack(VideoCode.REWARD);
            }

            @Override
            public void onRewardVideoClose() {
                // Example: show then close sends onRewardVideoShow then onRewardVideoSkip; show,
                // complete, close sends onRewardVideoShow, onRewardVideoComplete, then
                // onRewardVideoClose.
                if (!isReward) {
                    RewardVedioCallBack(VideoCode.SKIP);
                } else {
                    RewardVedioCallBack(VideoCode.CLOSE);
                }
            }

            @Override
            public void onBannerFeedShow() {

            }

            @Override
            public void onBannerFeedShowFailed() {

            }

            @Override
            public void onBannerFeedRemove() {

            }

            @Override
            public void onUserCloseBannerFeed() {

            }

            @Override
            public void onInterstitialShow() {
                InterstitialVedioCallBack(VideoCode.SHOW);
            }

            @Override
            public void onInterstitialShowFail() {
                InterstitialVedioCallBack(VideoCode.ERROR);
            }

            @Override
            public void onInterstitialClick() {

            }

            @Override
            public void onInterstitialClose() {
                InterstitialVedioCallBack(VideoCode.CLOSE);
            }

            @Override
            public void onFeedShow() {

            }

            @Override
            public void onFeedShowFail() {

            }

            @Override
            public void onFeedClose() {

            }

            @Override
            public void onLargeFeedShow() {
                isShowLargeFeed = true;
                // Mirror of the interstitial-feed show case: a large feed appearing while the
                // interstitial feed is up is removed at once and queued for restore.
                if (isShowInterstitialFeed) {
                    UnityPlayerActivity.RemoveLarge();
                    isNeedResumeLargeFeed = true;
                }
            }

            @Override
            public void onLargeFeedShowFailed() {

            }

            @Override
            public void onLargeFeedRemove() {
                // Only the visibility flag is cleared; a pending restore flag is left for the
                // interstitial-feed close to handle.
                isShowLargeFeed = false;
            }

            @Override
            public void onUserCloseLargeFeed() {

            }

            @Override
            public void onInterstitialFeedClick() {

            }

        });
    }

    /**
     * Maps each code to the matching Unity method name with an empty message; the listener never
     * passes LOADING.
     */
    private void RewardVedioCallBack(VideoCode code) {
        if (mUnity == null) return;
        switch (code) {
            case SKIP:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoSkip", "");
                break;
            case LOADING:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoLoading", "");
                break;
            case CLOSE:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoClose", "");
                break;
            case REWARD:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoComplete", "");
                break;
            case SHOW:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoShow", "");
                break;
            case ERROR:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onRewardVideoFail", "");
                break;
        }
    }

    /**
     * SKIP and CLOSE both map to onInterstitialClose, so Unity cannot tell them apart.
     */
    private void InterstitialVedioCallBack(VideoCode code) {
        switch (code) {
            case SKIP:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialClose", "");
                break;
            case LOADING:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialLoading", "");
                break;
            case CLOSE:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialClose", "");
                break;
            case SHOW:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialShow", "");
                break;
            case ERROR:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialShowFail", "");
                break;
        }
    }

    /**
     * Only SHOW and CLOSE are mapped; any other code sends nothing.
     */
    private void InterstitialFeedCallBack(VideoCode code) {
        switch (code) {
            case SHOW:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialFeedShow", "");
                break;
            case CLOSE:
                UnityPlayer.UnitySendMessage("unionSdkCallback", "onInterstitialFeedRemove", "");
                break;
        }
    }

}
