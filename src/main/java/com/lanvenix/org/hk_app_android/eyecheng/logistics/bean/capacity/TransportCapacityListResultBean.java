/*
 * Wraps a list of TransportCapacityBean records under BeanBase; data stays null until set, and the
 * list reference is stored and returned as given.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class TransportCapacityListResultBean  extends BeanBase {

	private List<TransportCapacityBean> data;

	public List<TransportCapacityBean> getData() {
		return data;
	}

	public void setData(List<TransportCapacityBean> data) {
		this.data = data;
	}
}
