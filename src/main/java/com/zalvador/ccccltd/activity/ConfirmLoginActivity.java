/*
 * Asks the user to confirm a scanned QR code. The screen reads the scan result from the Intent in
 * initData and, on confirm, sends it with the logged-in user's id in a GET request. The screen
 * closes when the server answers with status "1". The close and cancel buttons just finish. The
 * stringExtra field carries the scan result from initData to sendUserId.
 */
package com.zalvador.ccccltd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Function:确认登陆页面
 * <p>
 */

public class ConfirmLoginActivity extends TemplateActivity {
    @BindView(R.id.titlebar)
    View titlebar;
    @BindView(R.id.btn_act_confirm_login_close)
    TextView btnActConfirmLoginClose;
    @BindView(R.id.iv_act_confirm_login_ctx)
    ImageView ivActConfirmLoginCtx;
    @BindView(R.id.tv_act_confirm_login_ctx)
    TextView tvActConfirmLoginCtx;
    @BindView(R.id.tv_act_confirm_login_tips)
    TextView tvActConfirmLoginTips;
    @BindView(R.id.btn_act_confirm_login_confirm)
    TextView btnActConfirmLoginConfirm;
    @BindView(R.id.btn_act_confirm_login_cancel)
    TextView btnActConfirmLoginCancel;
    /**
     * Scan result from the "intent_scan_result" extra, sent as the "qrcode" parameter. It is null
     * if the extra is missing.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_login);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initData() {
        stringExtra = getIntent().getStringExtra("intent_scan_result");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // onClick overrides TemplateActivity, which lets this activity serve as the listener for
        // all three buttons.
        btnActConfirmLoginClose.setOnClickListener(this);
        btnActConfirmLoginConfirm.setOnClickListener(this);
        btnActConfirmLoginCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing. Close and cancel behave the same.
        switch (v.getId()) {
            case R.id.btn_act_confirm_login_close:
                finish();
                break;
            case R.id.btn_act_confirm_login_confirm:
                sendUserId();
                break;
            case R.id.btn_act_confirm_login_cancel:
                finish();
                break;
        }
    }
    /**
     * LData.userInfo must be set before confirming, or getUserid throws a NullPointerException.
     * Both callbacks close the progress bar first, so it never stays up after a reply or a
     * failure.
     */
    private void sendUserId() {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get().url("http://portal.example/app/web/scanqr").addParams("userid", LData.userInfo.getUserid()).addParams("qrcode", stringExtra).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgress();
                ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgress();
                // Status "1" closes the screen. Any other status shows the server's msg and keeps
                // the screen open. A null parse result does nothing at all.
                LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                if (loginBean != null && loginBean.getStatus().equals("1")) {
                    finish();
                } else if (loginBean != null) {
                    ToastUtils.showShortToast(activity,loginBean.getMsg());

                }

            }
        });
        }
}
