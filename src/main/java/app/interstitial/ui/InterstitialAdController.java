/*
 * Binds an interstitial video ad's data to an inflated layout and passes playback events from the
 * video view on to a callback. setupViews inflates the template, looks up the child views and
 * registers this controller as the video view's listener. After that, progress events record the
 * position and duration, and these values drive both the countdown label and the skip decision.
 * setupViews must run before bindAdInfo, and before any progress event arrives, because those
 * paths use the view fields without null checks. Content-area clicks go to the callback, while
 * end, skip and finish requests go through skipAd and finishAd.
 */
package app.interstitial.ui;

import sdk.ads.core.internal.base.util.AdValidator;
import sdk.ads.core.internal.base.util.LayoutTemplates;
import sdk.ads.core.internal.base.util.ResourceIds;
import sdk.ads.core.internal.base.util.ViewFinder;
import sdk.ads.core.internal.base.util.image.ImageUtils;
import sdk.ads.core.internal.base.feedback.LocalStorage;
import sdk.ads.core.internal.base.video.BaseVideoView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

public class InterstitialAdController implements BaseVideoView.OnVideoAdListener {
    /**
     * All view fields stay null until the first setupViews call fills them.
     */
    public Context context;
    public View rootView;
    public BaseAdInfo adInfo;
    public InterstitialVideoView videoView;
    public InterstitialVideoView.d_2 callback;
    public ImageView volumeButton;
    public ImageView closeButton;
    public ViewGroup imageContainer;
    public TextView downloadButton;
    public TextView adMarkText;
    public TextView countDownText;
    public TextView summaryText;
    public TextView titleText;
    public ImageView iconView;
    /**
     * Local storage under the "mimosdk_adfeedback" name; the countdown click handler records the
     * skip event here.
     */
    public LocalStorage<BaseAdInfo> feedbackStore;
    /**
     * Last playback position and total length reported by onVideoProgress, in milliseconds (the
     * countdown divides them by 1000). isSkipButtonShown reads both values.
     */
    public long currentPosition;
    public long duration;

    public InterstitialAdController(Context context, InterstitialVideoView adView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = adView;
        this.adInfo = adInfo;
        this.feedbackStore = new LocalStorage<>(context, "mimosdk_adfeedback");
    }

