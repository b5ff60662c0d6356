/*
 * Provides stateless display helpers through the INSTANCE singleton: dp-to-pixel conversion, the
 * status bar height lookup, number formatting in the default locale, and image tinting.
 */
package com.belbera.apps.countereasy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.util.Locale;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {}

    /**
     * Uses the system display density, not that of a given context, and does not round. For
     * example, 16 dp at density 2.75 gives 44.0 px.
     */
    public final float dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Returns 0 when the context or its resources are null, or when the platform has no
     * "status_bar_height" dimen (identifier 0).
     */
    public final int getStatusBarHeight(Context context) {
        int result = 0;

        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources != null ? resources.getIdentifier("status_bar_height", "dimen", "android") : 0;
            if (resourceId > 0) {
                Resources currentResources = context.getResources();
                if (currentResources != null) {
                    result = currentResources.getDimensionPixelSize(resourceId);
                }
            }
        }
        return result;
    }

    public final String formatNumber(int num) {
        String format = "%d";
        // The default locale decides which digits are produced, and LocaleHelper changes that
        // default when a language is applied.
        return String.format(Locale.getDefault(), format, num);
    }

    /**
     * SRC_IN replaces each pixel's color with tintColor and keeps its alpha. A null imageView
     * throws, and that exception is caught and printed.
     */
    public final void tintImage(ImageView imageView, int tintColor) {
        try {
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
