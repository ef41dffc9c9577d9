/*
 * Checks that MainActivity starts on the home fragment and that tapping each of its four bottom
 * tabs, whose labels are checked, makes that tab's fragment the only visible one.
 */
package com.zalvador.ccccltd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.fragment.ClassifyFragment;
import com.zalvador.ccccltd.fragment.HomeFragment;
import com.zalvador.ccccltd.fragment.LiveingFragment;
import com.zalvador.ccccltd.fragment.ShoppingCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTabsAndEachTapShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.tab_home, R.id.tab_classify, R.id.tab_live, R.id.tab_car};
        String[] names = {"首页", "分类", "直播", "购物车"};
        Class<?>[] fragments = {HomeFragment.class, ClassifyFragment.class, LiveingFragment.class, ShoppingCarFragment.class};

        assertTrue(fragments[0].isInstance(visibleFragment(activity)));
        // Goes backwards, so the first tap (the cart) leaves the home default and the last tap
        // returns to home.
        for (int i = ids.length - 1; i >= 0; i--) {
            TextView tab = activity.findViewById(ids[i]);
            assertEquals(names[i], tab.getText().toString());
            assertTrue(tab.isShown());
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(names[i], fragments[i].isInstance(visibleFragment(activity)));
        }
    }

    private static Fragment visibleFragment(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        // Exactly one fragment may be visible; the others must be hidden or absent.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
