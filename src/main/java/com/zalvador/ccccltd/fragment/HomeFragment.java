/*
 * Runs the home screen. The banner pager and brand grid show fixed bundled drawables. A paged
 * product feed fills the lower grid, and the first eight items of page one also fill the
 * hot-product block. A scrolling strip shows message titles, with an unread badge. initView must
 * run before initEvents and before any reply, because it gathers the eight hot slots into arrays
 * that both use. Pull-to-refresh resets paging and reloads products and messages, and load-more
 * fetches the next page while hasMore holds. EventBus messages about login or the message center
 * also trigger reloads.
 */
package com.zalvador.ccccltd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quabemex.fragment.BaseFragment;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.ClassifyAct;
import com.zalvador.ccccltd.activity.CommonHtml5Act;
import com.zalvador.ccccltd.activity.DownLoadHtml5Act;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.activity.HomeMeAct;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.NewsCenterActivity;
import com.zalvador.ccccltd.activity.ScanActivity;
import com.zalvador.ccccltd.activity.SearchAct;
import com.zalvador.ccccltd.adapter.HomeMoreProductAdapter;
import com.zalvador.ccccltd.adapter.HomeRecyclerViewAdapter;
import com.zalvador.ccccltd.adapter.HomeViewPagerAdapter;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zalvador.ccccltd.bean.UserNewsBean;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.constant.XxycHttpUrl;
import com.zalvador.ccccltd.view.HomeGridViewDecoration;
import com.zalvador.ccccltd.view.MarqueeView;
import com.zalvador.ccccltd.view.MyStatusBar;
import com.zalvador.ccccltd.view.MyViewPagerIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeMoreProductAdapter.OnHomeProductItemClickListener {

    /**
     * Views bound from the fra_home layout named by initLayoutId.
     */
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.home_login)
    ImageView homeLogin;
    @BindView(R.id.home_saoyisao)
    ImageView homeSaoyisao;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.home_recyclerview)
    RecyclerView homeRecyclerview;
    @BindView(R.id.home_togoods)
    LinearLayout homeTogoods;
    @BindView(R.id.home_productMore)
    RecyclerView homeProductMore;
    @BindView(R.id.home_viewpager_indicator)
    MyViewPagerIndicator homeViewpagerIndicator;
    @BindView(R.id.home_search)
    RelativeLayout homeSearch;
    @BindView(R.id.home_statusBar)
    MyStatusBar homeStatusBar;
    @BindView(R.id.home_registerFac)
    LinearLayout homeRegisterFac;
    @BindView(R.id.home_registerAgent)
    LinearLayout homeRegisterAgent;
    @BindView(R.id.home_downLoad)
    LinearLayout homeDownLoad;
    @BindView(R.id.home_unknown)
    LinearLayout homeUnknown;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The eight hot-product slots, each made of a container, an image, a name and a price;
     * initView regroups them into parallel arrays.
     */
    @BindView(R.id.hot_product1_img)
    ImageView hotProduct1Img;
    @BindView(R.id.hot_product1_name)
    TextView hotProduct1Name;
    @BindView(R.id.hot_product1)
    RelativeLayout hotProduct1;
    @BindView(R.id.hot_product1_price)
    TextView hotProduct1Price;
    @BindView(R.id.hot_product2_img)
    ImageView hotProduct2Img;
    @BindView(R.id.hot_product2_name)
    TextView hotProduct2Name;
    @BindView(R.id.hot_product2)
    RelativeLayout hotProduct2;
    @BindView(R.id.hot_product2_price)
    TextView hotProduct2Price;
    @BindView(R.id.hot_product3_img)
    ImageView hotProduct3Img;
    @BindView(R.id.hot_product3_name)
    TextView hotProduct3Name;
    @BindView(R.id.hot_product3)
    RelativeLayout hotProduct3;
    @BindView(R.id.hot_product3_price)
    TextView hotProduct3Price;
    @BindView(R.id.hot_product4_img)
    ImageView hotProduct4Img;
    @BindView(R.id.hot_product4_name)
    TextView hotProduct4Name;
    @BindView(R.id.hot_product4)
    RelativeLayout hotProduct4;
    @BindView(R.id.hot_product4_price)
    TextView hotProduct4Price;
    @BindView(R.id.hot_product5_img)
    ImageView hotProduct5Img;
    @BindView(R.id.hot_product5_name)
    TextView hotProduct5Name;
    @BindView(R.id.hot_product5)
    RelativeLayout hotProduct5;
    @BindView(R.id.hot_product5_price)
    TextView hotProduct5Price;
    @BindView(R.id.hot_product6_img)
    ImageView hotProduct6Img;
    @BindView(R.id.hot_product6_name)
    TextView hotProduct6Name;
    @BindView(R.id.hot_product6)
    RelativeLayout hotProduct6;
    @BindView(R.id.hot_product6_price)
    TextView hotProduct6Price;
    @BindView(R.id.hot_product7_img)
    ImageView hotProduct7Img;
    @BindView(R.id.hot_product7_name)
    TextView hotProduct7Name;
    @BindView(R.id.hot_product7)
    RelativeLayout hotProduct7;
    @BindView(R.id.hot_product7_price)
    TextView hotProduct7Price;
    @BindView(R.id.hot_product8_img)
    ImageView hotProduct8Img;
    @BindView(R.id.hot_product8_name)
    TextView hotProduct8Name;
    @BindView(R.id.hot_product8)
    RelativeLayout hotProduct8;
    @BindView(R.id.hot_product8_price)
    TextView hotProduct8Price;
    @BindView(R.id.cerDownload)
    TextView cerDownload;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.home_news)
    ImageView homeNews;
    @BindView(R.id.home_notRead)
    TextView homeNotRead;
    @BindView(R.id.home_planShow)
    LinearLayout homePlanShow;

    /**
     * Banners and brands are bundled drawables, not server data, so a refresh never changes the
     * pager or the brand grid.
     */
    private int[] banners = new int[]{R.drawable.home_banner1, R.drawable.home_banner2, R.drawable.home_banner3};
    private int[] brands = new int[]{R.drawable.home_brand1, R.drawable.home_brand2, R.drawable.home_brand3, R.drawable.home_brand4,
            R.drawable.home_brand5, R.drawable.home_brand6, R.drawable.home_brand7, R.drawable.home_brand8};

    /**
     * Parallel arrays: index i in each array is the same hot slot, and slot i shows
     * productList.get(i).
     */
    private RelativeLayout[] hotItems;
    private ImageView[] hotImgs;
    private TextView[] hotNames;
    private TextView[] hotPrices;

    /**
     * Collects every loaded page. The adapter gets this same list, and a page-one reply clears it.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    private HomeMoreProductAdapter productAdapter;
    /**
     * The 1-based page of the latest request. Load-more increments it before requesting, and
     * refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Becomes false once a page returns fewer than 10 items, and load-more then stops calling the
     * server.
     */
    private boolean hasMore = true;

    @Override
    protected int initLayoutId() {
        return R.layout.fra_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life; keep the pair matched or EventBus keeps a reference to the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // The order must follow the numbered slots, because setHotProducts and the click loop map
        // array index i to list index i.
        hotItems = new RelativeLayout[]{hotProduct1, hotProduct2, hotProduct3, hotProduct4, hotProduct5, hotProduct6, hotProduct7, hotProduct8};
        hotImgs = new ImageView[]{hotProduct1Img, hotProduct2Img, hotProduct3Img, hotProduct4Img, hotProduct5Img, hotProduct6Img, hotProduct7Img, hotProduct8Img};
        hotNames = new TextView[]{hotProduct1Name, hotProduct2Name, hotProduct3Name, hotProduct4Name, hotProduct5Name, hotProduct6Name, hotProduct7Name, hotProduct8Name};
        hotPrices = new TextView[]{hotProduct1Price, hotProduct2Price, hotProduct3Price, hotProduct4Price, hotProduct5Price, hotProduct6Price, hotProduct7Price, hotProduct8Price};
    }

    @Override
    protected void initDatas() {
        // 轮播图
        homeViewpager.setAdapter(new HomeViewPagerAdapter(mContext, banners));
        homeViewpagerIndicator.setViewPager(homeViewpager);

        // 品牌
        homeRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomeRecyclerViewAdapter brandAdapter = new HomeRecyclerViewAdapter(mContext, brands);
        // Every brand opens the same category screen, and the callback gets no position.
        brandAdapter.setOnItemClickListener(new HomeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                startActivity(new Intent(mContext, ClassifyAct.class));
            }
        });
        homeRecyclerview.setAdapter(brandAdapter);

        // 更多商品
        homeProductMore.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Added once here, because adding a decoration again would stack the spacing.
        homeProductMore.addItemDecoration(new HomeGridViewDecoration(mContext, 5, null));

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A refresh restarts at page one: it resets hasMore and the footer's no-more state, then
        // reloads both products and messages.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                hasMore = true;
                // Without this, the footer would stay in the no-more state left by an earlier
                // short page.
                refreshLayout.resetNoMoreData();
                getProductList();
                getUserNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is incremented before the request, and the reply compares it with 1 to
                // decide whether to clear the list.
                if (hasMore) {
                    pageNo++;
                    getProductList();
                } else {
                    // Reached after a short page: the footer shows that there is no more data, and
                    // no request is sent.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The first load runs through the refresh listener, so the initial load and a pull-down
        // share one path.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initEvents() {
        homeSearch.setOnClickListener(this);
        homeLogin.setOnClickListener(this);
        homeSaoyisao.setOnClickListener(this);
        homeNews.setOnClickListener(this);
        homeRegisterFac.setOnClickListener(this);
        homeRegisterAgent.setOnClickListener(this);
        homePlanShow.setOnClickListener(this);
        homeDownLoad.setOnClickListener(this);
        homeUnknown.setOnClickListener(this);
        homeTogoods.setOnClickListener(this);
        cerDownload.setOnClickListener(this);
        for (int i = 0; i < hotItems.length; i++) {
            // A final copy gives each listener its own slot index.
            final int index = i;
            hotItems[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps on slots left empty when fewer than eight products have loaded.
                    if (index < productList.size()) {
                        toGoodsInfo(productList.get(index).getId());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches by view id. The hot-product slots have their own listeners and never reach
        // this switch.
        switch (v.getId()) {
            case R.id.home_search:
                startActivity(new Intent(mContext, SearchAct.class));
                break;
            case R.id.home_login:
                startActivity(new Intent(mContext, HomeMeAct.class));
                break;
            case R.id.home_saoyisao:
                // Scanning and the message center need a logged-in user; when LData.userInfo is
                // null, the login screen opens instead.
                if (LData.userInfo == null) {
                    startActivity(new Intent(mContext, LoginAct.class));
                } else {
                    startActivity(new Intent(mContext, ScanActivity.class));
                }
                break;
            case R.id.home_news:
                if (LData.userInfo == null) {
                    startActivity(new Intent(mContext, LoginAct.class));
                } else {
                    startActivity(new Intent(mContext, NewsCenterActivity.class));
                }
                break;
            // The two registration entries open the same web screen and differ only in the type
            // query value, "1" here and "0" below.
            case R.id.home_registerFac://厂家入驻
                intent = new Intent(mContext, CommonHtml5Act.class);
                intent.putExtra("title", "注册");
                intent.putExtra("url", "http://www.portal.example/xxyc/mobile/register?type=" + "1");
                startActivity(intent);
                break;
            case R.id.home_registerAgent://代理商入驻
                intent = new Intent(mContext, CommonHtml5Act.class);
                intent.putExtra("title", "注册");
                intent.putExtra("url", "http://www.portal.example/xxyc/mobile/register?type=" + "0");
                startActivity(intent);
                break;
            case R.id.home_planShow://方案展示
                intent = new Intent(mContext, CommonHtml5Act.class);
                intent.putExtra("title", "方案展示");
                intent.putExtra("url", XxycHttpUrl.Url_Plan);
                startActivity(intent);
                break;
            // Two views share this case, so both open the download page.
            case R.id.home_downLoad:
            case R.id.cerDownload://下载
                intent = new Intent(mContext, DownLoadHtml5Act.class);
                intent.putExtra("title", "下载");
                intent.putExtra("url", "http://www.portal.example/xxyc/mobile/mobileDownload");
                startActivity(intent);
                break;
            case R.id.home_togoods:
                startActivity(new Intent(mContext, ClassifyAct.class));
                break;
            case R.id.home_unknown:
                // A placeholder entry that shows a notice instead of opening a screen.
                ToastUtils.showShortToast(mContext, ConstantData.BUILDING);
                break;
        }
    }

    /**
     * 商品列表，第一页的前8个作为热门商品
     */
    private void getProductList() {
        // Posts pageNo with a fixed page size of 10. onResponse uses the same 10 as its
        // end-of-list threshold, so change both together.
        OkHttpUtils
                .post()
                .url("http://shop.example/web/product/jsonlist")
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both finish calls run on error and on success, so neither the header nor
                        // the footer keeps spinning, whichever gesture started the load.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showShortToast(mContext, ConstantData.GET_DATA_ERRO);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ProductListBean bean = GsonUtils.parser(response, ProductListBean.class);
                        // A failed parse or any status other than "1" shows an error and leaves
                        // productList and the hot slots unchanged.
                        if (bean == null || !"1".equals(bean.getStatus())) {
                            ToastUtils.showShortToast(mContext, ConstantData.GET_DATA_ERRO);
                            return;
                        }
                        ArrayList<ProductInfo> data = bean.getData();
                        // A missing data array counts as an empty page, which ends paging below.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Page one replaces the list instead of appending to it, so a refresh does
                        // not duplicate items.
                        if (pageNo == 1) {
                            productList.clear();
                        }
                        productList.addAll(data);
                        // Example: a page of 10 keeps hasMore true, while a page of 7 sets it
                        // false and sets the footer to no-more, so the next load-more sends no
                        // request.
                        if (data.size() < 10) {
                            hasMore = false;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The hot slots are redrawn only for page one, so later pages never change
                        // them.
                        if (pageNo == 1) {
                            setHotProducts();
                        }
                        // The adapter is created on the first successful reply and reused
                        // afterwards with the same list.
                        if (productAdapter == null) {
                            productAdapter = new HomeMoreProductAdapter(mContext, productList);
                            productAdapter.setOnItemClickListener(HomeFragment.this);
                            homeProductMore.setAdapter(productAdapter);
                        } else {
                            productAdapter.updateData(productList);
                        }
                    }
                });
    }

    /**
     * Fills slot i from productList item i. With 5 products, slots 6 to 8 become INVISIBLE and
     * keep their space in the layout. Prices show a login prompt while LData.userInfo is null, so
     * the slots must be redrawn after login.
     */
    private void setHotProducts() {
        for (int i = 0; i < hotItems.length; i++) {
            if (i >= productList.size()) {
                hotItems[i].setVisibility(View.INVISIBLE);
                continue;
            }
            ProductInfo info = productList.get(i);
            hotItems[i].setVisibility(View.VISIBLE);
            // An empty cover leaves whatever image the slot already showed.
            if (!TextUtils.isEmpty(info.getCoverimage())) {
                Glide.with(mContext).load(info.getCoverimage()).into(hotImgs[i]);
            }
            hotNames[i].setText(info.getName());
            if (LData.userInfo == null) {
                hotPrices[i].setText("请登录查看");
            } else {
                hotPrices[i].setText("￥" + info.getPrice());
            }
        }
    }

    /**
     * 用户消息：标题滚动显示，未读数显示在消息图标上
     */
    private void getUserNews() {
        // When logged out, this hides the badge and skips the request, and the marquee keeps any
        // titles it already had.
        if (LData.userInfo == null) {
            homeNotRead.setVisibility(View.GONE);
            return;
        }
        OkHttpUtils.get()
                .url("http://www.trade-service.example/xxyc/web/message/listjson")
                .addParams("userid", LData.userInfo.getUserid())
                .build()
                .execute(new StringCallback() {
                    // Failures change nothing, so the previous badge and marquee stay as they
                    // were.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserNewsBean newsBean = GsonUtils.parser(response, UserNewsBean.class);
                        // A failed parse, a status other than "1" or a missing list leaves the
                        // strip and the badge unchanged.
                        if (newsBean == null || !"1".equals(newsBean.getStatus()) || newsBean.getData() == null) {
                            return;
                        }
                        List<String> titles = new ArrayList<>();
                        int notRead = 0;
                        // Example: three messages with isread "0", "1" and "0" give three
                        // scrolling titles and a badge of 2.
                        for (UserNewsBean.SubNewsBean bean : newsBean.getData()) {
                            titles.add(bean.getTitle());
                            if ("0".equals(bean.getIsread())) {
                                notRead++;
                            }
                        }
                        // An empty list does not restart the marquee.
                        if (titles.size() > 0) {
                            marqueeView.startWithList(titles);
                        }
                        // With no unread messages the badge is hidden, not shown as 0.
                        if (notRead > 0) {
                            homeNotRead.setText(String.valueOf(notRead));
                            homeNotRead.setVisibility(View.VISIBLE);
                        } else {
                            homeNotRead.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        String msg = wrap.message;
        if (msg == null) {
            return;
        }
        if (msg.equals(ConstantData.LOGIN_SUCCESS)) {
            // Refreshes everything, which also redraws the hot prices now that LData.userInfo may
            // be set.
            refreshLayout.autoRefresh();
        } else if (msg.equals(ConstantData.TO_MESSAGECENTER)) {
            // Rereads the messages so the unread badge is recounted.
            getUserNews();
        }
    }

    @Override
    public void HomeProductItemClick(int position) {
        // Positions map directly to productList, because the adapter was given this same list.
        toGoodsInfo(productList.get(position).getId());
    }

    /**
     * Passes only the product id, under the goodsId key.
     */
    private void toGoodsInfo(String goodsId) {
        Intent intent = new Intent(mContext, GoodsInfoAct.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }
}
