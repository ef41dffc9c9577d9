/*
 * Empty view whose width follows the parent's measure spec and whose height is the system status
 * bar height in pixels.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占位View，高度等于系统状态栏高度
 */
public class MyStatusBar extends View {

    public MyStatusBar(Context context) {
        this(context, null);
    }

    public MyStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height falls back to
        // zero.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
