/*
 * Binds LiveingFragment's three view fields to their ids under the given root view, and clears
 * them again in unbind(). Each lookup throws if the id is missing or the view has a different
 * class. unbind() may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.MyStatusBar;

public class LiveingFragment_ViewBinding implements Unbinder {
  private LiveingFragment target;

  public LiveingFragment_ViewBinding(LiveingFragment target, View source) {
    this.target = target;

    target.classifyStatus = Utils.findRequiredViewAsType(source, R.id.classify_status, "field 'classifyStatus'", MyStatusBar.class);
    target.liveRecyclerview = Utils.findRequiredViewAsType(source, R.id.live_Recyclerview, "field 'liveRecyclerview'", RecyclerView.class);
    target.liveRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_RefreshLayout, "field 'liveRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyStatus = null;
    target.liveRecyclerview = null;
    target.liveRefreshLayout = null;
  }
}
