/*
 * Builds and shows the app's popup dialogs: confirm/cancel prompts, freight breakdowns, list
 * pickers, price and captcha inputs, a date-time picker, a role switcher and call prompts. Most
 * methods inflate a layout, fill its views from the arguments, show an AlertDialog, then wire
 * clicks that report back through small callback interfaces (ConfirmButton, CancelButton and the
 * various Dao types) before closing the dialog. State is shared in three places: the static dialog
 * field used by the branch picker, the instance field dialogRole used by the role switcher, and
 * the static date_str/time_str strings that the getTime pickers write and its confirm button
 * reads. The input dialogs pass through getJiaoDian after showing so the soft keyboard appears,
 * and the list pickers with more than ten rows cap the list at a third of the screen height.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_select_role_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.Comm_wangDian_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.adapter.SelectReultAdapter;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TishiResDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.ChooseItemDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.InputCaptchaDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.dialogControl.InputPriceDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.ShareCarFreighBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectRoleFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.WangDianDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Mixes static helpers with a few instance methods (DialogResult_SelectRole, getTime,
 * selectDialog, getTiaoZhuan), so callers of those must create an instance; the role switcher
 * keeps its dialog on that instance.
 */
public class GetDialogUtil {
    /**
     * Only dialogResultScreenTone assigns this; its exit and item listeners read the field when
     * clicked, so they act on whichever dialog was last stored here.
     */
    public static AlertDialog dialog;
    /**
     * Set by DialogResult_SelectRole after the listener is attached; the item listener closes the
     * dialog through this field.
     */
    public AlertDialog dialogRole = null;

    /**
     * 有标题的普通dialog
     *
     * @param context
     * @param title
     * @param text
     * @param confirm  必填
     * @param cancel
     * @param confirmB 确认点击一定要传
     * @param cancelB
     */
    public static void normalDialog(Context context, String title, String text, String confirm, String cancel,
                             final ConfirmButton confirmB, final CancelButton cancelB) {
        // Inflates the shared prompt layout, copies the four strings into title, message and the
        // two buttons, shows the dialog, and only then attaches the button listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_def_ex_tishi, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        TextView text_t = (TextView) view.findViewById(R.id.text);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);

        titleText.setText(title);
        text_t.setText(text);
        btn_queding.setText(confirm);
        btn_quxiao.setText(cancel);

        builder.setView(view);
        AlertDialog dig = builder.create();
        // An exception thrown by show() is dropped here; the listeners below are attached either
        // way.
        try {
            dig.show();
        } catch (Exception e) {
        }

        // confirmB has no null check, so callers must always pass one; the callback runs before
        // the dialog is cancelled.
        btn_queding.setOnClickListener(v -> {
            confirmB.confirm();
            dig.cancel();
        });
        // cancelB may be null; the dialog closes either way.
        btn_quxiao.setOnClickListener(v -> {
            if (cancelB != null) {
                cancelB.cancel();
            }
            dig.cancel();
        });
    }

    /**
     * 运费详情Dialog
     */
    public static void freightDetail(Activity activity,
                                     FreightBean bean) {
        // Shows a read-only fare breakdown; the only button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dig_freight_detail, null);
        View btn_queding = view.findViewById(R.id.btn_confirm);
        View rlFreightMerge = view.findViewById(R.id.rl_freight_merge);
        View rlFreightRatio = view.findViewById(R.id.rl_freight_ratio);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        TextView tvDistancePrice = (TextView) view.findViewById(R.id.tv_distance_price);
        TextView tvStart = (TextView) view.findViewById(R.id.tv_start);
        TextView tvStartPrice = (TextView) view.findViewById(R.id.tv_start_price);
        TextView tvOverDistance = (TextView) view.findViewById(R.id.tv_over_distance);
        TextView tvOverDistancePrice = (TextView) view.findViewById(R.id.tv_over_distance_price);
        TextView tvMergeCount = (TextView) view.findViewById(R.id.tv_merge_count);
        TextView tvMergePrice = (TextView) view.findViewById(R.id.tv_merge_price);
        TextView tvRatio = (TextView) view.findViewById(R.id.tv_ratio);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);

