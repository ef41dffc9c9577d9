/*
 * Base activity that gives every screen a fixed setup order and one shared progress dialog. A
 * subclass calls super.onCreate, sets its layout and finds its views in onCreate. onPostCreate
 * then runs initView, initData and setListener in that order, so all three can use every view.
 * Subclasses are click listeners themselves, so views can pass the activity to setOnClickListener.
 */
package com.quabemex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类
 * 子类在 onCreate 中设置布局并绑定控件，之后基类依次调用 initView、initData、setListener
 */
public abstract class TemplateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 当前 Activity，供子类和 Fragment 作为 Context 使用
     */
    protected TemplateActivity activity;

    /**
     * 每个 Activity 只有一个进度框，首次显示时创建
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's onCreate body continues, so subclass code after super.onCreate
        // can already use it.
        activity = this;
    }

    /**
     * onPostCreate 在子类的 onCreate 之后调用，此时布局和控件都已就绪
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
        setListener();
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void setListener();

    /**
     * 显示默认提示的进度框
     */
    public void showProgressBar() {
        showProgressBar("正在请求数据，请稍候...");
    }

    /**
     * 显示进度框
     * @param msg 提示文字
     */
    public void showProgressBar(String msg) {
        // Created on the first call and reused after that. Later calls only replace the message
        // and show the dialog if it is hidden, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度框
     */
    public void closeProgress() {
        // Safe to call before any dialog exists or when it is already hidden; both cases do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
