/*
 * Serves a list of Fragment pages to a ViewPager through FragmentStatePagerAdapter. That base
 * class saves and removes pages that leave the pager's range, and calls getItem again when they
 * return. getItem hands back the same instance from the list each time.
 */
package com.zalvador.ccccltd.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> framentList;

    /**
     * Only the three-argument constructor sets framentList, and getCount and getItem both need it.
     */
    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyPagerAdapter(FragmentManager fm, Context mContext, List<Fragment> list) {
        super(fm);
        this.mContext = mContext;
        this.framentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return framentList.get(position);
    }

    @Override
    public int getCount() {
        return framentList.size();
    }
}
