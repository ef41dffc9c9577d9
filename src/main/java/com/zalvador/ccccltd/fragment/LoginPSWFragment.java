/*
 * Handles the account-and-password login screen and the links that open web pages from it.
 * onClick() routes each tappable view: the login button checks both inputs and calls login(), and
 * every other view opens CommonHtml5Act with a title and a page address as extras. On a status of
 * "1", login() stores the user info, saves the username and the raw response, and announces
 * "login_success" both on the default EventBus and as a broadcast. It then closes the hosting
 * LoginAct with RESULT_OK. The username and password fields are written in onClick() and read
 * later by login() and its callback.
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*
    登录
 */
public class LoginPSWFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.username)
    EditText ET_username;
    @BindView(R.id.password)
    EditText ET_password;
    @BindView(R.id.login_psw)
    TextView loginPsw;
    @BindView(R.id.login_register1)
    TextView loginRegister1;
    @BindView(R.id.login_register2)
    TextView loginRegister2;
    @BindView(R.id.login_forgotPsw)
    TextView loginForgotPsw;
    @BindView(R.id.toUserAgreement)
    TextView toUserAgreement;
    @BindView(R.id.toPermission)
    TextView toPermission;
    /**
     * Written when login is tapped. The success callback saves whatever this field holds when the
     * response arrives.
     */
    private String username;
    private String password;

    @Override
    protected void initEvents() {
        loginPsw.setOnClickListener(this);
        loginRegister1.setOnClickListener(this);
        loginRegister2.setOnClickListener(this);
        loginForgotPsw.setOnClickListener(this);
        toPermission.setOnClickListener(this);
        toUserAgreement.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        //读取SharedPreferences里的数据：
        String savedUsername = SPUtils.getInstance().getString(mContext, "username");
        // Prefills the field with the username saved after the last successful login; nothing
        // changes when none is saved.
        if (!TextUtils.isEmpty(savedUsername)) {
            ET_username.setText(savedUsername);
        }
        // setFlags replaces the paint's whole flag set with only the underline flag, rather than
        // adding underline to the existing flags.
        toPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fra_login_psw;
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by the register, privacy and agreement cases. Only one case runs
        // per click, so their extras never mix.
        Intent intent = new Intent(mContext, CommonHtml5Act.class);
        switch (v.getId()) {
            case R.id.login_psw://账号密码登录
                username = ET_username.getText().toString();
                password = ET_password.getText().toString();
                // Empty input stops here with a toast and sends no request. Whitespace-only input
                // is not empty to TextUtils.isEmpty, so it passes this check.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShortToast(mContext, "用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    //toast提示：
                    ToastUtils.showShortToast(mContext, "密码不能为空");
                    return;
                }
                login();
                break;
            case R.id.login_register1://注册
                // The two register buttons open the same page and differ only in the type
                // parameter: "1" here and "0" below.
                String registerUrl1 = "http://www.portal.example/xxyc/mobile/register?type=" + "1";
                intent.putExtra("title", "注册");
                intent.putExtra("url", registerUrl1);
                startActivity(intent);
                break;
            case R.id.login_register2://注册
                String registerUrl2 = "http://www.portal.example/xxyc/mobile/register?type=" + "0";
                intent.putExtra("title", "注册");
                intent.putExtra("url", registerUrl2);
                startActivity(intent);
                break;
            case R.id.login_forgotPsw://忘记密码
                Intent intent3 = new Intent(mContext, CommonHtml5Act.class);
                intent3.putExtra("title", "忘记密码");
                intent3.putExtra("url", "http://www.portal.example/xxyc/mobile/mobileForgotPsd");
                startActivity(intent3);
                break;
            case R.id.toPermission://隐私声明
                intent.putExtra("title", "隐私声明");
                intent.putExtra("url", "http://www.portal.example/xxyc/mobile/mobilePermission");
                startActivity(intent);
                break;
            case R.id.toUserAgreement://用户协议
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.portal.example/xxyc/mobile/mobileUserAgre");
                startActivity(intent);
                break;
        }
    }

    /*
        登录
     */
    private void login() {
        // Uri.encode percent-escapes both values so that characters such as "&" or "=" cannot
        // split the query. For example, a password "a&b" is sent as "a%26b".
        String login_url = "http://www.portal.example/xxyc/weblogin" + "?phone=" + Uri.encode(username) + "&pw=" + Uri.encode(password);
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.getAsyn(login_url, mContext, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                mContext.closeProgress();
                LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                if (loginBean != null && loginBean.getStatus().equals("1")) {
                    // LData.userInfo is static, so the logged-in user is visible across the app
                    // without reading the saved copy.
                    LData.userInfo = loginBean.getUserinfo();
                    ToastUtils.showShortToast(mContext, "登录成功");

                    //存储到 SharedPreferences 中：
                    SPUtils.getInstance().setString(mContext, "username", username);
                    // The full response text is saved, not just the user info. Anything that reads
                    // it back has to parse it as a LoginBean again.
                    SPUtils.getInstance().setString(mContext, "userinfo", response);
                    // LiveingFragment reacts to this message by reloading its list. The broadcast
                    // reaches receivers registered for the "login_success" action.
                    EventBus.getDefault().post(MessageWrap.getInstance("login_success"));
                    mContext.sendBroadcast(new Intent("login_success"));

                    // The cast assumes this fragment is hosted by LoginAct. In any other activity
                    // it throws ClassCastException.
                    LoginAct loginAct = (LoginAct) mContext;
                    // A successful login continues into MainActivity only when LoginAct's flag is
                    // "gesture_to_login". Otherwise the result code alone tells the caller that
                    // login succeeded.
                    if (!TextUtils.isEmpty(loginAct.flag) && loginAct.flag.equals("gesture_to_login")) {
                        Intent intent = new Intent(loginAct, MainActivity.class);
                        loginAct.startActivity(intent);
                    }
                    loginAct.setResult(LoginAct.RESULT_OK);
                    loginAct.finish();
                } else if (loginBean != null && !loginBean.getStatus().equals("1")) {
                    ToastUtils.showShortToast(mContext, loginBean.getMsg());
                } else {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure only closes the progress dialog and shows a toast. The entered
                // fields are kept, so tapping login again retries with the same input.
                mContext.closeProgress();
                ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
            }
        });
    }
}
