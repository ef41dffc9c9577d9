/*
 * Connects ToOrderAct's annotated view fields to views in a layout by id, and clears them again on
 * unbind. Each lookup fails with an error naming the field if the id is missing or the view has
 * the wrong type.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class ToOrderAct_ViewBinding implements Unbinder {
  private ToOrderAct target;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public ToOrderAct_ViewBinding(ToOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToOrderAct_ViewBinding(ToOrderAct target, View source) {
    this.target = target;

    target.toorderTitle = Utils.findRequiredViewAsType(source, R.id.toorder_title, "field 'toorderTitle'", BaseTitleBar.class);
    target.toorderName = Utils.findRequiredViewAsType(source, R.id.toorder_name, "field 'toorderName'", TextView.class);
    target.toorderRecyclerview = Utils.findRequiredViewAsType(source, R.id.toorder_recyclerview, "field 'toorderRecyclerview'", RecyclerView.class);
    target.toorderAddress = Utils.findRequiredViewAsType(source, R.id.toorder_address, "field 'toorderAddress'", TextView.class);
    target.toorderPhone = Utils.findRequiredViewAsType(source, R.id.toorder_phone, "field 'toorderPhone'", TextView.class);
    target.commitOrder = Utils.findRequiredViewAsType(source, R.id.commit_order, "field 'commitOrder'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.selAddress = Utils.findRequiredViewAsType(source, R.id.sel_address, "field 'selAddress'", LinearLayout.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ToOrderAct target = this.target;
    // target is nulled on the first call, so a second unbind throws; callers may unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.toorderTitle = null;
    target.toorderName = null;
    target.toorderRecyclerview = null;
    target.toorderAddress = null;
    target.toorderPhone = null;
    target.commitOrder = null;
    target.totalPrice = null;
    target.selAddress = null;
    target.addAddress = null;
  }
}
