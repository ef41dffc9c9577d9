/*
 * Fills the five view fields of HomeMoreProductAdapter.MyViewHolder from a row view and clears
 * them in unbind, once per binding object.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class HomeMoreProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeMoreProductAdapter.MyViewHolder target;

  @UiThread
  public HomeMoreProductAdapter$MyViewHolder_ViewBinding(HomeMoreProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of leaving a field null when the id is missing from source or the
    // view is of another type.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.homeProductPrice = Utils.findRequiredViewAsType(source, R.id.home_productPrice, "field 'homeProductPrice'", TextView.class);
    target.homeProductItem = Utils.findRequiredViewAsType(source, R.id.home_product_item, "field 'homeProductItem'", LinearLayout.class);
    // productTag is a LinearLayout that the adapter empties and refills with tag chips on each
    // bind.
    target.productTag = Utils.findRequiredViewAsType(source, R.id.product_tag, "field 'productTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreProductAdapter.MyViewHolder target = this.target;
    // Calling unbind again throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.homeProductPrice = null;
    target.homeProductItem = null;
    target.productTag = null;
  }
}
