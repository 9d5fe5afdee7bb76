/*
 * Lets the user describe one goods item (type from a grid, name, quantity and unit from a spinner)
 * and hands it back to the calling screen. init loads the GoodsBean passed under "goodsAddBean"
 * and then initView prefills the form from it, from the stored history item or from a default
 * type, in that order of preference. Grid taps keep exactly one type selected, and spinner changes
 * go through SpinnerCallBack to spinnerChange. On confirm, click validates the quantity against
 * the chosen unit's limit, fills the same GoodsBean and returns it with result code 10.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.QuantitativeRestrictions;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetSpinnerUtil;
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

public class Cons_select_goods_activity extends BaseActivity {

	Button btn_queding;
	TextView tv_small_parcel_hint;
	EditText et_goodsName, et_number;
	GridView gv_goodstype;
	Spinner spinner_danwei;
	/**
	 * Replaced in initView by the list from PublicDataUtil; click treats the item whose
	 * select_status is 1 as the chosen type.
	 */
	List<GoodsTypeBean> goodsTypeBeanList = new ArrayList<GoodsTypeBean>();
	Cons_selectGoods_adapter cons_selectGoods_adapter;
	/**
	 * Unit rows from stored public data; each gives a unit id, a display name and an optional
	 * maximum quantity.
	 */
	List<QuantitativeRestrictions> quantitativeRestrictionsList;

	/**
	 * Set from the intent in init; initView and click both use it without a null check, so the
	 * caller must pass "goodsAddBean".
	 */
	GoodsBean goodsBean = null;
	/**
	 * A unit with this id forces the quantity to 1 and locks the field, see spinnerChange.
	 */
	private final static String SMALL_PARCEL_ID = "5";

	/**
	 * Lets GetSpinnerUtil report the newly chosen unit id back to this activity.
	 */
	public interface SpinnerCallBack {
		void onSpinnerChange(String unitId);
	}


	void click(View v) {
		switch (v.getId()) {
		case R.id.btn_queding:
			// Only the exact text "0" is rejected here; an empty field falls through to the
			// "请填写数量" toast at the end.
			if (!StringUtils.isBlank(et_number.getText().toString())
					&& et_number.getText().toString().equals("0")) {
				GetToastUtil.getToads(Cons_select_goods_activity.this,
						"货物数量输入错误,请重新输入");
				return;
			}
			if (!StringUtils.isBlank(et_number.getText().toString())) {
				// If no grid item is selected, this empty bean is used, so the type id and name
				// come out as whatever a new GoodsTypeBean holds.
				GoodsTypeBean bean = new GoodsTypeBean();
				for (int i = 0; i < goodsTypeBeanList.size(); i++) {
					if (goodsTypeBeanList.get(i).getSelect_status() == 1) {
						bean = goodsTypeBeanList.get(i);
					}
				}
				// 货物名称
				String name = et_goodsName.getText().toString().trim();
				if (StringUtils.isBlank(name)) {
					// An empty name field falls back to the selected type's name.
					name = bean.getGoods_name();
				}

				// 数量
				String number = et_number.getText().toString();
				// 单位唯一标识符（ID）
				String unit_id = spinner_danwei.getTag().toString();
				// 单位名称
				String unit_name = "未填写";
				// The last matching unit wins; with no match the name stays "未填写".
				for (int i = 0; i < quantitativeRestrictionsList.size(); i++) {
					if (quantitativeRestrictionsList.get(i).getUnit_id()
							.equals(unit_id)) {
						unit_name = quantitativeRestrictionsList.get(i)
								.getUnit_name();
					}
				}
				// 货物类型
				List<GoodsTypeBean> goodsTypeList = SharedPreferencesUtil
						.getPublicType(Cons_select_goods_activity.this)
						.getGoods_type_data();
				for (GoodsTypeBean bt : goodsTypeList) {
					if (bt.getId().equals(bean.getId())) {
						goodsBean.setGoods_type_name(bt.getGoods_name());
					}
				}

				goodsBean.setGoods_name(name);
				goodsBean.setGoods_type_name(bean.getGoods_name());
				goodsBean.setGoods_type_id(bean.getId());
				goodsBean.setGoods_weight(number);
				goodsBean.setGoods_unit(unit_id);
				goodsBean.setGoods_unit_name(unit_name);

				// 判断数量是否超过限制
				String number_limit_max = null;
				// With no matching unit, number_limit_max stays null and no upper limit is
				// applied.
				for (int i = 0; i < quantitativeRestrictionsList.size(); i++) {
					if (quantitativeRestrictionsList.get(i).getUnit_id()
							.equals(goodsBean.getGoods_unit())) {
						number_limit_max = quantitativeRestrictionsList.get(i)
								.getNumber_limit_max();
					}
				}
				double weight;
				try {
					weight = Double.parseDouble(goodsBean.getGoods_weight());
				} catch (NumberFormatException e) {
					GetToastUtil.getToads(Cons_select_goods_activity.this,
							"货物数量输入错误,请重新输入");
					return;
				}
				// Example: with a limit of "100", entering 150 shows "所选数量不能大于100" and keeps the
				// screen open.
				if (number_limit_max != null && weight > Double
						.parseDouble(number_limit_max)) {
					GetToastUtil.getToads(Cons_select_goods_activity.this,
							"所选数量不能大于" + number_limit_max);
					return;
				}

				Intent intent = new Intent();
				intent.putExtra("goodsAddBean", goodsBean);
				// The caller distinguishes a confirmed item by result code 10 and reads it back
				// from the "goodsAddBean" extra.
				setResult(10, intent);
				this.finish();
			} else {
				GetToastUtil.getToads(Cons_select_goods_activity.this, "请填写数量");
				return;
			}
			break;

		default:
			break;
		}
	}

	void init() {
		goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsAddBean");
		initView();
	}

	/**
	 * 视图初始化
	 */
	private void initView() {

		int unitDefault = 0;
		String goodsAddBeanGoodsTypeid = null, goodsAddBeanUnit = null,goodsAddBeanName=null,goodsAddBeanNumber=null;

		quantitativeRestrictionsList = SharedPreferencesUtil
				.getPublicType(this).getQuantitative_restrictions();
		GoodsBean hisUserGoods=SharedPreferencesUtil.getHisUserGoods(this);


		// A type id on the passed bean means an existing item is being edited, so its values take
		// priority over the stored history and the default type.
		if(!StringUtils.isBlank(goodsBean.getGoods_type_id())){
			goodsAddBeanGoodsTypeid = goodsBean.getGoods_type_id();
			goodsAddBeanUnit = goodsBean.getGoods_unit();
			goodsAddBeanName = goodsBean.getGoods_name();
			goodsAddBeanNumber = goodsBean.getGoods_weight();

		}else if(hisUserGoods!=null){
			goodsAddBeanGoodsTypeid = hisUserGoods.getGoods_type_id();
			goodsAddBeanUnit = hisUserGoods.getGoods_unit();
			goodsAddBeanName = hisUserGoods.getGoods_name();
			goodsAddBeanNumber = hisUserGoods.getGoods_weight();
		}else{
			GoodsTypeBean selectGood = new PublicDataUtil().getSelectGood(this,
					null);
			goodsAddBeanGoodsTypeid = selectGood.getId();
			goodsAddBeanUnit = selectGood.getDefault_unit();
			goodsAddBeanName = selectGood.getGoods_name();
			goodsAddBeanNumber = selectGood.getDefault_number();
		}

		// The prefilled type id is passed along so the returned list can mark that type as
		// selected.
		goodsTypeBeanList = new PublicDataUtil().getGoodsType(this,
				goodsAddBeanGoodsTypeid);


		et_goodsName.setText(goodsAddBeanName);

		cons_selectGoods_adapter = new Cons_selectGoods_adapter(this,
				goodsTypeBeanList, new SelectGoodsDao() {
					@Override
					public void select(String goodsName, int position) {

					}
				});
		gv_goodstype.setAdapter(cons_selectGoods_adapter);
		gv_goodstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing every status before setting one keeps a single selected item, which
				// click relies on when it scans for select_status 1.
				for (int i = 0; i < goodsTypeBeanList.size(); i++) {
					goodsTypeBeanList.get(i).setSelect_status(0);
				}
				goodsTypeBeanList.get(position).setSelect_status(1);
				// Picking a type overwrites any name the user typed with the type's name.
				et_goodsName.setText(goodsTypeBeanList.get(position)
						.getGoods_name());
				cons_selectGoods_adapter.notifyDataSetInvalidated();
			}
		});
			// 定位到当前单位在下拉框中的位置
			if (!StringUtils.isBlank(goodsAddBeanUnit)) {
				// This runs only when the prefill source has a unit; otherwise the spinner starts
				// at index 0.
				for (int i = 0; i < quantitativeRestrictionsList.size(); i++) {
					if (quantitativeRestrictionsList.get(i).getUnit_id()
							.equals(goodsAddBeanUnit)) {
						// The last matching index is kept; with no match the spinner selects index
						// 0.
						unitDefault = i;
					}
				}
			}
			GetSpinnerUtil.setUnit(Cons_select_goods_activity.this,
					spinner_danwei, quantitativeRestrictionsList, null,new SpinnerCallBack() {
						@Override
						public void onSpinnerChange(String unitId) {
							spinnerChange(unitId);
						}
					});
			// The second argument asks the spinner to animate the change; the prefilled quantity
			// is written only after this selection.
			spinner_danwei.setSelection(unitDefault, true);
			et_number.setText(goodsAddBeanNumber);
	}

	void onTextChange(CharSequence s, int start, int before, int count) {
		// 最多保留两位小数
		if (s.toString().contains(".")) {
			// Keeps at most two decimal places. Example: "3.145" has its dot at index 1, and 5 - 1
			// - 1 = 3 > 2, so the text becomes "3.14" with the cursor at the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				et_number.setText(s);
				et_number.setSelection(s.length());
			}
		}
	}

	private void spinnerChange(String unitId){
		// Small-parcel units always count as one piece. Other units re-enable the field but keep
		// the number currently shown.
		if (unitId.equals(SMALL_PARCEL_ID)) {
			tv_small_parcel_hint.setVisibility(View.VISIBLE);
			et_number.setText("1");
			et_number.setEnabled(false);
		} else {
			tv_small_parcel_hint.setVisibility(View.GONE);
			et_number.setEnabled(true);
		}

	}

}
