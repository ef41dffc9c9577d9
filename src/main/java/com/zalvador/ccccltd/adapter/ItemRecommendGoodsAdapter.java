/*
 * Feeds an AdapterView with recommended-product cells built from a list of ProductInfo. getView
 * reuses recycled cell views through a ViewHolder stored in the view's tag. It fills in the name,
 * price and cover image, and a tap opens GoodsInfoAct with the product id. The price text depends
 * on the shared LData.userInfo: with no user, a login prompt is shown instead of the price.
 * setData, addData and clearData change the list and then ask the widget to redraw.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.LData;

import java.util.List;

public class ItemRecommendGoodsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so addData and clearData also change the caller's list, and
     * getData returns that same list.
     */
    private List<ProductInfo> data;
    private Context context;
    private LayoutInflater inflater;

    public ItemRecommendGoodsAdapter(Context context, List<ProductInfo> data) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public void addData(List<ProductInfo> newData) {
        // data must be a non-null list that supports addAll, including any list handed in through
        // setData.
        this.data.addAll(newData);
        notifyDataSetChanged();
    }

    public List<ProductInfo> getData() {
        return data;
    }

    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when there is no recycled view, and keeping the holder in the view's tag,
        // avoids repeated findViewById calls while scrolling.
        if (null == convertView) {
            // Passing parent with attachToRoot false lets the layout's root take layout params
            // from parent without being added to it here.
            convertView = inflater.inflate(R.layout.item_recommend_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductInfo recommendGoods = data.get(position);

        holder.tv_goods_name.setText(recommendGoods.getName());

        //商品价格
        if(LData.userInfo == null){
            // LData.userInfo is read on every bind, so after a login, cells already on screen show
            // prices only once they are bound again, for example after setData.
            holder.tv_goods_price.setText("请登录查看");
        }else {
                     holder.tv_goods_price.setText("￥" +recommendGoods.getPrice());
        }


        //加载图片
        Glide.with(context).load(Uri.parse(recommendGoods.getCoverimage())).into(holder.sdv_goods);

        // The whole cell layout is the click target. The listener captures this row's product and
        // is replaced on each rebind.
        holder.ll_recommend_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsInfoAct.class);
                intent.putExtra("goodsId", recommendGoods.getId());
                context.startActivity(intent);
            }
        });


        return convertView;
    }



    class ViewHolder {
        private ImageView sdv_goods;
        private TextView tv_goods_name, tv_goods_price, tv_goods_old_price;
        private LinearLayout ll_recommend_goods;

        public ViewHolder(View view) {
            sdv_goods = view.findViewById(R.id.sdv_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_old_price = view.findViewById(R.id.tv_goods_old_price);
            ll_recommend_goods = view.findViewById(R.id.ll_recommend_goods);
            // Draws the old-price label struck through. setFlags replaces any other paint flags
            // that were set before.
            tv_goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
