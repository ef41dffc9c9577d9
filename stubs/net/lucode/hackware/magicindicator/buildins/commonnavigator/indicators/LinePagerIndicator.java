// Stand-in for net.lucode.hackware:MagicIndicator, which no registry serves (see README): own code, called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator (the library is not served by any registry):
 * a line at the bottom edge under the current title that slides with the pager's scrolling.
 * The left end moves by the start interpolator, the right end by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title (the default). */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private float mLineLeft;
    private float mLineRight;

    public LinePagerIndicator(Context context) {
        super(context);
        // This is 3dp kept as a float, not rounded to whole pixels as the library's dip2px default
        // is.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Any int is accepted, and any mode other than 1 spans the whole title. In the library, 1 is
     * MODE_WRAP_CONTENT and MODE_EXACTLY is 2, and setMode throws for a mode it does not know.
     */
    public void setMode(int mode) {
        mMode = mode;
        updateLine();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        updateLine();
    }

    /**
     * A null interpolator is stored as is. The library falls back to a linear one for null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** One colour per page, repeated when there are fewer colours than pages. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        updateLine();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
        // The scroll events that go with a page change already move the line.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        updateLine();
    }

    private void updateLine() {
        if (!mTitleBounds.isEmpty()) {
            int last = mTitleBounds.size() - 1;
            Rect current = mTitleBounds.get(Math.min(mPosition, last));
            Rect next = mTitleBounds.get(Math.min(mPosition + 1, last));
            float currentLeft = lineLeft(current);
            float nextLeft = lineLeft(next);
            float currentRight = lineRight(current);
            float nextRight = lineRight(next);
            mLineLeft = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(mOffset);
            mLineRight = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(mOffset);
        }
        if (!mColors.isEmpty()) {
            int currentColor = mColors.get(mPosition % mColors.size());
            int nextColor = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mOffset, currentColor, nextColor));
        }
        invalidate();
    }

    private float lineLeft(Rect title) {
        return mMode == MODE_EXACTLY ? title.centerX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.centerX() + mLineWidth / 2 : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        canvas.drawRect(mLineLeft, getHeight() - mLineHeight, mLineRight, getHeight(), mPaint);
    }
}
