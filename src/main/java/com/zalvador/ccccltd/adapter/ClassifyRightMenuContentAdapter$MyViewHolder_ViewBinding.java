/*
 * Fills the four view fields of ClassifyRightMenuContentAdapter.MyViewHolder from a grid cell view
 * and clears them in unbind. Each binding object can be unbound just once.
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

public class ClassifyRightMenuContentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassifyRightMenuContentAdapter.MyViewHolder target;

  @UiThread
  public ClassifyRightMenuContentAdapter$MyViewHolder_ViewBinding(
      ClassifyRightMenuContentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.classifyIcon = Utils.findRequiredViewAsType(source, R.id.classify_icon, "field 'classifyIcon'", ImageView.class);
    target.classifyContent = Utils.findRequiredViewAsType(source, R.id.classify_content, "field 'classifyContent'", TextView.class);
    target.itemPar = Utils.findRequiredViewAsType(source, R.id.item_par, "field 'itemPar'", LinearLayout.class);
    // iconPar is looked up under classify_icon_par; its height is what the content adapter changes
    // to show or hide the icon.
    target.iconPar = Utils.findRequiredViewAsType(source, R.id.classify_icon_par, "field 'iconPar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyRightMenuContentAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulled target. Each lookup in the constructor
    // likewise throws if its id is missing or the view type differs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyIcon = null;
    target.classifyContent = null;
    target.itemPar = null;
    target.iconPar = null;
  }
}
