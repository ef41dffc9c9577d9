/*
 * Fills the three view fields of ClassifyRightMenuAdapter.MyViewHolder from a row view and clears
 * them again. The constructor binds them all at once, and unbind releases them only once per
 * binding object.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class ClassifyRightMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassifyRightMenuAdapter.MyViewHolder target;

  @UiThread
  public ClassifyRightMenuAdapter$MyViewHolder_ViewBinding(ClassifyRightMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of leaving the field null when the id is absent from source or
    // the view is of another type.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightRecyclerview = Utils.findRequiredViewAsType(source, R.id.right_recyclerview, "field 'rightRecyclerview'", RecyclerView.class);
    target.itemPar = Utils.findRequiredViewAsType(source, R.id.item_par, "field 'itemPar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyRightMenuAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitle = null;
    target.rightRecyclerview = null;
    target.itemPar = null;
  }
}
