/*
 * Product detail screen. It fetches one product by the "goodsId" extra and shows it in a
 * single-page NoScrollViewPager that hosts GoodsInfoFragment. initData sends the GET with the
 * current user id. On a parsed response with status "1" and a non-null detail, it stores the
 * detail, the related list and the hasagent and hascollect flags in public fields, then installs a
 * fresh adapter. Any other outcome only shows a toast and leaves the previous fields and pages as
 * they were.
 */
package com.zalvador.ccccltd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.MyPagerAdapter;
import com.zalvador.ccccltd.bean.GoodsInfoBean;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.fragment.GoodsInfoFragment;
import com.zalvador.ccccltd.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详情页
 */
public class GoodsInfoAct extends TemplateActivity {

    private TextView goodsBack;
    public NoScrollViewPager vpContent;

    /**
     * Public and replaced on every successful load; null until the first one succeeds.
     */
    public ProductInfo detailinfo;
    public ArrayList<ProductInfo> relateList;
    public String hasagent;
    public String hascollect;
    public String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_info);
        // 没有生成的ViewBinding类，控件直接查找
        goodsBack = findViewById(R.id.goods_back);
        vpContent = findViewById(R.id.vp_content);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    /**
     * 获取商品详情，登录后由GoodsInfoFragment再次调用
     */
    @Override
    public void initData() {
        // Read from the intent again on each call, so a repeat call fetches the same product
        // again.
        goodsId = getIntent().getStringExtra("goodsId");
        // The dialog is closed in both callbacks, so every request that opens it also closes it.
        showProgressBar(ConstantData.GET_DATA);
        // When no user is logged in, userid is sent as an empty string instead of being left out.
        OkHttpUtils.get()
                .url("http://www.mall.example/app/web/product/viewjson")
                .addParams("id", goodsId)
                .addParams("userid", LData.userInfo == null ? "" : LData.userInfo.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgress();
                        ToastUtils.showShortToast(activity, ConstantData.GET_DATA_ERRO);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        GoodsInfoBean bean = GsonUtils.parser(response, GoodsInfoBean.class);
                        // Success needs all three: the text parsed, the status is exactly "1", and
                        // detailinfo is present. Otherwise the server's msg is shown if it has
                        // one, else the generic error text.
                        if (bean != null && "1".equals(bean.getStatus()) && bean.getDetailinfo() != null) {
                            detailinfo = bean.getDetailinfo();
                            relateList = bean.getRelateList();
                            hasagent = bean.getHasagent();
                            hascollect = bean.getHascollect();
                            // 每次都换新的adapter和fragment，登录后页面按新数据重建
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(new GoodsInfoFragment());
                            vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), activity, fragments));
                        } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(activity, bean.getMsg());
                        } else {
                            ToastUtils.showShortToast(activity, ConstantData.GET_DATA_ERRO);
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        // The click goes to this activity's onClick, which finishes the screen.
        goodsBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_back:
                finish();
                break;
        }
    }
}
