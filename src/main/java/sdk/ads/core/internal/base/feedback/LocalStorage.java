package sdk.ads.core.internal.base.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/** Counts each event for each item in the app's preferences under the given name. */
public class LocalStorage<T> {
    private final SharedPreferences preferences;

    public LocalStorage(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The key is the event's name, then "_" and the item as a string. */
    public void trackEvent(AdEvent event, T item) {
        String key = event.name() + "_" + item;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
