/*
 * Shows one of three product lists for the signed-in user in a single RecyclerView. The intent
 * extra "listType" and the user type in LData.userInfo decide which list to load. initData sets
 * the title and starts one asynchronous GET, and the response callback parses the JSON and
 * installs a new adapter. The agent list comes from its own endpoint, uses SearchProductAdapter
 * and keeps its items in productInfos so that a row click can open GoodsInfoAct. The other two
 * lists are read from one office-keyed response and shown with FactoryProductAdapter.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.FactoryProductAdapter;
import com.zalvador.ccccltd.adapter.SearchProductAdapter;
import com.zalvador.ccccltd.bean.FactoryDetailBean;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Serves as both the title-bar listener and the product-row listener, but only the left title
 * button and the row click do anything.
 */
public class MyProductActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, SearchProductAdapter.onProductItemCLickListener {

    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.myproduct_recyclerview)
    RecyclerView myproductRecyclerview;
    @BindView(R.id.myproduct_nodata)
    TextView myproductNodata;
    /**
     * Assigned only by getMyAgentProductList, and onProductItemCLick indexes into it by position.
     * The row listener is registered only on the SearchProductAdapter built from this same list,
     * so a click position always refers to this list.
     */
    private ArrayList<ProductInfo> productInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myproduct);
        // Binding must happen before anything reads baseTitleBar, myproductRecyclerview or
        // myproductNodata, because initData and the network callbacks dereference these fields
        // directly.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The layout manager and the divider are set once here, so each later response only has to
        // swap the adapter.
        myproductRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        myproductRecyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        //商品的类型（有些是我的代理，有些是当前工厂列表）
        String listType = getIntent().getStringExtra("listType");
        // The extra takes priority over the user type. "agentList" always loads the office's agent
        // list (getMyProductList(1)). Otherwise a user type of "0" loads the agent product list,
        // and any other type loads the office's own products (getMyProductList(0)). isEmpty also
        // covers a missing extra, so the user-type test is reached without calling equals on null.
        if (!TextUtils.isEmpty(listType) && listType.equals("agentList")){
            baseTitleBar.setTitleText("我的被代理清单");
            //获取自己被代理的商品信息
            getMyProductList(1);
        }else if (LData.userInfo.getType().equals("0")){
            baseTitleBar.setTitleText("我的代理清单");
            //获取自己代理的商品信息
            getMyAgentProductList();
        }else {
            baseTitleBar.setTitleText("我的商品清单");
            //获取自己拥有的商品信息
            getMyProductList(0);
        }
    }

    //获取当前用户代理的商品
    private void getMyAgentProductList() {
        // The progress bar is shown before the request, and both callbacks close it first, so it
        // never outlives the call.
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.trade-service.example/xxyc/web/product/agentlist")
                .addParams("userid",LData.userInfo.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        ProductListBean bean = GsonUtils.parser(response, ProductListBean.class);
                        // Only a parsed bean whose status is "1" changes the screen. A null bean
                        // or any other status leaves the views as they were.
                        if (bean != null && bean.getStatus().equals("1")) {
                            productInfos = bean.getData();
                            // A null or empty list shows the no-data text and hides the
                            // RecyclerView. Otherwise the visibilities are reversed and a new
                            // adapter is built for each response.
                            if (productInfos != null && productInfos.size() != 0) {
                                myproductNodata.setVisibility(View.GONE);
                                myproductRecyclerview.setVisibility(View.VISIBLE);
                                SearchProductAdapter searchProductAdapter = new SearchProductAdapter(activity, productInfos,true);
                                myproductRecyclerview.setAdapter(searchProductAdapter);
                                // The listener is attached after setAdapter. This is the only
                                // place row clicks are wired, so only the agent list reaches
                                // onProductItemCLick.
                                searchProductAdapter.setOnProductItemClickListener(MyProductActivity.this);
                            } else {
                                myproductNodata.setVisibility(View.VISIBLE);
                                myproductRecyclerview.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * When type is 0, the response's plist is shown unchanged. Any other value converts the
     * response's agentlist into product rows. Both cases use a single request keyed by the user's
     * office id. This path neither toggles the no-data view nor registers a row click listener.
     */
    private void getMyProductList(final int type) {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.trade-service.example/xxyc/web/officerviewjson")
                .addParams("officeid",LData.userInfo.getOfficeid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        FactoryDetailBean bean = GsonUtils.parser(response, FactoryDetailBean.class);
                        if (bean != null && bean.getStatus().equals("1")) {
                            FactoryProductAdapter productAdapter = null;
                            if (type == 0) {
                                ArrayList<FactoryDetailBean.FactoryProductListBean> productList = bean.getPlist();
                                productAdapter = new FactoryProductAdapter(activity, productList);
                            }else {
                                //我的被代理产品清单
                                ArrayList<FactoryDetailBean.FactoryAgentListBean> agentlistBeans = bean.getAgentlist();
                                // Agent entries are copied into a fresh list of product rows, so
                                // that FactoryProductAdapter can display them the same way as the
                                // factory's own products.
                                ArrayList<FactoryDetailBean.FactoryProductListBean> productList = new ArrayList<FactoryDetailBean.FactoryProductListBean>();
                                if (agentlistBeans!=null&& (agentlistBeans.size() > 0)){
                                    //数据转换
                                    for (FactoryDetailBean.FactoryAgentListBean listBean : agentlistBeans) {
                                        FactoryDetailBean.FactoryProductListBean productListBean = new FactoryDetailBean.FactoryProductListBean();
                                        // Each null field is stored as an empty string, so the
                                        // duplicate check below compares strings rather than
                                        // nulls. All entries without a pid share the empty id and
                                        // collapse into a single row.
                                        productListBean.setId(listBean.getPid() == null ? "" : listBean.getPid());
                                        productListBean.setImg(listBean.getPimg() == null ? "" : listBean.getPimg());
                                        productListBean.setName(listBean.getPname() == null ? "" : listBean.getPname());
                                        productListBean.setPrice(listBean.getPprice()==null?"":listBean.getPprice());
                                        //去重
                                        boolean isRepeat = false;
                                        for (FactoryDetailBean.FactoryProductListBean productBean : productList) {
                                            if (productBean.getId().equals(productListBean.getId())) {
                                                isRepeat = true;
                                            }
                                        }
                                        if (!isRepeat)
                                            productList.add(productListBean);
                                    }
                                }
                                productAdapter = new FactoryProductAdapter(activity, productList);
                            }

                            // This replaces any adapter already set. No click listener is
                            // attached, so rows from these two lists never reach
                            // onProductItemCLick.
                            myproductRecyclerview.setAdapter(productAdapter);

                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        baseTitleBar.setOnBaseTitleBarClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnLeftButtonClick() {
        // The left title button simply closes the screen, and the other title buttons are no-ops.
        finish();
    }

    @Override
    public void OnRightButtonClick() {

    }

    @Override
    public void onProductItemCLick(int position) {
        //商品详情
        Intent intent = new Intent(activity,GoodsInfoAct.class);
        // The position from SearchProductAdapter indexes productInfos, and that item's id is
        // passed as "goodsId" to the detail screen.
        intent.putExtra("goodsId",productInfos.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onProductItemLongCLick(int position) {

    }
}
