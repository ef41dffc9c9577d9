/*
 * Binds AddressHtml5Act's title bar and WebView for ButterKnife from the decor view or a given
 * root, throwing with the field name when an id is missing or has the wrong type. unbind releases
 * both references and throws if called a second time.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class AddressHtml5Act_ViewBinding implements Unbinder {
  private AddressHtml5Act target;

  public AddressHtml5Act_ViewBinding(AddressHtml5Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressHtml5Act_ViewBinding(AddressHtml5Act target, View source) {
    this.target = target;

    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", BaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AddressHtml5Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleBar = null;
    target.webView = null;
  }
}
