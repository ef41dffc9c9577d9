/*
 * A RecyclerView adapter for a list of ProductInfo items. Each row shows the cover image, the name
 * with its spec appended, a price gated on LData.userInfo, and up to two tag chips taken from the
 * comma-separated tags string. Rows do not navigate on their own. A tap only reports the row's
 * position to the listener set through setOnItemClickListener, when one is set. updateData
 * replaces the list and redraws every row, and LData.userInfo is read again on each bind.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.LData;

import java.util.ArrayList;

public class HomeMoreProductAdapter extends RecyclerView.Adapter<HomeMoreProductAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ProductInfo> list;

    public HomeMoreProductAdapter(Context context, ArrayList<ProductInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(ArrayList<ProductInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied and
        // the row gets the layout manager's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_product_more, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ProductInfo info = list.get(position);
        if (!TextUtils.isEmpty(info.getCoverimage())) {
            Glide.with(context).load(info.getCoverimage()).into(holder.productImg);
        } else {
            Glide.with(context).clear(holder.productImg);
        }
        if (!TextUtils.isEmpty(info.getName())) {
            // The spec follows a hyphen: name Bolt with spec M6 shows Bolt-M6, and with no spec
            // just Bolt. With no name the text is empty even when a spec is set.
            String name = info.getName();
            if (!TextUtils.isEmpty(info.getSpec())) {
                name = name + "-" + info.getSpec();
            }
            holder.productName.setText(name);
        } else {
            holder.productName.setText("");
        }
        // With no price the text is cleared. With a price it depends on LData.userInfo, for
        // example "￥30" when it is set.
        if (!TextUtils.isEmpty(info.getPrice())) {
            if (LData.userInfo == null) {
                holder.homeProductPrice.setText("请登录查看");
            } else {
                holder.homeProductPrice.setText("￥" + info.getPrice());
            }

        } else {
            holder.homeProductPrice.setText("");
        }
        String tags = info.getTags();
        // Chips from the previous bind are removed first; without this a recycled row would pile
        // up tags.
        holder.productTag.removeAllViews();
        if (!TextUtils.isEmpty(tags)) {
            // split drops trailing empty strings, so a tags value of only commas gives an empty
            // array and no chips. For x,y,z only x and y become chips because of the i < 2 check.
            String[] arr = tags.split(",");
            if (arr != null && arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    if (i < 2) {
                        TextView textView = new TextView(context);
                        textView.setBackgroundResource(R.drawable.shape_home_product_tag);
                        textView.setText(arr[i]);
                        // The text size 10 is in sp, while the 8 margins below are raw pixels.
                        textView.setTextSize(10);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = 8;
                        layoutParams.rightMargin = 8;
                        layoutParams.topMargin = 8;
                        layoutParams.bottomMargin = 8;
                        textView.setLayoutParams(layoutParams);
                        holder.productTag.addView(textView);
                    }
                }
            }
        }

        holder.homeProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is captured at bind time and sent only when a listener is set;
                    // a tap with none does nothing.
                    listener.HomeProductItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.home_productPrice)
        TextView homeProductPrice;
        @BindView(R.id.home_product_item)
        LinearLayout homeProductItem;
        @BindView(R.id.product_tag)
        LinearLayout productTag;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnHomeProductItemClickListener {
        void HomeProductItemClick(int position);
    }

    /**
     * Package-private and null until setOnItemClickListener is called.
     */
    OnHomeProductItemClickListener listener;

    public void setOnItemClickListener(OnHomeProductItemClickListener listener) {
        this.listener = listener;
    }

}
