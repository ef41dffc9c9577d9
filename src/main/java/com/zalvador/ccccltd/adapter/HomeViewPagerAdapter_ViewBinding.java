/*
 * Looks up the banner ImageView in a source view and stores it in a HomeViewPagerAdapter's banner
 * field. unbind clears that field and the held adapter reference.
 */
package com.zalvador.ccccltd.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

public class HomeViewPagerAdapter_ViewBinding implements Unbinder {
  private HomeViewPagerAdapter target;

  public HomeViewPagerAdapter_ViewBinding(HomeViewPagerAdapter target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeViewPagerAdapter target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
