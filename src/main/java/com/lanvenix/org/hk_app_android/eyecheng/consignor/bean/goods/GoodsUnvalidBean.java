/*
 * Response wrapper that adds a list of GoodsUnvalidItemBean entries, held in data, to
 * BeanBaseString; the list stays null until assigned.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

import java.util.List;

public class GoodsUnvalidBean extends BeanBaseString {

	List<GoodsUnvalidItemBean> data;

	public List<GoodsUnvalidItemBean> getData() {
		return data;
	}

	public void setData(List<GoodsUnvalidItemBean> data) {
		this.data = data;
	}

}
