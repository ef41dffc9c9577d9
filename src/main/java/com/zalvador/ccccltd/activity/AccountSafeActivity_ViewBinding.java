/*
 * Assigns and releases AccountSafeActivity's four bound views for ButterKnife. The single-argument
 * constructor looks views up under the window's decor view, so the content view must be set first.
 * Each findRequiredViewAsType call fails with the field name if the id is absent or the view is
 * not of the expected class, such as the switch not being a SwitchButton. unbind clears the target
 * reference first, so a second call throws IllegalStateException, and then nulls each field.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.BaseTitleBar;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.accountSaftyTitle = Utils.findRequiredViewAsType(source, R.id.account_safty_title, "field 'accountSaftyTitle'", BaseTitleBar.class);
    target.userAccountSaftyChangePsd = Utils.findRequiredViewAsType(source, R.id.user_account_safty_change_psd, "field 'userAccountSaftyChangePsd'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.userAccountSaftyGesture = Utils.findRequiredViewAsType(source, R.id.user_account_safty_gesture, "field 'userAccountSaftyGesture'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSaftyTitle = null;
    target.userAccountSaftyChangePsd = null;
    target.switchButton = null;
    target.userAccountSaftyGesture = null;
  }
}
