/*
 * Each test builds an ad from JSON through the BaseAdInfo stub, drives an InterstitialAdController
 * in the order setupViews, bindAdInfo, setCallback, onVideoStart, and then calls its playback
 * methods or clicks its views. A dynamic proxy stands in for the d_2 callback and records each
 * call in heard, while the InterstitialVideoView stub records mute, stop and release instead of
 * playing. The assertions read the controller's views and fields, the stub's flags, and the SKIP
 * count stored in shared preferences.
 */
package app.interstitial.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Plays the host's part as the README's example does. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh container, video stub
     * and heard list.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);
    private final InterstitialVideoView video = new InterstitialVideoView(context);
    /** The callback's calls, a click with the tapped view's click area. */
    private final List<String> heard = new ArrayList<>();
    private InterstitialAdController controller;

    /**
     * fields is spliced into the JSON text before the closing brace, so it must begin with a
     * comma, as in ", skipMode: 0". The non-video test repeats videoUrl and relies on its later,
     * empty value being the one read.
     */
    private void show(String fields) throws Exception {
        BaseAdInfo ad = new BaseAdInfo(new JSONObject("{id: 'ad-7', templateType: '1', brand: 'Brand', summary: 'Sum',"
                + " buttonName: 'Get', adMark: 'Ad', videoUrl: 'ad.mp4'" + fields + "}"));
        controller = new InterstitialAdController(context, video, ad);
        controller.setupViews(container);
        controller.bindAdInfo(ad);
        // Every d_2 method returns void, so returning null from the proxy suits all of them.
        controller.setCallback((InterstitialVideoView.d_2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InterstitialVideoView.d_2.class}, (proxy, method, args) -> {
                    // A call with no arguments is logged by method name. a(View) is logged as
                    // "click" and the tag that ViewFinder.findClickableView set on the view, which
                    // is a ClickAreaType, or null when no view is passed.
                    heard.add(args == null ? method.getName() : "click " + (args[0] == null ? null : ((View) args[0]).getTag()));
                    return null;
                }));
        controller.onVideoStart();
        // Clearing after onVideoStart keeps the start's own callback call out of what each test
        // checks.
        heard.clear();
    }

    private String countDown() {
        return controller.countDownText.getText().toString();
    }

    private int skipsRecorded() {
        // LocalStorage builds the key from the event name, "_" and the item, and the stub's
        // toString gives the ad's id, so a skip of ad-7 counts under SKIP_ad-7. Mode 0 is
        // MODE_PRIVATE.
        return context.getSharedPreferences("mimosdk_adfeedback", 0).getInt("SKIP_ad-7", 0);
    }

    @Test
    public void setupViewsInflatesTheTemplateOnce() throws Exception {
        show("");
        View firstRoot = controller.rootView;
        assertSame(container, firstRoot.getParent());
        // A second call with another container is expected to leave the first inflated root in
        // place, so the template is inflated only once.
        controller.setupViews(new FrameLayout(context));
        assertSame(firstRoot, controller.rootView);
    }

    /**
     * Native graphics mode makes Robolectric really draw, so the rounded corners show up in the
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindAdInfoShowsTheAdWithItsIconRounded() throws Exception {
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        File icon = File.createTempFile("icon", ".png");
        Files.write(icon.toPath(), png.toByteArray());
        show(", iconLocalPath: '" + icon.getPath() + "'");
        assertEquals(Arrays.asList("Brand", "Sum", "Get", "Ad"), Arrays.asList(controller.titleText.getText().toString(),
                controller.summaryText.getText().toString(), controller.downloadButton.getText().toString(),
                controller.adMarkText.getText().toString()));
        assertTrue(controller.downloadButton.getBackground() instanceof GradientDrawable);
        Bitmap shown = ((BitmapDrawable) controller.iconView.getDrawable()).getBitmap();
        // The rounded copy leaves the corner pixel fully transparent, while the centre at 100, 100
        // keeps the original blue.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(Color.BLUE, shown.getPixel(100, 100));
    }

    @Test
    public void withoutAnIconPathTheLayoutsIconStays() throws Exception {
        show("");
        Drawable layoutIcon = controller.iconView.getDrawable();
        // This ad has no iconLocalPath, which the stub reads as "", so the icon from the layout
        // must not be replaced.
        controller.bindAdInfo(new BaseAdInfo(new JSONObject("{brand: 'Other'}")));
        assertSame(layoutIcon, controller.iconView.getDrawable());
    }

    @Test
    public void countdownShowsSecondsLeftAndWhenSkippingIsAllowed() throws Exception {
        show("");
        // With 15000 ms in all and 5000 played, 10 seconds are left and no skip label is shown
        // yet.
        controller.onVideoProgress(5000, 15000);
        assertEquals("10", countDown());
        // 4500 ms are left and show as 5, not 4; without a skipTime the default skip point has
        // been passed, so the skip label appears.
        controller.onVideoProgress(10500, 15000);
        assertEquals("5 | 跳过", countDown());
        // A position past the end clamps the count to 0 rather than going negative.
        controller.onVideoProgress(16000, 15000);
        assertEquals("0 | 跳过", countDown());
    }

    @Test
    public void countdownTapIsAnAdClickUntilSkippingIsAllowed() throws Exception {
        show(", skipMode: 0");
        controller.onVideoProgress(4000, 15000);
        // At 4000 ms skipping is not yet allowed, so a tap on the countdown is an ad click from
        // the countdown area.
        controller.countDownText.performClick();
        controller.onVideoProgress(6000, 15000);
        // By 6000 ms skipping is allowed, so the tap skips instead: a() is called, the video is
        // stopped and hidden, and one SKIP is stored.
        controller.countDownText.performClick();
        assertEquals(Arrays.asList("click TYPE_COUNTDOWN", "a"), heard);
        assertTrue(video.stopped);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(1, skipsRecorded());
    }

    @Test
    public void videoEndWithAnotherSkipModeFinishesTheAdWithoutARecord() throws Exception {
        show(", skipMode: 1");
        // With skip mode 1 the end only reports onVideoEnd and releases the player, and no SKIP is
        // stored.
        controller.onVideoEnd();
        assertEquals(Arrays.asList("onVideoEnd"), heard);
        assertTrue(video.released);
        assertEquals(0, skipsRecorded());
    }

    @Test
    public void nonVideoAdKeepsItsCountdownAndItsVideoView() throws Exception {
        show(", videoUrl: '', skipMode: 0");
        // AdValidator treats an empty videoUrl as a non-video ad, so no countdown text appears
        // even past the skip point.
        controller.onVideoProgress(6000, 15000);
        assertEquals("", countDown());
        controller.onVideoEnd();
        assertEquals(Arrays.asList("onVideoEnd"), heard);
        // The end is still reported, but the video view is not stopped.
        assertFalse(video.stopped);
    }

    @Test
    public void adTapsPassTheTappedAreaToTheCallback() throws Exception {
        show("");
        for (View view : Arrays.asList(controller.imageContainer, controller.titleText, controller.summaryText,
                controller.adMarkText, controller.downloadButton, controller.iconView)) {
            view.performClick();
        }
        // Each area reports its own ClickAreaType, and the image container reports TYPE_OTHER.
        assertEquals(Arrays.asList("click TYPE_OTHER", "click TYPE_BRAND", "click TYPE_SUMMARY",
                "click TYPE_ADMARK", "click TYPE_BUTTON", "click TYPE_ICON"), heard);
    }

    @Test
    public void volumeTogglesMuteAndCloseStopsTheVideo() throws Exception {
        show("");
        // The first click mutes; the second unmutes and selects the button, so selected means the
        // sound is on.
        controller.volumeButton.performClick();
        assertTrue(video.f);
        controller.volumeButton.performClick();
        assertTrue(!video.f && controller.volumeButton.isSelected());
        // A mute reported by the player is mirrored on the button, which is then no longer
        // selected.
        controller.onMuteChanged(true);
        assertTrue(video.f && !controller.volumeButton.isSelected());
        controller.hideVolumeButton();
        assertEquals(View.GONE, controller.volumeButton.getVisibility());
        // Closing stops and hides the video and calls a() once.
        controller.closeButton.performClick();
        assertTrue(video.stopped);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(Arrays.asList("a"), heard);
    }

    @Test
    public void playbackReachesTheCallbackAndAutoSkipEndsTheAd() throws Exception {
        show(", rewardAutoSkip: true");
        controller.onVideoProgress(6000, 15000);
        // A fresh start resets the stored position to 0 after the earlier progress.
        controller.onVideoStart();
        assertEquals(0L, controller.currentPosition);
        controller.onVideoPause();
        controller.onVideoResume();
        // With rewardAutoSkip set, the finish reports onVideoEnd, then a click with no view, and
        // releases the player.
        controller.onAdFinished();
        assertEquals(Arrays.asList("onVideoStart", "onVideoPause", "onVideoResume", "onVideoEnd", "click null"), heard);
        assertTrue(video.released);
    }
}
