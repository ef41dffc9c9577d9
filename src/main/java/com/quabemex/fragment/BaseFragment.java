/*
 * Base fragment that inflates the layout given by initLayoutId, binds annotated views with
 * ButterKnife, then runs initView, initDatas and initEvents before returning the root view.
 * mContext is set in onAttach, which runs before onCreateView, so all three init methods can use
 * it.
 */
package com.quabemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quabemex.activity.TemplateActivity;

import butterknife.ButterKnife;

/**
 * Fragment 基类
 * 加载 initLayoutId 的布局并绑定控件，之后依次调用 initView、initDatas、initEvents
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主 Activity，必须是 TemplateActivity
     */
    protected TemplateActivity mContext;
    /**
     * 根布局
     */
    protected View mView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not extend TemplateActivity.
        mContext = (TemplateActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(initLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        initView();
        initDatas();
        initEvents();
        return mView;
    }

    /**
     * 布局 id
     */
    protected abstract int initLayoutId();

    /**
     * 初始化控件，子类按需重写
     */
    public void initView() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initDatas();

    /**
     * 设置监听
     */
    protected abstract void initEvents();
}