    /**
     * Each call returns a new listener that reads the callback field when clicked, so a callback
     * set later with setCallback still receives the click.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.a(view);
                }

            }
        };
    }

    /**
     * The rootView guard makes a repeated call do nothing, so listeners are bound only once. The
     * volume, countdown and close views are dereferenced directly, so the chosen template must
     * contain them.
     */
    public void setupViews(ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = ViewFinder.inflate(this.context, LayoutTemplates.getLayoutId(this.adInfo.getTemplateType()), container);
            this.imageContainer = (ViewGroup) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_ad_image_layout"), ClickAreaType.TYPE_OTHER);
            this.countDownText = (TextView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_tv_count_down"), ClickAreaType.TYPE_COUNTDOWN);
            this.volumeButton = (ImageView) ViewFinder.findView(this.rootView, ResourceIds.getViewId("mimo_interstitial_iv_volume_button"));
            this.titleText = (TextView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_title"), ClickAreaType.TYPE_BRAND);
            this.summaryText = (TextView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_summary"), ClickAreaType.TYPE_SUMMARY);
            this.adMarkText = (TextView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_dsp"), ClickAreaType.TYPE_ADMARK);
            this.downloadButton = (TextView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_download_btn"), ClickAreaType.TYPE_BUTTON);
            this.iconView = (ImageView) ViewFinder.findClickableView(this.rootView, ResourceIds.getViewId("mimo_interstitial_icon"), ClickAreaType.TYPE_ICON);
            this.closeButton = (ImageView) ViewFinder.findView(this.rootView, ResourceIds.getViewId("mimo_interstitial_close_img"));
            // Passes the negation of the video view's f flag to setMuted.
            this.volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMuted(!videoView.f);
                }
            });
            // The same label works two ways: once skipping is allowed it skips and records a SKIP
            // event; otherwise it acts like a content click.
            this.countDownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSkipButtonShown()) {
                        skipAd();
                        feedbackStore.trackEvent(AdEvent.SKIP, adInfo);
                    } else if (callback != null) {
                        callback.a(v);
                    }

                }
            });
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.k();
                    videoView.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.a();
                    }

                }
            });
            // Registers this controller so the video view's progress, mute and end events reach
            // the overrides below.
            this.videoView.setOnVideoAdListener(this);
            // These six areas may be absent from a template; bindClickListener skips any that are
            // null.
            this.bindClickListener(this.imageContainer, this.createClickListener());
            this.bindClickListener(this.titleText, this.createClickListener());
            this.bindClickListener(this.summaryText, this.createClickListener());
            this.bindClickListener(this.adMarkText, this.createClickListener());
            this.bindClickListener(this.downloadButton, this.createClickListener());
            this.bindClickListener(this.iconView, this.createClickListener());
        }
    }

    public final void bindClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }

    }

    /**
     * Requires setupViews first, because the text views are used without null checks.
     */
    public void bindAdInfo(BaseAdInfo adInfo) {
        this.titleText.setText(adInfo.getBrand());
        this.summaryText.setText(adInfo.getSummary());
        this.downloadButton.setText(adInfo.getButtonName());
        this.adMarkText.setText(adInfo.getAdMark());
        ViewFinder.decorateButton(this.downloadButton);
        String iconPath = adInfo.getIconLocalPath();
        // The icon is loaded only when a local path is present. With an empty path, the icon view
        // keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(iconPath)) {
            // The decoded bitmap is passed to BitmapUtil.a with 30 dp converted to pixels for this
            // context.
            Bitmap iconBitmap = BitmapFactory.decodeFile(iconPath, ImageUtils.getDecodeOptions());
            iconBitmap = BitmapUtil.a(iconBitmap, ImageUtils.dpToPx(this.context, 30), BitmapUtil.HalfType.ALL);
            this.iconView.setImageBitmap(iconBitmap);
        }

    }

    public void setCallback(InterstitialVideoView.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onVideoStart() {
        // Resetting the position means the 5000 ms threshold in isSkipButtonShown is counted again
        // from the start; duration keeps its old value until the next progress event.
        this.currentPosition = 0L;
        if (this.callback != null) {
            this.callback.onVideoStart();
        }

    }

    @Override
    public void onVideoPause() {
        if (this.callback != null) {
            this.callback.onVideoPause();
        }

    }

    @Override
    public void onVideoResume() {
        if (this.callback != null) {
            this.callback.onVideoResume();
        }

    }

    /** Updates the countdown label, appending the skip hint when skipping is allowed. */
    @Override
    public void onVideoProgress(int position, int total) {
        // Non-video ads leave both the countdown and the stored position unchanged.
        if (!AdValidator.isNonVideoAd(this.adInfo)) {
            this.currentPosition = position;
            this.duration = total;
            // A position past the total is clamped to zero, so the label never goes negative.
            long leftTime = total - position;
            if (leftTime < 0L) {
                leftTime = 0L;
            }

            // Rounds to the nearest second, e.g. total 15000 and position 3400 leave 11600 ms,
            // which becomes 11.6 and then "12".
            int leftTimeSeconds = (int)Math.round(leftTime / 1000.0D);
            String countDownTextContent = String.valueOf(leftTimeSeconds);
            if (this.isSkipButtonShown()) {
                countDownTextContent = countDownTextContent + " | 跳过";
            }

            this.countDownText.setText(countDownTextContent);
        }
    }

    @Override
    public void onVideoEnd() {
        // Natural completion takes the same path as a user skip.
        this.skipAd();
    }

    @Override
    public void onMuteChanged(boolean muted) {
        this.setMuted(muted);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFinished() {
        this.finishAd();
    }

    @Override
    public void onAdPrepared() {
    }

    @Override
    public void hideVolumeButton() {
        if (this.volumeButton != null) {
            this.volumeButton.setVisibility(View.GONE);
        }

    }

    /**
     * The volume button is selected when sound is on and unselected when muted.
     */
    public void setMuted(boolean muted) {
        this.videoView.setMute(muted);
        this.volumeButton.setSelected(!muted);
    }

    public final boolean isSkipButtonShown() {
        if (AdValidator.isNonVideoAd(this.adInfo)) {
            return false;
        } else {
            // The last argument becomes true once more than 5000 ms have played, e.g. position
            // 5200 passes true and position 5000 passes false.
            return this.adInfo != null && this.adInfo.isShowSkipButton(this.currentPosition, this.duration, 5, this.currentPosition > 5000L);
        }
    }

    public final void skipAd() {
        // Only skip mode 0 on a video ad takes this branch. It calls k() on the video view, hides
        // it and calls the callback's no-argument a(). Every other case goes through finishAd.
        if (BaseAdInfo.getSkipMode(this.adInfo, 5) == 0 && !AdValidator.isNonVideoAd(this.adInfo)) {
            if (this.videoView != null) {
                this.videoView.k();
                this.videoView.setVisibility(View.GONE);
            }

            if (this.callback != null) {
                this.callback.a();
            }
        } else {
            this.finishAd();
        }

    }

    /**
     * Reports the end to the callback before stopping playback. When rewardAutoSkip is set, it
     * also calls the callback's a with a null view.
     */
    public final void finishAd() {
        if (this.callback != null) {
            this.callback.onVideoEnd();
        }

        this.stopVideo();
        if (this.adInfo.rewardAutoSkip() && this.callback != null) {
            this.callback.a(null);
        }

    }

    public final void stopVideo() {
        // Non-video ads and a missing video view are left untouched; otherwise k() and then p()
        // are called on the video view.
        if (this.videoView != null && !AdValidator.isNonVideoAd(this.adInfo)) {
            this.videoView.k();
            this.videoView.p();
        }

    }
}
