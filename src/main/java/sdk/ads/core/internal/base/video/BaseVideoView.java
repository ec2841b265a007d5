package sdk.ads.core.internal.base.video;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that plays an ad's video and reports playback to its OnVideoAdListener. */
public abstract class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }

    public interface OnVideoAdListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgress(int position, int total);

        void onVideoEnd();

        void onMuteChanged(boolean muted);

        void onAdClosed();

        void onAdFinished();

        void onAdPrepared();

        void hideVolumeButton();
    }
}
