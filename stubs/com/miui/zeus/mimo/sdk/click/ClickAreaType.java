/*
 * Stand-in for Xiaomi's ad SDK: the areas of an ad that a click can come from.
 */
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_OTHER,
    TYPE_COUNTDOWN,
    TYPE_BRAND,
    TYPE_SUMMARY,
    TYPE_ADMARK,
    TYPE_BUTTON,
    TYPE_ICON
}
