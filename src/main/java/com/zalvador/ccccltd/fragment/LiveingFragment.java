/*
 * Shows a pull-to-refresh list of live items fetched from a web endpoint. initDatas() sets up the
 * list and the refresh header, makes getLiveList() the refresh action and starts a refresh
 * straight away, so the first load goes through the same path as a manual pull. getLiveList()
 * requests the list, parses the JSON into LiveBean, keeps only entries whose status is "0", "1" or
 * "2", and installs a new adapter with them. The fragment also listens on the default EventBus for
 * a "login_success" message and reloads when it arrives.
 */
package com.zalvador.ccccltd.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quabemex.fragment.BaseFragment;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.LiveingRecyclerViewAdapter;
import com.zalvador.ccccltd.bean.LiveBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.view.MyStatusBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
    直播回看
 */
public class LiveingFragment extends BaseFragment {
    /**
     * Filled by LiveingFragment_ViewBinding from the matching id in the inflated layout.
     */
    @BindView(R.id.live_Recyclerview)
    RecyclerView liveRecyclerview;
    @BindView(R.id.live_RefreshLayout)
    SmartRefreshLayout liveRefreshLayout;
    @BindView(R.id.classify_status)
    MyStatusBar classifyStatus;

    /**
     * Replaced by a new adapter on each load that returns a non-empty list, rather than updated in
     * place. It stays null until the first such response.
     */
    private LiveingRecyclerViewAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.fra_live;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

        liveRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));//添加分隔线
        liveRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));//添加布局管理器
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        liveRefreshLayout.setRefreshHeader(mClassicsHeader);
        liveRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLiveList();
            }
        });
        // autoRefresh() shows the header and fires the listener set above, so the initial fetch
        // runs through getLiveList() with the refresh animation already showing.
        liveRefreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This registration is paired with unregister() in onDestroyView(), which keeps the two
        // calls alternating if the view is recreated. Registering the same subscriber twice
        // without an unregister makes EventBus throw.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches liveRefreshLayout. Any other
     * message text, or a null one, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        String msg = wrap.message;

        if (msg != null) {

            if (msg.equals("login_success")) {
                liveRefreshLayout.autoRefresh();
            }
        }
    }

    /*
        查询直播信息列表
     */
    private void getLiveList() {
        // Both callbacks below close this progress dialog and finish the refresh header, so
        // neither keeps spinning whichever way the request ends.
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .get()
                .url("http://www.portal.example/xxyc/web/tvinfolist")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.closeProgress();
                        liveRefreshLayout.finishRefresh();
                        ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        liveRefreshLayout.finishRefresh();
                        mContext.closeProgress();

                        LiveBean liveBean = GsonUtils.parser(response, LiveBean.class);
                        // A null parse result, or any status other than "1", leaves the list as it
                        // was and shows no message.
                        if (liveBean != null && liveBean.getStatus().equals("1")) {
                            List<LiveBean.LiveSubBean> lives = liveBean.getData();
                            List<LiveBean.LiveSubBean> liveBeans = new ArrayList<>();
                            if (lives != null) {
                                // For example, entries with statuses "1", "3" and null produce a
                                // list holding only the "1" entry.
                                for (LiveBean.LiveSubBean subBean : lives) {
                                    //只保留状态为0、1、2的直播
                                    if (subBean.getStatus() != null && (subBean.getStatus().equals("0") || subBean.getStatus().equals("1") || subBean.getStatus().equals("2"))) {
                                        liveBeans.add(subBean);
                                    }
                                }
                            }
                            // The size check is on the unfiltered list. A response whose entries
                            // are all filtered out still installs an adapter with an empty list,
                            // which clears what was shown. An empty or missing server list keeps
                            // the previous adapter.
                            if (lives != null && lives.size() > 0) {
                                adapter = new LiveingRecyclerViewAdapter(mContext, liveBeans);
                                liveRecyclerview.setAdapter(adapter);
                            }
                        }

                    }
                });
    }
}
