/*
 * Binds the home grid cell's ImageView into a HomeRecyclerViewAdapter.MyViewHolder, and clears it
 * again on unbind. The constructor looks the view up inside the given source view, so the cell
 * layout must contain that id with an ImageView.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class HomeRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerViewAdapter.MyViewHolder target;

  public HomeRecyclerViewAdapter$MyViewHolder_ViewBinding(HomeRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.homeBrand = Utils.findRequiredViewAsType(source, R.id.home_brand, "field 'homeBrand'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecyclerViewAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBrand = null;
  }
}
