/*
 * Stand-in for the game's Xiaomi ad SDK: the events that it reports to the registered callback.
 */
package com.wonder.xiaomi.callback;

public interface XiaomiAdCallback {
    void onSdkInitSuccess();
    void onSdkInitFailed();
    void onInterstitialFeedShow();
    void onInterstitialFeedShowFailed();
    void onInterstitialFeedRemove();
    void onUserCloseInterstitialFeed();
    void onBannerShow();
    void onBannerShowFailed();
    void onBannerRemove();
    void onRewardVideoFail();
    void onRewardVideoShow();
    void onRewardVideoComplete();
    void onRewardVideoClose();
    void onBannerFeedShow();
    void onBannerFeedShowFailed();
    void onBannerFeedRemove();
    void onUserCloseBannerFeed();
    void onInterstitialShow();
    void onInterstitialShowFail();
    void onInterstitialClick();
    void onInterstitialClose();
    void onFeedShow();
    void onFeedShowFail();
    void onFeedClose();
    void onLargeFeedShow();
    void onLargeFeedShowFailed();
    void onLargeFeedRemove();
    void onUserCloseLargeFeed();
    void onInterstitialFeedClick();
}
