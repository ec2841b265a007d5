/*
 * Stand-in for Xiaomi's ad SDK: one ad, read from the JSON object that the ad server sends for it,
 * with its skip rules.
 */
package com.miui.zeus.mimo.sdk.server.api;

import org.json.JSONObject;

public class BaseAdInfo {
    private final JSONObject json;

    public BaseAdInfo(JSONObject json) {
        this.json = json;
    }

    public String getTemplateType() {
        return json.optString("templateType");
    }

    public String getBrand() {
        return json.optString("brand");
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public String getButtonName() {
        return json.optString("buttonName");
    }

    public String getAdMark() {
        return json.optString("adMark");
    }

    public String getVideoUrl() {
        return json.optString("videoUrl");
    }

    /** Where the SDK saved the downloaded icon, or "" before it is downloaded. */
    public String getIconLocalPath() {
        return json.optString("iconLocalPath");
    }

    /**
     * With a "skipTime" in seconds, skipping is allowed once that much has played. Without one the
     * caller's default applies: defaultReached tells whether its defaultSkipSeconds have played.
     */
    public boolean isShowSkipButton(long position, long duration, int defaultSkipSeconds, boolean defaultReached) {
        if (!json.has("skipTime")) {
            return defaultReached;
        }
        return position >= json.optInt("skipTime") * 1000L;
    }

    public static int getSkipMode(BaseAdInfo adInfo, int defaultMode) {
        return adInfo == null ? defaultMode : adInfo.json.optInt("skipMode", defaultMode);
    }

    public boolean rewardAutoSkip() {
        return json.optBoolean("rewardAutoSkip");
    }

    /** The ad's id. */
    @Override
    public String toString() {
        return json.optString("id");
    }
}
