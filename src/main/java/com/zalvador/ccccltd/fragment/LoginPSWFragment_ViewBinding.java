/*
 * Connects LoginPSWFragment to its inflated layout. The constructor finds eight views by resource
 * id under the given root and stores them directly in the fragment's package-visible fields.
 * unbind later nulls those same fields. The constructor must run after the layout exists, and
 * unbind works only once.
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

public class LoginPSWFragment_ViewBinding implements Unbinder {
  private LoginPSWFragment target;

  @UiThread
  public LoginPSWFragment_ViewBinding(LoginPSWFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the layout or the view has another
    // type. The quoted field name appears only in that error message.
    target.ET_username = Utils.findRequiredViewAsType(source, R.id.username, "field 'ET_username'", EditText.class);
    target.ET_password = Utils.findRequiredViewAsType(source, R.id.password, "field 'ET_password'", EditText.class);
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
    LoginPSWFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ET_username = null;
    target.ET_password = null;
    target.loginPsw = null;
    target.loginRegister1 = null;
    target.loginRegister2 = null;
    target.loginForgotPsw = null;
    target.toPermission = null;
    target.toUserAgreement = null;
  }
}
