package com.seldarex.artem.weatherincity;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display.
 */
public class ScreenSizeProvider {

    /**
     * The display width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
