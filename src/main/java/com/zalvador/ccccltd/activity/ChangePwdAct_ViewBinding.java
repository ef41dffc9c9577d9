/*
 * Generated-style ButterKnife binder that looks up the six views of the change-password screen by
 * id under one root view and stores them in ChangePwdAct's fields, and later clears those fields.
 * The constructor must run before the activity touches the fields, and unbind may run only once.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class ChangePwdAct_ViewBinding implements Unbinder {
  private ChangePwdAct target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ChangePwdAct_ViewBinding(ChangePwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdAct_ViewBinding(ChangePwdAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.changepsdTitle = Utils.findRequiredViewAsType(source, R.id.changepsd_title, "field 'changepsdTitle'", BaseTitleBar.class);
    target.changePasswordOld = Utils.findRequiredViewAsType(source, R.id.change_password_old, "field 'changePasswordOld'", EditText.class);
    target.changePasswordNew = Utils.findRequiredViewAsType(source, R.id.change_password_new, "field 'changePasswordNew'", EditText.class);
    target.changePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.change_password_new2, "field 'changePasswordNew2'", EditText.class);
    target.changePasswordLl = Utils.findRequiredViewAsType(source, R.id.change_password_ll, "field 'changePasswordLl'", LinearLayout.class);
    target.tvChangePasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_change_password_confirm, "field 'tvChangePasswordConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdAct target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepsdTitle = null;
    target.changePasswordOld = null;
    target.changePasswordNew = null;
    target.changePasswordNew2 = null;
    target.changePasswordLl = null;
    target.tvChangePasswordConfirm = null;
  }
}
