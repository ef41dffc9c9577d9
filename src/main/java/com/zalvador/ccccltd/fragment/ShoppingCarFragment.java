/*
 * Shows the signed-in user's shopping cart above a paged, two-column list of recommended products,
 * and lets the user select rows, change quantities, delete items and move on to ordering.
 * initDatas sets up both lists and the refresh callbacks. A pull-to-refresh resets paging and
 * reloads the recommendations through getProductList, and also reloads the cart through
 * getShoppingcar when LData.userInfo is set. Cart rows live in shoppingCarList; the select-all
 * toggle, row checkboxes, quantity edits and calPrice all read or change it and then push it back
 * to carAdapter. EventBus messages from other screens trigger a fresh auto-refresh, and quantity
 * edits and deletions change local state only after the server replies with status "1".
 */
package com.zalvador.ccccltd.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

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
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.activity.LoginAct;
import com.zalvador.ccccltd.activity.ToOrderAct;
import com.zalvador.ccccltd.adapter.HomeMoreProductAdapter;
import com.zalvador.ccccltd.adapter.ShoppingCarAdapter;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.HomeGridViewDecoration;
import com.zalvador.ccccltd.view.InputAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for both adapters: the cart adapter reports opens, long presses,
 * quantity changes and checkbox taps, and the recommendation adapter reports item taps.
 */
