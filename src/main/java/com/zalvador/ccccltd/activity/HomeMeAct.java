/*
 * Builds the account screen: it shows the stored user's name, phone, logo, a product-list label
 * and an invite row, or a sign-in prompt when LData.userInfo is null, and sends taps on its rows
 * to other screens. initData reads the shared static LData.userInfo and fills every view from it.
 * It runs again when the login broadcast arrives and after logout, so both of its branches must
 * set the same views. onClick opens LoginAct for any tap while no user is stored, and otherwise
 * dispatches on the view id. Logout clears the saved "userinfo" preference and the static field,
 * then runs initData again to show the signed-out state.
 */
package com.zalvador.ccccltd.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.LData;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMeAct extends TemplateActivity {

    @BindView(R.id.me_searchIcon)
    ImageView meSearchIcon;
    @BindView(R.id.me_setting)
    ImageView meSetting;
    @BindView(R.id.me_news)
    ImageView meNews;
    @BindView(R.id.me_collection)
    RelativeLayout meCollection;
    @BindView(R.id.me_safe)
    RelativeLayout meSafe;
    @BindView(R.id.me_help)
    RelativeLayout meHelp;
    @BindView(R.id.me_suggest)
    RelativeLayout meSuggest;
    @BindView(R.id.me_about)
    RelativeLayout meAbout;
    @BindView(R.id.me_login)
    TextView meLogin;
    @BindView(R.id.btn_login)
    RelativeLayout btnLogin;
    @BindView(R.id.me_name)
    TextView meName;
    @BindView(R.id.me_tel)
    TextView meTel;
    @BindView(R.id.me_myProduct)
    TextView meMyProduct;
    @BindView(R.id.me_back)
    ImageView meBack;
    @BindView(R.id.me_search)
    RelativeLayout meSearch;
    @BindView(R.id.me_shoppingcar)
    RelativeLayout meShoppingcar;
    @BindView(R.id.me_order)
    RelativeLayout meOrder;
    @BindView(R.id.useLogo)
    CircleImageView useLogo;
    @BindView(R.id.me_address)
    RelativeLayout meAddress;
    @BindView(R.id.me_invite_tv)
    TextView meInviteTv;
    @BindView(R.id.me_invite)
    RelativeLayout meInvite;
    @BindView(R.id.ll_me_myProduct)
    RelativeLayout llMeMyProduct;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // The receiver lets a login finished on another screen refresh this one. It is registered
        // once here, not in initData that it runs again, and is paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(receiver, new IntentFilter("login_success"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Each branch sets the name, phone, login label, product label and invite row. The same
        // view objects are reused when this runs again, so a view that one branch skipped would
        // keep the other branch's content.
        if (LData.userInfo != null) {
            meName.setText(LData.userInfo.getOfficename());
            meTel.setText(LData.userInfo.getPhone());
            setMyProduct(LData.userInfo.getType());

            meTel.setVisibility(View.VISIBLE);
            meLogin.setText("退出登录");
            Glide.with(activity).load(LData.userInfo.getOfficelogo()).into(useLogo);
            // The invite row is shown only when getMainUser is non-empty and not "0". Its label
            // then depends on getType: "2" selects the invite-users text, and any other type
            // selects the sub-account text.
            if (LData.userInfo != null && !TextUtils.isEmpty(LData.userInfo.getMainUser()) && !LData.userInfo.getMainUser().equals("0")) {
                meInvite.setVisibility(View.VISIBLE);

                // getType must not be null here, because equals is called on it.
                if (LData.userInfo.getType().equals("2")) {
                    meInviteTv.setText("邀请用户");
                } else {
                    meInviteTv.setText("邀请子账号");
                }
            } else {
                meInvite.setVisibility(View.GONE);
            }
        } else {
            meName.setText("请登录");
            meTel.setText("");
            meTel.setVisibility(View.GONE);
            // "-1" matches neither "0" nor "1" in setMyProduct, so the label falls through to the
            // please-log-in text.
            setMyProduct("-1");

            meLogin.setText("登    录");
            meInvite.setVisibility(View.GONE);
        }
    }

    /**
     * The receiver is registered without a Handler, so onReceive runs on the main thread and may
     * touch views directly. It refreshes from LData.userInfo, so the sender must set that field
     * before broadcasting "login_success"; otherwise the screen stays signed out.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("login_success")) {
                initData();
            }
        }
    };

    //我的商品 0:我的代理清单 1：我上架的商品
    private void setMyProduct(String type) {
        // Any value other than "0" or "1" shows the sign-in prompt, including the "-1" passed when
        // signed out. type must not be null, since equals is called on it.
        if (type.equals("0")) {
            meMyProduct.setText("我的代理清单");
        } else if (type.equals("1")) {
            meMyProduct.setText("我上架的商品");
        } else {
            meMyProduct.setText("请登录查看");
        }
    }

    /**
     * Each view registered here sends its taps to onClick below, which dispatches on the id.
     * meName has no case there, so tapping it does something only while signed out, when it opens
     * LoginAct.
     */
    @Override
    protected void setListener() {
        btnLogin.setOnClickListener(this);
        llMeMyProduct.setOnClickListener(this);
        meCollection.setOnClickListener(this);
        meSafe.setOnClickListener(this);
        meHelp.setOnClickListener(this);
        meSuggest.setOnClickListener(this);
        meAbout.setOnClickListener(this);
        meShoppingcar.setOnClickListener(this);
        meOrder.setOnClickListener(this);
        meSearch.setOnClickListener(this);
        meName.setOnClickListener(this);
        meBack.setOnClickListener(this);
        meInvite.setOnClickListener(this);
        meAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While signed out, every registered view opens LoginAct, including back and logout. The
        // id switch runs only when a user is stored, so its cases can call getUserid without a
        // null check.
        if (LData.userInfo == null) {
            startActivity(new Intent(activity, LoginAct.class));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:          //退出登录
                exitDialog();
                break;
            case R.id.ll_me_myProduct:          //我的商品
                startActivity(new Intent(activity, MyProductActivity.class));
                break;
            case R.id.me_collection:
                startActivity(new Intent(activity, CollectionActivity.class));
                break;
            case R.id.me_shoppingcar:
                startActivity(new Intent(activity, ShoppingCarActivity.class));
                break;
            case R.id.me_order:
                startActivity(new Intent(activity, OrderActivity.class));
                break;
            case R.id.me_search:
                startActivity(new Intent(activity, SearchAct.class));
                break;
            // The user id is appended to the page address as a query parameter. AddressHtml5Act
            // receives the page through the "title" and "url" extras.
            case R.id.me_address:
                //获取收货地址
                String getAddressUrl = "http://www.mall-portal.example/xxyc/mobile/mobileUserAddress?userid=" + LData.userInfo.getUserid();
                Intent intentAddress = new Intent(activity, AddressHtml5Act.class);
                intentAddress.putExtra("title", "收货地址");
                intentAddress.putExtra("url", getAddressUrl);
                startActivity(intentAddress);
                break;
            case R.id.me_back:
                finish();
                break;
            case R.id.me_safe:
                startActivity(new Intent(activity, AccountSafeActivity.class));
                break;
            case R.id.me_help:
                // This is the same pattern as the address row, but it opens CommonHtml5Act with
                // the feedback page for this user id.
                String feedBackUrl = "http://www.mall-portal.example/xxyc/mobile/mobileFeedBack?userid=" + LData.userInfo.getUserid();
                Intent intents = new Intent(activity, CommonHtml5Act.class);
                intents.putExtra("title", "用户反馈");
                intents.putExtra("url", feedBackUrl);
                startActivity(intents);
                break;
            // The suggest and about rows only show the in-progress toast.
            case R.id.me_suggest:
                showBuilding();
                break;
            case R.id.me_about:
                showBuilding();
                break;
            case R.id.me_invite:
                Intent intent = new Intent(activity, CommonHtml5Act.class);
                // Unlike the address and feedback pages, this address carries no user id.
                intent.putExtra("url", "http://www.mall-portal.example/xxyc/mobile/mobileInvite");
                intent.putExtra("title", "邀请用户");
                startActivity(intent);
                break;
        }
    }

    public void showBuilding() {
        ToastUtils.showShortToast(activity, "功能正在开发中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so each registration must be matched by
        // exactly one unregister.
        unregisterReceiver(receiver);
    }

    protected void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("您确定要退出登录吗?");
        builder.setTitle("提示");
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only its two buttons do.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The preference and the static field are both cleared before initData runs, so
                // the refresh finds no user and takes the signed-out branch.
                SPUtils.getInstance().setString(activity, "userinfo", "");
                LData.userInfo = null;
                initData();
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
}
