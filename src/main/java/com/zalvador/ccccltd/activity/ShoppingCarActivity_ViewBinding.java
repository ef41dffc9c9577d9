/*
 * Finds the cart screen's title bar, list, refresh layout, select-all icon, order button, total
 * label and no-data view by id and assigns them to ShoppingCarActivity's fields. unbind sets them
 * all back to null and may be called only once.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // Searches the activity's window decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target, View source) {
    this.target = target;

    // Each view is fetched by id and cast to the stated class; a missing id or a view of another
    // type raises an error naming the field.
    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", BaseTitleBar.class);
    target.shoppingcarRecyclerview = Utils.findRequiredViewAsType(source, R.id.shoppingcar_recyclerview, "field 'shoppingcarRecyclerview'", RecyclerView.class);
    target.shoppingcarRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_RefreshLayout, "field 'shoppingcarRefreshLayout'", SmartRefreshLayout.class);
    target.shoppingcarSelAll = Utils.findRequiredViewAsType(source, R.id.shoppingcar_selAll, "field 'shoppingcarSelAll'", ImageView.class);
    target.addOrder = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shoppingcarNodata = Utils.findRequiredViewAsType(source, R.id.shoppingcar_nodata_act, "field 'shoppingcarNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // target doubles as the bound flag: it is cleared on the first call, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleBar = null;
    target.shoppingcarRecyclerview = null;
    target.shoppingcarRefreshLayout = null;
    target.shoppingcarSelAll = null;
    target.addOrder = null;
    target.totalPrice = null;
    target.shoppingcarNodata = null;
  }
}
