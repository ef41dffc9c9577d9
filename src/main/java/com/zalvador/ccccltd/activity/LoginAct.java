/*
 * Builds the login screen, with two tabs for password login and SMS-code login. Each tab is a
 * fragment in a ViewPager under a MagicIndicator tab strip. initData reads the optional "flag"
 * extra, then builds the strip and the pager. Tapping a tab title moves the pager to that index,
 * and bind forwards the pager's scroll events back to the strip, so the two stay in step either
 * way. The back icon closes the screen.
 */
package com.zalvador.ccccltd.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.adapter.MyPagerAdapter;
import com.zalvador.ccccltd.fragment.LoginPSWFragment;
import com.zalvador.ccccltd.fragment.LoginSMSFragment;
import com.zalvador.ccccltd.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LoginAct extends TemplateActivity {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.login_viewpager)
    ViewPager loginViewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private CommonNavigator commonNavigator;
    /**
     * Title order must match the fragment order in initViewPage, with 0 for password and 1 for
     * SMS. A tapped title's index is passed straight to setCurrentItem.
     */
    private String[] titlelists = new String[]{"账号密码登录", "短信快捷登录"};
    private LoginPSWFragment pswFragment;

    /**
     * Set from the launching intent's "flag" extra, and null when that extra is absent. HomeMeAct
     * starts this screen without it.
     */
    public String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("flag");
        initViewPage();
    }

    private void initViewPage() {
        commonNavigator = new CommonNavigator(activity);
        commonNavigator.setFollowTouch(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array would give zero tabs instead of a NullPointerException.
                return titlelists == null ? 0 : titlelists.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // setPadding takes raw pixels, so this spacing does not scale with screen density.
                // setTextSize(18) is in sp.
                simplePagerTitleView.setPadding(50, 0, 50, 0);
                simplePagerTitleView.setText(titlelists[index]);
                simplePagerTitleView.setTextSize(18);
                // The normal and selected colors are the same, so the title color never changes
                // with selection. The indicator line is what marks the current tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at setLineWidth instead of the title's width. dip2px
                // converts dp for the screen density: at density 3, the 3dp height becomes 9px and
                // the 20dp width becomes 60px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                // Giving the line's start and end edges different interpolators lets them move at
                // different rates while a swipe is in progress.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FD4C4C"));
                return indicator;
            }
        });
        // The strip reads its titles and indicator from the adapter set above, so the adapter must
        // be in place before setNavigator.
        magicIndicator.setNavigator(commonNavigator);

        // List order fixes the page indices, and it must match titlelists.
        List<Fragment> datas = new ArrayList<>();
        datas.add(new LoginPSWFragment());
        datas.add(new LoginSMSFragment());

        loginViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, datas));
        // Without this, swiping the pager would not move the strip. The title click listeners only
        // cover the other direction, from strip to pager.
        bind(magicIndicator, loginViewpager);
    }

    /**
     * Each call only adds a listener and stores nothing. Calling it twice on one pager would
     * forward every event to the strip twice.
     */
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        magicIndicator.onPageScrolled(position, positionOffset,

                                positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        magicIndicator.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        magicIndicator.onPageScrollStateChanged(state);
                    }
                });
    }

    @Override
    protected void setListener() {
        // Only the back icon is routed to onClick. Tab changes are handled by the strip's own
        // listeners.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
