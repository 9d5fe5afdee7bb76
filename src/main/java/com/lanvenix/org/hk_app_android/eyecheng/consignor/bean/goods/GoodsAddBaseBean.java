/*
 * Response wrapper that adds a list of GoodsAddBean records, held in data, to BeanBase; the list
 * stays null until assigned.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class GoodsAddBaseBean extends BeanBase {
	List<GoodsAddBean> data;

	public List<GoodsAddBean> getData() {
		return data;
	}

	public void setData(List<GoodsAddBean> data) {
		this.data = data;
	}
}
