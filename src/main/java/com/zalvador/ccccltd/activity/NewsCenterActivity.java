/*
 * Lists the signed-in user's messages. initData sets the title and layout manager and then calls
 * getUserNews, which makes one GET keyed by user id. On status "1", the returned data goes to a
 * new NewsAdapter. Unlike the other screens, no progress indicator is shown.
 */
package com.zalvador.ccccltd.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.NewsAdapter;
import com.zalvador.ccccltd.bean.UserNewsBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsCenterActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {

    @BindView(R.id.newscenter_title)
    BaseTitleBar newscenterTitle;
    @BindView(R.id.newsList)
    RecyclerView newsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscenter);
        ButterKnife.bind(this);
        // Binding must come before initData so that newscenterTitle and newsList are non-null when
        // they are used.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        newscenterTitle.setTitleText("我的消息");
        newsList.setLayoutManager(new LinearLayoutManager(activity));
        // The layout manager is set before the request starts, so the adapter installed by the
        // callback has a layout to attach to.
        getUserNews();
    }

    @Override
    protected void setListener() {
        newscenterTitle.setOnBaseTitleBarClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnLeftButtonClick() {
        // The left title button closes the screen, and the other title buttons are no-ops.
        finish();
    }

    @Override
    public void OnRightButtonClick() {

    }

    private void getUserNews() {
        // When LData.userInfo is null, no request is sent and the list simply stays empty, because
        // getUserid would otherwise be called on null.
        if (LData.userInfo != null) {
            OkHttpUtils.get()
                    .url("http://www.trade-service.example/xxyc/web/message/listjson")
                    .addParams("userid", LData.userInfo.getUserid())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only shows a toast and leaves the list untouched.
                            ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            UserNewsBean newsBean = GsonUtils.parser(response, UserNewsBean.class);
                            // A null bean or any status other than "1" is dropped silently, with
                            // no toast.
                            if (newsBean != null && newsBean.getStatus().equals("1")) {
                                for (UserNewsBean.SubNewsBean bean : newsBean.getData()) {
                                    bean.getIsread().equals("0");
                                }
                                // Every successful response installs a new adapter over the full
                                // data list instead of updating the existing one.
                                newsList.setAdapter(new NewsAdapter(activity, newsBean.getData()));
                            }

                        }
                    });
        }

    }
}
