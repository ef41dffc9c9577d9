/*
 * ButterKnife-style binder for the search screen: it finds ten views under a root view by id,
 * assigns them to ClassifyAct's package-visible fields, and nulls them all on unbind. The
 * activity's initView, initData and listeners depend on these fields being set first.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;

public class ClassifyAct_ViewBinding implements Unbinder {
  private ClassifyAct target;

  /**
   * Searches from the decor view, so ids anywhere in the activity's window are found.
   */
  public ClassifyAct_ViewBinding(ClassifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing or the view is not of the requested class, naming
   * the field in the message; e.g. fluidLayout_recommend must be a FluidLayout and is stored as
   * llRecommend.
   */
  public ClassifyAct_ViewBinding(ClassifyAct target, View source) {
    this.target = target;

    target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", ImageView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.fluidLayout_recommend, "field 'llRecommend'", FluidLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", FluidLayout.class);
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", RecyclerView.class);
    target.classifyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_RefreshLayout, "field 'classifyRefreshLayout'", SmartRefreshLayout.class);
    target.recommendHistory = Utils.findRequiredViewAsType(source, R.id.recommend_history, "field 'recommendHistory'", LinearLayout.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clearHistory'", TextView.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", RelativeLayout.class);
  }

  /**
   * Drops the activity's view references so they are not held after teardown; any later use of the
   * fields sees null.
   */
  @Override
  public void unbind() {
    ClassifyAct target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.searchContent = null;
    target.search = null;
    target.llRecommend = null;
    target.llHistory = null;
    target.searchRecyclerview = null;
    target.classifyRefreshLayout = null;
    target.recommendHistory = null;
    target.clearHistory = null;
    target.historyTitle = null;
  }
}
