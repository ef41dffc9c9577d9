/*
 * A compound title bar that inflates its own layout into itself and sends taps on its left, center
 * and right text views to a single listener. Only the title text can be set from here. Taps that
 * arrive while no listener is set are dropped.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvador.ccccltd.R;

/**
 * 通用标题栏：左边返回，中间标题，右边按钮（默认隐藏）
 */
public class BaseTitleBar extends FrameLayout implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private OnBaseTitleBarClickListener listener;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attachToRoot places the inflated views inside this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_base_title_bar, this, true);
        tvLeft = findViewById(R.id.base_title_left);
        tvTitle = findViewById(R.id.base_title_center);
        tvRight = findViewById(R.id.base_title_right);
        // The title is clickable too, so it gets its own callback.
        tvLeft.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setOnBaseTitleBarClickListener(OnBaseTitleBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing rather than throwing.
        if (listener == null) {
            return;
        }
        // Compares against the three stored views by identity to pick the callback; any other view
        // is ignored.
        if (v == tvLeft) {
            listener.OnLeftButtonClick();
        } else if (v == tvTitle) {
            listener.OnCenterButtonClick();
        } else if (v == tvRight) {
            listener.OnRightButtonClick();
        }
    }

    /**
     * Implementers must handle all three taps, including ones they have no use for.
     */
    public interface OnBaseTitleBarClickListener {
        void OnLeftButtonClick();

        void OnCenterButtonClick();

        void OnRightButtonClick();
    }
}
