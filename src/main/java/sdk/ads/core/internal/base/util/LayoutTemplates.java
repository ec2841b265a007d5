package sdk.ads.core.internal.base.util;

import com.unity3d.player.R;

public class LayoutTemplates {
    /** Each template type has its own layout, named mimo_interstitial_template_ and the type. */
    public static int getLayoutId(String templateType) {
        return ResourceIds.getId(R.layout.class, "mimo_interstitial_template_" + templateType);
    }
}
