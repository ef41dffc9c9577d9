/*
 * Connects ConfirmLoginActivity's title bar, text, image and button fields to views in a layout,
 * and clears them again. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor looks up each id in the given view and casts it to its field type.
 * It fails if any view is missing. Unbinding nulls every field and can happen once.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class ConfirmLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ConfirmLoginActivity target;

  public ConfirmLoginActivity_ViewBinding(ConfirmLoginActivity target) {
    // Binds against the whole window, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmLoginActivity_ViewBinding(ConfirmLoginActivity target, View source) {
    this.target = target;

    // The title bar is bound as a plain View, so no cast is checked for it.
    target.titlebar = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.btnActConfirmLoginClose = Utils.findRequiredViewAsType(source, R.id.btn_act_confirm_login_close, "field 'btnActConfirmLoginClose'", TextView.class);
    target.ivActConfirmLoginCtx = Utils.findRequiredViewAsType(source, R.id.iv_act_confirm_login_ctx, "field 'ivActConfirmLoginCtx'", ImageView.class);
    target.tvActConfirmLoginCtx = Utils.findRequiredViewAsType(source, R.id.tv_act_confirm_login_ctx, "field 'tvActConfirmLoginCtx'", TextView.class);
    target.tvActConfirmLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_act_confirm_login_tips, "field 'tvActConfirmLoginTips'", TextView.class);
    target.btnActConfirmLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btn_act_confirm_login_confirm, "field 'btnActConfirmLoginConfirm'", TextView.class);
    target.btnActConfirmLoginCancel = Utils.findRequiredViewAsType(source, R.id.btn_act_confirm_login_cancel, "field 'btnActConfirmLoginCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmLoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity throws a
    // NullPointerException.
    target.titlebar = null;
    target.btnActConfirmLoginClose = null;
    target.ivActConfirmLoginCtx = null;
    target.tvActConfirmLoginCtx = null;
    target.tvActConfirmLoginTips = null;
    target.btnActConfirmLoginConfirm = null;
    target.btnActConfirmLoginCancel = null;
  }
}