        // Each amount is concatenated with a fixed unit label, so the getters' values appear
        // exactly as the bean holds them.
        tvDistance.setText("里程费：" + bean.getDistance() + "km");
        tvDistancePrice.setText(bean.getDistance_price() + "元");

        tvStart.setText("起步价(含" + bean.getStart_distance() + "公里)");
        tvStartPrice.setText(bean.getStart_price() + "元");

        tvOverDistance.setText("超里程费(超出" + bean.getOver_distance() + "公里)");
        tvOverDistancePrice.setText(bean.getOver_distance_price() + "元");

        // The extra-stop row appears only for more than one merged order: a count of 1 hides it, a
        // count of 2 shows the row with 2 and the merge price.
        if (bean.getMerge_count() > 1) {
            rlFreightMerge.setVisibility(View.VISIBLE);

            String s = "加点费：" + bean.getMerge_count() + "单";
            tvMergePrice.setText(bean.getMerge_price() + "元");
            tvMergeCount.setText(s);
        } else {
            rlFreightMerge.setVisibility(View.GONE);
        }

        // The ratio is compared as a string, so only the exact text "1" hides the row; "1.2" shows
        // the row as "×1.2".
        if (bean.getRatio().equals("1")) {
            rlFreightRatio.setVisibility(View.GONE);
        } else {
            rlFreightRatio.setVisibility(View.VISIBLE);
            tvRatio.setText("×" + bean.getRatio());
        }
        // The total is shown without a unit suffix, unlike the other amounts.
        tvTotal.setText(bean.getTotal_price());

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        btn_queding.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * 拼车运费详情Dialog
     */
    public static void shareCarfreightDetail(Activity activity,
                                             ShareCarFreighBean bean) {
        // Smaller breakdown for shared-car orders: mileage, the join fee and the total, closed by
        // its single button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_share_car_freight_detail, null);
        View btn_queding = view.findViewById(R.id.btn_confirm);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        TextView tvDistancePrice = (TextView) view.findViewById(R.id.tv_distance_price);
        TextView tvJoinPrice = (TextView) view.findViewById(R.id.tv_join_fee);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);

        tvDistance.setText("里程费：" + bean.getDistance() + "km");
        tvDistancePrice.setText(bean.getDistance_price() + "元");


