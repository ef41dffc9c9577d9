/*
 * About screen with a title bar and two rows, each of which opens CommonHtml5Act on a fixed page
 * given by title and url extras. onCreate inflates the layout and binds the views. The bound
 * fields must be set before initData and setListener touch them, or they are null. The title bar's
 * left button closes the screen.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class AboutActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, View.OnClickListener {


    @BindView(R.id.account_safty_title)
    BaseTitleBar accountSaftyTitle;
    @BindView(R.id.toUserAgreement)
    RelativeLayout toUserAgreement;
    @BindView(R.id.toPermission)
    RelativeLayout toPermission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        accountSaftyTitle.setTitleText("关于");
    }

    @Override
    protected void setListener() {
        accountSaftyTitle.setOnBaseTitleBarClickListener(this);
        toUserAgreement.setOnClickListener(this);
        toPermission.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built per click. Only the two row ids add the title and url extras and
        // start it; any other id leaves it unused.
        Intent intentAbout = new Intent(this, CommonHtml5Act.class);
        switch (v.getId()) {

            case R.id.toUserAgreement:
                intentAbout.putExtra("title", "用户协议");
                intentAbout.putExtra("url", "http://www.app-host.example/xxyc/mobile/mobileUserAgre");
                startActivity(intentAbout);
                break;
            case R.id.toPermission:
                intentAbout.putExtra("title", "隐私声明");
                intentAbout.putExtra("url", "http://www.app-host.example/xxyc/mobile/mobilePermission");
                startActivity(intentAbout);
                break;
        }
    }


    /**
     * The title bar's back button closes this screen; the center and right buttons do nothing.
     */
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
