/*
 * Loads a two-level category tree from the server and shows it as a left list of top-level
 * categories beside a right list holding the selected category's children. Pull-to-refresh drives
 * every load: initDatas installs the header and listener, then starts a refresh whose listener
 * calls getClassify. The asynchronous callback parses the response, fills the left adapter, resets
 * the right list and rewires the left click handler. The beanData field is shared between that
 * callback and the click handler, so a click always indexes the most recently loaded list.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quabemex.fragment.BaseFragment;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.OkHttpUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.ClassifyLeftMenuAdapter;
import com.zalvador.ccccltd.adapter.ClassifyRightMenuAdapter;
import com.zalvador.ccccltd.bean.ClassifyBean;
import com.zalvador.ccccltd.view.MyStatusBar;

import java.util.ArrayList;

import okhttp3.Call;

public class ClassifyFragment extends BaseFragment {


    @BindView(R.id.left_menu)
    ListView leftMenu;
    @BindView(R.id.right_content)
    RecyclerView rightContent;

    @BindView(R.id.classify_status)
    MyStatusBar classifyStatus;
    @BindView(R.id.classify_RefreshLayout)
    SmartRefreshLayout classifyRefreshLayout;// 下拉刷新
    private ClassifyLeftMenuAdapter leftMenuAdapter;//一级分类菜单
    private ClassifyRightMenuAdapter rightMenuAdapter;//二级分类
    /**
     * Replaced on each successful response; left-list positions index straight into it, so it must
     * stay the same list the left adapter shows.
     */
    private ArrayList<ClassifyBean.ClassifyLevel> beanData;

    @Override
    protected int initLayoutId() {
        return R.layout.fra_classify;
    }


    @Override
    protected void initDatas() {
        classifyRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext)); //设置 Header 为 经典 样式
        classifyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClassify();
            }
        });
        // Fires the refresh listener right away, so the first load happens without the user
        // pulling down.
        classifyRefreshLayout.autoRefresh();
    }

    private void getClassify() {
        OkHttpUtils.getAsyn("http://www.shop.example/xxyc/web/product/allCateList", mContext, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                ClassifyBean bean = GsonUtils.parser(response, ClassifyBean.class);
                // Only a status of "1" replaces the data; any other status leaves the previous
                // lists on screen, but the refresh is still finished below.
                if (bean != null && bean.getStatus().equals("1")) {
                    beanData = bean.getData();
                    // The left adapter is created once and reused by later refreshes; resetting
                    // the selection to 0 keeps the highlight in step with the right side, which
                    // falls back to the first category's children.
                    if (leftMenuAdapter == null) {
                        leftMenuAdapter = new ClassifyLeftMenuAdapter(mContext, beanData, 0);
                        leftMenu.setAdapter(leftMenuAdapter);
                    } else {
                        leftMenuAdapter.updateData(beanData);
                        leftMenuAdapter.setItemSel(0);
                    }
                    // After every successful load the right side resets to the children of the
                    // first category, or shows nothing when there is no category.
                    ArrayList<ClassifyBean.ClassifyLevel> son = beanData == null || beanData.isEmpty() ? null : beanData.get(0).getSon();

                    rightContent.setLayoutManager(new LinearLayoutManager(mContext));
                    rightContent.setAdapter(new ClassifyRightMenuAdapter(mContext, son));

                    // Re-set after each load; the handler reads the beanData field, not a captured
                    // copy, so a click after a refresh uses the new list.
                    leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            leftMenuAdapter.setItemSel(position);
                            ClassifyBean.ClassifyLevel level = beanData.get(position);
                            rightContent.setAdapter(new ClassifyRightMenuAdapter(mContext, level.getSon()));
                        }
                    });
                }
                // Runs whether the status check passed or not, so the refresh header never stays
                // spinning after a response.
                classifyRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                classifyRefreshLayout.finishRefresh();
                // On failure the previously shown lists stay in place and only a short toast tells
                // the user to retry later.
                ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
            }
        });
    }


    @Override
    protected void initEvents() {

    }



}
