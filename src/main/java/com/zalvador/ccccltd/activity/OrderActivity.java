/*
 * Shows the user's orders and lets them confirm receipt of an order. initData starts getOrderList,
 * whose callback toggles between the list and the no-data layout and then creates or refreshes a
 * single OrderListAdapter. The adapter reports two events back: an item click with a goods id,
 * which opens GoodsInfoAct, and a confirm click with a row position, which sends confirmReveive
 * for that order. On success, confirmReveive updates the order locally instead of reloading the
 * list.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.OrderListAdapter;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.OrderListBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, OrderListAdapter.OnProductItemCLickListener {

    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.order_recyclerview)
    RecyclerView orderRecyclerview;
    @BindView(R.id.order_nodata)
    LinearLayout orderNodata;
    /**
     * Created on the first non-empty response and reused afterwards. Later responses and
     * successful confirmations push data into it through updateData.
     */
    private OrderListAdapter orderAdapter;
    /**
     * Holds the most recent order list from the server. confirmReveive indexes into it by the
     * adapter's position, so it must stay the same list the adapter is showing.
     */
    private ArrayList<OrderListBean.OrderBean> listBeanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        baseTitleBar.setTitleText("我的订单");
        orderRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        getOrderList();
    }

    private void getOrderList() {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.trade-service.example/xxyc/web/orderInfo/jsonlist")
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
                        OrderListBean listBean = GsonUtils.parser(response, OrderListBean.class);
                        // Unlike the other list screens, a null bean or a status other than "1"
                        // shows the failure toast.
                        if (listBean != null && listBean.getStatus().equals("1")) {
                            listBeanData = listBean.getData();
                            // A null or empty list hides the RecyclerView and shows the no-data
                            // layout. An existing adapter is not cleared and keeps its previous
                            // data behind the hidden view.
                            if (listBeanData != null && listBeanData.size() > 0){
                                orderRecyclerview.setVisibility(View.VISIBLE);
                                orderNodata.setVisibility(View.GONE);
                                // The listener is attached only when the adapter is first created.
                                // Reusing the adapter keeps the same registration.
                                if (orderAdapter == null) {
                                    orderAdapter = new OrderListAdapter(activity, listBeanData);
                                    orderRecyclerview.setAdapter(orderAdapter);
                                    orderAdapter.setOnProductItemClickListener(OrderActivity.this);
                                } else {
                                    orderAdapter.updateData(listBeanData);
                                }
                            }else {
                                orderRecyclerview.setVisibility(View.GONE);
                                orderNodata.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtils.showShortToast(activity,"获取数据失败，请稍候重试");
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
        finish();
    }

    @Override
    public void OnRightButtonClick() {

    }

    @Override
    public void onProductItemCLick(String goodsId) {
        //商品详情
        Intent intent = new Intent(activity,GoodsInfoAct.class);
        // The goods id comes directly from the adapter, so this handler does not need to look
        // anything up in listBeanData.
        intent.putExtra("goodsId",goodsId);
        startActivity(intent);
    }

    @Override
    public void onReceiveConfirmCLick(int position) {
        //确认收货
        confirmReveive(position);
    }

    //确认收货
    private void confirmReveive(final int position) {
        showProgressBar("正在请求数据，请稍候...");
        // The order id is read from listBeanData at the clicked position when the request is
        // built. A failed call leaves the order unchanged.
        OkHttpUtils.get()
                .url("http://www.trade-service.example/xxyc/web/orderInfo/orderdeal")
                .addParams("odi",listBeanData.get(position).getId())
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
                        LoginBean bean = GsonUtils.parser(response, LoginBean.class);
                        if (bean != null && bean.getStatus().equals("1")){
                            //交易成功
                            ToastUtils.showShortToast(activity,"确认收货成功");
                            // On success, the order's status is set to "4" locally and the adapter
                            // is refreshed from the same list, so the row updates without fetching
                            // the list again.
                            listBeanData.get(position).setStatus("4");
                            if (orderAdapter!=null){
                                orderAdapter.updateData(listBeanData);
                            }
                        }else {
                            // On failure, the server's msg is shown when the response parsed;
                            // otherwise the generic failure text is shown.
                            ToastUtils.showShortToast(activity,bean != null ? bean.getMsg() : "获取数据失败，请稍候重试");
                        }
                    }
                });
    }
}
