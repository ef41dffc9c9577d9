/*
 * Shows one image from the "imgurl" extra, loaded with Glide, under a title from the "title"
 * extra. The left title button closes the screen. The other title buttons and onClick do nothing.
 */
package com.zalvador.ccccltd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

/**
 * 查看证书、合同、发票图片
 */
public class MyCertificateActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {

    private BaseTitleBar certificateTitle;
    private ImageView certificateImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_certificate);
        certificateTitle = findViewById(R.id.certificate_title);
        certificateImg = findViewById(R.id.certificate_img);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string, so
        // either falls back to the default title.
        certificateTitle.setTitleText(TextUtils.isEmpty(title) ? "我的证书" : title);
        // Glide.with(activity) ties the load to this activity's lifecycle.
        Glide.with(activity).load(getIntent().getStringExtra("imgurl")).into(certificateImg);
    }

    @Override
    protected void setListener() {
        certificateTitle.setOnBaseTitleBarClickListener(this);
    }

    @Override
    public void onClick(View v) {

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
