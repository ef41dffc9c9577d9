/*
 * Connects HomeMeAct's @BindView fields to views found by id, and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which throws if the id is absent under the root or the
 * view is not of the stated class. The error names the field, so the layout must contain all
 * twenty-two ids with matching view types. After unbind, the activity holds no view references,
 * and a second unbind fails.
 */
package com.zalvador.ccccltd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvador.ccccltd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMeAct_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields. It is set to null on the first unbind, which marks
   * the bindings as cleared.
   */
  private HomeMeAct target;

  public HomeMeAct_ViewBinding(HomeMeAct target) {
    // With no root given, the search starts at the activity window's decor view, which contains
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMeAct_ViewBinding(HomeMeAct target, View source) {
    this.target = target;

    // The string is the field description used in the error message when the lookup fails. The
    // class argument is the type the found view is cast to.
    target.meSearchIcon = Utils.findRequiredViewAsType(source, R.id.me_searchIcon, "field 'meSearchIcon'", ImageView.class);
    target.meSetting = Utils.findRequiredViewAsType(source, R.id.me_setting, "field 'meSetting'", ImageView.class);
    target.meNews = Utils.findRequiredViewAsType(source, R.id.me_news, "field 'meNews'", ImageView.class);
    target.meCollection = Utils.findRequiredViewAsType(source, R.id.me_collection, "field 'meCollection'", RelativeLayout.class);
    target.meSafe = Utils.findRequiredViewAsType(source, R.id.me_safe, "field 'meSafe'", RelativeLayout.class);
    target.meHelp = Utils.findRequiredViewAsType(source, R.id.me_help, "field 'meHelp'", RelativeLayout.class);
    target.meSuggest = Utils.findRequiredViewAsType(source, R.id.me_suggest, "field 'meSuggest'", RelativeLayout.class);
    target.meAbout = Utils.findRequiredViewAsType(source, R.id.me_about, "field 'meAbout'", RelativeLayout.class);
    target.meLogin = Utils.findRequiredViewAsType(source, R.id.me_login, "field 'meLogin'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", RelativeLayout.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
    target.meTel = Utils.findRequiredViewAsType(source, R.id.me_tel, "field 'meTel'", TextView.class);
    target.meMyProduct = Utils.findRequiredViewAsType(source, R.id.me_myProduct, "field 'meMyProduct'", TextView.class);
    target.llMeMyProduct = Utils.findRequiredViewAsType(source, R.id.ll_me_myProduct, "field 'llMeMyProduct'", RelativeLayout.class);
    target.meBack = Utils.findRequiredViewAsType(source, R.id.me_back, "field 'meBack'", ImageView.class);
    target.meSearch = Utils.findRequiredViewAsType(source, R.id.me_search, "field 'meSearch'", RelativeLayout.class);
    target.meShoppingcar = Utils.findRequiredViewAsType(source, R.id.me_shoppingcar, "field 'meShoppingcar'", RelativeLayout.class);
    target.meOrder = Utils.findRequiredViewAsType(source, R.id.me_order, "field 'meOrder'", RelativeLayout.class);
    // The logo view is found and cast as a CircleImageView, so the layout entry with this id must
    // be that class or a subclass.
    target.useLogo = Utils.findRequiredViewAsType(source, R.id.useLogo, "field 'useLogo'", CircleImageView.class);
    target.meAddress = Utils.findRequiredViewAsType(source, R.id.me_address, "field 'meAddress'", RelativeLayout.class);
    target.meInviteTv = Utils.findRequiredViewAsType(source, R.id.me_invite_tv, "field 'meInviteTv'", TextView.class);
    target.meInvite = Utils.findRequiredViewAsType(source, R.id.me_invite, "field 'meInvite'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeMeAct target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer refers to views of a layout it has left.
    target.meSearchIcon = null;
    target.meSetting = null;
    target.meNews = null;
    target.meCollection = null;
    target.meSafe = null;
    target.meHelp = null;
    target.meSuggest = null;
    target.meAbout = null;
    target.meLogin = null;
    target.btnLogin = null;
    target.meName = null;
    target.meTel = null;
    target.meMyProduct = null;
    target.llMeMyProduct = null;
    target.meBack = null;
    target.meSearch = null;
    target.meShoppingcar = null;
    target.meOrder = null;
    target.useLogo = null;
    target.meAddress = null;
    target.meInviteTv = null;
    target.meInvite = null;
  }
}
