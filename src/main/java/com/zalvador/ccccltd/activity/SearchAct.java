/*
 * Lets the user search products by keyword and page through the results. A search starts from the
 * text box, a fixed recommended tag, a stored history tag or, on launch, a category from the
 * intent. getContent posts one request per page of 10 and appends the parsed products to infoList,
 * which SearchProductAdapter displays. Every new search resets pageNum, hasMore, infoList and the
 * footer's no-more-data state before calling getContent. Pull-to-refresh repeats page 1, load-more
 * asks for the next page, and tapping a result opens GoodsInfoAct for that product id.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
 * 功能描述：搜索界面
 */
public class SearchAct extends TemplateActivity implements SearchProductAdapter.onProductItemCLickListener{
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
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.history_title)
    RelativeLayout historyTitle;
    @BindView(R.id.recommend_history)
    LinearLayout recommendHistory;
    @BindView(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.search_productnodata)
    LinearLayout searchNodata;
    @BindView(R.id.classify_RefreshLayout)
    SmartRefreshLayout classifyRefreshLayout;

    /**
     * Category filter from the intent. getContent turns a missing value into "", and every later
     * request sends it too.
     */
    private String catetype;
    private String name;
    /**
     * History is kept newest first and joined with "-". Searching 电脑 with the history 门禁卡- stores
     * 电脑-门禁卡-, and repeating a term stores it again.
     */
    private String history;
    private String[] recommendWords = new String[]{"交换机", "门禁卡", "电脑"};
    private SearchProductAdapter adapter;
    /**
     * One-based number of the page being requested. onError steps it back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Holds every page loaded so far. The adapter is given this same list, so it is cleared and
     * appended in place rather than replaced.
     */
    private ArrayList<ProductInfo> infoList = new ArrayList<>();
    /**
     * Cleared when a page comes back with fewer than 10 items. While it is false, load-more sends
     * no request.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {
        classifyRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        classifyRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        classifyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String keyWords = searchContent.getText().toString();
                // With an empty box there is nothing to repeat, so only the refresh indicator is
                // ended.
                if (TextUtils.isEmpty(keyWords)) {
                    refreshLayout.finishRefresh();
                    return;
                }
                pageNum = 1;
                hasMore = true;
                infoList.clear();
                refreshLayout.resetNoMoreData();
                getContent(keyWords);
            }
        });
        classifyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String keyWords = searchContent.getText().toString();
                if (TextUtils.isEmpty(keyWords)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page number advances only while the last page was full. Otherwise nothing is
                // requested.
                if (hasMore) {
                    pageNum += 1;
                    getContent(keyWords);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        catetype = intent.getStringExtra("catetype");
        name = intent.getStringExtra("name");

        // When launched with a category, page 1 is requested with an empty name, so it is filtered
        // only by catetype. The category name is then shown in the box.
        if(!TextUtils.isEmpty(catetype)) {
            getContent("");
            searchContent.setText(name);
        }

        searchRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        searchRecyclerview.addItemDecoration(new DividerItemDecoration(activity, OrientationHelper.VERTICAL));
        addFluidLayout(recommendWords, llRecommend);
        history = SPUtils.getInstance().getString(activity, "searchHistory");
        if (!TextUtils.isEmpty(history)) {
            // String.split drops trailing empty parts, so 电脑-门禁卡- gives two tags; a term that
            // itself contains "-" becomes several tags.
            String[] historyWords = history.split("-");
            addFluidLayout(historyWords, llHistory);
        }else {
            // With no stored history, the history heading is hidden.
            historyTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 给FluidLayout添加条目
     * @param contentArr：TextView里的内容
     * @param fluidLayout：FluidLayout
     */
    private void addFluidLayout(String[] contentArr, FluidLayout fluidLayout){
        // One LayoutParams instance with 5dp margins on every side is shared by all tags added in
        // this call.
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dip2px(activity, 5);
        layoutParams.rightMargin = DisplayUtils.dip2px(activity, 5);
        layoutParams.topMargin = DisplayUtils.dip2px(activity, 5);
        layoutParams.bottomMargin = DisplayUtils.dip2px(activity, 5);
        for (String s : contentArr) {
            // Skips empty parts, such as one left by a history string that starts with "-".
            if(TextUtils.isEmpty(s)){
                continue;
            }
            TextView textView = new TextView(activity);
            textView.setText(s);
            textView.setPadding(DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5),
                    DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5));
            textView.setBackgroundResource(R.drawable.shape_search_recommond_bg);
            textView.setLayoutParams(layoutParams);
            fluidLayout.addView(textView);
            // A tag tap starts a fresh search for its text but, unlike the search button, does not
            // add the term to history.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = ((TextView) v).getText().toString();
                    searchContent.setText(value);
                    pageNum = 1;
                    hasMore = true;
                    infoList.clear();
                    classifyRefreshLayout.resetNoMoreData();
                    getContent(value);
                }
            });
        }
    }

    @Override
    protected void setListener() {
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
                if(TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(activity, "请输入搜索内容");
                    return;
                }
                // Prepends the term and saves it at once. The tags already on screen are not
                // rebuilt until the activity is created again.
                history = content + "-" + history;
                SPUtils.getInstance().setString(activity, "searchHistory", history);
                pageNum = 1;
                hasMore = true;
                infoList.clear();
                classifyRefreshLayout.resetNoMoreData();
                getContent(content);
                break;
            case R.id.clear_history:
                // The stored string is emptied and the tags on screen go with it.
                history = "";
                SPUtils.getInstance().setString(activity, "searchHistory", "");
                llHistory.removeAllViews();
                historyTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void getContent(final String searchContent) {
        // Turns a missing category into "" before it is sent as a request parameter.
        if (TextUtils.isEmpty(catetype)) {
            catetype = "";
        }
        // The progress dialog is shown for each request and closed in both callbacks.
        showProgressBar("正在请求数据，请稍候...");
        // Sends the page as pageNo and a fixed pageSize of 10; loading the third page, for
        // example, posts pageNo=3 with the current name and catetype.
        OkHttpUtils
                .post()
                .url("http://shop.example/web/product/jsonlist")
                .addParams("pageNo", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(10))
                .addParams("name", searchContent)
                .addParams("catetype", catetype)
                .build()
                .execute(new StringCallback() {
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
                        // Any answer, even one without status "1", hides the recommendation and
                        // history panel.
                        recommendHistory.setVisibility(View.GONE);
                        classifyRefreshLayout.finishRefresh();
                        closeProgress();
                        ProductListBean productListBean = GsonUtils.parser(response, ProductListBean.class);
                        // Only status "1" changes the list. An unparsable body or another status
                        // leaves infoList as it is and just ends the indicators below.
                        if (productListBean != null && productListBean.getStatus().equals("1")) {
                            ArrayList<ProductInfo> productInfos = productListBean.getData();
                            // An empty page ends paging; the no-data view shows only when nothing
                            // is listed, so a later empty page keeps the results already loaded.
                            if (productInfos == null || productInfos.size() == 0) {
                                hasMore = false;
                                classifyRefreshLayout.finishLoadMoreWithNoMoreData();
                                searchNodata.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE);
                                searchRecyclerview.setVisibility(infoList.isEmpty() ? View.GONE : View.VISIBLE);
                                return;
                            }
                            // A short page is the last one. For example, 7 items on page 2 leave
                            // 17 listed and turn load-more off.
                            if (productInfos.size() < 10) {
                                hasMore = false;
                                classifyRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            searchNodata.setVisibility(View.GONE);
                            searchRecyclerview.setVisibility(View.VISIBLE);
                            infoList.addAll(productInfos);
                            // The adapter is created lazily on the first non-empty page. Later
                            // pages pass the same grown list to updateData.
                            if (adapter == null) {
                                adapter = new SearchProductAdapter(activity, infoList, false);
                                searchRecyclerview.setAdapter(adapter);
                                adapter.setOnProductItemClickListener(SearchAct.this);
                            } else {
                                adapter.updateData(infoList);
                            }
                        }
                        // Ends whichever indicator started this request: refresh for page 1,
                        // load-more for later pages.
                        if (pageNum == 1) {
                            classifyRefreshLayout.finishRefresh();
                        } else {
                            classifyRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onProductItemCLick(int position) {
        Intent intent = new Intent(activity, GoodsInfoAct.class);
        // position indexes infoList, which holds the products of every page loaded.
        intent.putExtra("goodsId", infoList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onProductItemLongCLick(int position) {
        //不需要实现
    }
}
