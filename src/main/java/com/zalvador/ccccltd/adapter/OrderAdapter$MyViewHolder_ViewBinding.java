/*
 * Wires an OrderAdapter row holder's two view fields to views found by id in its row, and clears
 * them on unbind; a second unbind throws because the target is already null.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.MyViewHolder target;

  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type.
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.shoppingcarPar = Utils.findRequiredViewAsType(source, R.id.item_shoppingcar_par, "field 'shoppingcarPar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factoryName = null;
    target.shoppingcarPar = null;
  }
}
