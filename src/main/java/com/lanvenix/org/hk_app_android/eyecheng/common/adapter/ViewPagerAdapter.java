/*
 * Turns a list of PagerItem into ViewPager pages. Each page's Fragment and tab title come from the
 * same entry, so getItem and getPageTitle always agree.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PagerItem;

import java.util.List;

/**
 * 标签页适配器: 每个PagerItem给出一页的Fragment和标签标题
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<PagerItem> mTab;

    public ViewPagerAdapter(FragmentManager fm, List<PagerItem> tab) {
        // The one-argument super constructor keeps FragmentPagerAdapter's default lifecycle
        // behaviour, unlike CarOwnerJoinAdapter, which resumes only the current page.
        super(fm);
        this.mTab = tab;
    }

    @Override
    public Fragment getItem(int position) {
        return mTab.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTab.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTab.get(position).getTitle();
    }
}
