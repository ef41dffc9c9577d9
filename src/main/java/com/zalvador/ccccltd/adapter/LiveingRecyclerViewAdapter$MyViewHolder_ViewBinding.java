/*
 * Binds the five views of a live-broadcast list cell into a
 * LiveingRecyclerViewAdapter.MyViewHolder: cover icon, name, time, status label and the clickable
 * LinearLayout. unbind sets them all to null. Each lookup needs its id present in the source view
 * with the stated widget type; otherwise binding fails with the field name in the message.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class LiveingRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveingRecyclerViewAdapter.MyViewHolder target;

  public LiveingRecyclerViewAdapter$MyViewHolder_ViewBinding(LiveingRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.liveingIcon = Utils.findRequiredViewAsType(source, R.id.liveing_icon, "field 'liveingIcon'", ImageView.class);
    target.itemLiveName = Utils.findRequiredViewAsType(source, R.id.item_liveName, "field 'itemLiveName'", TextView.class);
    target.itemLiveTime = Utils.findRequiredViewAsType(source, R.id.item_liveTime, "field 'itemLiveTime'", TextView.class);
    target.liveType = Utils.findRequiredViewAsType(source, R.id.live_type, "field 'liveType'", TextView.class);
    target.itemLiveing = Utils.findRequiredViewAsType(source, R.id.item_liveing, "field 'itemLiveing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveingRecyclerViewAdapter.MyViewHolder target = this.target;
    // The null check makes unbind one-shot: the first call clears target and the next one throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the cell's views.
    target.liveingIcon = null;
    target.itemLiveName = null;
    target.itemLiveTime = null;
    target.liveType = null;
    target.itemLiveing = null;
  }
}
