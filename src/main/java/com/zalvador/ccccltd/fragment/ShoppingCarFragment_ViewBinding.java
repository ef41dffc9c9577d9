/*
 * Finds the fragment's eight views in the inflated layout and assigns them to its @BindView
 * fields, then sets them back to null on unbind.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  /**
   * Every lookup is required, so a missing id or the wrong view type throws an exception whose
   * message names the field.
   */
  public ShoppingCarFragment_ViewBinding(ShoppingCarFragment target, View source) {
    this.target = target;

    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RecyclerView.class);
    target.shoppingcarRecommend = Utils.findRequiredViewAsType(source, R.id.shoppingcar_recommend, "field 'shoppingcarRecommend'", RecyclerView.class);
    target.shoppingcarRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_RefreshLayout, "field 'shoppingcarRefreshLayout'", SmartRefreshLayout.class);
    target.shoppingcarLogin = Utils.findRequiredViewAsType(source, R.id.shoppingcar_login, "field 'shoppingcarLogin'", LinearLayout.class);
    target.shoppingcarSelAll = Utils.findRequiredViewAsType(source, R.id.shoppingcar_selAll, "field 'shoppingcarSelAll'", ImageView.class);
    target.addOrder = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shoppingcarNodata = Utils.findRequiredViewAsType(source, R.id.shoppingcar_nodata, "field 'shoppingcarNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the fragment outlive its view without keeping those views
    // reachable.
    target.shoppingCar = null;
    target.shoppingcarRecommend = null;
    target.shoppingcarRefreshLayout = null;
    target.shoppingcarLogin = null;
    target.shoppingcarSelAll = null;
    target.addOrder = null;
    target.totalPrice = null;
    target.shoppingcarNodata = null;
  }
}
