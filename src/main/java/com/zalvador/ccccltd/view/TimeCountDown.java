/*
 * Text button for requesting a verification code, with a sixty-second lockout. A click calls
 * onTimeCountDownClick only while no countdown is running. The caller starts the countdown with
 * timeCountDown(). A main-thread Runnable then shows the remaining seconds, and at zero it
 * restores the text and calls onTimeCountDown0.
 */
package com.zalvador.ccccltd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：点击回调，timeCountDown()开始60秒倒计时，倒计时中点击无效
 */
public class TimeCountDown extends AppCompatTextView {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Text restored after a countdown, captured once in the constructor: the XML text, or the
     * default when that is empty.
     */
    private CharSequence normalText;
    private int remaining;
    private boolean counting;
    private OnTimeCountDownClickListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the label reads 60s, then 59s down to 1s; the sixtieth tick
            // restores the normal text.
            remaining--;
            if (remaining > 0) {
                setText(remaining + "s");
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                setText(normalText);
                if (listener != null) {
                    listener.onTimeCountDown0();
                }
            }
        }
    };

    public TimeCountDown(Context context) {
        this(context, null);
    }

    public TimeCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
        normalText = getText();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!counting && listener != null) {
                    listener.onTimeCountDownClick();
                }
            }
        });
    }

    public void setOnTimeCountDownClickListener(OnTimeCountDownClickListener listener) {
        this.listener = listener;
    }

    public void timeCountDown() {
        // Removing any pending tick first stops a restart from running two chains that would count
        // twice per second.
        handler.removeCallbacks(tick);
        counting = true;
        remaining = SECONDS;
        setText(remaining + "s");
        handler.postDelayed(tick, 1000);
    }

    public interface OnTimeCountDownClickListener {
        void onTimeCountDownClick();

        void onTimeCountDown0();
    }
}
