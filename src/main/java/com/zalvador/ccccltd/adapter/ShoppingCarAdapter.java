/*
 * Shows shopping-cart entries in a RecyclerView, one row per ProductInfo, with the office name as
 * a header and a freshly inflated product view inside it. With checkboxes shown, the caller's list
 * is used as is; otherwise only checked entries are copied into a new list. Each bind wires clicks
 * on the item, the quantity buttons, the quantity text and the checkbox to a single listener,
 * which receives ids, or the row position and the requested value. The adapter never edits entries
 * itself; callers change the data and push it back through updateData.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.ProductInfo;
import com.zalvador.ccccltd.constant.LData;

import java.util.ArrayList;

/**
 * 购物车适配器
 */
public class ShoppingCarAdapter  extends RecyclerView.Adapter<ShoppingCarAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ProductInfo> list;
    private OnProductItemCLickListener listener;
    private boolean isShowCheckBox;
    private View view;
    private boolean isFirst = true;

    /**
     * Without checkboxes, three entries with only the second checked give a new one-entry list, so
     * positions reported to the listener index that copy, not the caller's list.
     */
    public ShoppingCarAdapter(Context mContext, ArrayList<ProductInfo> list, boolean isShowCheckBox) {
        this.mContext = mContext;
        if (isShowCheckBox) {
            this.list = list;
        } else {
            ArrayList<ProductInfo> tempList = new ArrayList<>();
            for (ProductInfo info : list) {
                if (info.isChecked()) {
                    tempList.add(info);
                }
            }
            this.list = tempList;
        }
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Takes the list as given, with no filtering by checked state even when checkboxes are hidden,
     * then redraws all rows.
     */
    public void updateData(ArrayList<ProductInfo> list, boolean isFirst) {
        this.list = list;
        this.isFirst = isFirst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_list,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        final ProductInfo info = list.get(position);
        holder.factoryName.setText(info.getOfficename());
        // Rows are recycled, so the previous product view is removed before a new one is added;
        // without this, product views would pile up in a reused row.
        holder.shoppingcarPar.removeAllViews();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_product,null);
        holder.shoppingcarPar.addView(view);
        LinearLayout llItem = view.findViewById(R.id.ll_product_item);
        ImageView productImg = view.findViewById(R.id.product_img); //商品图片
        ImageView checkbox = view.findViewById(R.id.shoppingcar_checkbox);
        if (!isShowCheckBox) {
            checkbox.setVisibility(View.GONE);
        }
        TextView productName = view.findViewById(R.id.product_name);
        TextView price = view.findViewById(R.id.product_price);
        TextView countDown = view.findViewById(R.id.countDown);
        final TextView shoppingcarNo = view.findViewById(R.id.shoppingcar_no);
        TextView countUp = view.findViewById(R.id.countUp);

        // No load is started for an empty cover URL, so the freshly inflated ImageView keeps its
        // layout default.
        if (!TextUtils.isEmpty(info.getCoverimage())) {
            Glide.with(mContext).load(info.getCoverimage()).into(productImg);
        }
        if (info.isChecked()) {
            checkbox.setImageResource(R.drawable.checkbox_sel);
        } else {
            checkbox.setImageResource(R.drawable.checkbox_nor);
        }
        // A null user counts as not logged in, so the price is replaced by a login prompt.
        if (LData.userInfo == null) {
            price.setText("请登录查看");
        } else {
            price.setText("￥"+info.getPrice());
        }
        // Name and spec are joined with a dash, so name A and spec 5kg give A-5kg; an empty name
        // leaves the layout's text in place.
        if (!TextUtils.isEmpty(info.getName())) {
            String proName = info.getName();
            if (!TextUtils.isEmpty(info.getSpec())) {
                proName = proName + "-" + info.getSpec();
            }
            productName.setText(proName);
        }
        shoppingcarNo.setText(info.getNumber());

        //点击单个product
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProductItemCLick(info.getId());
                }
            }
        });
        //长点击逻辑
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(info.getCid());
                }
                // A press that reached the listener is consumed, so the item click does not also
                // fire when the finger lifts.
                return listener != null;
            }
        });
        //数量-
        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity is read back from the displayed text, so 3 gives a request
                // for 2. At 1 or below nothing is sent, so this button never asks for less than 1.
                // Non-numeric text makes parseInt throw.
                int count = Integer.parseInt(shoppingcarNo.getText().toString());
                if (count <= 1) return;
                count = count - 1;
                if (listener != null) {
                    listener.changeNumber(count, position);
                }
            }
        });
        //数量+
        countUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text is not changed here; the new count (3 becomes 4) appears only
                // after the caller updates the data and the row is bound again.
                int count = Integer.parseInt(shoppingcarNo.getText().toString())+1;
                if (listener != null) {
                    listener.changeNumber(count, position);
                }
            }
        });
        //数量
        shoppingcarNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.numClick(position);
                }
            }
        });
        //选择checkBox
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Requests the opposite of the current checked state; the icon changes only
                    // when the row is bound again.
                    listener.checkBoxCLick(position, !info.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null? 0: list.size();
    }

    public void setOnProductItemClickListener(OnProductItemCLickListener listener) {
        this.listener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.factory_name)
        TextView factoryName;
        @BindView(R.id.item_shoppingcar_par)
        LinearLayout shoppingcarPar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for one row's actions; ids come from the ProductInfo, and positions come from this
     * adapter's list.
     */
    public interface OnProductItemCLickListener {
        void onProductItemCLick(String id);
        void checkBoxCLick(int position, boolean isCheck);
        void onLongClick(String cid);
        void changeNumber(int number,int position);
        void numClick(int position);
    }
}
