/*
 * Connects LoginAct's four @BindView fields to views found by id under a root view, which defaults
 * to the window's decor view. A lookup throws, naming the field, when an id is missing or has
 * another view type. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  public LoginAct_ViewBinding(LoginAct target) {
    // The decor view is the root of the activity's window, so this searches the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.loginViewpager = Utils.findRequiredViewAsType(source, R.id.login_viewpager, "field 'loginViewpager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.magicIndicator = null;
    target.loginViewpager = null;
    target.ivBack = null;
  }
}
