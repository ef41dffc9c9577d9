/*
 * One page of a ConvenientBanner carousel, built through its Holder interface. createView wraps a
 * two-column GridView in a LinearLayout. UpdateUI gives that grid a new ItemRecommendGoodsAdapter
 * for the page's product list.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalvador.ccccltd.bean.ProductInfo;

import java.util.List;

/**
 * 推荐商品轮播的一页：两列显示最多两个商品
 */
public class ItemRecommendAdapter implements Holder<List<ProductInfo>> {

    /**
     * Created in createView on this holder, so UpdateUI must run after createView on the same
     * instance.
     */
    private GridView gridView;

    @Override
    public View createView(Context context) {
        // 轮播会给每页设置点击监听，GridView不能直接作为页面
        LinearLayout page = new LinearLayout(context);
        gridView = new GridView(context);
        gridView.setNumColumns(2);
        page.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void UpdateUI(Context context, int position, List<ProductInfo> data) {
        // A new adapter is made on every call. The grid shows every item in the list, two per row.
        gridView.setAdapter(new ItemRecommendGoodsAdapter(context, data));
    }
}
