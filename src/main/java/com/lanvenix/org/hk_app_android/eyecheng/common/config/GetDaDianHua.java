/*
 * Attaches click listeners that place a phone call through an ACTION_CALL intent built from a tel:
 * URI. The ImageView overload of Tel and TelKeFu read the boolean setting stored under setCall on
 * each click. When it is false they first show a confirmation dialog and call only from its
 * confirm button; otherwise they call at once. The LinearLayout overload of Tel always shows the
 * dialog whatever that setting holds. Attaching a listener dials nothing; the call happens on a
 * later click.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.QuXiaoButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.QueDingButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;

/**
 * 拨打电话
 */
public class GetDaDianHua {

    /**
     * @param activity  拨打界面
     * @param imageView 点击的控件
     * @param tel       电话号码
     */
    public static void Tel(final Activity activity, ImageView imageView, final String name, final String tel) {
        // The setting is read inside the listener, so a change to setCall takes effect on the next
        // click without registering the listener again.
        imageView.setOnClickListener(new View.OnClickListener() {  //拨打电话
            @Override
            public void onClick(View v) {
                boolean isCall = SharedPreferencesUtil.getSettingBoolean(activity, "setCall");
                if (isCall == false) {
                    // The dialog puts the name and the number on separate lines; the cancel
                    // callback does nothing itself.
                    GetDialogUtil.DialogBiaoZhun(activity, "联系", "联系人：" + name + "\n电话：" + tel, "立即拨打", "我再想想", new QueDingButton() {
                        @Override
                        public void queDing() {
                            // ACTION_CALL dials straight away instead of opening the dialer, so
                            // the app needs the CALL_PHONE permission or startActivity throws a
                            // SecurityException.
                            Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                                    + tel));
                            //启动
                            activity.startActivity(phoneIntent);
                        }
                    }, new QuXiaoButton() {
                        @Override
                        public void queXiao() {

                        }
                    });
                } else {
                    // When the setting is true no dialog is shown, and the call starts on the
                    // first click.
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                            + tel));
                    //启动
                    activity.startActivity(phoneIntent);
                }
            }
        });
    }

    /**
     * @param activity  拨打界面
     * @param imageView 点击的控件
     * @param tel       电话号码
     */
    public static void Tel(final Activity activity, LinearLayout imageView, final String name, final String tel) {
        // Unlike the ImageView overload, this one ignores the setCall setting and always asks for
        // confirmation first.
        imageView.setOnClickListener(new View.OnClickListener() {  //拨打电话
            @Override
            public void onClick(View v) {
                GetDialogUtil.DialogBiaoZhun(activity, "联系", "联系人：" + name + "\n电话：" + tel, "立即拨打", "我再想想", new QueDingButton() {
                    @Override
                    public void queDing() {
                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                                + tel));
                        //启动
                        activity.startActivity(phoneIntent);
                    }
                }, new QuXiaoButton() {
                    @Override
                    public void queXiao() {

                    }
                });
            }
        });
    }

    /**
     * @param activity 拨打界面
     * @param tel      电话号码
     */
    public static void TelKeFu(final Activity activity, View clickView, final String tel) {
        clickView.setOnClickListener(new View.OnClickListener() {  //拨打电话
            @Override
            public void onClick(View v) {
                boolean isCall = SharedPreferencesUtil.getSettingBoolean(activity, "setCall");
                if (!isCall) {
                    // Same choice as Tel, but the dialog shows only the number, under a contact-us
                    // title.
                    GetDialogUtil.DialogBiaoZhun(activity, "联系我们", "电话：" + tel, "立即拨打", "我再想想", new QueDingButton() {
                        @Override
                        public void queDing() {
                            Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                                    + tel));
                            //启动
                            activity.startActivity(phoneIntent);
                        }
                    }, new QuXiaoButton() {
                        @Override
                        public void queXiao() {

                        }
                    });
                } else {
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel));
                    //启动
                    activity.startActivity(phoneIntent);
                }
            }
        });
    }
}
