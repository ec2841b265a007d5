package sdk.ads.core.internal.base.util;

import com.unity3d.player.R;

public class ResourceIds {
    /** The id of the view with this name in the app's layouts, or 0 when there is none. */
    public static int getViewId(String name) {
        return getId(R.id.class, name);
    }

    static int getId(Class<?> resourceClass, String name) {
        try {
            return resourceClass.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
