/*
 * Fills and clears AboutActivity's view fields for ButterKnife. The one-argument constructor
 * searches the activity's decor view, so setContentView must already have run. Each lookup throws
 * if the id is missing or the view has another type, naming the field in the message. unbind nulls
 * the fields and can run only once.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.accountSaftyTitle = Utils.findRequiredViewAsType(source, R.id.account_safty_title, "field 'accountSaftyTitle'", BaseTitleBar.class);
    target.toUserAgreement = Utils.findRequiredViewAsType(source, R.id.toUserAgreement, "field 'toUserAgreement'", RelativeLayout.class);
    target.toPermission = Utils.findRequiredViewAsType(source, R.id.toPermission, "field 'toPermission'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSaftyTitle = null;
    target.toUserAgreement = null;
    target.toPermission = null;
  }
}
