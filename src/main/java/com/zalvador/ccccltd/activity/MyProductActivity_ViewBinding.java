/*
 * Fills MyProductActivity's three view fields from a root view by resource id and clears them
 * again on unbind. Every lookup is required, so a missing view or one of the wrong type fails
 * immediately, naming the field in the message.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class MyProductActivity_ViewBinding implements Unbinder {
  private MyProductActivity target;

  public MyProductActivity_ViewBinding(MyProductActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyProductActivity_ViewBinding(MyProductActivity target, View source) {
    this.target = target;

    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", BaseTitleBar.class);
    target.myproductRecyclerview = Utils.findRequiredViewAsType(source, R.id.myproduct_recyclerview, "field 'myproductRecyclerview'", RecyclerView.class);
    target.myproductNodata = Utils.findRequiredViewAsType(source, R.id.myproduct_nodata, "field 'myproductNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProductActivity target = this.target;
    // Unbinding works only once. The target reference is cleared before the fields, so a second
    // call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleBar = null;
    target.myproductRecyclerview = null;
    target.myproductNodata = null;
  }
}
