/*
 * Binds products into RecyclerView rows, each with an office-name header above one product view
 * that shows an image, a checkbox, a name-spec title, a price and quantity controls. The
 * constructor keeps the whole list when checkboxes are shown, or a new list of only the checked
 * products otherwise, while updateData takes the given list as is. Row taps, long presses,
 * quantity steps, quantity taps and checkbox taps are only forwarded to the listener set through
 * setOnProductItemClickListener. The adapter changes no product itself, so a row shows new values
 * only after it is bound again.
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

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ProductInfo> list;
    /**
     * Null until setOnProductItemClickListener is called; every handler checks it, so events
     * before then are dropped.
     */
    private OnProductItemCLickListener listener;
    /**
     * Chooses in onBindViewHolder between rebuilding the product view and reusing it; it starts
     * true and only updateData changes it.
     */
    private boolean isFirst = true;
    /**
     * Product view of the row being bound; each bind reassigns it before reading any child from
     * it.
     */
    private View view;
    /**
     * When false, every row hides its checkbox and the list holds only checked products.
     */
    private boolean isShowCheckBox;

    public OrderAdapter(Context context, ArrayList<ProductInfo> list, boolean isShowCheckBox) {
        this.mContext = context;
        // Example: with products A checked and B unchecked, true keeps the caller's list object
        // with both, and false builds a new list holding only A, so later changes to the caller's
        // list are not seen.
        if (isShowCheckBox) {
            this.list = list;
        } else {
            ArrayList<ProductInfo> arrayList = new ArrayList<>();
            for (ProductInfo productInfo : list) {
                if (productInfo.isChecked()) {
                    arrayList.add(productInfo);
                }
            }
            this.list = arrayList;
        }
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Replaces the list reference, where null gives zero rows, and the rebuild flag, then redraws
     * every row.
     */
    public void updateData(ArrayList<ProductInfo> list, boolean isFirst) {
        this.list = list;
        this.isFirst = isFirst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Throws if position is outside the list.
        ProductInfo info = list.get(position);
        holder.factoryName.setText(info.getOfficename());
        // While isFirst is true, every bind replaces the row's product view with a new one, so a
        // reused holder does not pile them up. Later binds reuse the child at index 1 and inflate
        // one only if that slot is empty.
        if (isFirst) {
            holder.shoppingcarPar.removeAllViews();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_product, null);
            holder.shoppingcarPar.addView(view);
        } else {
            view = holder.shoppingcarPar.getChildAt(1);
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_product, null);
                holder.shoppingcarPar.addView(view);
            }
        }

        // Every child below is looked up in the product view chosen above, not in the holder.
        final LinearLayout productItem = view.findViewById(R.id.ll_product_item);
        ImageView img = view.findViewById(R.id.product_img);
        ImageView shoppingCarCb = view.findViewById(R.id.shoppingcar_checkbox);
        // The checkbox is only ever hidden here, never shown again; the flag is fixed at
        // construction, so all rows agree.
        if (!isShowCheckBox)
            shoppingCarCb.setVisibility(View.GONE);
        TextView productTitle = view.findViewById(R.id.product_name);
        final TextView productPrice = view.findViewById(R.id.product_price);
        TextView countDown = view.findViewById(R.id.countDown);
        final TextView shoppingcar_no = view.findViewById(R.id.shoppingcar_no);
        TextView countUp = view.findViewById(R.id.countUp);

        // With no cover image nothing is loaded, and a reused image view keeps what it showed
        // before.
        if (!TextUtils.isEmpty(info.getCoverimage())) {
            Glide.with(mContext).load(info.getCoverimage()).into(img);
        }
        if (info.isChecked()) {
            shoppingCarCb.setImageResource(R.drawable.checkbox_sel);
        } else {
            shoppingCarCb.setImageResource(R.drawable.checkbox_nor);
        }
        // With no user info the price is replaced by a fixed text; otherwise it gets the ￥ prefix,
        // so a price of 12.5 shows as ￥12.5.
        if (LData.userInfo == null)
            productPrice.setText("请登录查看");
        else
            productPrice.setText("￥" + info.getPrice());
        // Name and spec are joined by a hyphen; with an empty name the title keeps its previous
        // text.
        if (!TextUtils.isEmpty(info.getName())) {
            String name = info.getName();
            if (!TextUtils.isEmpty(info.getSpec())) {
                name = name + "-" + info.getSpec();
            }
            productTitle.setText(name);
        }
        shoppingcar_no.setText(info.getNumber());

        productItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Sends the product id, while the long press below sends getCid instead.
                    listener.onProductItemCLick(info.getId());
                }
            }
        });

        // A long press that reached the listener is consumed, so the item's click listener does not
        // also run when the finger lifts.
        productItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != listener) {
                    listener.onLongClick(info.getCid());
                }
                return listener != null;
            }
        });

        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the on-screen text, not from info, and parseInt
                // throws if that text is not an integer. At 1 or less nothing is sent, so text 3
                // sends 2 and text 1 sends nothing.
                int no = Integer.parseInt(shoppingcar_no.getText().toString());
                if (no <= 1) {
                    return;
                }
                no--;
                if (null != listener) {
                    // The shown count is not changed here; it changes only when the row is bound
                    // again. position is the one captured at bind time.
                    listener.changeNumber(no, position);
                }
            }
        });

        countUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int no = Integer.parseInt(shoppingcar_no.getText().toString());
                // No upper limit is applied: text 5 sends 6.
                no++;
                if (null != listener) {
                    listener.changeNumber(no, position);
                }
            }
        });

        shoppingcar_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.numClick(position);
                }
            }
        });

        shoppingCarCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Sends the opposite of the stored checked flag; the icon changes only on the
                    // next bind.
                    listener.checkBoxCLick(position, !info.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to updateData shows as an empty list.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the header text and the LinearLayout that receives the product view; ButterKnife.bind
     * fills both in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.factory_name)
        TextView factoryName;
        @BindView(R.id.item_shoppingcar_par)
        LinearLayout shoppingcarPar;
    }

    public void setOnProductItemClickListener(OnProductItemCLickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks carry a product id, a cid, a new count or the bind-time position, depending on the
     * event.
     */
    public interface OnProductItemCLickListener {
        void onProductItemCLick(String id);

        void checkBoxCLick(int position, boolean checked);

        void changeNumber(int number, int position);

        void numClick(int position);

        void onLongClick(String cid);
    }
}