        // The join-fee row is filled from the bean's merge price.
        tvJoinPrice.setText(bean.getMerge_price() + "元");
        tvTotal.setText(bean.getTotal_price());

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        btn_queding.setOnClickListener(v -> dialog.cancel());
    }

    public static void DialogBiaoZhun_tv_premium_service(Activity context, String title, String text, String tv_premium_price,
                                                         String confirm, String cancel, final ConfirmButton confirmB,
                                                         final CancelButton cancelB) {
        // Same flow as normalDialog with an extra premium-price field; confirmB must be non-null
        // and cancelB may be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_def_ex_tishi_premium, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        TextView text_t = (TextView) view.findViewById(R.id.text);
        TextView tvPremiumPrice = (TextView) view.findViewById(R.id.tv_premium_price);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);

        titleText.setText(title);
        text_t.setText(text);
        tvPremiumPrice.setText(tv_premium_price);
        btn_queding.setText(confirm);
        btn_quxiao.setText(cancel);

        builder.setView(view);
        AlertDialog dig = builder.create();
        try {
            dig.show();
        } catch (Exception e) {
        }

        btn_queding.setOnClickListener(v -> {
            confirmB.confirm();
            dig.cancel();
        });
        btn_quxiao.setOnClickListener(v -> {
            if (cancelB != null) {
                cancelB.cancel();
            }
            dig.cancel();
        });
    }


    /**
     * Two-button prompt; a null tishi falls back to the default title resource, and the button
     * labels always come from string resources.
     */
    public static void hint(final Activity act, String tishi, final String text, final TishiResDao tishiResDao) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_def_tishi, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView text_t = (TextView) view.findViewById(R.id.text);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);
        title.setText(tishi == null ? act.getResources().getString(R.string.act_base_tishi) : tishi);
        text_t.setText(text);
        btn_queding.setText(act.getResources().getString(R.string.act_base_queding));
        btn_quxiao.setText(act.getResources().getString(R.string.act_base_quxiao));
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        btn_queding.setOnClickListener(v -> {
            // Confirm always reports an empty string to the callback and then closes; tishiResDao
            // must be non-null.
            tishiResDao.getTiShi("");
            dialog.cancel();
        });
        // Cancel closes without calling back.
        btn_quxiao.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * 有标题的普通dialog
     */
    public static void hint(final Activity act, final String text) {
        // Single-button notice with the default title; its button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_def_tishi_queding, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView text_t = (TextView) view.findViewById(R.id.text);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        title.setText(act.getResources().getString(R.string.act_base_tishi));
        text_t.setText(text);
        btn_queding.setText(act.getResources().getString(R.string.act_base_queding));
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        btn_queding.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * Returns the showing loading dialog, or null when inflating or showing throws, so callers
     * must check for null before dismissing it.
     */
    public static Dialog loading(final Activity act, String tishi) {
        Dialog digLoading = null;
        try {
            LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dig_base_loading, null);
            // Uses the dialog_sel style, and touches outside the dialog do not close it.
            Dialog newLoading = new Dialog(act, R.style.dialog_sel);
            newLoading.setCanceledOnTouchOutside(false);
            ImageView iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            // The tishi argument only acts as a switch: when it is non-null and non-empty the
            // label gets a fixed message, otherwise the layout's own text stays.
            if (tishi != null &&
                    !tishi.equals("")) {
                tv_text.setText("主人，我正在努力加载中，请稍后...");
            }
            newLoading.setContentView(view);
            newLoading.show();
            // only handed out once it is actually showing
            digLoading = newLoading;
        } catch (Exception e) {
        }

        return digLoading;
    }

    /**
     * 网点的Dialog
     *
     */
    public static void dialogResultScreenTone(final List<ScreenToneItemBean> wangDianbeanlist, final Activity activity, final WangDianDao wangDianDao) {
        // Branch picker: lists the beans through Comm_wangDian_adapter, reports the tapped
        // position to wangDianDao and closes.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.act_item_select_wangdian, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        TextView txtExit = (TextView) view.findViewById(R.id.txtExit);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText("选择网点");
        Comm_wangDian_adapter adapter = new Comm_wangDian_adapter(activity, wangDianbeanlist);
        listView.setAdapter(adapter);

        // For more than ten rows the list height is fixed to a third of the display height so the
        // dialog stays on screen; with ten or fewer the layout's own height is kept.
        if (listView.getCount() > 10) {
            WindowManager wm = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int height = size.y;

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

            // Truncated to int: a 1920-pixel-tall display gives 1920 × 0.33 = 633.6, so the list
            // is 633 pixels.
            layoutParams.height = (int) (height * 0.33);
            listView.setLayoutParams(layoutParams);
        }

        // Refers to the static field, which is assigned below; that works because the field is
        // read only when the user taps.
        txtExit.setOnClickListener(v -> dialog.cancel());


        // The adapter position is passed unchanged, and the dialog then closes.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            wangDianDao.get(position);
            dialog.cancel();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        // Stored in the static field so the listeners above can reach it.
        dialog = builder.create();
        dialog.show();
    }


    /**
     * 切换角色的Dialog
     */
    public void DialogResult_SelectRole(final Activity activity, final TextView txtRole,
                                        final SelectRoleFunDao selectRoleFunDao) {
        // Role switcher built from the logged-in user's menu list; MyApplication.userBean must
        // already be set.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.act_comm_select_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        TextView txtTitle = (TextView) view.findViewById(R.id.tv_title);
        txtTitle.setText("切换角色");

        // Keeps only the menu entries whose own getMenu_list() is non-null; those are the rows
        // offered for switching.
        List<MenulistBean> menulistBeen = MyApplication.userBean.getMenu_list();
        List<MenulistBean> strings = new ArrayList<>();
        for (int i = 0; i < menulistBeen.size(); i++) {
            if (menulistBeen.get(i).getMenu_list() != null) {
                strings.add(menulistBeen.get(i));
            }
        }
        // The adapter is given the filtered list, so list positions match indexes in strings, not
        // in the full menu list.
        Comm_select_role_adapter adapter = new Comm_select_role_adapter(activity, strings);

        listView.setAdapter(adapter);
        if (listView.getCount() > 10) {
            WindowManager wm = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int height = size.y;

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

            layoutParams.height = (int) (height * 0.33);
            listView.setLayoutParams(layoutParams);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // positions refer to the filtered list shown by the adapter
                if (strings.get(arg2).getId().equals(MyApplication.userBean.getSelectMenuId())) {
                } else {
                    // Picking a different entry updates the label, stores the role id and menu id
                    // on userBean, persists it, notifies the caller, navigates and closes; picking
                    // the current entry does nothing and leaves the dialog open.
                    txtRole.setText(strings.get(arg2).getLabel());
                    MyApplication.userBean.setSelectRoleId(strings.get(arg2).getRole_id());
                    MyApplication.userBean.setSelectMenuId(strings.get(arg2).getId());
                    // Saved only after both setters so the stored user info carries the new ids.
                    SharedPreferencesUtil.setUserInfo(activity, MyApplication.userBean);
                    // The index given to the callback refers to the filtered list.
                    selectRoleFunDao.select(arg2);
                    // Navigation receives the entry's getId() value.
                    getTiaoZhuan(strings.get(arg2).getId(), activity);
                    dialogRole.cancel();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        dialogRole = builder.create();
        dialogRole.show();
    }

    /**
     * Shared by every getTime field: the picker listeners write these and the confirm button reads
     * them, so only one picker should be open at a time.
     */
    static String date_str = "";
    static String time_str = "";

    /**
     * Fills txtSelected with the current time plus four hours, then makes it open a date and time
     * picker seeded from whatever text it holds.
     */
    public void getTime(final Activity activity, final TextView txtSelected) {
        final Calendar calendarDate = Calendar.getInstance();
        int year = calendarDate.get(Calendar.YEAR);
        int month = calendarDate.get(Calendar.MONTH);
        int day = calendarDate.get(Calendar.DAY_OF_MONTH);
        int hour = calendarDate.get(Calendar.HOUR_OF_DAY);
        int minute = calendarDate.get(Calendar.MINUTE);

        // The month here is not zero-padded while the day and minute are: month index 2, day 5,
        // hour 9, minute 7 give "<year>-3-05" and "9:07", which the lenient SimpleDateFormat still
        // parses.
        date_str = "" + year + "-" + (month + 1) + "-"
                + (day < 10 ? "0" + day : day);
        time_str = "" + hour + ":" + (minute < 10 ? "0" + minute : minute);

        // Every value shown in or read from txtSelected uses this one pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = date_str + " " + time_str;
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar.add rolls the date over, so 22:30 becomes 02:30 on the next day.
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.HOUR_OF_DAY, 4);
        txtSelected.setText(sdf.format(ca.getTime()));

        txtSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click builds a new dialog; the pickers' listeners rewrite the shared static
                // strings.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.act_gettime, null);
                DatePicker dpPicker = (DatePicker) view
                        .findViewById(R.id.dpPicker);
                TimePicker tpPicker = (TimePicker) view
                        .findViewById(R.id.tpPicker);

                // The pickers start at the value currently shown in txtSelected.
                Calendar shown = Calendar.getInstance();
                try {
                    shown.setTime(sdf.parse(txtSelected.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // DatePicker takes a zero-based month, matching what Calendar.MONTH returns.
                dpPicker.init(shown.get(Calendar.YEAR),
                        shown.get(Calendar.MONTH),
                        shown.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {

                            @Override
                            public void onDateChanged(DatePicker view,
                                                      int year, int monthOfYear, int dayOfMonth) {

                                // Builds a zero-padded date: monthOfYear 8 gives "09", monthOfYear
                                // 9 gives "10", day 3 gives "03".
                                date_str = "" + year + "-"
                                        + (monthOfYear < 9 ? "0" + (monthOfYear + 1)
                                        : (monthOfYear + 1))
                                        + "-"
                                        + (dayOfMonth < 10 ? "0" + dayOfMonth
                                        : dayOfMonth);
                            }
                        });

                // 24-hour mode matches the HH in the format pattern.
                tpPicker.setIs24HourView(true);
                tpPicker.setCurrentHour(shown.get(Calendar.HOUR_OF_DAY));
                tpPicker.setCurrentMinute(shown.get(Calendar.MINUTE));
                tpPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay,
                                              int minute) {
                        // Both parts are padded here, so 9:05 is written as "09:05".
                        time_str = "" + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":"
                                + (minute < 10 ? "0" + minute : minute);
                    }
                });

                // Seeds the shared strings from the shown value so pressing confirm without
                // touching either picker writes back the same text; with "yyyy-MM-dd HH:mm",
                // characters 0 to 9 are the date and 11 onward the time.
                String shownText = sdf.format(shown.getTime());
                date_str = shownText.substring(0, 10);
                time_str = shownText.substring(11);

                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the latest picker strings; they are not parsed or checked again
                        // before being shown.
                        txtSelected.setText(date_str + " " + time_str);
                    }
                });

                // The negative button only closes the dialog, leaving the text unchanged.
                builder.setNegativeButton("取消", null);

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * 方向选择Dialog
     *
     * @param ls
     * @param activity
     * @param chooseItemDao
     */
    public static void chooseDialog(final List<String> ls, final Activity activity, final ChooseItemDao chooseItemDao) {
        // Generic single-choice list of strings; reports the tapped position to chooseItemDao and
        // closes.
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.dig_def_choose, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_dig_choose);
        // Each string is shown in the act_item_dig_choose row layout, which ArrayAdapter fills as
        // a single TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.act_item_dig_choose, ls);
        listView.setAdapter(adapter);

        if (listView.getCount() > 10) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int height = size.y;
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = (int) (height * 0.33);
            listView.setLayoutParams(layoutParams);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Created before the item listener so the listener can capture it; dismiss() closes
        // without firing a cancel listener.
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseItemDao.itemClick(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 输入运费的dialog
     */
    public static void inputPrice(final Activity act, String titleTxt, final InputPriceDao inputPriceDao) {
        // Price entry: shows the typed amount in words as it changes, and confirm hands the parsed
        // value to inputPriceDao.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setInverseBackgroundForced(true);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_comm_input_price, null);
        final EditText jiage = (EditText) view.findViewById(R.id.jiage);
        final TextView tv_daxie = (TextView) view.findViewById(R.id.tv_daxie);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);

        // Focus is dropped and requested again so the price field holds focus when the dialog
        // opens.
        jiage.clearFocus();
        jiage.requestFocus();
        title.setText(titleTxt);
        jiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // A blank field clears the words label; otherwise GetCasePriceUnit converts the
                // text, and any exception leaves the label as it was.
                try {
                    if (StringUtils.isBlank(arg0.toString())) {
                        tv_daxie.setText("");
                    } else {
                        tv_daxie.setText(new GetCasePriceUnit().change(arg0.toString()));
                    }
                } catch (Exception e) {
                }
            }
        });

        btn_queding.setText("确定");
        btn_quxiao.setText("取消");
        builder.setView(view);
        final AlertDialog dig = builder.create();
        // A tap outside the dialog closes it without calling back.
        dig.setCanceledOnTouchOutside(true);
        dig.show();

        // Called after show() so the keyboard mode and dim flag apply to the visible window.
        getJiaoDian(dig);

        btn_queding.setOnClickListener(v -> {
            // Rejects an empty field and a lone "."; other text goes through Double, so "12." is
            // passed on as "12.0" and "5" as "5.0".
            if (!jiage.getText().toString().equals("")
                    && !jiage.getText().toString().equals(".")) {
                Double d = Double.parseDouble(jiage.getText().toString());
                inputPriceDao.price("" + d);
                dig.cancel();
            } else {
                // On rejection the field is cleared, a toast asks for a price and the dialog stays
                // open.
                jiage.setText("");
                Toast.makeText(act, "请输入价格", Toast.LENGTH_SHORT).show();
            }
        });
        btn_quxiao.setOnClickListener(v -> dig.cancel());
    }

    /**
     * 输入验证码的dialog
     */
    public static void inputCaptchaLogi(final Activity act, String titleTxt, final InputCaptchaDao inputCaptchaDao) {
        // Captcha entry; confirm passes non-blank text to inputCaptchaDao.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_comm_input_captcha, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        final EditText captcha = (EditText) view.findViewById(R.id.yanzhengma);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);

        title.setText(titleTxt);
        btn_queding.setText("确定");
        btn_quxiao.setText("取消");
        builder.setView(view);
        final AlertDialog dig = builder.create();
        dig.show();
        getJiaoDian(dig);

        // The dialog closes in both branches, so blank input only shows a toast and the user must
        // open the dialog again.
        btn_queding.setOnClickListener(v -> {
            String Captcha = "";
            if (captcha.getText() != null) {
                Captcha = captcha.getText().toString();
            }
            if (!StringUtils.isBlank(Captcha)) {
                inputCaptchaDao.InputCaptchaDao(Captcha);
            } else {
                Toast.makeText(act, "请输入验证码", Toast.LENGTH_SHORT).show();
            }
            dig.cancel();
        });
        btn_quxiao.setOnClickListener(v -> {
            dig.cancel();
        });
    }

    /**
     * 输入验证码的dialog
     */
    public static void inputCaptcha(final Activity act, String titleTxt, final InputCaptchaDao inputCaptchaDao) {
        // Same behaviour as inputCaptchaLogi, written with anonymous listener classes.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_comm_input_captcha, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        final EditText captcha = (EditText) view.findViewById(R.id.yanzhengma);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);

        title.setText(titleTxt);

        btn_queding.setText("确定");
        btn_quxiao.setText("取消");
        builder.setView(view);
        final AlertDialog dig = builder.create();
        dig.show();
        getJiaoDian(dig);

        btn_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Captcha = "";
                if (captcha.getText() != null) {
                    Captcha = captcha.getText().toString();
                }

                if (!StringUtils.isBlank(Captcha)) {
                    inputCaptchaDao.InputCaptchaDao(Captcha);
                } else {
                    Toast.makeText(act, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                dig.cancel();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dig.cancel();
            }
        });
    }


    /**
     * Makes a shown dialog cancel on outside touch, shows it again, then asks for the soft
     * keyboard to be visible whenever the window gets focus.
     */
    public static void getJiaoDian(final AlertDialog dig) {
        dig.setCanceledOnTouchOutside(true);

        dig.show();

        Window window = dig.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Plain assignment replaces every existing window flag, leaving only FLAG_DIM_BEHIND.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
    }

    /**
     * 普通的Dialog
     *
     * @param list
     */
    public void selectDialog(final String title, final List<Map<String, String>> list, final TextView viewTex, final Context context) {
        // Picker over maps with "name" and "id" keys: the tapped row's name becomes the TextView's
        // text and its id becomes the view's tag.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.act_comm_select, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtExit = (TextView) view.findViewById(R.id.txtExit);

        txtTitle.setText(title);

        builder.setView(view);

        // The adapter is given the "name" key and the R.id.name view in the row layout.
        SelectReultAdapter adapter = new SelectReultAdapter(context, list,
                R.layout.act_comm_item_selecte,
                new String[]{"name"}, new int[]{R.id.name});
        listView.setAdapter(adapter);

        if (listView.getCount() > 10) {

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int height = size.y;

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

            layoutParams.height = (int) (height * 0.33);
            listView.setLayoutParams(layoutParams);
        }

        final AlertDialog dialog = builder.create();

        txtExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the caller's list by position; a missing key puts null into
                // the text or tag.
                Map<String, String> map = list
                        .get(position);
                viewTex.setText(map.get("name"));
                viewTex.setTag(map.get("id"));

                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * 跳转到指定界面
     */
    public void getTiaoZhuan(String role_id,Activity activity) {
        // A new GetJumpRole is made on each call and handed the activity and the given id.
        GetJumpRole getJumpRole = new GetJumpRole();
        getJumpRole.switchRole(activity,role_id);
    }


    /**
     * 一些公用dialog
     */

    public static void tel(Activity act, ImageView iv, String name, String tel) {
        // Only attaches a click handler; the dialog and call happen when the image is tapped.
        iv.setOnClickListener(v -> {
            // When GetConfig.isPhone does not read as true, a confirm prompt with the contact name
            // and number comes first; otherwise the call starts at once.
            if (!Boolean.valueOf(GetConfig.isPhone)) {
                GetDialogUtil.normalDialog(act,
                        "联系",
                        "联系人：" + name
                                + "\n" +
                                "电话：" + tel,
                        "立即拨打",
                        "我再想想",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                // From API 23 the CALL_PHONE permission is checked at runtime;
                                // when it is missing this tap only asks for it with request code
                                // 10, and the result goes to the activity's permission callbacks
                                // rather than placing the call.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    String[] mPermissionList = new String[]{
                                            Manifest.permission.CALL_PHONE};
                                    if (!EasyPermissions.hasPermissions(act, mPermissionList)) {    //检查权限
                                        EasyPermissions.requestPermissions(act, "需要拨打电话权限",
                                                10, mPermissionList);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                        act.startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                    act.startActivity(intent);
                                }
                            }
                        }, new CancelButton() {
                            @Override
                            public void cancel() {
                            }
                        });
            } else {
                // ACTION_CALL dials immediately instead of opening the dialer with the number.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                act.startActivity(intent);
            }
        });
    }

    /**
     * Same call flow as the other tel, run at once instead of on an image click and without the
     * contact name.
     */
    public static void tel(Activity act, String tel) {

        if (!Boolean.valueOf(GetConfig.isPhone)) {
            GetDialogUtil.normalDialog(act,
                    "联系",
                    "电话：" + tel,
                    "立即拨打",
                    "我再想想",
                    () -> {
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.CALL_PHONE};
                            if (!EasyPermissions.hasPermissions(act, mPermissionList)) {    //检查权限
                                EasyPermissions.requestPermissions(act, "需要拨打电话权限",
                                        10, mPermissionList);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                act.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            act.startActivity(intent);
                        }
                    }, () -> {

                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            act.startActivity(intent);
        }
    }

    // 期望的到达时间
    public static void showTime(Activity activity, ImageView imageView) {
        // The image shows a single-button notice with a fixed text.
        imageView.setOnClickListener(v -> hint(activity,
                "期望送达时间"));
    }

    /**
     * Update prompt built on the normalDialog layout with fixed title and button labels; confirmB
     * must be non-null and cancelB may be null.
     */
    public static void mustUpdate(Activity act, String text, ConfirmButton confirmB, CancelButton cancelB) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dig_def_ex_tishi, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        TextView text_t = (TextView) view.findViewById(R.id.text);
        TextView btn_queding = (TextView) view.findViewById(R.id.btn_queding);
        TextView btn_quxiao = (TextView) view.findViewById(R.id.btn_quxiao);
        titleText.setText("有可用更新");
        text_t.setText(text);
        btn_queding.setText("确定");
        btn_quxiao.setText("取消");
        builder.setView(view);
        // Not cancelable, so back and outside taps do nothing and only the two buttons close it.
        builder.setCancelable(false);
        AlertDialog dig = builder.create();
        try {
            dig.show();
        } catch (Exception e) {
        }

        btn_queding.setOnClickListener(v -> {
            confirmB.confirm();
            dig.cancel();
        });
        btn_quxiao.setOnClickListener(v -> {
            if (cancelB != null) {
                cancelB.cancel();
            }
            dig.cancel();
        });
    }
}
