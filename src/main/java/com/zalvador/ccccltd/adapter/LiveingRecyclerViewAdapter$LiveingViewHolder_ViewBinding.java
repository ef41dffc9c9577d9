/*
 * Fills a LiveingRecyclerViewAdapter.LiveingViewHolder with the cell's RelativeLayout container
 * and cover ImageView, both taken from the source view, and clears them on unbind.
 * findRequiredViewAsType fails if a view is missing or has another type, so the layout must
 * provide both ids.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class LiveingRecyclerViewAdapter$LiveingViewHolder_ViewBinding implements Unbinder {
  private LiveingRecyclerViewAdapter.LiveingViewHolder target;

  public LiveingRecyclerViewAdapter$LiveingViewHolder_ViewBinding(
      LiveingRecyclerViewAdapter.LiveingViewHolder target, View source) {
    this.target = target;

    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.liveing_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveingRecyclerViewAdapter.LiveingViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLl = null;
    target.img = null;
  }
}
