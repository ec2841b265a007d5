/*
 * Stand-in for the game's Xiaomi ad SDK. It shows no ads: it keeps the one registered callback,
 * logs the large-feed show and remove that it is asked for and reports them to that callback.
 * Whoever plays the SDK's part in a run reports its other events to getXiaomiAdCallback().
 */
package com.wonder.xiaomi;

import android.util.Log;

import com.wonder.xiaomi.callback.XiaomiAdCallback;

public class XiaomiSdk {
    private static XiaomiAdCallback sCallback;

    public static void registerXiaomiAdCallback(XiaomiAdCallback callback) {
        sCallback = callback;
    }

    public static XiaomiAdCallback getXiaomiAdCallback() {
        return sCallback;
    }

    public static void showLargeFeed(String posId, int x, int y, float ratio) {
        Log.i("XiaomiSdk", "showLargeFeed(" + posId + ", " + ratio + ")");
        if (sCallback != null) {
            sCallback.onLargeFeedShow();
        }
    }

    public static void removeLargeFeed() {
        Log.i("XiaomiSdk", "removeLargeFeed()");
        if (sCallback != null) {
            sCallback.onLargeFeedRemove();
        }
    }
}
