/*
 * Lists products in RecyclerView rows with an image, a name-spec title, a price and an optional
 * certificate button. A tap opens GoodsInfoAct for the product id, and the certificate button
 * opens MyCertificateActivity with the product's agent image; the adapter handles both itself.
 * Only long presses go to the listener set with setOnProductItemClickListener, and updateData
 * replaces the list and redraws all rows.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.GoodsInfoAct;
import com.zalvador.ccccltd.activity.MyCertificateActivity;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.LData;

import java.util.ArrayList;

public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ProductInfo> list;
    private onProductItemCLickListener listener;
    /**
     * Set once in the constructor; true shows the certificate button on every row and false hides
     * it on every row.
     */
    private boolean isMyproduct;

    public SearchProductAdapter(Context context, ArrayList<ProductInfo> list, boolean isMyproduct) {
        this.mContext = context;
        // The caller's list is kept by reference, not copied.
        this.list = list;
        this.isMyproduct = isMyproduct;
    }

    public void updateData(ArrayList<ProductInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProductInfo info = list.get(position);
        if (isMyproduct) {
            holder.productCerti.setVisibility(View.VISIBLE);
        } else {
            holder.productCerti.setVisibility(View.GONE);
        }
        // The handler is attached even while the button is hidden, and a hidden view gets no taps.
        // No title extra is sent, unlike the contract screen in the order list.
        holder.productCerti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCertificateActivity.class);
                intent.putExtra("imgurl", info.getAgentimag());
                mContext.startActivity(intent);
            }
        });
        // Clearing the image when there is no cover keeps a recycled row from showing the previous
        // product's image and cancels a load still pending for it.
        if (!TextUtils.isEmpty(info.getCoverimage())) {
            Glide.with(mContext).load(info.getCoverimage()).into(holder.productImg);
        } else {
            Glide.with(mContext).clear(holder.productImg);
        }
        // With no user info the price is replaced by a fixed text; otherwise a price of 8 shows as
        // ￥8.
        if (LData.userInfo == null)
            holder.productPrice.setText("请登录查看");
        else
            holder.productPrice.setText("￥" + info.getPrice());
        // The title is name plus "-spec", for example "Bolt" and "M8" give "Bolt-M8". When the
        // name is empty, the title is cleared.
        if (!TextUtils.isEmpty(info.getName())) {
            String name = info.getName();
            if (!TextUtils.isEmpty(info.getSpec())) {
                name = name + "-" + info.getSpec();
            }
            holder.productName.setText(name);
        } else {
            holder.productName.setText("");
        }
        holder.productItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsInfoAct.class);
                // Passes the product id under the key goodsId.
                intent.putExtra("goodsId", info.getId());
                mContext.startActivity(intent);
            }
        });
        // A long press that reached the listener is consumed, so the tap handler does not also run
        // on release. The position is the one at bind time.
        holder.productItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != listener) {
                    listener.onProductItemLongCLick(position);
                }
                return listener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Five views from item_product_list, filled by ButterKnife.bind in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.product_certi)
        RelativeLayout productCerti;
        @BindView(R.id.ll_product_item)
        LinearLayout productItem;
    }

    public void setOnProductItemClickListener(onProductItemCLickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks take the row position as it was at bind time.
     */
    public interface onProductItemCLickListener {
        void onProductItemCLick(int position);

        void onProductItemLongCLick(int position);
    }
}