public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener, ShoppingCarAdapter.OnProductItemCLickListener, HomeMoreProductAdapter.OnHomeProductItemClickListener {
    @BindView(R.id.shopping_car)
    RecyclerView shoppingCar;
    @BindView(R.id.shoppingcar_recommend)
    RecyclerView shoppingcarRecommend;
    @BindView(R.id.shoppingcar_RefreshLayout)
    SmartRefreshLayout shoppingcarRefreshLayout;
    @BindView(R.id.shoppingcar_login)
    LinearLayout shoppingcarLogin;
    @BindView(R.id.shoppingcar_selAll)
    ImageView shoppingcarSelAll;
    @BindView(R.id.add_order)
    TextView addOrder;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.shoppingcar_nodata)
    LinearLayout shoppingcarNodata;
    /**
     * Created on the first non-empty cart load and reused afterwards through updateData; it stays
     * null until then, which is why every redraw checks it first.
     */
    private ShoppingCarAdapter carAdapter;
    /**
     * Created by the first successful recommendation page; later pages reuse it.
     */
    private HomeMoreProductAdapter productListAdapter;

    /**
     * Every recommendation page loaded so far, appended in order and emptied only on
     * pull-to-refresh; the positions reported by HomeProductItemClick index into this list.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();

    /**
     * Tracks the select-all icon; it is reset to false whenever the cart is reloaded.
     */
    private boolean isSelAll = false;
    /**
     * Replaced as a whole by each cart response. The checked flags and numbers on its rows are
     * edited in place and then reused for totals and for the order screen.
     */
    private ArrayList<ProductInfo> shoppingCarList = new ArrayList<>();
    /**
     * 1-based page number for the recommendation request; load-more increments it before each
     * request.
     */
    int pageNo = 1;
    /**
     * Set to false once a page returns fewer than 10 items, which blocks further load-more
     * requests until the next refresh.
     */
    private boolean isLoadMore = true;

    @Override
    protected void initDatas() {
        shoppingCar.setLayoutManager(new LinearLayoutManager(mContext));

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        shoppingcarRecommend.addItemDecoration(new HomeGridViewDecoration(mContext,5,null));
        shoppingcarRecommend.setLayoutManager(manager);

        shoppingcarRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        shoppingcarRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        shoppingcarRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh restarts paging, so the accumulated list is emptied and page 1 is
                // requested again.
                productList.clear();
                isLoadMore = true;
                pageNo = 1;
                getProductList();

                // The cart request needs a user id, so the cart is fetched only while a user is
                // signed in.
                if (LData.userInfo != null) {
                    getShoppingcar();
                }
                // Re-enables the footer after an earlier finishLoadMoreWithNoMoreData, so paging
                // can continue after the refresh.
                shoppingcarRefreshLayout.resetNoMoreData();
            }
        });

        shoppingcarRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does nothing after the last short page, because the footer already shows that no
                // more data exists.
                if (isLoadMore) {
                    pageNo++;
                    getProductList();
                }
            }
        });

        // When signed out, the login prompt replaces the cart and only the recommendations load;
        // no refresh is triggered.
        if (LData.userInfo == null) {
            shoppingcarLogin.setVisibility(View.VISIBLE);
            shoppingCar.setVisibility(View.GONE);
            getProductList();
            return;
        }
        // When signed in, autoRefresh fires the onRefresh callback above, which loads both lists.
        shoppingcarRefreshLayout.autoRefresh();
    }

    @Override
    protected void initEvents() {
        shoppingcarLogin.setOnClickListener(this);
        shoppingcarSelAll.setOnClickListener(this);
        addOrder.setOnClickListener(this);
    }

    /**
     * 获取购物车数据
     */
    private void getShoppingcar() {
        // Shows the progress bar; every reply path closes it again.
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.
                get()
                .url("http://www.shop.example/xxyc/web/shoppcart/cartlist")
                .addParams("userid", LData.userInfo.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.closeProgress();
                        ToastUtils.showShortToast(mContext, e.getMessage());
                        // A failed request still closes the refresh header; the previous cart rows
                        // and total stay on screen.
                        shoppingcarRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        shoppingcarRefreshLayout.finishRefresh();
                        mContext.closeProgress();
                        // If the reply does not parse, or its status is not "1", the current cart
                        // is left untouched and a toast is shown.
                        ProductListBean bean = GsonUtils.parser(response, ProductListBean.class);
                        if (bean != null && bean.getStatus().equals("1")) {
                            shoppingCarList = bean.getData();
                            // the reloaded rows come unchecked, so 全选 starts over
                            isSelAll = false;
                            shoppingcarSelAll.setImageResource(R.drawable.checkbox_nor);
                            // An empty or missing list switches to the no-data view and sets the
                            // total to ￥0; the adapter keeps its old rows but is hidden.
                            if (shoppingCarList != null && shoppingCarList.size() > 0) {
                                shoppingcarNodata.setVisibility(View.GONE);
                                shoppingCar.setVisibility(View.VISIBLE);
                                // The first non-empty load builds the adapter and registers this
                                // fragment for row callbacks; later loads only hand the adapter
                                // the new list.
                                if (carAdapter == null) {
                                    carAdapter = new ShoppingCarAdapter(mContext, shoppingCarList, true);
                                    shoppingCar.setAdapter(carAdapter);
                                    carAdapter.setOnProductItemClickListener(ShoppingCarFragment.this);
                                } else {
                                    carAdapter.updateData(shoppingCarList, false);
                                }
                                // Recomputes the total from the checked flags on the new rows.
                                calPrice();
                            } else {
                                shoppingcarNodata.setVisibility(View.VISIBLE);
                                shoppingCar.setVisibility(View.GONE);
                                totalPrice.setText("￥0");
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                        }

                    }
                });

    }
    /**
     * Requests one page of 10 recommended products for the current pageNo and adds it to
     * productList; first load, refresh and load-more all use this method.
     */
    private void getProductList() {
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .post()
                .url("http://www.shop.example/xxyc/web/product/jsonlist")
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.closeProgress();
                        ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                        shoppingcarRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mContext.closeProgress();
                        ProductListBean bean = GsonUtils.parser(response, ProductListBean.class);
                        if (bean != null && bean.getStatus().equals("1")) {

                            ArrayList<ProductInfo> data = bean.getData();
                            // The first reply builds the adapter with only this page; later
                            // replies hand it the whole accumulated list. For example, pages of 10
                            // and then 4 items leave productList at 14, and the 4-item page also
                            // ends paging.
                            productList.addAll(data);
                            if (productListAdapter == null) {
                                productListAdapter = new HomeMoreProductAdapter(mContext, data);
                                shoppingcarRecommend.setAdapter(productListAdapter);
                            } else {
                                productListAdapter.updateData(productList);
                            }
                            productListAdapter.setOnItemClickListener(ShoppingCarFragment.this);

                            // Only a short page ends paging. A page of exactly 10 keeps load-more
                            // open, so the next request may come back empty.
                            if (data.size() < 10) {
                                isLoadMore = false;
                                shoppingcarRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        } else {
                            ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                        }

                        // Both indicators are closed after every reply because this method serves
                        // refresh and load-more alike; on error only the load-more footer is
                        // closed here.
                        shoppingcarRefreshLayout.finishRefresh();
                        shoppingcarRefreshLayout.finishLoadMore();

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is matched by unregistration in onDestroyView, so messages arrive only
        // while the bound view fields exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Each of the three messages means the cart
     * may have changed: when signed in it hides the login prompt and reloads through autoRefresh,
     * otherwise it shows the prompt in place of the cart. Null and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        final String message = wrap.message;
        if (message != null && (message.equals("login_success") || message.equals("add_order") || message.equals("add_shoppingcar"))) {
            if (LData.userInfo != null) {
                shoppingcarLogin.setVisibility(View.GONE);
                shoppingcarRefreshLayout.autoRefresh();
            } else {
                shoppingcarLogin.setVisibility(View.VISIBLE);
                shoppingCar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fra_shoppingcar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoppingcar_login:
                startActivity(new Intent(mContext, LoginAct.class));
                break;
            case R.id.shoppingcar_selAll:
                // Flips the shared flag and then applies it to every row, so the icon, the rows
                // and the total stay in step.
                if (isSelAll) {
                    shoppingcarSelAll.setImageResource(R.drawable.checkbox_nor);
                    isSelAll = false;
                } else {
                    shoppingcarSelAll.setImageResource(R.drawable.checkbox_sel);
                    isSelAll = true;
                }

                for (ProductInfo productInfo : shoppingCarList) {
                    productInfo.setChecked(isSelAll);
                }
                calPrice();
                // carAdapter is still null if no non-empty cart has loaded yet.
                if (carAdapter != null) {
                    carAdapter.updateData(shoppingCarList, false);
                }
                break;
            case R.id.add_order:
                // Ordering requires at least one checked row.
                boolean hasCheck = false;
                for (ProductInfo productInfo : shoppingCarList) {
                    if (productInfo.isChecked()) {
                        hasCheck = true;
                    }
                }
                if (!hasCheck) {
                    ToastUtils.showShortToast(mContext, "请选择商品");
                    return;
                }
                Intent intent = new Intent(mContext, ToOrderAct.class);
                Bundle bundle = new Bundle();
                // The whole cart list is passed, checked and unchecked rows alike, and each row
                // carries its checked flag.
                bundle.putSerializable("productList", shoppingCarList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds up price × number over the checked rows only, in whole numbers. For example, a checked
     * row with price "25" and number "3" plus one unchecked row gives ￥75. Both fields must hold
     * integer strings, because parseLong and parseInt throw NumberFormatException on any other
     * text.
     */
    private void calPrice() {
        long price = 0;
        for (ProductInfo productInfo : shoppingCarList) {
            if (productInfo.isChecked()) {
                price += Long.parseLong(productInfo.getPrice()) * Integer.parseInt(productInfo.getNumber());
            }
        }
        totalPrice.setText("￥" + price);
    }

    @Override
    public void onProductItemCLick(String goodsId) {
        Intent intent = new Intent(mContext, GoodsInfoAct.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    /**
     * 长按事件
     *
     * @param id
     */
    @Override
    public void onLongClick(String id) {
        // The adapter reports the cart row's id, and deletion waits for the user to confirm it.
        showAlert(id);
    }

    @Override
    public void changeNumber(int number, int position) {
        // Stepper changes go through the same server update as typed input.
        changeNumbers(String.valueOf(number),position);
    }

    @Override
    public void numClick(final int position) {
        showInputAlert(position);
    }

    @Override
    public void checkBoxCLick(int position, boolean isChecked) {
        // Sets the row's flag by adapter position and then recomputes the total; the select-all
        // icon and isSelAll are left unchanged.
        shoppingCarList.get(position).setChecked(isChecked);
        calPrice();
        if (carAdapter != null) {
            carAdapter.updateData(shoppingCarList, false);
        }
    }

    /**
     * 手动输入修改商品数量
     * @param position
     */
    private void showInputAlert(final int position) {
        final InputAlertDialog.Builder builder = new InputAlertDialog.Builder(mContext);

        final InputAlertDialog dialog = builder.build().setTitle("请输入数量").create();
        //设置按钮点击事件
        builder.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The typed text is sent unchanged. The local number changes only if the server
                // replies with status "1".
                String s = builder.etNumber().getText().toString();
                changeNumbers(s,position);
            }
        });
        dialog.show();
    }

    /**
     * Sends the new quantity for the row at position, using its cid and the user's id. Only a
     * status "1" reply stores the number locally, redraws the list and recomputes the total; a
     * failure leaves the row unchanged. A user must be signed in, since LData.userInfo is read
     * directly.
     */
    private void changeNumbers(final String number, final int position) {
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .get()
                .url("http://www.shop.example/xxyc/web/shoppcart/webupdatecartinfo")
                .addParams("cid", shoppingCarList.get(position).getCid())
                .addParams("userid", LData.userInfo.getUserid())
                .addParams("number", number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.closeProgress();
                        ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mContext.closeProgress();
                        // The reply is parsed as LoginBean, and its status field decides whether
                        // the update succeeded.
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean != null && loginBean.getStatus().equals("1")) {
                            shoppingCarList.get(position).setNumber(number);
                            if (carAdapter != null) {
                                carAdapter.updateData(shoppingCarList, false);
                            }
                            calPrice();
                        }
                    }
                });


    }

    protected void showAlert(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您确定要删除此商品?");
        // The dialog cannot be dismissed without a choice, so the user must press confirm or
        // cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteProduct(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * 删除商品
     *
     * @param cid
     */
    public void deleteProduct(final String cid) {
        // Deletes the cart entry by cid. On success it reloads the whole cart rather than removing
        // the row locally, so positions and the total come from the server's list.
        mContext.showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .get()
                .url("http://www.shop.example/xxyc/web/shoppcart/deletecartinfo")
                .addParams("cid", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContext.closeProgress();
                        ToastUtils.showShortToast(mContext, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mContext.closeProgress();
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean != null && loginBean.getStatus().equals("1")) {
                            getShoppingcar();
                            ToastUtils.showShortToast(mContext, "删除成功");
                        } else if (loginBean != null) {
                            ToastUtils.showShortToast(mContext, loginBean.getMsg());
                        }
                    }
                });


    }

    /**
     * 商品列表点击事件
     * @param position
     */
    @Override
    public void HomeProductItemClick(int position) {
        Intent intent = new Intent(mContext, GoodsInfoAct.class);
        // position indexes productList, which holds every page loaded since the last refresh.
        intent.putExtra("goodsId", productList.get(position).getId());
        startActivity(intent);
    }
}
