/*
 * Shows a list of car types, lets the user mark one, and hands the marked id back to the caller
 * when the screen is left. Callers start it through the static helpers with request code 100. init
 * reads the "car_type_id" and "type" extras and builds the list. Taps on list items rewrite the
 * status flags in the shared carTypeBeanList. Both the back button and the back key run
 * get_car_type_id, and when it yields a non-null id they return it under result code 10; in
 * "release" mode the entry with id "306" is left out of the list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.adapter.Logi_carTypeShow_adapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * 车型选择
 */
@EActivity(R.layout.activity_cartypeshow)
public class Logi_carTypeShow_activity extends BaseActivity {

    /**
     * Value of the "type" extra that makes initList drop the entry whose id is "306".
     */
    public static final String RELEASE = "release";

    public static void to_logi_carTypeShow_activity(Activity activity, String car_type_id) {
        to_logi_carTypeShow_activity(activity, car_type_id, null);
    }

    /**
     * A null type becomes "other", so the started activity always receives a non-null "type"
     * extra. The result arrives in the caller under request code 100.
     */
    public static void to_logi_carTypeShow_activity(Activity activity, String car_type_id, String type) {
        if (type == null) {
            type = "other";
        }
        Logi_carTypeShow_activity_.intent(activity).extra("car_type_id", car_type_id).extra("type", type).startForResult(100);
    }

    @ViewById
    ListView pullRefreshView;
    int page = 1;
    Logi_carTypeShow_adapter logi_carTypeShow_adapter;

    /**
     * Shared by the adapter, the item-click listener and get_car_type_id. A bean whose status is
     * "1" counts as the current selection.
     */
    List<CarTypeBean> carTypeBeanList = null;

    String car_type_id = null;
    /**
     * Filled by get_car_type_id right before leaving. When no bean has status "1", it comes from a
     * fresh CarTypeBean instead.
     */
    String select_car_type_id = null;

    String type = "";

    @AfterViews
    protected void init() {
        try {
            // Any exception while reading the extra leaves car_type_id null before it is passed to
            // getCarType.
            car_type_id = getIntent().getStringExtra("car_type_id");
        } catch (Exception e) {
            car_type_id = null;
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        initList();
    }


    @Click(R.id.back)
    void clcik(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The screen is left only when a selection resolves to a non-null id. Result code 10
                // carries that id.
                get_car_type_id();
                if (select_car_type_id != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("car_type_id", select_car_type_id);
                    setResult(10, dataIntent);
                    finish();
                }
                break;
            default:
        }

    }


    public void initList() {

        carTypeBeanList = new PublicDataUtil().getCarType(car_type_id, this);
        // Only the first entry with id "306" is removed. The break ends the scan right after
        // remove(i), so the loop never continues over shifted indices.
        if (type.equals(RELEASE)) {
            for (int i = 0; i < carTypeBeanList.size(); i++) {
                if (carTypeBeanList.get(i).getId().equals("306")) {
                    carTypeBeanList.remove(i);
                    break;
                }
            }
        }
        logi_carTypeShow_adapter = new Logi_carTypeShow_adapter(Logi_carTypeShow_activity.this, carTypeBeanList);

        pullRefreshView.setAdapter(logi_carTypeShow_adapter);
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //修改选中的车型
                for (int i = 0; i < carTypeBeanList.size(); i++) {
                    // Clearing every status first keeps at most one bean marked "1" after each
                    // tap.
                    carTypeBeanList.get(i).setStatus("0");
                }
                carTypeBeanList.get(position).setStatus("1");
                // Redraws the list so the adapter shows the new status flags.
                logi_carTypeShow_adapter.notifyDataSetInvalidated();
            }
        });
    }

    //获取车型
    private void get_car_type_id() {
        CarTypeBean carTypeBean = new CarTypeBean();
        // Scans the whole list with no early exit. If several beans carry "1", for example from
        // the loaded data before any tap, the last one wins.
        for (int i = 0; i < carTypeBeanList.size(); i++) {
            CarTypeBean ct = carTypeBeanList.get(i);
            if (ct.getStatus().equals("1")) {
                carTypeBean = ct;
            }
        }
        select_car_type_id = carTypeBean.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            get_car_type_id();
            if (select_car_type_id != null) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("car_type_id", select_car_type_id);
                setResult(10, dataIntent);
                finish();
            }
            // super is not called for the back key, so the screen closes only through the finish()
            // above, that is, only when a selection resolved to a non-null id.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
