/*
 * Home screen with four tabs: home, classify, live and car. Each tab is a fragment created on
 * first use, kept in the fragments array, and shown or hidden inside main_container. initView
 * finds the tab views and takes back fragments already in the FragmentManager under the tag "tab"
 * plus the index. initData restores the saved login into LData.userInfo, may start the gesture
 * check, then shows tab 0. Tab clicks map to indexes 0 to 3 in showTab.
 */
package com.zalvador.ccccltd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.GsonUtils;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.fragment.ClassifyFragment;
import com.zalvador.ccccltd.fragment.HomeFragment;
import com.zalvador.ccccltd.fragment.LiveingFragment;
import com.zalvador.ccccltd.fragment.ShoppingCarFragment;

/**
 * 主页：首页、分类、直播、购物车四个tab
 */
public class MainActivity extends TemplateActivity {

    private TextView[] tabs;
    /**
     * The index matches the tab order. An entry is null until that tab is first shown or found
     * again after the activity is recreated.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Starts at -1 so the first showTab(0) is never skipped as a repeat.
     */
    private int nowIndex = -1;
    private boolean firstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // savedInstanceState is null only on a fresh launch, so recreating the activity does not
        // ask for the gesture again.
        firstStart = savedInstanceState == null;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_classify),
                findViewById(R.id.tab_live), findViewById(R.id.tab_car)};
        // 页面重建时取回已添加的fragment
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // All null on a fresh launch. After a recreation this recovers the earlier instances,
            // so showTab shows or hides them instead of adding duplicates.
            fragments[i] = manager.findFragmentByTag("tab" + i);
        }
    }

    @Override
    protected void initData() {
        // Runs before the gesture check because that check needs LData.userInfo.
        restoreLogin();

        // 已登录且设置了手势密码时先验证手势（"忘记手势密码"会清除手势，登录页之后打开的主页不再验证）
        String gesture = SPUtils.getInstance().getString(activity, ConstantData.SET_GESTURE);
        // An empty saved gesture, as written when the gesture is removed or forgotten, counts as
        // none.
        if (firstStart && LData.userInfo != null && !TextUtils.isEmpty(gesture)) {
            startActivity(new Intent(activity, GestureLockActivity.class));
        }

        // Tab 0 is shown on every create, because nowIndex always starts at -1.
        showTab(0);
    }

    /**
     * 读取保存的登录信息
     */
    private void restoreLogin() {
        String userinfo = SPUtils.getInstance().getString(activity, "userinfo");
        // A missing or empty saved string leaves LData.userInfo unchanged.
        if (TextUtils.isEmpty(userinfo)) {
            return;
        }
        LoginBean loginBean = GsonUtils.parser(userinfo, LoginBean.class);
        // The user is only restored when the text parses and its status is "1"; otherwise
        // LData.userInfo is left as it was.
        if (loginBean != null && "1".equals(loginBean.getStatus())) {
            LData.userInfo = loginBean.getUserinfo();
        }
    }

    @Override
    protected void setListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_classify:
                showTab(1);
                break;
            case R.id.tab_live:
                showTab(2);
                break;
            case R.id.tab_car:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == nowIndex) {
            return;
        }
        nowIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // In one transaction the selected fragment is added or shown and every other existing
            // one is hidden; tabs never opened stay null and are skipped. Example: going from tab
            // 0 to tab 2 the first time hides fragment 0, creates and adds fragment 2 with tag
            // "tab2", and skips 1 and 3.
            if (i == index) {
                // 第一次显示时才添加
                if (fragments[i] == null) {
                    fragments[i] = newFragment(i);
                    transaction.add(R.id.main_container, fragments[i], "tab" + i);
                } else {
                    transaction.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through instead
        // of throwing, but that change can be lost on restore.
        transaction.commitAllowingStateLoss();

        for (int i = 0; i < tabs.length; i++) {
            // The selected tab's text turns color_red and the others turn color_h1.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_red : R.color.color_h1));
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new ClassifyFragment();
            case 2:
                return new LiveingFragment();
            case 3:
                return new ShoppingCarFragment();
            default:
                // Index 0, and any index outside 1 to 3, gets the home fragment.
                return new HomeFragment();
        }
    }
}
