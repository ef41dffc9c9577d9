/*
 * Connects a HomeFragment to the views in its inflated layout, and later disconnects them. The
 * constructor looks up each view by its resource id inside the given root view and assigns it
 * directly into the fragment's fields, so those fields must be reachable from this class and
 * cannot be private. unbind() reverses every assignment and clears the stored target, so one
 * binding object serves exactly one bind and one unbind. The fields set in the constructor and the
 * fields cleared in unbind() must stay in step: a field added to only one list either stays null
 * or keeps a view alive after its layout is gone.
 */
package com.zalvador.ccccltd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.view.MarqueeView;
import com.zalvador.ccccltd.view.MyStatusBar;
import com.zalvador.ccccltd.view.MyViewPagerIndicator;

/**
 * Implements Unbinder so the owner can keep it as that interface and release all views through a
 * single unbind() call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is set once in the constructor and nulled by
   * unbind(), which is how a second unbind() is detected.
   */
  private HomeFragment target;

  /**
   * source is the root of the fragment's layout, and every id below must resolve to a view beneath
   * it. Each lookup throws IllegalStateException when the id is absent or the view is not of the
   * requested class, and the quoted "field '...'" text names the field in that error. A layout
   * change that drops or retypes one of these views therefore fails here at bind time, rather than
   * later as a null field.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The class passed as the last argument is the type the found view is cast to, and it must
    // match the field's declared type on HomeFragment or the assignment will not compile.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.homeLogin = Utils.findRequiredViewAsType(source, R.id.home_login, "field 'homeLogin'", ImageView.class);
    target.homeSaoyisao = Utils.findRequiredViewAsType(source, R.id.home_saoyisao, "field 'homeSaoyisao'", ImageView.class);
    // homeViewpager and homeViewpagerIndicator are bound independently, and nothing here links the
    // indicator to the pager; that connection has to be made by the fragment after binding.
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", RecyclerView.class);
    target.homeTogoods = Utils.findRequiredViewAsType(source, R.id.home_togoods, "field 'homeTogoods'", LinearLayout.class);
    target.homeProductMore = Utils.findRequiredViewAsType(source, R.id.home_productMore, "field 'homeProductMore'", RecyclerView.class);
    target.homeViewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.home_viewpager_indicator, "field 'homeViewpagerIndicator'", MyViewPagerIndicator.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", RelativeLayout.class);
    target.homeStatusBar = Utils.findRequiredViewAsType(source, R.id.home_statusBar, "field 'homeStatusBar'", MyStatusBar.class);
    target.homeRegisterFac = Utils.findRequiredViewAsType(source, R.id.home_registerFac, "field 'homeRegisterFac'", LinearLayout.class);
    target.homeRegisterAgent = Utils.findRequiredViewAsType(source, R.id.home_registerAgent, "field 'homeRegisterAgent'", LinearLayout.class);
    target.homeDownLoad = Utils.findRequiredViewAsType(source, R.id.home_downLoad, "field 'homeDownLoad'", LinearLayout.class);
    target.homeUnknown = Utils.findRequiredViewAsType(source, R.id.home_unknown, "field 'homeUnknown'", LinearLayout.class);
    // The lookup for this SmartRefreshLayout succeeds only if the layout declares that class or a
    // subclass at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each of the eight hot-product slots binds four views in the same order: image, name, the
    // enclosing RelativeLayout, then price. A slot whose ids are renumbered in the layout must be
    // renumbered here and in unbind() as well.
    target.hotProduct1Img = Utils.findRequiredViewAsType(source, R.id.hot_product1_img, "field 'hotProduct1Img'", ImageView.class);
    target.hotProduct1Name = Utils.findRequiredViewAsType(source, R.id.hot_product1_name, "field 'hotProduct1Name'", TextView.class);
    target.hotProduct1 = Utils.findRequiredViewAsType(source, R.id.hot_product1, "field 'hotProduct1'", RelativeLayout.class);
    target.hotProduct1Price = Utils.findRequiredViewAsType(source, R.id.hot_product1_price, "field 'hotProduct1Price'", TextView.class);
    target.hotProduct2Img = Utils.findRequiredViewAsType(source, R.id.hot_product2_img, "field 'hotProduct2Img'", ImageView.class);
    target.hotProduct2Name = Utils.findRequiredViewAsType(source, R.id.hot_product2_name, "field 'hotProduct2Name'", TextView.class);
    target.hotProduct2 = Utils.findRequiredViewAsType(source, R.id.hot_product2, "field 'hotProduct2'", RelativeLayout.class);
    target.hotProduct2Price = Utils.findRequiredViewAsType(source, R.id.hot_product2_price, "field 'hotProduct2Price'", TextView.class);
    target.hotProduct3Img = Utils.findRequiredViewAsType(source, R.id.hot_product3_img, "field 'hotProduct3Img'", ImageView.class);
    target.hotProduct3Name = Utils.findRequiredViewAsType(source, R.id.hot_product3_name, "field 'hotProduct3Name'", TextView.class);
    target.hotProduct3 = Utils.findRequiredViewAsType(source, R.id.hot_product3, "field 'hotProduct3'", RelativeLayout.class);
    target.hotProduct3Price = Utils.findRequiredViewAsType(source, R.id.hot_product3_price, "field 'hotProduct3Price'", TextView.class);
    target.hotProduct4Img = Utils.findRequiredViewAsType(source, R.id.hot_product4_img, "field 'hotProduct4Img'", ImageView.class);
    target.hotProduct4Name = Utils.findRequiredViewAsType(source, R.id.hot_product4_name, "field 'hotProduct4Name'", TextView.class);
    target.hotProduct4 = Utils.findRequiredViewAsType(source, R.id.hot_product4, "field 'hotProduct4'", RelativeLayout.class);
    target.hotProduct4Price = Utils.findRequiredViewAsType(source, R.id.hot_product4_price, "field 'hotProduct4Price'", TextView.class);
    target.hotProduct5Img = Utils.findRequiredViewAsType(source, R.id.hot_product5_img, "field 'hotProduct5Img'", ImageView.class);
    target.hotProduct5Name = Utils.findRequiredViewAsType(source, R.id.hot_product5_name, "field 'hotProduct5Name'", TextView.class);
    target.hotProduct5 = Utils.findRequiredViewAsType(source, R.id.hot_product5, "field 'hotProduct5'", RelativeLayout.class);
    target.hotProduct5Price = Utils.findRequiredViewAsType(source, R.id.hot_product5_price, "field 'hotProduct5Price'", TextView.class);
    target.hotProduct6Img = Utils.findRequiredViewAsType(source, R.id.hot_product6_img, "field 'hotProduct6Img'", ImageView.class);
    target.hotProduct6Name = Utils.findRequiredViewAsType(source, R.id.hot_product6_name, "field 'hotProduct6Name'", TextView.class);
    target.hotProduct6 = Utils.findRequiredViewAsType(source, R.id.hot_product6, "field 'hotProduct6'", RelativeLayout.class);
    target.hotProduct6Price = Utils.findRequiredViewAsType(source, R.id.hot_product6_price, "field 'hotProduct6Price'", TextView.class);
    target.hotProduct7Img = Utils.findRequiredViewAsType(source, R.id.hot_product7_img, "field 'hotProduct7Img'", ImageView.class);
    target.hotProduct7Name = Utils.findRequiredViewAsType(source, R.id.hot_product7_name, "field 'hotProduct7Name'", TextView.class);
    target.hotProduct7 = Utils.findRequiredViewAsType(source, R.id.hot_product7, "field 'hotProduct7'", RelativeLayout.class);
    target.hotProduct7Price = Utils.findRequiredViewAsType(source, R.id.hot_product7_price, "field 'hotProduct7Price'", TextView.class);
    target.hotProduct8Img = Utils.findRequiredViewAsType(source, R.id.hot_product8_img, "field 'hotProduct8Img'", ImageView.class);
    target.hotProduct8Name = Utils.findRequiredViewAsType(source, R.id.hot_product8_name, "field 'hotProduct8Name'", TextView.class);
    target.hotProduct8 = Utils.findRequiredViewAsType(source, R.id.hot_product8, "field 'hotProduct8'", RelativeLayout.class);
    target.hotProduct8Price = Utils.findRequiredViewAsType(source, R.id.hot_product8_price, "field 'hotProduct8Price'", TextView.class);
    target.cerDownload = Utils.findRequiredViewAsType(source, R.id.cerDownload, "field 'cerDownload'", TextView.class);
    // MarqueeView and the other app-defined view classes bound here must be the exact classes, or
    // subclasses of them, declared in the layout, or the typed lookup fails.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.homeNews = Utils.findRequiredViewAsType(source, R.id.home_news, "field 'homeNews'", ImageView.class);
    target.homeNotRead = Utils.findRequiredViewAsType(source, R.id.home_notRead, "field 'homeNotRead'", TextView.class);
    target.homePlanShow = Utils.findRequiredViewAsType(source, R.id.home_planShow, "field 'homePlanShow'", LinearLayout.class);
  }

  /**
   * Clears every field set by the constructor so the fragment stops referencing views from a
   * layout it no longer uses. The local copy is taken first because the fields are still reached
   * through it after this.target is set to null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order here mirrors the constructor but has no effect; only the completeness of the list
    // matters.
    target.logo = null;
    target.homeLogin = null;
    target.homeSaoyisao = null;
    target.homeViewpager = null;
    target.homeRecyclerview = null;
    target.homeTogoods = null;
    target.homeProductMore = null;
    target.homeViewpagerIndicator = null;
    target.homeSearch = null;
    target.homeStatusBar = null;
    target.homeRegisterFac = null;
    target.homeRegisterAgent = null;
    target.homeDownLoad = null;
    target.homeUnknown = null;
    target.refreshLayout = null;
    target.hotProduct1Img = null;
    target.hotProduct1Name = null;
    target.hotProduct1 = null;
    target.hotProduct1Price = null;
    target.hotProduct2Img = null;
    target.hotProduct2Name = null;
    target.hotProduct2 = null;
    target.hotProduct2Price = null;
    target.hotProduct3Img = null;
    target.hotProduct3Name = null;
    target.hotProduct3 = null;
    target.hotProduct3Price = null;
    target.hotProduct4Img = null;
    target.hotProduct4Name = null;
    target.hotProduct4 = null;
    target.hotProduct4Price = null;
    target.hotProduct5Img = null;
    target.hotProduct5Name = null;
    target.hotProduct5 = null;
    target.hotProduct5Price = null;
    target.hotProduct6Img = null;
    target.hotProduct6Name = null;
    target.hotProduct6 = null;
    target.hotProduct6Price = null;
    target.hotProduct7Img = null;
    target.hotProduct7Name = null;
    target.hotProduct7 = null;
    target.hotProduct7Price = null;
    target.hotProduct8Img = null;
    target.hotProduct8Name = null;
    target.hotProduct8 = null;
    target.hotProduct8Price = null;
    target.cerDownload = null;
    target.marqueeView = null;
    target.homeNews = null;
    target.homeNotRead = null;
    // This is the last field bound in the constructor. Any binding added above needs a matching
    // null assignment here.
    target.homePlanShow = null;
  }
}
