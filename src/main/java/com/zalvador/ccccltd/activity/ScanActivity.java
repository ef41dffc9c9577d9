/*
 * QR scanner screen. The scanner view is created in code and placed in scan_container. The camera
 * runs only between onResume and onPause, and only with camera permission. The first decoded
 * result goes as text to ConfirmLoginActivity under ConstantData.INTENT_SCAN_RESULT, then this
 * screen closes. Permission is requested in initData; if it is refused, the screen shows a toast
 * and finishes.
 */
package com.zalvador.ccccltd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.constant.ConstantData;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫：扫到的二维码交给确认登录页
 */
public class ScanActivity extends TemplateActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code used to recognise the camera permission answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    private ZXingScannerView scanView;
    private TextView scanBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan);
        // 扫码控件在代码中创建：布局里的写法要读库的R.styleable，项目里保留的库R类没有它
        scanView = new ZXingScannerView(this);
        FrameLayout scanContainer = findViewById(R.id.scan_container);
        scanContainer.addView(scanView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        scanBack = findViewById(R.id.scan_back);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // If the permission is already granted nothing happens here, and onResume starts the
        // camera.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void setListener() {
        scanBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_back:
                finish();
                break;
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            // The handler is set again on every resume, before the camera starts.
            scanView.setResultHandler(this);
            scanView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called whether or not the camera was started, for example while the permission dialog is
        // showing.
        scanView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 允许后由onResume打开相机
        if (requestCode == REQUEST_CAMERA && !hasCameraPermission()) {
            // The decision comes from checkSelfPermission, not from grantResults. So a refused
            // request or an interrupted one, whose grantResults is empty, also ends here.
            ToastUtils.showShortToast(activity, "请允许使用相机");
            finish();
        }
    }

    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent(activity, ConfirmLoginActivity.class);
        intent.putExtra(ConstantData.INTENT_SCAN_RESULT, result.getText());
        startActivity(intent);
        // The scanner is closed once it hands over the result, so going back from the confirm page
        // does not return to it.
        finish();
    }
}
