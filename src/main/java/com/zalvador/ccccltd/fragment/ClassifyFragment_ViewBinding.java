/*
 * Connects ClassifyFragment's four view fields to the matching views in an inflated layout, and
 * unbind later clears them. The constructor must run after the layout is inflated, because each
 * lookup searches source by id and fails when a required view is absent or has the wrong type.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.MyStatusBar;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", ListView.class);
    target.rightContent = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'rightContent'", RecyclerView.class);
    target.classifyStatus = Utils.findRequiredViewAsType(source, R.id.classify_status, "field 'classifyStatus'", MyStatusBar.class);
    target.classifyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_RefreshLayout, "field 'classifyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind call throw instead of silently
    // repeating the work.
    this.target = null;

    // Nulling the fields stops the fragment from holding onto views after its view hierarchy is
    // gone.
    target.leftMenu = null;
    target.rightContent = null;
    target.classifyStatus = null;
    target.classifyRefreshLayout = null;
  }
}
