/*
 * Shows a list of strings one line at a time, flipping upward at a fixed interval. startWithList
 * rebuilds the children as single-line TextViews. Only with two or more entries does it install
 * the slide animations and start the flipper's timer.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.zalvador.ccccltd.R;

import java.util.List;

/**
 * 上下滚动的公告，每条一个TextView，几秒换一条
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds each entry stays before the next one slides in.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void startWithList(List<String> texts) {
        // Stops the previous list's timer and drops its views, so a null or empty list leaves the
        // view blank and still.
        stopFlipping();
        removeAllViews();
        if (texts == null || texts.isEmpty()) {
            return;
        }
        for (String text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_h1));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single entry stays put, with no animation.
        if (texts.size() > 1) {
            // The entering view rises from just below into place while the leaving one moves up
            // out of sight.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    // 纵向平移，单位为自身高度
    private Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }
}
