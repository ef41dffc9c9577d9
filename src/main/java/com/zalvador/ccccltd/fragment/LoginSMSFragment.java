/*
 * Runs the SMS-code login screen inside LoginAct. initDatas prefills the phone box from saved
 * preferences, and initEvents routes the countdown button and every text link back into this
 * class. Tapping the countdown checks the phone number and asks the server to send a code, and
 * only a success status starts the countdown. The login link sends the phone and code to the
 * server. On success it saves the user, announces the login and closes the activity. The other
 * links open fixed pages in CommonHtml5Act.
 */
package com.zalvador.ccccltd.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quabemex.fragment.BaseFragment;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.OkHttpUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.activity.CommonHtml5Act;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.MainActivity;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.TimeCountDown;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginSMSFragment extends BaseFragment implements TimeCountDown.OnTimeCountDownClickListener, View.OnClickListener {

    @BindView(R.id.usertelnum)
    EditText usertelnum;
    @BindView(R.id.userpasscode)
    EditText userpasscode;
    @BindView(R.id.timeCountDown)
    TimeCountDown timeCountDown;
    @BindView(R.id.login_psw)
    TextView loginPsw;
    @BindView(R.id.login_register1)
    TextView loginRegister1;
    @BindView(R.id.login_register2)
    TextView loginRegister2;
    @BindView(R.id.login_forgotPsw)
    TextView loginForgotPsw;
    @BindView(R.id.toPermission)
    TextView toPermission;
    @BindView(R.id.toUserAgreement)
    TextView toUserAgreement;
    /**
     * Filled from the input boxes when a button is tapped, then read by getCertiCode and doLogin.
     * doLogin's success callback reads phoneNum when the response arrives, so it stores whatever
     * value the field holds at that moment.
     */
    private String phoneNum;
    private String passCode;

    @Override
    protected int initLayoutId() {
        return R.layout.fra_login_sms;
    }

    @Override
    protected void initDatas() {
        // "username" is the key doLogin writes after a successful login, so the last phone number
        // used appears here. If the key is empty or missing, the box keeps its layout default.
        String username = SPUtils.getInstance().getString(mContext, "username");
        if (!TextUtils.isEmpty(username)) {
            usertelnum.setText(username);
        }
        // Underlines the two legal-page links so they read as tappable text.
        toPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initEvents() {
        timeCountDown.setOnTimeCountDownClickListener(this);
        loginPsw.setOnClickListener(this);
        loginRegister1.setOnClickListener(this);
        loginRegister2.setOnClickListener(this);
        loginForgotPsw.setOnClickListener(this);
        toUserAgreement.setOnClickListener(this);
        toPermission.setOnClickListener(this);
    }

    @Override
    public void onTimeCountDownClick() {
        phoneNum = usertelnum.getText().toString();
        // Checks run in order: empty input gets one message, a malformed number gets another, and
        // only a valid number reaches the network request.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
        } else if (!isPhoneNumber(phoneNum)) {
            ToastUtils.showShortToast(mContext, "请输入正确的11位手机号");
        } else {
            getCertiCode();
        }
    }

    @Override
    public void onTimeCountDown0() {

    }

    //验证手机号
    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit, so this accepts exactly 11 digits starting with
        // 1. For example, "13812345678" passes as "138" plus eight digits. "1381234567" (ten
        // digits) and "+8613812345678" both fail.
        String regExp = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(regExp);
        java.util.regex.Matcher m = p.matcher(phone);
        return m.matches();
    }

    private void getCertiCode() {
        // Uri.encode percent-escapes the input so characters such as & or spaces cannot break up
        // the query string.
        String url = "http://www.app-server.example/xxyc/web/invitation/saveLoginSms?phone=" + Uri.encode(phoneNum);
        // The progress dialog is shown before the async call. Both callbacks close it first, so it
        // is dismissed on every outcome.
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.getAsyn(url, mContext, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                mContext.closeProgress();
                // A null parse result, meaning the body could not be read as a LoginBean, gets the
                // same message as a transport error.
                LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                if (loginBean != null) {
                    if (loginBean.getStatus().equals("1")) {
                        ToastUtils.showShortToast(mContext, "发送验证码成功");
                        // The countdown starts only after the server confirms. Any other status
                        // shows the server's own msg text instead.
                        timeCountDown.timeCountDown();
                    } else {
                        ToastUtils.showShortToast(mContext, loginBean.getMsg());
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "发送验证码失败,请重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                mContext.closeProgress();
                ToastUtils.showShortToast(mContext, "发送验证码失败,请重试！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // toH5 is shared by the register and legal-page branches. Each branch sets its own title
        // and url extras before starting CommonHtml5Act.
        Intent toH5 = new Intent(mContext, CommonHtml5Act.class);
        Intent intent;
        switch (v.getId()) {
            case R.id.login_psw:
                phoneNum = usertelnum.getText().toString();
                passCode = userpasscode.getText().toString();
                // Login only requires both boxes to be non-empty. The phone format check used
                // before sending a code is not applied here.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(mContext, "请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(passCode)) {
                    ToastUtils.showShortToast(mContext, "请输入验证码");
                    return;
                }
                doLogin();
                break;
            case R.id.login_register1:
                // The two register links differ only in the type query value: "1" for
                // loginRegister1 and "0" for loginRegister2.
                String url1 = "http://www.app-server.example/xxyc/mobile/register?type=" + "1";
                toH5.putExtra("title", "注册");
                toH5.putExtra("url", url1);
                startActivity(toH5);
                break;
            case R.id.login_register2:
                String url2 = "http://www.app-server.example/xxyc/mobile/register?type=" + "0";
                toH5.putExtra("title", "注册");
                toH5.putExtra("url", url2);
                startActivity(toH5);
                break;
            case R.id.login_forgotPsw:
                intent = new Intent(mContext, CommonHtml5Act.class);
                intent.putExtra("title", "忘记密码");
                intent.putExtra("url", "http://www.app-server.example/xxyc/mobile/mobileForgotPsd");
                startActivity(intent);
                break;
            case R.id.toUserAgreement:
                toH5.putExtra("title", "用户协议");
                toH5.putExtra("url", "http://www.app-server.example/xxyc/mobile/mobileUserAgre");
                startActivity(toH5);
                break;
            case R.id.toPermission:
                toH5.putExtra("title", "隐私声明");
                toH5.putExtra("url", "http://www.app-server.example/xxyc/mobile/mobilePermission");
                startActivity(toH5);
                break;
        }
    }

    private void doLogin() {
        String url = "http://www.app-server.example/xxyc/webcodelogin?phone=" + Uri.encode(phoneNum) + "&code=" + Uri.encode(passCode);
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.getAsyn(url, mContext, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                mContext.closeProgress();
                LoginBean mBean = GsonUtils.parser(response, LoginBean.class);
                // Success needs both a parsable body and status "1". The else-if then separates a
                // parsed rejection, which shows the server's msg, from a body that could not be
                // parsed.
                if (mBean != null && mBean.getStatus().equals("1")) {
                    // The in-memory copy goes to LData.userInfo. The raw response JSON is saved
                    // under "userinfo", and the phone under "username", which is the key initDatas
                    // reads to prefill the box.
                    LData.userInfo = mBean.getUserinfo();
                    ToastUtils.showShortToast(mContext, "登录成功");
                    SPUtils.getInstance().setString(mContext, "username", phoneNum);
                    SPUtils.getInstance().setString(mContext, "userinfo", response);
                    // The login is announced two ways, as an EventBus message and as a system
                    // broadcast with action "login_success", so listeners of either kind hear it.
                    EventBus.getDefault().post(MessageWrap.getInstance("login_success"));
                    mContext.sendBroadcast(new Intent("login_success"));
                    // The cast assumes the fragment is hosted by LoginAct; any other host throws
                    // ClassCastException here.
                    LoginAct act = (LoginAct) mContext;
                    // If LoginAct was opened with flag "gesture_to_login", MainActivity starts
                    // before the login activity finishes. Otherwise finishing just returns
                    // RESULT_OK to the caller.
                    if (!TextUtils.isEmpty(act.flag) && act.flag.equals("gesture_to_login")) {
                        act.startActivity(new Intent(act, MainActivity.class));
                    }
                    act.setResult(LoginAct.RESULT_OK);
                    act.finish();
                } else if (mBean != null && !mBean.getStatus().equals("1")) {
                    ToastUtils.showShortToast(mContext, mBean.getMsg());
                } else {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                mContext.closeProgress();
                ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
            }
        });
    }
}
