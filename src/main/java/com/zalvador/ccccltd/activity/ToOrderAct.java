/*
 * Drives the order-confirmation screen: it receives the cart as a serialized list, keeps only
 * checked items, shows them with a running total, loads the user's default shipping address, and
 * submits the order. The chosen address lives in addressSubBean and the joined cart ids in cids,
 * and comminOrder needs both. calPrice fills cids at startup and again after every accepted
 * quantity change. Address changes are made on a web page activity, and a chosen address comes
 * back as an EventBus message that reloads one address by id.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.ShoppingCarAdapter;
import com.zalvador.ccccltd.bean.AddressBean;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.bean.ProductInfo;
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

public class ToOrderAct extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, ShoppingCarAdapter.OnProductItemCLickListener {

    /**
     * Request code used when opening the address web pages; onActivityResult only forwards to
     * super, so a chosen address is applied in onGetMessage rather than from the activity result.
     */
    private static final int GET_ADDRESS = 99;
    @BindView(R.id.toorder_title)
    BaseTitleBar toorderTitle;
    @BindView(R.id.toorder_name)
    TextView toorderName;
    @BindView(R.id.toorder_recyclerview)
    RecyclerView toorderRecyclerview;
    @BindView(R.id.toorder_address)
    TextView toorderAddress;
    @BindView(R.id.toorder_phone)
    TextView toorderPhone;
    @BindView(R.id.commit_order)
    TextView commitOrder;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.sel_address)
    LinearLayout selAddress;
    @BindView(R.id.add_address)
    TextView addAddress;
    /**
     * Checked cart items from the caller; the adapter is built from this same list, and
     * changeNumbers looks items up by the position the adapter reports.
     */
    private ArrayList<ProductInfo> shoppingCarList;
    private ShoppingCarAdapter carAdapter;
    /**
     * Cart ids of the counted items, each followed by a comma, rebuilt from scratch by calPrice
     * and sent as-is by comminOrder; it stays empty until calPrice first runs.
     */
    private String cids = "";

    /**
     * Address the order ships to; null until a default or selected address loads, and comminOrder
     * refuses to submit while it is null.
     */
    private AddressBean.AddressSubBean addressSubBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toorder);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // Pairs with the unregister in onDestroy, so onGetMessage can receive address selections
        // for as long as this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Expects a "productList" extra holding the cart; the loop below calls size() on it with
        // no null check.
        shoppingCarList = (ArrayList<ProductInfo>) getIntent().getExtras()
                .getSerializable("productList");
        // Walking backwards keeps the unvisited indices valid after a removal: with [checked,
        // unchecked, unchecked], removing index 2 and then index 1 leaves [checked], whereas a
        // forward walk would skip the element that slides into the removed slot.
        for (int i = shoppingCarList.size() - 1; i >= 0; i--) {
            if (!shoppingCarList.get(i).isChecked()) {
                shoppingCarList.remove(i);
            }
        }
        toorderTitle.setTitleText("确认订单");
        // The address request is asynchronous, so the list and total below are set up before it
        // answers.
        getAddress();
        toorderRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        setProductList();
        calPrice();
    }


    private void setProductList() {
        // An empty list only shows a toast, and no adapter is created.
        if (shoppingCarList != null && shoppingCarList.size() > 0) {
            // The adapter is created once and then reused; later calls only push the current list
            // into it.
            if (carAdapter == null) {
                carAdapter = new ShoppingCarAdapter(activity, shoppingCarList, false);
                toorderRecyclerview.setAdapter(carAdapter);
                carAdapter.setOnProductItemClickListener(ToOrderAct.this);
            } else {
                carAdapter.updateData(shoppingCarList, false);
            }

        } else {
            ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
        }
    }

    /**
     * Loads every address for the user and shows the one flagged default. If several are flagged,
     * the last one wins; if none is, addressSubBean and the views keep their previous values.
     */
    private void getAddress() {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .get()
                .url("http://www.shop.example/xxyc/web/oaddlist")
                .addParams("userid", LData.userInfo.getUserid())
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
                        AddressBean addressBean = GsonUtils.parser(response, AddressBean.class);
                        // Unparseable responses are dropped silently; the progress bar has already
                        // been closed above.
                        if (addressBean == null) {
                            return;
                        }
                        if (addressBean.getStatus().equals("1")) {
                            ArrayList<AddressBean.AddressSubBean> addList = addressBean.getData();
                            // An empty list swaps the address panel for the add-address prompt,
                            // which gives the user a way to create an address.
                            if (addList != null && addList.size() > 0) {
                                for (AddressBean.AddressSubBean subBean : addList) {
                                    if (subBean.getIsdefault().equals("1")) {
                                        addressSubBean = subBean;
                                        toorderName.setText(subBean.getManname());
                                        toorderPhone.setText(subBean.getPhone());
                                        if (!TextUtils.isEmpty(subBean.getArea())) {
                                            toorderAddress.setText(subBean.getArea() + " " + subBean.getAddress());
                                        } else {
                                            toorderAddress.setText(subBean.getAddress());
                                        }
                                    }
                                }
                            } else {
                                //显示添加地址
                                addAddress.setVisibility(View.VISIBLE);
                                selAddress.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        toorderTitle.setOnBaseTitleBarClickListener(this);
        commitOrder.setOnClickListener(this);
        selAddress.setOnClickListener(this);
        addAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddressHtml5Act.class);
        String url = "";
        // Both address actions open the same web activity with a different page and title; commit
        // hands off to comminOrder.
        switch (view.getId()) {
            case R.id.add_address://添加收货地址
                url = "http://www.shop.example/xxyc/mobile/mobileAddAddress?userid=" + LData.userInfo.getUserid();
                intent.putExtra("title", "添加收货地址");
                intent.putExtra("url", url);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.sel_address:
                url = "http://www.shop.example/xxyc/mobile/mobileUserAddress?userid=" + LData.userInfo.getUserid();
                intent.putExtra("title", "收货地址");
                intent.putExtra("url", url);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.commit_order:
                comminOrder();
                break;

        }
    }

    /**
     * Runs on the main thread so it can update views; only "sel_add_ok" is acted on, and its
     * content is the address id to load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap content) {
        String message = content.message;
        if (message != null) {
            if (message.equals("sel_add_ok")) {
                getAddress(content.content);
            }
        }
    }


    /**
     * Loads one address by id and makes the first entry of the returned data current; on a network
     * error the previous address stays in place and no message is shown.
     */
    public void getAddress(String id) {
        showProgressBar("正在请求数据，请稍候...");
        OkHttpUtils
                .get()
                .url("http://www.shop.example/xxyc/web/officeaddres/addressView")
                .addParams("addressid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        AddressBean addressBean = GsonUtils.parser(response, AddressBean.class);
                        if (addressBean == null) {
                            return;
                        }
                        if (addressBean.getStatus().equals("1")) {
                            addressSubBean = addressBean.getData().get(0);
                            toorderName.setText(addressSubBean.getManname());
                            toorderPhone.setText(addressSubBean.getPhone());
                            if (!TextUtils.isEmpty(addressSubBean.getArea())) {
                                toorderAddress.setText(addressSubBean.getArea() + " " + addressSubBean.getAddress());
                            } else {
                                toorderAddress.setText(addressSubBean.getAddress());
                            }
                        }

                    }
                });
    }

    private void comminOrder() {
        // addressSubBean.getId() is read below, so submission stops here until an address has
        // loaded.
        if (addressSubBean == null) {
            ToastUtils.showShortToast(activity, "请添加收货地址");
            return;
        }
        showProgressBar("订单提交中，请稍候...");
        // Sends the user id, the chosen address id and the cids built by the last calPrice, so the
        // order covers the same items whose total is on screen.
        OkHttpUtils
                .get()
                .url("http://www.shop.example/xxyc/web/orderInfo/saveinfo")
                .addParams("userid", LData.userInfo.getUserid())
                .addParams("addressid", addressSubBean.getId())
                .addParams("cids", cids)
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
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean != null) {
                            // On success it opens the order list, posts "add_order" for other
                            // subscribers and closes this screen; any other status shows the
                            // server's message.
                            if (loginBean.getStatus().equals("1")) {
                                ToastUtils.showShortToast(activity, "生成订单成功");
                                startActivity(new Intent(activity, OrderActivity.class));
                                EventBus.getDefault().post(MessageWrap.getInstance("add_order"));
                                finish();
                            } else {
                                ToastUtils.showShortToast(activity, loginBean.getMsg());
                            }
                        } else {
                            ToastUtils.showShortToast(activity, "生成订单失败，请联系管理员处理");
                        }
                    }
                });
    }

    /**
     * The left title button simply closes the screen without submitting anything.
     */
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

    }

    @Override
    public void checkBoxCLick(int position, boolean isCheck) {
    }

    @Override
    public void onLongClick(String cid) {

    }

    /**
     * Quantity changes from the adapter go to the server first; the local list changes only after
     * the server accepts them.
     */
    @Override
    public void changeNumber(int number, int position) {
        changeNumbers(String.valueOf(number), position);
    }

    @Override
    public void numClick(int position) {
        showInputAlert(position);
    }

    /**
     * Position indexes shoppingCarList to get the cid, so it must still refer to the same item
     * when the request is built.
     */
    private void changeNumbers(final String number, final int position) {
        showProgressBar("正在请求数据，请稍候...");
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
                        closeProgress();
                        ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        LoginBean loginBean = GsonUtils.parser(response, LoginBean.class);
                        if (loginBean == null) {
                            return;
                        }
                        if (loginBean.getStatus().equals("1")) {
                            // Only a status of "1" updates the stored quantity, refreshes the
                            // adapter and recomputes the total and cids; any other reply leaves
                            // the screen unchanged.
                            shoppingCarList.get(position).setNumber(number);
                            if (carAdapter != null) {
                                carAdapter.updateData(shoppingCarList, false);
                            }
                            calPrice();
                        }
                    }
                });
    }

    /**
     * Prompts for a quantity for the item at position and sends it through changeNumbers.
     */
    private void showInputAlert(int position) {
        final InputAlertDialog.Builder builder = new InputAlertDialog.Builder(activity);

        final InputAlertDialog dialog =
                builder
                        .build()
                        .setTitle("请输入数量")
                        .create();

        //左边按钮的点击事件
        builder.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //右侧按钮的点击事件
        builder.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The typed text is sent unchanged as the new quantity, and the server's reply
                // decides whether the list is updated.
                String number = builder.etNumber().getText().toString();
                changeNumbers(number, position);
            }
        });

        dialog.show();

    }

    /**
     * Sums price times quantity over checked items and rebuilds cids. Both values must be integer
     * strings, since Integer.parseInt reads them. Example: items a (price "12", number "2") and b
     * (price "5", number "1") give 12*2 + 5*1 = 29, shown as "￥29", with cids "a,b,".
     */
    private void calPrice() {
        int price = 0;
        // cids is reset first so that repeated calls do not append duplicate ids.
        cids = "";
        for (ProductInfo productInfo : shoppingCarList) {
            // initData already removed unchecked items, so this test only matters if a flag
            // changes afterwards.
            if (productInfo.isChecked()) {
                price += Integer.parseInt(productInfo.getPrice()) * Integer.parseInt(productInfo.getNumber());
                cids = cids + productInfo.getCid() + ",";
            }
        }
        totalPrice.setText("￥" + price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
