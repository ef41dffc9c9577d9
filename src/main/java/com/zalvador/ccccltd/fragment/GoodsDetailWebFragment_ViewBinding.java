/*
 * Binds GoodsDetailWebFragment's productStandard field to the ImageView with that id in the
 * inflated layout, and unbind clears it. The lookup fails when the view is absent or of another
 * type.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class GoodsDetailWebFragment_ViewBinding implements Unbinder {
  private GoodsDetailWebFragment target;

  public GoodsDetailWebFragment_ViewBinding(GoodsDetailWebFragment target, View source) {
    this.target = target;

    target.productStandard = Utils.findRequiredViewAsType(source, R.id.product_standard, "field 'productStandard'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call throws rather than running again.
    this.target = null;

    target.productStandard = null;
  }
}
