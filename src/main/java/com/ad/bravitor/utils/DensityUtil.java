/*
 * Reads the screen width in pixels from a window manager's default display, and turns dp values
 * into whole pixels using the density from the context's resources.
 */
package com.ad.bravitor.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DensityUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidthPixels(WindowManager windowManager) {
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel instead of
        // dropping the fraction. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
        // becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
