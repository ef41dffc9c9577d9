/*
 * Fills the five view fields of FactoryProductAdapter.MyViewHolder from a product row and clears
 * them in unbind. ButterKnife.bind in that holder's constructor is what brings this class into
 * play.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class FactoryProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FactoryProductAdapter.MyViewHolder target;

  @UiThread
  public FactoryProductAdapter$MyViewHolder_ViewBinding(FactoryProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws rather than leaving a null field when its id is absent from the row or
    // the view has another type.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    // productCerti is bound as a RelativeLayout, and the adapter hides it on every bind.
    target.productCerti = Utils.findRequiredViewAsType(source, R.id.product_certi, "field 'productCerti'", RelativeLayout.class);
    target.productItem = Utils.findRequiredViewAsType(source, R.id.ll_product_item, "field 'productItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryProductAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.productCerti = null;
    target.productItem = null;
  }
}
