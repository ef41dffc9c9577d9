/*
 * Favourites screen: on start it fetches the logged-in user's collected products and shows them in
 * a list, or a no-data text when the list is empty. Tapping an item opens GoodsInfoAct for that
 * product; a long press asks for confirmation and then calls the collection endpoint to drop it,
 * removing the row locally only after the server reports success. productInfos is the one list
 * shared by the adapter, the click handlers and the removal request, so positions from the adapter
 * index straight into it.
 */
package com.zalvador.ccccltd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.zalvador.ccccltd.adapter.SearchProductAdapter;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.bean.ProductListBean;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.view.BaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CollectionActivity extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener, SearchProductAdapter.onProductItemCLickListener {

    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.collection_recyclerview)
    RecyclerView collectionRecyclerview;
    @BindView(R.id.collection_nodata)
    TextView collectionNodata;
    private SearchProductAdapter adapter;
    /**
     * Replaced by every successful list response and shrunk in place by removals; it stays null
     * until the first response arrives.
     */
    private ArrayList<ProductInfo> productInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collection);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        collectionRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        collectionRecyclerview.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        baseTitleBar.setTitleText("我的收藏");
        getCollectionList();
    }

    private void getCollectionList() {
        showProgressBar("正在请求数据，请稍候...");
        // Needs LData.userInfo to be set, since its user id is the only query parameter.
        OkHttpUtils.get().url("http://www.mall.example/xxyc/web/collection/weblist").addParams("userid", LData.userInfo.getUserid()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgress();
                ToastUtils.showShortToast(activity, "获取数据失败，请稍候重试");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgress();
                ProductListBean listBean = GsonUtils.parser(response, ProductListBean.class);
                // A failed or unparsable answer leaves the screen unchanged apart from closing the
                // progress bar.
                if (listBean != null && listBean.getStatus().equals("1")) {
                    productInfos = listBean.getData();
                    if (productInfos == null || productInfos.size() == 0) {
                        collectionNodata.setVisibility(View.VISIBLE);
                        collectionRecyclerview.setVisibility(View.GONE);
                    } else {
                        // The first non-empty result creates the adapter; a later load passes the
                        // new list to the existing adapter.
                        if (adapter == null) {
                            adapter = new SearchProductAdapter(activity, productInfos, false);
                            collectionRecyclerview.setAdapter(adapter);
                            adapter.setOnProductItemClickListener(CollectionActivity.this);
                        } else {
                            adapter.updateData(productInfos);
                        }
                    }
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

    /**
     * The title bar's left button closes the screen; the center and right buttons do nothing.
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
    public void onProductItemCLick(int position) {
        Intent intent = new Intent(activity, GoodsInfoAct.class);
        // position comes from the adapter, which shows productInfos, so it indexes this same list.
        intent.putExtra("goodsId", productInfos.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onProductItemLongCLick(int position) {
        // Long press does not remove anything by itself; it only opens the confirm dialog.
        showAlertDialog(position);
    }

    //展示alertDialog
    private void showAlertDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("您确定要将此商品移除收藏吗？");
        // The dialog cannot be dismissed by back or outside taps, so one of the two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //根据点击位置，移除收藏
                removeCollection(position);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //移除收藏
    private void removeCollection(final int position) {
        showProgressBar("正在请求数据，请稍候...");
        // Sends the user id, the product id at position and type "0"; the position is used again
        // on success, so the list must not change while the request is pending.
        OkHttpUtils.get().url("http://www.mall.example/xxyc/web/collection/saveCollecion").addParams("userid", LData.userInfo.getUserid()).addParams("pid", productInfos.get(position).getId()).addParams("type", "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgress();
                ToastUtils.showShortToast(activity,"获取数据失败，请稍候重试");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgress();
                LoginBean bean = GsonUtils.parser(response, LoginBean.class);
                // A null parse result gives no message; a non-"1" status shows the server's msg.
                if(bean!=null){
                    if(bean.getStatus().equals("1")){
                        ToastUtils.showShortToast(activity,"取消收藏成功");
                        //移除收藏成功，删除当前点击item信息
                        productInfos.remove(position);
                        if(adapter!=null){
                            adapter.updateData(productInfos);
                        }
                        if (productInfos.isEmpty()) {
                            collectionNodata.setVisibility(View.VISIBLE);
                            collectionRecyclerview.setVisibility(View.GONE);
                        }
                    }else{
                        //移除收藏失败，给出提示
                        ToastUtils.showShortToast(activity,bean.getMsg());
                    }
                }
            }
        });
    }
}
