/*
 * A RecyclerView adapter listing a factory's products, where each row shows an image, a name and a
 * price. The price depends on the shared static LData.userInfo, read anew on each bind, so a
 * change there shows only after rows are redrawn. Tapping a row opens GoodsInfoAct with the
 * product id under "goodsId". A long press is passed to the listener registered through
 * setOnProductItemClickListener, if there is one. updateData replaces the list and rebinds every
 * row.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.bean.FactoryDetailBean;
import com.zalvador.ccccltd.constant.LData;

import java.util.ArrayList;

public class FactoryProductAdapter extends RecyclerView.Adapter<FactoryProductAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<FactoryDetailBean.FactoryProductListBean> list;
    private boolean isMyproduct;

    public FactoryProductAdapter(Context mContext, ArrayList<FactoryDetailBean.FactoryProductListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateData(ArrayList<FactoryDetailBean.FactoryProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final FactoryDetailBean.FactoryProductListBean info = list.get(position);
        // Hidden on every bind, so no row shows this block whatever the layout's default is.
        holder.productCerti.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.getImg())) {
            Glide.with(mContext).load(info.getImg()).into(holder.productImg);
        } else {
            // Clearing stops a recycled row from showing the previous product's picture or
            // finishing a load still running for it.
            Glide.with(mContext).clear(holder.productImg);
        }
        if (LData.userInfo == null) {
            // Without a logged-in user a fixed placeholder text takes the price's place; with one,
            // a price of 30 shows as ￥30.
            holder.productPrice.setText("请登录查看");
        } else {
            holder.productPrice.setText("￥" + info.getPrice());
        }


        if (!TextUtils.isEmpty(info.getName())) {

            holder.productName.setText(info.getName());
        } else {
            holder.productName.setText("");
        }

        holder.productItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsInfoAct.class);
                intent.putExtra("goodsId", info.getId());
                mContext.startActivity(intent);
            }
        });

        holder.productItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    // The position is the one captured at bind time. updateData rebinds every row,
                    // so it keeps matching the current list.
                    listener.onProductItemLongCLick(position);
                }
                // consumed once a listener has it, so the click does not also fire when the finger lifts
                return listener != null;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_certi)
        RelativeLayout productCerti;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.ll_product_item)
        LinearLayout productItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onProductItemCLickListener {
        void onProductItemLongCLick(int position);

        void onProductItemCLick(int position);
    }

    private onProductItemCLickListener listener;

    /**
     * The listener is read when a long press happens, so it can be set after rows are bound. While
     * it is null, the press is not consumed.
     */
    public void setOnProductItemClickListener(onProductItemCLickListener listener) {
        this.listener = listener;
    }

}
