/*
 * Supplies the caller's fragments to a ViewPager and takes the matching tab titles from TITLES.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 加盟车主的两个申请表: 第一页个人, 第二页企业 (标题给 TabLayout).
 */
public class CarOwnerJoinAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"个人", "企业"};

    private List<Fragment> mFragments;

    public CarOwnerJoinAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is moved to resumed; pages off screen stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TITLES has two entries, so the fragment list is expected to hold at most two pages.
        // Position 2 or more would throw ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
