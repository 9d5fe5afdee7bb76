package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

/**
 * 普通页面的基类, 与BaseFragment相同: 记录打开的页面, 友盟统计, 权限回调
 */

public abstract class BaseActivity extends BaseFragment {
}
