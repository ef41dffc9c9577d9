/*
 * Shows a product's standard image, read from the hosting GoodsInfoAct's detailinfo and loaded
 * into one ImageView with Glide. It assumes that activity hosts the fragment and has set
 * detailinfo before initDatas runs.
 */
package com.zalvador.ccccltd.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quabemex.fragment.BaseFragment;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.bean.ProductInfo;

public class GoodsDetailWebFragment extends BaseFragment {


    @BindView(R.id.product_standard)
    ImageView productStandard;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_item_info_web;
    }


    @Override
    protected void initDatas() {

        ProductInfo detailinfo = ((GoodsInfoAct)getActivity()).detailinfo;


       // An empty or null address leaves the ImageView untouched, without starting a Glide
       // request.
       if (!TextUtils.isEmpty(detailinfo.getStandardimage())){
           Glide.with(mContext).load(detailinfo.getStandardimage()).into(productStandard);
       }

    }


    @Override
    protected void initEvents() {
    }

}
