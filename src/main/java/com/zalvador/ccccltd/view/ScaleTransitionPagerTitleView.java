/*
 * Page title that scales between 0.75 and full size as the pager moves. Selected titles are full
 * size and others are 0.75. During a swipe, the entering and leaving titles are interpolated
 * linearly by the swipe fraction.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中的标题原大，其余缩小，随滑动比例缩放
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // An enterPercent of 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
        setScale(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // A leavePercent of 0.5 gives 1 - 0.25 * 0.5 = 0.875, the mirror of onEnter.
        setScale(1.0f + (minScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
