/*
 * Draws a 3x3 grid of rings, records the points a finger passes over in order, and on lift reports
 * them as a digit string such as "048". onTouchEvent stores the touch point and drives hitTest,
 * which adds newly reached points. onDraw then renders the rings, the filled dots, the joining
 * lines and a trailing line to the finger. Each point can be chosen at most once per gesture. The
 * finished pattern stays on screen until clear is called or a new touch begins.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvador.ccccltd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势密码：手指抬起时把经过的点（0..8，按顺序）拼成字符串回调
 */
public class GestureLockView extends View {

    /**
     * Point indices in the order they were touched, each from 0 to 8 and present at most once.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    /**
     * True only between the down event and the up or cancel event; it decides whether the trailing
     * line is drawn.
     */
    private boolean touching;
    private OnGestureCompleteListener listener;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int red = ContextCompat.getColor(context, R.color.color_red);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.parseColor("#CCCCCC"));
        selPaint.setStyle(Paint.Style.FILL);
        selPaint.setColor(red);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setColor(red);
    }

    public void setOnGestureCompleteListener(OnGestureCompleteListener listener) {
        this.listener = listener;
    }

    public void clear() {
        selected.clear();
        touching = false;
        invalidate();
    }

    // 3x3格子均分宽和高，点在格子中心，半径为格子短边的0.3
    private float centerX(int index) {
        // Example: index 5 is column 2, so on a view 300 px wide its center x is 2.5 * 100 = 250.
        return (index % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int index) {
        // Integer division gives the row: 7 / 3 is 2, so on a view 300 px tall the center y is 2.5
        // * 100 = 250.
        return (index / 3 + 0.5f) * getHeight() / 3f;
    }

    private float radius() {
        // Example: a 300 x 450 view gives a shorter side of 300, cells of 100 and a radius of 30.
        return Math.min(getWidth(), getHeight()) / 3f * 0.3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The position is stored before the switch, so hitTest and the trailing line both use the
        // latest point.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the previous pattern.
                selected.clear();
                touching = true;
                hitTest();
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // A lift that hit no point reports nothing. Otherwise the listener gets the
                // indices joined in order, so points 0, 4 and 8 become "048".
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int index : selected) {
                        pattern.append(index);
                    }
                    listener.onComplete(pattern.toString());
                }
                break;
            // A cancel stops the trailing line but keeps the chosen points and sends no callback.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * Only sampled touch positions are tested, so a point is chosen only when some event lands
     * inside its ring.
     */
    private void hitTest() {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            // Skipping points already chosen keeps each index once, so the pattern never repeats a
            // digit.
            if (selected.contains(i)) {
                continue;
            }
            float dx = touchX - centerX(i);
            float dy = touchY - centerY(i);
            // Squared distances avoid a square root: with a radius of 30, a touch 20 px right of
            // and 20 px below a center gives 800 <= 900 and selects that point.
            if (dx * dx + dy * dy <= r * r) {
                selected.add(i);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centerX(i), centerY(i), r, circlePaint);
        }
        // Each chosen point gets a dot one third of the ring radius and is joined by a line to the
        // point chosen before it.
        for (int i = 0; i < selected.size(); i++) {
            int index = selected.get(i);
            canvas.drawCircle(centerX(index), centerY(index), r / 3f, selPaint);
            if (i > 0) {
                int prev = selected.get(i - 1);
                canvas.drawLine(centerX(prev), centerY(prev), centerX(index), centerY(index), linePaint);
            }
        }
        // While the finger is down, a line runs from the last chosen point to the current touch
        // position.
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    public interface OnGestureCompleteListener {
        void onComplete(String pattern);
    }
}
