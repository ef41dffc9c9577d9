/*
 * Connects CommonHtml5Act's title bar and WebView fields to views in a layout, and lets them be
 * cleared again. The one-argument constructor searches the activity window's decor view. The
 * two-argument one looks up each id in the given view and casts it, failing if it is missing.
 * Unbinding works once.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class CommonHtml5Act_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where null marks the bindings as cleared.
   */
  private CommonHtml5Act target;

  public CommonHtml5Act_ViewBinding(CommonHtml5Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonHtml5Act_ViewBinding(CommonHtml5Act target, View source) {
    this.target = target;

    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", BaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonHtml5Act target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleBar = null;
    target.webView = null;
  }
}
