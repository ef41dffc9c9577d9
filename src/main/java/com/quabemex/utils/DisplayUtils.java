/*
 * Converts dp values to pixels using the screen density.
 */
package com.quabemex.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class DisplayUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 10dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
