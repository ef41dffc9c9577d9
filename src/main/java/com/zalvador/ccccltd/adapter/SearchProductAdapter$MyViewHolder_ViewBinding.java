/*
 * Fills the five view fields of a SearchProductAdapter row holder by id from its row, and nulls
 * them on unbind. Each lookup throws if its id is missing or the view has another type, for
 * example if product_certi were not a RelativeLayout. unbind throws if the binding was already
 * cleared.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class SearchProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchProductAdapter.MyViewHolder target;

  public SearchProductAdapter$MyViewHolder_ViewBinding(SearchProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted strings only name the field in the error message of a failed lookup.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productCerti = Utils.findRequiredViewAsType(source, R.id.product_certi, "field 'productCerti'", RelativeLayout.class);
    target.productItem = Utils.findRequiredViewAsType(source, R.id.ll_product_item, "field 'productItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchProductAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.productCerti = null;
    target.productItem = null;
  }
}
