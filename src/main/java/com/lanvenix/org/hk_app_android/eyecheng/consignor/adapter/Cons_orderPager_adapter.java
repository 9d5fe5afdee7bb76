/*
 * Page adapter that serves the given Fragment list directly, so page order and page count follow
 * that list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单/货源分页的 ViewPager 适配器: 第 i 页就是列表中的第 i 个 Fragment
 */
public class Cons_orderPager_adapter extends FragmentPagerAdapter {

    List<Fragment> list;

    public Cons_orderPager_adapter(List<Fragment> list, FragmentManager fm) {
        super(fm);
        // The list is stored as passed, and each page returns the same Fragment instance.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Page count is the list size; an empty list shows no pages.
        return list.size();
    }
}
