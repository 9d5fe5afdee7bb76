/*
 * Lets the user pick a small-goods category from a grid and type a goods name, then returns the
 * edited GoodsBean to the caller. init reads the bean from the "goodsAddBean" extra. initView
 * chooses the starting category from that bean, falling back to saved history, and fills the grid.
 * Tapping a cell makes it the only selected entry. Pressing btn_confirm runs click, which copies
 * the name and the selected category into the bean, saves them as history and finishes with result
 * code 10. gv_goodstype and et_goodsName must be set before init runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.StringUtils;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter.Cons_selectGoods_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectGoodsDao;

import java.util.ArrayList;
import java.util.List;

public class Cons_select_small_goods_activity extends BaseActivity {
    GridView gv_goodstype;
    EditText et_goodsName;
    GoodsBean goodsBean;
    /**
     * Selection lives in each entry's select_status, 1 for chosen and 0 otherwise; after each tap
     * the grid listener leaves exactly one entry at 1.
     */
    List<GoodsTypeBean> goodsTypeBeanList = new ArrayList<>();
    Cons_selectGoods_adapter cons_selectGoods_adapter;

    void init() {
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
        initView();
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (StringUtils.isBlank(et_goodsName.getText().toString().trim())) {
                    GetToastUtil.getToads(getApplicationContext(), "请填写货物名称");
                    return;
                }
                // Fallback for when no entry is selected. The loop does not break, so if several
                // entries had status 1 the last one wins.
                GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
                for (int i = 0; i < goodsTypeBeanList.size(); i++) {
                    GoodsTypeBean goodsTypeBeans = goodsTypeBeanList.get(i);
                    if (goodsTypeBeans.getSelect_status() == 1) {
                        goodsTypeBean = goodsTypeBeans;
                    }
                }
                String goodsName = et_goodsName.getText().toString().trim();
                goodsBean.setGoods_name(goodsName);
                // These reads must come before the setters below, which overwrite the selected
                // entry's own name. The entry is the list element itself, not a copy.
                goodsBean.setGoods_type_name(goodsTypeBean.getGoods_name());
                goodsBean.setGoods_type_id(goodsTypeBean.getId());
                goodsBean.setGoods_weight("1");
                goodsBean.setGoods_unit_name("小件");
                // The history record keeps the category id, stores the category name as goods_type
                // and the typed name as goods_name, which initView reads back as id and
                // goods_name. Example: entry 其他 selected and "chairs" typed gives goods_type 其他
                // and goods_name "chairs".
                goodsTypeBean.setGoods_type(goodsTypeBean.getGoods_name());
                goodsTypeBean.setGoods_name(goodsName);
                SharedPreferencesUtil.setHistorySmallGoods(Cons_select_small_goods_activity.this, goodsTypeBean);
                Intent i = new Intent();
                i.putExtra("goodsAddBean", goodsBean);
                // The caller receives the bean under the same extra key it was sent in.
                setResult(10, i);
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        GoodsTypeBean goodsTypeBean = SharedPreferencesUtil.getHistorySmallGoods(this);
        String goodsType = null;
        String goods_name = null;
        // The incoming bean's category takes priority; history is used only when the bean's type
        // id is blank.
        if (!StringUtils.isBlank(goodsBean.getGoods_type_id())) {
            goodsType = goodsBean.getGoods_type_id();
            goods_name = goodsBean.getGoods_name();
        } else if (goodsTypeBean != null) {
            goodsType = goodsTypeBean.getId();
            goods_name = goodsTypeBean.getGoods_name();
        }
        goodsTypeBeanList = new PublicDataUtil().getSmallGoodsType(this, goodsType);
        // With no category from either source, the name comes from the first entry the list marks
        // as selected. If none is marked, goods_name stays null.
        if (goodsType == null)
            for (int i = 0; i < goodsTypeBeanList.size(); i++) {
                GoodsTypeBean goodsTypeBeans = goodsTypeBeanList.get(i);
                if (goodsTypeBeans.getSelect_status() == 1) {
                    goods_name = goodsTypeBeans.getGoods_name();
                    break;
                }
            }
        et_goodsName.setText(goods_name);
        cons_selectGoods_adapter = new Cons_selectGoods_adapter(this, goodsTypeBeanList, new SelectGoodsDao() {
            @Override
            public void select(String selectName, int index) {
            }
        });
        gv_goodstype.setAdapter(cons_selectGoods_adapter);
        gv_goodstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                for (int i = 0; i < goodsTypeBeanList.size(); i++) {
                    goodsTypeBeanList.get(i).setSelect_status(0);
                }
                goodsTypeBeanList.get(index).setSelect_status(1);
                if (goodsTypeBeanList.get(index).getGoods_name().equals("其他")) {
                    et_goodsName.setText("");
                } else {
                    et_goodsName.setText(goodsTypeBeanList.get(index).getGoods_name());
                }
                // Makes the grid redraw so the new statuses show.
                cons_selectGoods_adapter.notifyDataSetInvalidated();
            }
        });
    }
}
