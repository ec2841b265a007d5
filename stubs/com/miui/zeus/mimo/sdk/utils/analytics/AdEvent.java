/*
 * Stand-in for Xiaomi's ad SDK: the ad events that are recorded.
 */
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    SKIP
}
