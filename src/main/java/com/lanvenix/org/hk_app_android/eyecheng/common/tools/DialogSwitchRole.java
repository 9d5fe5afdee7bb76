/*
 * Shows a confirm dialog for switching to the role named by lable and, on confirm, hands the
 * matching menu id to GetJumpRole.jump. That method switches activity and only then runs any
 * callback given here. The callbacks set GetConfig.SHOWGOODPUSH: true when the target is "车主", and
 * false when leaving "车主" for another role. A second control toggles a static flag and stores it
 * in SharedPreferences under "isSwitchRoleAlert".
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;

public class DialogSwitchRole {

    /**
     * Static, so the toggle state is shared by every dialog built in this process. It starts false
     * on each launch and is never read back from SharedPreferences, so the first tap in a fresh
     * process always writes true.
     */
    private static boolean checked = false;

    /**
     * lable is both the text shown and the target role, and beforeRole is the current role. Both
     * must be non-null, because beforeRole.equals and the String switch throw a
     * NullPointerException on null.
     */
    public static void getDialog(final Activity context, final String lable, final String beforeRole) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_switch_role_layout, null);

        final TextView tv_role_name = (TextView) view.findViewById(R.id.tv_role_name);//角色
        final ImageView iv_is_checked = (ImageView) view.findViewById(R.id.iv_is_checked);//不再提示勾选框
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);//确定切换角色

        tv_role_name.setText(lable);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch maps a target label to a menu id: "货主" to "100", "车主" to "300" and
                // "网点" to "400". A beforeRole or lable outside these three values matches nothing,
                // so confirm then only dismisses the dialog.
                if (beforeRole.equals("货主")) {
                    switch (lable) {
                        case "货主":
                            new GetJumpRole().jump(context, "100");
                            break;
                        case "车主":
                            // The callback fires only if jump finds a usable menu entry for "300",
                            // so SHOWGOODPUSH stays unchanged when the switch fails.
                            new GetJumpRole().jump(context, "300", new GetJumpRole.SelectSuccess() {
                                @Override
                                public void select() {
                                    GetConfig.SHOWGOODPUSH = true;
                                }
                            });
                            break;
                        case "网点":
                            new GetJumpRole().jump(context, "400");
                            break;
                    }
                }
                // SHOWGOODPUSH is reset to false for "100" and "400" only when leaving "车主"; from
                // the other two roles those targets leave it as it was.
                if (beforeRole.equals("车主")) {
                    switch (lable) {
                        case "货主":
                            new GetJumpRole().jump(context, "100", new GetJumpRole.SelectSuccess() {
                                @Override
                                public void select() {
                                    GetConfig.SHOWGOODPUSH = false;
                                }
                            });
                            break;
                        case "车主":
                            new GetJumpRole().jump(context, "300", new GetJumpRole.SelectSuccess() {
                                @Override
                                public void select() {
                                    GetConfig.SHOWGOODPUSH = true;
                                }
                            });
                            break;
                        case "网点":
                            new GetJumpRole().jump(context, "400", new GetJumpRole.SelectSuccess() {
                                @Override
                                public void select() {
                                    GetConfig.SHOWGOODPUSH = false;
                                }
                            });
                            break;
                    }
                }
                if (beforeRole.equals("网点")) {
                    switch (lable) {
                        case "货主":
                            new GetJumpRole().jump(context, "100");
                            break;
                        case "车主":
                            new GetJumpRole().jump(context, "300", new GetJumpRole.SelectSuccess() {
                                @Override
                                public void select() {
                                    GetConfig.SHOWGOODPUSH = true;
                                }
                            });
                            break;
                        case "网点":
                            new GetJumpRole().jump(context, "400");
                            break;
                    }
                }
                // Dismissed last, after jump has already started the new activity and, for every
                // id except "400", finished this one.
                alertDialog.dismiss();
            }
        });

        iv_is_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the static flag, swaps the checkbox image and writes the new
                // value with commit(), which saves synchronously before returning.
                SharedPreferences sp = context.getSharedPreferences("isSwitchRoleAlert",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                if (!checked) {
                    iv_is_checked.setImageResource(R.drawable.ic_checkbox_selected);
                    checked = true;
                    edit.putBoolean("isSwitchRoleAlert", true);
                } else {
                    iv_is_checked.setImageResource(R.drawable.ic_checkbox_normal);
                    checked = false;
                    edit.putBoolean("isSwitchRoleAlert", false);
                }
                edit.commit();
            }
        });
    }
}
