/*
 * Draws one small dot per ViewPager page and colors the current one. setViewPager builds the dots
 * from the adapter's page count. It also registers a page-change listener whose onPageSelected
 * recolors the dots through select().
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvador.ccccltd.R;

/**
 * 首页轮播图下面的圆点，每页一个，当前页为红色
 */
public class MyViewPagerIndicator extends LinearLayout {

    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public MyViewPagerIndicator(Context context) {
        this(context, null);
    }

    public MyViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The pager must be non-null. Detaching from the previous pager stops its page changes from
     * recoloring these dots. The page count is read only here, so pages added later need another
     * call.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Dots are 6 dp squares with 4 dp on each side, so neighbouring dots sit 8 dp apart.
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * Gives every dot a new oval background, red for the given position and white for the rest. A
     * position outside the dots leaves them all white.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.color_red : R.color.white));
            getChildAt(i).setBackground(drawable);
            getChildAt(i).setSelected(i == position);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
