package sdk.ads.core.internal.base.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.unity3d.player.R;

import sdk.ads.core.internal.base.util.image.ImageUtils;

public class ViewFinder {
    /** Inflates the layout, adds it to the container and returns the layout's own root view. */
    public static View inflate(Context context, int layoutId, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        container.addView(view);
        return view;
    }

    public static View findView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /** Finds the view and tags it with its click area, so a click handler can tell the areas apart. */
    public static View findClickableView(View rootView, int id, ClickAreaType type) {
        View view = findView(rootView, id);
        if (view != null) {
            view.setTag(type);
        }
        return view;
    }

    /** Gives the button a rounded background in the button colour. */
    public static void decorateButton(TextView button) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(button.getContext().getColor(R.color.mimo_button));
        background.setCornerRadius(ImageUtils.dpToPx(button.getContext(), 16));
        button.setBackground(background);
    }
}
