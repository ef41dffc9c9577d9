/*
 * Password change form that checks the three entries locally and then sends the user id, old
 * password and new password to the server in one GET request. Validation stops at the first
 * problem with a toast, in this order: old empty, new empty, confirmation empty, then new and
 * confirmation differing. The response is parsed as a LoginBean; status "1" finishes the screen,
 * and any other status shows the server's message. The entered values are held in fields so
 * doChangePassword, called right after validation, can read them.
 */
package com.zalvador.ccccltd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePwdAct extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {

    @BindView(R.id.changepsd_title)
    BaseTitleBar changepsdTitle;
    @BindView(R.id.change_password_ll)
    LinearLayout changePasswordLl;
    @BindView(R.id.change_password_old)
    EditText changePasswordOld;
    @BindView(R.id.change_password_new)
    EditText changePasswordNew;
    @BindView(R.id.change_password_new2)
    EditText changePasswordNew2;
    @BindView(R.id.tv_change_password_confirm)
    TextView tvChangePasswordConfirm;

    /**
     * Copied from the inputs on each confirm tap; doChangePassword reads these, so they must be
     * set before it runs.
     */
    private String oldPassword;
    private String newPassword;
    private String new2Password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_changepsd);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        changepsdTitle.setTitleText("修改密码");
    }

    @Override
    protected void setListener() {
        changepsdTitle.setOnBaseTitleBarClickListener(this);
        // The confirm button's click goes to this activity's onClick, which switches on the view
        // id.
        tvChangePasswordConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_change_password_confirm:
                // 校验输入
                oldPassword = changePasswordOld.getText().toString();
                newPassword = changePasswordNew.getText().toString();
                new2Password = changePasswordNew2.getText().toString();

                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showShortToast(this, "请输入原始密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShortToast(this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(new2Password)) {
                    ToastUtils.showShortToast(this, "请确认密码");
                    return;
                }
                // Example: "abc1" and "abc2" stop here with the mismatch toast and send nothing;
                // the old password is never compared with the new one.
                if (!newPassword.equals(new2Password)) {
                    ToastUtils.showShortToast(this, "两次新密码不一致，请重新输入");
                    return;
                }

                doChangePassword();
                break;
        }
    }

    private void doChangePassword() {
        // The progress dialog is closed in both onError and onResponse, so every completed request
        // clears it.
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.app-host.example/xxyc/web/changepwd")
                .addParams("userid", LData.userInfo.getUserid())
                .addParams("oldpw", oldPassword)
                .addParams("newpw", newPassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request lands here; the entered text stays in the fields, so
                        // the user can tap confirm again.
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        LoginBean bean = GsonUtils.parser(response, LoginBean.class);
                        // A null bean leaves the screen open with no message; any status other
                        // than "1", such as "0", shows bean.getMsg().
                        if (bean != null && bean.getStatus().equals("1")) {
                            ToastUtils.showShortToast(activity, "修改密码成功");
                            finish();
                        } else if (bean != null) {
                            ToastUtils.showShortToast(activity, bean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void OnLeftButtonClick() {
        finish();
    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnRightButtonClick() {

    }
}
