/*
 * ButterKnife-style binder for the favourites screen: it resolves the title bar, list and no-data
 * text under a root view and assigns them to CollectionActivity's fields, then clears them on
 * unbind. It must run before initData uses those fields.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Binds against the whole window via the decor view; a missing id or wrong view type throws
    // during construction.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", BaseTitleBar.class);
    target.collectionRecyclerview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerview, "field 'collectionRecyclerview'", RecyclerView.class);
    target.collectionNodata = Utils.findRequiredViewAsType(source, R.id.collection_nodata, "field 'collectionNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // Guards against a second unbind by throwing, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleBar = null;
    target.collectionRecyclerview = null;
    target.collectionNodata = null;
  }
}
