/*
 * Binds the layout activity_comm_displayimages to a screen that adds no behaviour to BaseActivity.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import com.lanvenix.org.hk_app_android.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_comm_displayimages)
public class Comm_displayImages_activity extends BaseActivity {
}
