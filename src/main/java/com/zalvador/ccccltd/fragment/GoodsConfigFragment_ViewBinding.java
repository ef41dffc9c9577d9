/*
 * Ties GoodsConfigFragment's productConfig field to its view in the inflated layout, failing when
 * that view is absent or not an ImageView. unbind clears the field and forbids a second call.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class GoodsConfigFragment_ViewBinding implements Unbinder {
  private GoodsConfigFragment target;

  public GoodsConfigFragment_ViewBinding(GoodsConfigFragment target, View source) {
    this.target = target;

    target.productConfig = Utils.findRequiredViewAsType(source, R.id.product_config, "field 'productConfig'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the field is cleared, so a repeated unbind throws.
    this.target = null;

    target.productConfig = null;
  }
}
