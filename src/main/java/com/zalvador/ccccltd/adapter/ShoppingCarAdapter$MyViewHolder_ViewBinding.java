/*
 * Binds the two views of a shopping-cart row holder to that row's layout and releases them again.
 * The constructor looks up both views by id and throws if either is missing or of the wrong type.
 * unbind clears the fields.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class ShoppingCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.MyViewHolder target;

  public ShoppingCarAdapter$MyViewHolder_ViewBinding(ShoppingCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.shoppingcarPar = Utils.findRequiredViewAsType(source, R.id.item_shoppingcar_par, "field 'shoppingcarPar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factoryName = null;
    target.shoppingcarPar = null;
  }
}
