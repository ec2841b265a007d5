package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.wonder.xiaomi.XiaomiSdk;

import adActivity.AdRegisterCallBack;

/**
 * The launcher activity: it shows the Unity player and registers the ad callbacks. Unity scripts
 * call its static ShowLargeFeed and RemoveLarge.
 */
public class UnityPlayerActivity extends Activity {
    public static float LargeFeedRatio;
    private static UnityPlayerActivity mActivity;
    public String mPosId;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        new AdRegisterCallBack().InitRegister(this, mUnityPlayer);
    }

    public static void ShowLargeFeed(String posId, int x, int y, float ratio) {
        // Kept so that the large feed can be shown again where Unity asked for it.
        mActivity.mPosId = posId;
        LargeFeedRatio = ratio;
        XiaomiSdk.showLargeFeed(posId, x, y, ratio);
    }

    public static void RemoveLarge() {
        XiaomiSdk.removeLargeFeed();
    }
}
