/*
 * Stacks its first two children vertically, each as large as this view, and moves both together by
 * offset. Interception hands a vertical drag to this layout only when the child under the finger
 * cannot scroll further that way. The drag then moves offset with the finger. On release, slideTo
 * either completes or reverses the slide and reports the final Status to the listener.
 */
package com.zalvador.ccccltd.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一个子View是商品页，第二个是下面的详情页。
 * 关闭时第一页占满，打开时第二页占满（第一页移出上方）。
 * 第一页滚到底后继续上拉打开，第二页在顶部时下拉关闭。
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * status changes only in onSlideEnd, so during a drag or animation it still holds the page the
     * gesture started from.
     */
    public enum Status {
        OPEN, CLOSE
    }

    private static final long DURATION = 300;

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    // 内容上移的距离，0为关闭，getHeight()为打开
    private float offset;
    /**
     * Non-null while a slide animates; touch handling stays off until the slide ends.
     */
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Finger position and offset at ACTION_DOWN, shared by interception and onTouchEvent so a drag
     * is measured from the original press.
     */
    private float downOffset;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    /**
     * A running slide is cancelled first so two animators never write offset. A jump, or a target
     * already reached, still goes through onSlideEnd so the listener hears about it. The animation
     * starts from the current offset, continuing from where the finger let go.
     */
    private void slideTo(final Status target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float end = target == Status.OPEN ? getHeight() : 0;
        if (!smooth || offset == end) {
            setOffset(end);
            onSlideEnd(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd. This flag stops a superseded
            // slide from clearing the new animator or reporting its own target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    animator = null;
                    onSlideEnd(target);
                }
            }
        });
        animator.start();
    }

    private void onSlideEnd(Status target) {
        status = target;
        if (listener != null) {
            // Called even when the status does not change, for example after a drag that springs
            // back.
            listener.onStatucChanged(status);
        }
    }

    private void setOffset(float value) {
        // Clamped to the view height: with height 1000, a value of 1200 becomes 1000 and -50
        // becomes 0. requestLayout makes onLayout reposition the children.
        offset = Math.max(0, Math.min(getHeight(), value));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // 两个子View都与本View一样大
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-pins offset to the current status, so an open page stays fully shown after a resize.
        offset = status == Status.OPEN ? h : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // With height 1000 and offset 300, the first child spans -300 to 700 and the second spans
        // 700 to 1700.
        int top = -Math.round(offset);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, width, top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to slide to, and during an animation
        // gestures go to the children.
        if (getChildCount() < 2 || animator != null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // ACTION_DOWN is never intercepted, so children always see the start of a gesture.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Moves shorter than the touch slop, or more horizontal than vertical, stay with
                // the children.
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx)) {
                    return false;
                }
                // A direction of 1 asks whether content can still scroll toward its end; -1 asks
                // whether it can scroll back toward its start.
                if (status == Status.CLOSE && dy < 0) {
                    // 商品页已滚到底才上拉打开
                    return !canScroll(getChildAt(0), 1, ev.getX(), ev.getY());
                }
                if (status == Status.OPEN && dy > 0) {
                    // 详情页在顶部才下拉关闭
                    return !canScroll(getChildAt(1), -1, ev.getX(), ev.getY());
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2 || animator != null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up makes dy negative and raises offset.
                setOffset(downOffset - (ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖动超过五分之一高度即切换，否则回弹
                float moved = Math.abs(offset - downOffset);
                // With height 1000, a drag of 250 toggles the page and a drag of 150 springs back.
                boolean toggle = moved > getHeight() / 5f;
                if (status == Status.CLOSE) {
                    slideTo(toggle ? Status.OPEN : Status.CLOSE, true);
                } else {
                    slideTo(toggle ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
            default:
                // Other actions are consumed too, so the rest of the gesture keeps arriving here.
                return true;
        }
    }

    // x、y为在parent中的坐标，判断触点下的View能否朝direction方向滚动
    private boolean canScroll(View v, int direction, float x, float y) {
        // If v itself cannot scroll, the point is shifted into v's content coordinates by
        // subtracting its left and top and adding its scroll. The children under that point are
        // then tried from the last added, which is drawn on top. Invisible views never count.
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float localX = x - v.getLeft() + v.getScrollX();
            float localY = y - v.getTop() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the final Status after each slide or jump.
     */
    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }
}
