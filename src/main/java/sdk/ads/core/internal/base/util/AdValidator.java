package sdk.ads.core.internal.base.util;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdValidator {
    /** An ad with no video to play; a null ad is not counted as one. */
    public static boolean isNonVideoAd(BaseAdInfo adInfo) {
        return adInfo != null && TextUtils.isEmpty(adInfo.getVideoUrl());
    }
}
