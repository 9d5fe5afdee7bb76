/*
 * Shows a two-button custom AlertDialog inflated from dig_def_base, with the given title and text.
 * The button labels are set in code, which overrides the layout's text. Confirm runs the
 * ConfirmDao callback and then cancels the dialog; Cancel only cancels it and notifies no one.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.ConfirmDao;

public class DialogControlUtil {


    /**
     *  默认提醒
     * @param activity 当前页面
     * @param title 标题
     * @param text 内容
     * @param confirmDao 确定回调
     */
    public static void dialogBase(Activity activity, String title, String text,  final ConfirmDao confirmDao){

        // The activity supplies both the dialog's context and the LayoutInflater, so it must still
        // be valid when this is called.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 获取布局
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(
                        activity.LAYOUT_INFLATER_SERVICE
                );
        // 获取自定义对话框
        View digView=inflater.inflate(R.layout.dig_def_base,null);
        // 获取id
        TextView dig_title=(TextView)digView.findViewById(R.id.title);
        TextView dig_text=(TextView)digView.findViewById(R.id.text);
        // The confirm and cancel buttons are plain TextViews from the layout and are wired with
        // click listeners below.
        TextView butQuedin=(TextView)digView.findViewById(R.id.btn_queding);
        TextView butQuxiao=(TextView)digView.findViewById(R.id.btn_quxiao);

        // 设置标题
        dig_title.setText(title);
        // 设置内容
        dig_text.setText(text);

        // 设置确定按钮
        butQuedin.setText("确定");
        // 设置取消按钮
        butQuxiao.setText("取消");

        // 获取自定义对话框
        builder.setView(digView);
        // 创建对话框
        final  AlertDialog dig=builder.create();
        // 显示对话框
        dig.show();

        // 确定按钮
        butQuedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行确定回调并消失对话框
                confirmDao.confirm();
                // Cancel comes after the callback, so a callback that throws leaves the dialog
                // open.
                dig.cancel();
            }
        });
        // 取消按钮
        butQuxiao.setOnClickListener(new View.OnClickListener() {
            // Dismisses without any callback; ConfirmDao hears only about confirm.
            @Override
            public void onClick(View v) {
                // 消失对话框
                dig.cancel();
            }
        });
    }


}
