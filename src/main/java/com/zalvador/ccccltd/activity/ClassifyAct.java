/*
 * Search screen: the user types a query or taps a recommended or remembered word, and the activity
 * pages product results from a web endpoint into a pull-to-refresh list. Every new search resets
 * the shared state (pageNum, hasMore, infoList) and then calls getContent, which either creates
 * the adapter on the first result or feeds it the growing infoList. Past queries are kept as one
 * dash-joined preference string under "searchHistory", which is read once in initData and
 * rewritten on each search or on clear. Tapping a result opens GoodsInfoAct with the product id
 * taken from the same list the adapter shows.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fynn.fluidlayout.FluidLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.DisplayUtils;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.adapter.SearchProductAdapter;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 分类页
 */

public class ClassifyAct extends TemplateActivity implements SearchProductAdapter.onProductItemCLickListener {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.fluidLayout_recommend)
    FluidLayout llRecommend;
    @BindView(R.id.ll_history)
    FluidLayout llHistory;
    @BindView(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.classify_RefreshLayout)
    SmartRefreshLayout classifyRefreshLayout;
    @BindView(R.id.recommend_history)
    LinearLayout recommendHistory;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.history_title)
    RelativeLayout historyTitle;
    /**
     * Fixed chips shown in the recommend panel; each one becomes a tappable search word.
     */
    private String[] recommendWords = new String[]{"交换机", "门禁卡", "电脑"};
    /**
     * One-based page index sent as pageNo; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Accumulated results of the current search; the adapter is built on this same list, so
     * clearing it before a new search empties what the adapter shows.
     */
    private ArrayList<ProductInfo> infoList = new ArrayList<>();
    private SearchProductAdapter adapter;
    /**
     * False once a page returns fewer than ten items or none, which stops further load-more
     * requests.
     */
    private boolean hasMore = true;
    private TextView nodata;
    /**
     * Dash-joined queries, newest first, e.g. "电脑-交换机-"; it mirrors the "searchHistory"
     * preference.
     */
    private String history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {
        nodata = findViewById(R.id.nodata);
        classifyRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        classifyRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Pull-down restarts the current query from page 1; with an empty box it only ends the
        // spinner so no blank search is sent.
        classifyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String content = searchContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    refreshLayout.finishRefresh();
                    return;
                }
                pageNum = 1;
                hasMore = true;
                infoList.clear();
                refreshLayout.resetNoMoreData();
                getContent(content);
            }
        });
        // Pull-up asks for the next page only while hasMore is true; an empty box just closes the
        // footer.
        classifyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String content = searchContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (hasMore) {
                    pageNum++;
                    getContent(content);
                }
            }
        });
    }

    @Override
    protected void initData() {
        searchRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        searchRecyclerview.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        addFluidLayout(recommendWords, llRecommend);
        // Splitting "a-b-" gives ["a","b"] because Java's split drops trailing empty strings; if
        // nothing is stored the history heading is hidden.
        history = SPUtils.getInstance().getString(activity, "searchHistory");
        if (!TextUtils.isEmpty(history)) {
            String[] strings = history.split("-");
            addFluidLayout(strings, llHistory);
        } else {
            historyTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one padded TextView chip per non-empty word to the given FluidLayout, all sharing one
     * LayoutParams with 5dp margins.
     */
    private void addFluidLayout(String[] strings, FluidLayout fluidLayout) {
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dip2px(activity, 5), DisplayUtils.dip2px(activity, 5), DisplayUtils.dip2px(activity, 5), DisplayUtils.dip2px(activity, 5));

        for (String s : strings) {
            // Skips empty pieces such as the middle one in "a--b", so no blank chip appears.
            if (!TextUtils.isEmpty(s)) {
                TextView textView = new TextView(activity);
                textView.setText(s);
                textView.setPadding(DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5), DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5));
                textView.setBackgroundResource(R.drawable.shape_search_recommond_bg);
                textView.setLayoutParams(params);
                fluidLayout.addView(textView);
                // A chip tap copies its text into the search box and starts a fresh page-1 search,
                // the same reset the search button performs.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String search = ((TextView) v).getText().toString();
                        searchContent.setText(search);
                        //开始搜索
                        pageNum = 1;
                        hasMore = true;
                        infoList.clear();
                        classifyRefreshLayout.resetNoMoreData();
                        getContent(search);
                    }
                });
            }
        }
    }

    @Override
    protected void setListener() {
        // All three views route to onClick below, which tells them apart by id.
        search.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        searchBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search:
                String content = searchContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(activity, "请输入搜索内容");
                    return;
                }
                // Prepends the query, so searching "门禁卡" with history "电脑-" stores "门禁卡-电脑-"; the
                // chips on screen come only from initData and are not rebuilt here.
                history = content + "-" + history;
                SPUtils.getInstance().setString(activity, "searchHistory", history);
                pageNum = 1;
                hasMore = true;
                infoList.clear();
                classifyRefreshLayout.resetNoMoreData();
                getContent(content);
                break;
            case R.id.clear_history:
                // Empties the stored and in-memory history and removes every history chip, then
                // hides the heading.
                SPUtils.getInstance().setString(activity, "searchHistory", "");
                history = "";
                llHistory.removeAllViews();
                historyTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Posts pageNo, a fixed pageSize of 10 and the query as name, and merges the parsed page into
     * infoList on the main-thread callback.
     */
    private void getContent(String content) {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.post().url("http://www.mall.example/xxyc/web/product/jsonlist").addParams("pageNo", String.valueOf(pageNum)).addParams("pageSize", String.valueOf(10)).addParams("name", content).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgress();
                ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                // Ends the indicator of the failed page. A failed first page shows the list as the
                // new search emptied it; a failed later page is asked for again by the next load.
                if (pageNum == 1) {
                    if (adapter != null) {
                        adapter.updateData(infoList);
                    }
                    classifyRefreshLayout.finishRefresh(false);
                } else {
                    pageNum -= 1;
                    classifyRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Any answer hides the recommend and history panel, so results take its place.
                recommendHistory.setVisibility(View.GONE);
                classifyRefreshLayout.finishRefresh();
                closeProgress();
                ProductListBean listBean = GsonUtils.parser(response, ProductListBean.class);
                // Only a parsed body with status "1" changes the list; anything else still falls
                // through to close the indicators below.
                if (listBean != null && listBean.getStatus().equals("1")) {
                    ArrayList<ProductInfo> data = listBean.getData();
                    // An empty page after earlier pages keeps the list visible; an empty first
                    // page shows the nodata text instead.
                    if (data == null || data.size() == 0) {
                        nodata.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE);
                        searchRecyclerview.setVisibility(infoList.isEmpty() ? View.GONE : View.VISIBLE);
                        hasMore = false;
                        classifyRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // A short page marks the end: with 7 items back, hasMore turns false and the
                    // footer shows no more data.
                    if (data.size() < 10) {
                        hasMore = false;
                        classifyRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    nodata.setVisibility(View.GONE);
                    searchRecyclerview.setVisibility(View.VISIBLE);
                    infoList.addAll(data);
                    // The adapter is created on the first successful page and given this activity
                    // as click listener; later pages reuse it with the updated list.
                    if (adapter == null) {
                        adapter = new SearchProductAdapter(activity, infoList, false);
                        searchRecyclerview.setAdapter(adapter);
                        adapter.setOnProductItemClickListener(ClassifyAct.this);
                    } else {
                        adapter.updateData(infoList);
                    }
                }
                // Closes whichever indicator started this request: refresh for page 1, load-more
                // for later pages.
                if (pageNum == 1) {
                    classifyRefreshLayout.finishRefresh();
                } else {
                    classifyRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * position indexes infoList, the same list the adapter displays.
     */
    @Override
    public void onProductItemCLick(int position) {
        Intent intent = new Intent(activity, GoodsInfoAct.class);
        intent.putExtra("goodsId", infoList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Long press on a search result does nothing.
     */
    @Override
    public void onProductItemLongCLick(int position) {

    }
}
