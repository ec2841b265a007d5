/*
 * Stand-in for Xiaomi's ad SDK: the interstitial video player view. It plays nothing; it keeps the
 * mute flag and whether it was stopped and released.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;

import sdk.ads.core.internal.base.video.BaseVideoView;

public class InterstitialVideoView extends BaseVideoView {
    /** Muted. */
    public boolean f;
    public boolean stopped;
    public boolean released;
    public OnVideoAdListener listener;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void setMute(boolean muted) {
        f = muted;
    }

    /** Stops playing. */
    public void k() {
        stopped = true;
    }

    /** Releases the player. */
    public void p() {
        released = true;
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.listener = listener;
    }

    /** What the view's owner hears of the ad. */
    public interface d_2 {
        /** A click on the ad from the tapped view, or null when the ad skips itself at its end. */
        void a(View view);

        /** The video was skipped or closed. */
        void a();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
