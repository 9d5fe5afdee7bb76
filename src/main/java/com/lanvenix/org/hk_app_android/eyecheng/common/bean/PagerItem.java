/*
 * Immutable pair of a tab title and its Fragment, fixed at construction; ViewPagerAdapter reads
 * one of these for each position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 页: 标题与 Fragment
 */

public class PagerItem {
    private String title;
    private Fragment fragment;

    public PagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
