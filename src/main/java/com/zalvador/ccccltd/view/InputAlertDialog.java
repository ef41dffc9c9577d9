/*
 * Builds a dialog with a title, a number field and two buttons. build() must run first, because it
 * creates the dialog, inflates the layout and looks up the views that the setters and etNumber()
 * use. Calling them before build() throws a NullPointerException, and create() then returns null.
 */
package com.zalvador.ccccltd.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvador.ccccltd.R;

/**
 * 输入数量的对话框：标题、数字输入框、取消/确定两个按钮
 */
public class InputAlertDialog extends Dialog {

    public InputAlertDialog(Context context) {
        super(context);
        // Done in the constructor because a window feature must be requested before
        // setContentView, which build() calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context context;
        private InputAlertDialog dialog;
        private TextView tvTitle;
        private EditText etNumber;
        private TextView btnLeft;
        private TextView btnRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder build() {
            dialog = new InputAlertDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
            tvTitle = layout.findViewById(R.id.dialog_input_title);
            etNumber = layout.findViewById(R.id.dialog_input_number);
            btnLeft = layout.findViewById(R.id.dialog_input_left);
            btnRight = layout.findViewById(R.id.dialog_input_right);
            // 未设置点击事件时按钮关闭对话框
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            // Both buttons start with the dismissing listener. A listener set later replaces it,
            // so a caller's handler must dismiss the dialog itself if the dialog should close.
            btnLeft.setOnClickListener(dismiss);
            btnRight.setOnClickListener(dismiss);
            dialog.setContentView(layout);
            return this;
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public InputAlertDialog create() {
            return dialog;
        }

        public Builder setOnLeftButtonClickListener(View.OnClickListener listener) {
            btnLeft.setOnClickListener(listener);
            return this;
        }

        public Builder setOnRightButtonClickListener(View.OnClickListener listener) {
            btnRight.setOnClickListener(listener);
            return this;
        }

        /**
         * Exposes the input field so a button listener can read what was typed.
         */
        public EditText etNumber() {
            return etNumber;
        }
    }
}
