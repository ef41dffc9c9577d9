/*
 * Shows a product's introduction image, taken from the hosting GoodsInfoAct's detailinfo and
 * loaded into one ImageView with Glide. It depends on the fragment being attached to a
 * GoodsInfoAct whose detailinfo is already set when initDatas runs; otherwise the cast or the
 * getter call fails.
 */
package com.zalvador.ccccltd.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quabemex.fragment.BaseFragment;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.bean.ProductInfo;

public class GoodsConfigFragment extends BaseFragment {


    @BindView(R.id.product_config)
    ImageView productConfig;
    @Override
    protected int initLayoutId() {
        return R.layout.fra_item_config;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initDatas() {

        ProductInfo detailinfo = ((GoodsInfoAct)getActivity()).detailinfo;
       // An empty or null image address skips loading, so the ImageView keeps whatever the layout
       // gives it.
       if (!TextUtils.isEmpty(detailinfo.getIntroductimage())){
           Glide.with(mContext).load(detailinfo.getIntroductimage()).into(productConfig);
       }
    }

    @Override
    protected void initEvents() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
