/*
 * Screen that sets, removes or checks the gesture pattern stored through SPUtils under
 * ConstantData.SET_GESTURE; the "tag" extra picks the mode. initData reads the tag and the saved
 * pattern and sets the texts. The lock view's listener then routes each finished pattern by tag.
 * "setGesture" goes through a two-draw confirmation in setGesture, "removeGesture" clears the
 * stored value on a match, and any other tag is the startup check, which finishes on a match.
 * Removing writes an empty string, which MainActivity treats as having no gesture.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zalvador.ccccltd.view.GestureLockView;

/**
 * 手势密码：tag为setGesture设置，removeGesture关闭，没有tag时为启动时的验证
 */
public class GestureLockActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {

    private BaseTitleBar gestureTitle;
    private TextView gestureHint;
    private GestureLockView gestureLock;
    private TextView gestureForgot;

    private String tag;
    private String savedGesture;
    /**
     * Null until a first valid draw. setGesture sets it back to null on a mismatch, so the
     * sequence starts over.
     */
    private String firstPattern;//设置时第一次绘制的手势

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gesture_lock);
        gestureTitle = findViewById(R.id.gesture_title);
        gestureHint = findViewById(R.id.gesture_hint);
        gestureLock = findViewById(R.id.gesture_lock);
        gestureForgot = findViewById(R.id.gesture_forgot);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        // Read once when the screen starts; the remove and startup checks compare against this
        // copy.
        savedGesture = SPUtils.getInstance().getString(activity, ConstantData.SET_GESTURE);
        if ("setGesture".equals(tag)) {
            gestureTitle.setTitleText("设置手势密码");
            gestureHint.setText("请绘制手势密码，至少连接4个点");
            gestureForgot.setVisibility(View.GONE);
        } else if ("removeGesture".equals(tag)) {
            gestureTitle.setTitleText("关闭手势密码");
            gestureHint.setText("请绘制原手势密码");
            gestureForgot.setVisibility(View.GONE);
        } else {
            gestureTitle.setTitleText("手势密码");
            gestureHint.setText("请绘制手势密码");
            gestureForgot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        gestureTitle.setOnBaseTitleBarClickListener(this);
        gestureForgot.setOnClickListener(this);
        gestureLock.setOnGestureCompleteListener(new GestureLockView.OnGestureCompleteListener() {
            @Override
            public void onComplete(String pattern) {
                // The drawing is cleared before the pattern is handled, so the view is ready for
                // the next try whatever the outcome.
                gestureLock.clear();
                if ("setGesture".equals(tag)) {
                    setGesture(pattern);
                } else if ("removeGesture".equals(tag)) {
                    // A wrong pattern only changes the hint and leaves the screen open for another
                    // try.
                    if (pattern.equals(savedGesture)) {
                        SPUtils.getInstance().setString(activity, ConstantData.SET_GESTURE, "");
                        ToastUtils.showShortToast(activity, "手势密码已关闭");
                        finish();
                    } else {
                        gestureHint.setText("手势密码错误");
                    }
                } else {
                    // On a match this screen closes and the activity that started it is shown
                    // again.
                    if (pattern.equals(savedGesture)) {
                        finish();
                    } else {
                        gestureHint.setText("手势密码错误");
                    }
                }
            }
        });
    }

    private void setGesture(String pattern) {
        if (firstPattern == null) {
            // The minimum is checked on the pattern string's length. For example, a 3-character
            // pattern is rejected and firstPattern stays null, so the next draw again counts as a
            // first draw.
            if (pattern.length() < 4) {
                gestureHint.setText("至少连接4个点，请重新绘制");
                return;
            }
            firstPattern = pattern;
            gestureHint.setText("请再次绘制手势密码");
        } else if (firstPattern.equals(pattern)) {
            SPUtils.getInstance().setString(activity, ConstantData.SET_GESTURE, pattern);
            ToastUtils.showShortToast(activity, "手势密码设置成功");
            finish();
        } else {
            // After a mismatch the next draw is treated as a new first draw, including the length
            // check.
            firstPattern = null;
            gestureHint.setText("两次绘制不一致，请重新绘制");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gesture_forgot:
                // 忘记手势密码：清除手势和保存的登录，重新登录；清空任务栈，登录后由登录页打开主页
                SPUtils.getInstance().setString(activity, ConstantData.SET_GESTURE, "");
                // The saved login is cleared as well, so the login screen starts without a stored
                // user.
                SPUtils.getInstance().setString(activity, "userinfo", "");
                // The in-memory user is cleared too, so code still running in this process no
                // longer sees a logged-in user.
                LData.userInfo = null;
                Intent intent = new Intent(activity, LoginAct.class);
                intent.putExtra("flag", "gesture_to_login");
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // which is why both are set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 启动验证时不能返回进入应用，返回即退出
        if (!"setGesture".equals(tag) && !"removeGesture".equals(tag)) {
            // finishAffinity also closes the activities below this one in the task, so
            // MainActivity is never revealed without a passed check.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void OnLeftButtonClick() {
        // The title bar's back button takes the same path as system back, including the app exit
        // in startup mode.
        onBackPressed();
    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnRightButtonClick() {

    }
}
