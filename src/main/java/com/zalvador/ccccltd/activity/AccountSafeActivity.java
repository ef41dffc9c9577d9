/*
 * Account security screen with a switch that reflects whether a gesture has been stored and a row
 * that opens a web page for changing the password. initData reads the "set_gesture" value through
 * SPUtils and checks the switch when that value is non-empty. Flipping the switch stores nothing
 * here; it opens GestureLockActivity with a "tag" extra of "setGesture" or "removeGesture". The
 * left title-bar button closes the screen.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class AccountSafeActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, View.OnClickListener {

    @BindView(R.id.account_safty_title)
    BaseTitleBar accountSaftyTitle;
    @BindView(R.id.user_account_safty_change_psd)
    RelativeLayout userAccountSaftyChangePsd;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.user_account_safty_gesture)
    RelativeLayout userAccountSaftyGesture;


    /**
     * Stored gesture string, empty when none has been saved; only whether it is empty is used.
     */
    private String gesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_safty);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        gesture = SPUtils.getInstance().getString(activity, "set_gesture");

        accountSaftyTitle.setTitleText("帐户安全");

        // Example: an empty stored value gives an unchecked switch, and any other text gives a
        // checked one.
        if (TextUtils.isEmpty(gesture)) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }
    }

    @Override
    protected void setListener() {
        accountSaftyTitle.setOnBaseTitleBarClickListener(this);
        userAccountSaftyChangePsd.setOnClickListener(this);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Intent intent = new Intent(activity, GestureLockActivity.class);
                if (isChecked) {
                    intent.putExtra("tag", "setGesture");
                } else {
                    intent.putExtra("tag", "removeGesture");
                }
                startActivity(intent);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_account_safty_change_psd:
                // The current user's id is appended as the userid query parameter, so
                // LData.userInfo must be set before this row is tapped.
                String changePsdUrl = "http://www.app-host.example/xxyc/mobile/mobileChangePsd" + "?userid=" + LData.userInfo.getUserid();
                Intent intent = new Intent(activity, CommonHtml5Act.class);
                intent.putExtra("title", "修改密码");
                intent.putExtra("url", changePsdUrl);
                startActivity(intent);
                break;
        }
    }
}
