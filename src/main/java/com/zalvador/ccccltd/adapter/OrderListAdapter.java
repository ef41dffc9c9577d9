/*
 * Shows orders as RecyclerView rows: a header with the first item's office name and a status
 * label, one product line per order item, and buttons for contract, invoice, logistics and receipt
 * confirmation. Each bind sets visibility from the order's data, rebuilds the product lines and
 * attaches the click handlers. Contract and invoice open MyCertificateActivity with an image
 * value, and logistics opens CommonHtml5Act with a page address built from the order id. Product
 * taps and receipt confirmation go to the listener set by setOnProductItemClickListener, and
 * updateData swaps the whole list and redraws.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quabemex.utils.ToastUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.activity.CommonHtml5Act;
import com.zalvador.ccccltd.activity.MyCertificateActivity;
import com.zalvador.ccccltd.bean.OrderListBean;
import com.zalvador.ccccltd.constant.LData;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<OrderListBean.OrderBean> list;
    /**
     * Null until setOnProductItemClickListener is called; product and confirm taps are dropped
     * while it is null, but the other buttons work without it.
     */
    private OnProductItemCLickListener listener;

    public OrderListAdapter(Context context, ArrayList<OrderListBean.OrderBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void updateData(ArrayList<OrderListBean.OrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderListBean.OrderBean info = list.get(position);
        // A null detail list becomes an empty one, so the header and the item loop below still
        // run.
        ArrayList<OrderListBean.OrderSubBean> detaillist = info.getDetaillist() == null ? new ArrayList<OrderListBean.OrderSubBean>() : info.getDetaillist();
        // Each button shows only when its value is non-empty: an order with a contract but no
        // invoice shows only the contract button.
        holder.bill.setVisibility(TextUtils.isEmpty(info.getDlfp()) ? View.GONE : View.VISIBLE);
        holder.agreement.setVisibility(TextUtils.isEmpty(info.getDlht()) ? View.GONE : View.VISIBLE);
        // An order with no detail items still binds every field below, with an empty header and
        // no product rows, so a recycled row keeps nothing of its previous order.
        if (null != detaillist) {
            // Only the first item's office name is shown, whatever the other items hold.
            holder.factoryName.setText(detaillist.isEmpty() ? "" : detaillist.get(0).getOfficename());
            final String status = info.getStatus();
            // Status codes: "1", "2" and "5" hide logistics, and only "3" shows the confirm-receipt
            // button. Other values, or an empty status, leave the label as it was.
            holder.logistics.setVisibility(View.VISIBLE);
            holder.confirmReceive.setVisibility(View.GONE);
            // Example: status "4" keeps logistics visible from the reset above and confirm hidden,
            // so only logistics shows.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("1")) {
                    holder.orderStatus.setText("待审核");
                    holder.logistics.setVisibility(View.GONE);
                } else if (status.equals("2")) {
                    holder.logistics.setVisibility(View.GONE);
                    holder.orderStatus.setText("待发货");
                } else if (status.equals("3")) {
                    holder.confirmReceive.setVisibility(View.VISIBLE);
                    holder.orderStatus.setText("待收货");
                } else if (status.equals("4")) {
                    holder.orderStatus.setText("已完成");
                } else if (status.equals("5")) {
                    holder.logistics.setVisibility(View.GONE);
                    holder.orderStatus.setText("审核退回");
                }
            }
            // Old product lines are removed before new ones are added, one line per detail item in
            // list order.
            holder.itemOrderPar.removeAllViews();
            for (final OrderListBean.OrderSubBean bean : detaillist) {
                // Inflated with no parent, so the root's layout parameters from the item layout
                // are not applied when it is added.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_product, null);
                holder.itemOrderPar.addView(view);
                final LinearLayout productItem = view.findViewById(R.id.ll_order_item);
                ImageView img = view.findViewById(R.id.order_img);
                TextView productTitle = view.findViewById(R.id.order_name);
                TextView productPrice = view.findViewById(R.id.order_price);
                TextView orderNum = view.findViewById(R.id.order_num);
                // A line without a cover image gets no load at all.
                if (!TextUtils.isEmpty(bean.getCoverimage())) {
                    Glide.with(mContext).load(bean.getCoverimage()).into(img);
                }
                // With no user info the price is replaced by a fixed text; otherwise it gets the ￥
                // prefix.
                if (LData.userInfo == null)
                    productPrice.setText("请登录查看");
                else
                    productPrice.setText("￥" + bean.getPrice());
                if (!TextUtils.isEmpty(bean.getProductname())) {
                    String name = bean.getProductname();
                    if (!TextUtils.isEmpty(bean.getSpec())) {
                        name = name + "-" + bean.getSpec();
                    }
                    productTitle.setText(name);
                }
                // The count gets an x prefix, so a number of 3 reads x3.
                orderNum.setText("x" + bean.getNumber());
                productItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            // Sends the item's id, not the order's id.
                            listener.onProductItemCLick(bean.getId());
                        }
                    }
                });
            }

            // Contract and invoice open the same screen with different image values and titles; a
            // hidden button still gets its handler but cannot be tapped.
            holder.agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyCertificateActivity.class);
                    intent.putExtra("imgurl", info.getDlht());
                    intent.putExtra("title", "查看合同");
                    mContext.startActivity(intent);
                }
            });
            holder.bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyCertificateActivity.class);
                    intent.putExtra("imgurl", info.getDlfp());
                    intent.putExtra("title", "查看发票");
                    mContext.startActivity(intent);
                }
            });

            // status is the value captured at bind time. For "1" or "5" a toast is shown instead
            // of the page, and for other values the order id ends the page address.
            holder.logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(status) || "5".equals(status)) {
                        ToastUtils.showShortToast(mContext, "当前商品暂未发货！");
                        return;
                    }
                    String url = "http://www.orders.example/xxyc/mobile/logistics?orderid=" + info.getId();
                    Intent intent = new Intent(mContext, CommonHtml5Act.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "物流信息");
                    mContext.startActivity(intent);
                }
            });
            holder.confirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Sends the bind-time position, not the order itself.
                        listener.onReceiveConfirmCLick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Seven views from the order row layout, filled by ButterKnife.bind when the holder is made.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.factory_name)
        TextView factoryName;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.item_order_par)
        LinearLayout itemOrderPar;
        @BindView(R.id.agreement)
        TextView agreement;
        @BindView(R.id.bill)
        TextView bill;
        @BindView(R.id.logistics)
        TextView logistics;
        @BindView(R.id.confirmReceive)
        TextView confirmReceive;
    }

    public void setOnProductItemClickListener(OnProductItemCLickListener listener) {
        this.listener = listener;
    }

    /**
     * Product taps carry the item id and receipt confirmation carries the row position.
     */
    public interface OnProductItemCLickListener {
        void onProductItemCLick(String goodsId);

        void onReceiveConfirmCLick(int position);
    }
}
