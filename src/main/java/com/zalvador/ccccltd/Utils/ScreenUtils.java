/*
 * Returns the default display's size in pixels as a two-element array, with width at index 0 and
 * height at index 1, read from the window manager.
 */
package com.zalvador.ccccltd.Utils;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取当前分辨率
     */
    public static int[] getScreenDispaly(Context context) {

        int[] result = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();// 手机屏幕的宽度
        int height = wm.getDefaultDisplay().getHeight();// 手机屏幕的高度
        result[0] = width;
        result[1] = height;
        return result;
    }

}
