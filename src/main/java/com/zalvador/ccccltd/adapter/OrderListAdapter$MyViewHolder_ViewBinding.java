/*
 * Assigns the seven view fields of an OrderListAdapter row holder from views found by id in its
 * row, and nulls them all on unbind. Each lookup throws when its id is missing or the view has
 * another type, so the row layout must contain all seven. After unbind the holder's fields are
 * null and a second unbind throws.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class OrderListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.MyViewHolder target;

  public OrderListAdapter$MyViewHolder_ViewBinding(OrderListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.itemOrderPar = Utils.findRequiredViewAsType(source, R.id.item_order_par, "field 'itemOrderPar'", LinearLayout.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.bill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'bill'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
    target.confirmReceive = Utils.findRequiredViewAsType(source, R.id.confirmReceive, "field 'confirmReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a repeated call fail at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factoryName = null;
    target.orderStatus = null;
    target.itemOrderPar = null;
    target.agreement = null;
    target.bill = null;
    target.logistics = null;
    target.confirmReceive = null;
  }
}
