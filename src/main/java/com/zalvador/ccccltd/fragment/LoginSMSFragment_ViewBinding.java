/*
 * Binds LoginSMSFragment's nine views, including the TimeCountDown button, from the inflated root
 * into the fragment's fields. Those fields stay non-null from construction until unbind, which
 * clears each of them and the stored fragment reference.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.TimeCountDown;

public class LoginSMSFragment_ViewBinding implements Unbinder {
  private LoginSMSFragment target;

  @UiThread
  public LoginSMSFragment_ViewBinding(LoginSMSFragment target, View source) {
    this.target = target;

    target.usertelnum = Utils.findRequiredViewAsType(source, R.id.usertelnum, "field 'usertelnum'", EditText.class);
    target.userpasscode = Utils.findRequiredViewAsType(source, R.id.userpasscode, "field 'userpasscode'", EditText.class);
    // The custom TimeCountDown is looked up like the other views. If the view with this id is of
    // another class, binding fails here rather than at first use.
    target.timeCountDown = Utils.findRequiredViewAsType(source, R.id.timeCountDown, "field 'timeCountDown'", TimeCountDown.class);
    target.loginPsw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'loginPsw'", TextView.class);
    target.loginRegister1 = Utils.findRequiredViewAsType(source, R.id.login_register1, "field 'loginRegister1'", TextView.class);
    target.loginRegister2 = Utils.findRequiredViewAsType(source, R.id.login_register2, "field 'loginRegister2'", TextView.class);
    target.loginForgotPsw = Utils.findRequiredViewAsType(source, R.id.login_forgotPsw, "field 'loginForgotPsw'", TextView.class);
    target.toPermission = Utils.findRequiredViewAsType(source, R.id.toPermission, "field 'toPermission'", TextView.class);
    target.toUserAgreement = Utils.findRequiredViewAsType(source, R.id.toUserAgreement, "field 'toUserAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before the fields are cleared makes unbind one-shot. A second
    // call sees null and throws IllegalStateException.
    LoginSMSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertelnum = null;
    target.userpasscode = null;
    target.timeCountDown = null;
    target.loginPsw = null;
    target.loginRegister1 = null;
    target.loginRegister2 = null;
    target.loginForgotPsw = null;
    target.toPermission = null;
    target.toUserAgreement = null;
  }
}
