/*
 * Sets fitsSystemWindows on the activity's own root view, which is the first child of the
 * android.R.id.content frame.
 */
package com.quabemex.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * 设置根布局是否为系统栏留出空间
     * @param activity 当前 Activity，需已设置布局
     * @param fitSystemWindows true 时根布局避开状态栏
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before setContentView the content frame has no child, so getChildAt(0) returns null and
        // the call does nothing.
        View rootView = content.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
