/*
 * Shows the current user's shopping cart and lets them tick rows, change quantities, delete
 * entries and go on to ordering. Loading runs through the pull-to-refresh layout: autoRefresh
 * fires the refresh listener, which calls getShoppingcar, which replaces shoppingCarList and
 * either builds or refreshes the adapter. Selection and quantity changes edit shoppingCarList in
 * place, then calPrice rewrites the total and the adapter is handed the same list again. Deletions
 * and some EventBus messages trigger a full reload instead, which also clears the select-all
 * state.
 */
package com.zalvador.ccccltd.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.ShoppingCarAdapter;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zalvador.ccccltd.view.InputAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the title bar buttons and to the adapter's per-row callbacks, so row taps, long
 * presses, quantity edits and checkbox taps all arrive here with a row position or an id.
 */
public class ShoppingCarActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, ShoppingCarAdapter.OnProductItemCLickListener {
    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.shoppingcar_recyclerview)
    RecyclerView shoppingcarRecyclerview;
    @BindView(R.id.shoppingcar_RefreshLayout)
    SmartRefreshLayout shoppingcarRefreshLayout;
    @BindView(R.id.shoppingcar_selAll)
    ImageView shoppingcarSelAll;
    @BindView(R.id.add_order)
    TextView addOrder;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.shoppingcar_nodata_act)
    LinearLayout shoppingcarNodata;

    /**
     * Created on the first non-empty load and reused after that; it stays null until then, which
     * is why each redraw path checks it.
     */
    private  ShoppingCarAdapter carAdapter;
    /**
     * Mirrors the select-all icon; it is reset to false on every successful load and flipped only
     * by the select-all button.
     */
    private  boolean isSelAll=false;
    /**
     * Rows from the last successful load, null before the first one; checked flags and quantities
     * are edited on these objects directly, and the adapter is passed this same list.
     */
    private ArrayList<ProductInfo> shoppingCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shoppingcar);
        // Binding has to follow setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // Paired with the unregister in onDestroy, so onGetMessage receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        baseTitleBar.setTitleText("我的购物车");
        shoppingcarRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        shoppingcarRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        shoppingcarRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Set before the autoRefresh call below, because that call starts the first load through
        // this listener.
        shoppingcarRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShoppingcar();
            }
        });
        // Shows the refresh header and runs the listener above, which performs the first cart
        // load.
        shoppingcarRefreshLayout.autoRefresh();
    }

    /**
     * Fetches the cart for the current user id and rebuilds the screen from the reply; the refresh
     * animation and progress dialog are closed on both success and error, so neither stays on
     * screen.
     */
    private void getShoppingcar() {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.shop.example/xxyc/web/shoppcart/cartlist")
                .addParams("userid", LData.userInfo.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, e.getMessage());
                        shoppingcarRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        shoppingcarRefreshLayout.finishRefresh();
                        closeProgress();
                        ProductListBean productListBean = GsonUtils.parser(response, ProductListBean.class);
                        // Status "1" marks success; a reply that fails to parse or carries another
                        // status leaves the previous list and views as they were and only shows a
                        // toast.
                        if (productListBean != null && productListBean.getStatus().equals("1")) {
                            shoppingCarList = productListBean.getData();
                            // the reloaded rows come unchecked, so 全选 starts over
                            isSelAll = false;
                            shoppingcarSelAll.setImageResource(R.drawable.checkbox_nor);
                            // An empty or missing data list shows the no-data view and a ￥0 total;
                            // the list view is hidden and its adapter is not updated.
                            if (shoppingCarList != null && shoppingCarList.size() > 0) {
                                shoppingcarNodata.setVisibility(View.GONE);
                                shoppingcarRecyclerview.setVisibility(View.VISIBLE);
                                // The adapter and its row listener are set up once; later loads
                                // only hand it the new list.
                                if (carAdapter == null) {
                                    carAdapter = new ShoppingCarAdapter(activity, shoppingCarList,true);
                                    shoppingcarRecyclerview.setAdapter(carAdapter);
                                    carAdapter.setOnProductItemClickListener(ShoppingCarActivity.this);
                                } else {
                                    carAdapter.updateData(shoppingCarList, false);
                                }
                                // Recomputed from the new list so the total matches whatever
                                // checked state the rows arrived with.
                                calPrice();
                            } else {
                                shoppingcarNodata.setVisibility(View.VISIBLE);
                                shoppingcarRecyclerview.setVisibility(View.GONE);
                                totalPrice.setText("￥0");
                            }
                        } else {
                            ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        shoppingcarSelAll.setOnClickListener(this);
        addOrder.setOnClickListener(this);
        baseTitleBar.setOnBaseTitleBarClickListener(this);
    }

    /**
     * Handles the select-all icon and the order button, both wired to this listener in
     * setListener.
     */
    @Override
    public void onClick(View v) {
        // nothing to select or order until the cart has been loaded
        if (shoppingCarList == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.shoppingcar_selAll:
                // Flips the flag and icon together, then pushes the new state to every row: with
                // three rows of which one is already ticked, a press from the unticked state ticks
                // all three.
                if (isSelAll) {
                    shoppingcarSelAll.setImageResource(R.drawable.checkbox_nor);
                    isSelAll = false;
                } else {
                    shoppingcarSelAll.setImageResource(R.drawable.checkbox_sel);
                    isSelAll = true;
                }
                for (ProductInfo p : shoppingCarList) {
                    p.setChecked(isSelAll);
                }
                calPrice();
                if (carAdapter != null) {
                    carAdapter.updateData(shoppingCarList, false);
                }

                break;
            case R.id.add_order:
                // Ordering needs at least one ticked row; otherwise a toast asks the user to
                // choose items and no screen is started.
                boolean hasCheck = false;
                for (ProductInfo p : shoppingCarList) {
                    if (p.isChecked()) {
                        hasCheck = true;
                    }
                }
                if (!hasCheck) {
                    ToastUtils.showShortToast(activity,"请选择商品");
                    return;
                }
                Intent intent = new Intent(activity, ToOrderAct.class);
                Bundle bundle = new Bundle();
                // The whole list is passed, each row carrying its checked flag, so ToOrderAct
                // receives the rows together with the selection.
                bundle.putSerializable("productList", shoppingCarList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sums price times quantity over ticked rows only, parsing both strings as whole numbers: a
     * ticked row at price "12" with number "3" plus an unticked row at "5" and "2" gives 36, shown
     * as ￥36.
     */
    private void calPrice() {
        int totalNum = 0;
        for (ProductInfo p : shoppingCarList) {
            if (p.isChecked()) {
                totalNum = totalNum + Integer.parseInt(p.getPrice()) * Integer.parseInt(p.getNumber());
            }
        }
        totalPrice.setText("￥" + totalNum);
    }

    @Override
    public void OnLeftButtonClick() {
        finish();
    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnRightButtonClick() {

    }

    @Override
    public void onProductItemCLick(String goodsId) {
        Intent intent = new Intent(activity, GoodsInfoAct.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    @Override
    public void onLongClick(String cid) {
        // A long press asks for confirmation before deleting the cart entry with this cid.
        showAlert(cid);
    }

    @Override
    public void changeNumber(int num, int position) {
        // Stepper changes go to the server as text through the same method the typed-quantity
        // dialog uses.
        changeNumbers(String.valueOf(num), position);
    }

    @Override
    public void numClick(int position) {
        // Tapping a row's quantity opens a dialog for typing a new one.
        showInputAlert(position);
    }

    @Override
    public void checkBoxCLick(int position, boolean checked) {
        // Updates the row's flag, then the total, then redraws; the select-all icon and flag are
        // left as they are.
        shoppingCarList.get(position).setChecked(checked);
        calPrice();
        if (carAdapter != null) {
            carAdapter.updateData(shoppingCarList, false);
        }
    }

    /**
     * Builds a two-button input dialog: the left button only closes it, the right one closes it
     * and sends the typed text as the new quantity for the row at position.
     */
    private void showInputAlert(int position) {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(activity);
        InputAlertDialog dialog = builder.build().setTitle("请输入数量").create();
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
                String num = builder.etNumber().getText().toString();
                changeNumbers(num, position);
            }
        });

        dialog.show();
    }

    /**
     * Asks the server to set the quantity of the entry at position, and only after a status "1"
     * reply writes num into the local row, redraws and recomputes the total; on error or any other
     * status the row keeps its old quantity.
     */
    private void changeNumbers(String num, int position) {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get()
                .url("http://www.shop.example/xxyc/web/shoppcart/webupdatecartinfo")
                .addParams("cid", shoppingCarList.get(position).getCid())
                .addParams("userid", LData.userInfo.getUserid())
                .addParams("number", num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        closeProgress();
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean != null && loginBean.getStatus().equals("1")) {
                            shoppingCarList.get(position).setNumber(num);
                            if (carAdapter != null) {
                                carAdapter.updateData(shoppingCarList,false);
                            }
                            calPrice();
                        }
                    }
                });

    }

    /**
     * Confirmation dialog that back presses and outside touches cannot close; only the confirm
     * button leads to deleteProduct.
     */
    protected void showAlert(String id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("您确定要删除此商品?");
        dialog.setCancelable(false);
        dialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteProduct(id);
                    }
                });
        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Deletes one cart entry by cid; on success it reloads the whole cart rather than removing the
     * row locally, so positions, ticks and the select-all state all start fresh.
     */
    public void deleteProduct(String cid){
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils.get().url("http://www.shop.example/xxyc/web/shoppcart/deletecartinfo")
                .addParams("userid", LData.userInfo.getUserid())
                .addParams("cid", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        closeProgress();
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean != null && loginBean.getStatus().equals("1")) {
                            getShoppingcar();
                            ToastUtils.showShortToast(activity, "删除成功");
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so the refresh layout can be driven directly; a login, a
     * placed order or an item added to the cart each trigger a reload through autoRefresh, and
     * messages with null text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        String msg = messageWrap.message;
        if (msg != null) {
            if (msg.equals("login_success")||msg.equals("add_order")||msg.equals("add_shoppingcar")) {
                shoppingcarRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
