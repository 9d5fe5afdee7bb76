/*
 * Adapter positions match positions in units because names is built in the same order, and every
 * lookup by position relies on that.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.QuantitativeRestrictions;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_select_goods_activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位下拉框
 */
public class GetSpinnerUtil {

    /**
     * 显示单位名称, 选中 unitId 对应的单位(为null时不选), 切换时回调单位id; 选中单位的id存为 spinner 的 tag
     */
    public static void setUnit(Activity activity, Spinner spinner, final List<QuantitativeRestrictions> units,
                               String unitId, final Cons_select_goods_activity.SpinnerCallBack callBack) {
        List<String> names = new ArrayList<>();
        for (QuantitativeRestrictions unit : units) {
            names.add(unit.getUnit_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        for (int i = 0; i < units.size(); i++) {
            // There is no break, so if several units share unitId the last one is selected; a null
            // unitId matches none and leaves the default position.
            if (units.get(i).getUnit_id().equals(unitId)) {
                spinner.setSelection(i);
            }
        }
        if (!units.isEmpty()) {
            // Sets the tag now, so it is valid before any selection event; getSelectedItemPosition
            // may be -1 when nothing is selected, and max turns that into 0, the first unit.
            spinner.setTag(units.get(Math.max(0, spinner.getSelectedItemPosition())).getUnit_id());
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag is updated before callBack runs, so the callback can read the new id
                // from the spinner.
                spinner.setTag(units.get(position).getUnit_id());
                callBack.onSpinnerChange(units.get(position).getUnit_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
