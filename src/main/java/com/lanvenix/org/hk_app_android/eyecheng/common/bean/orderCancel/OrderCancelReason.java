/*
 * Holds two separate lists of OrderCancelReasonItem, one in member_cancel_reason and one in
 * logistics_cancel_reason, each set and read on its own, so either can be null while the other is
 * filled. Unlike the wrapper beans beside it, it does not extend BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

import java.util.List;

public class OrderCancelReason {
	private List<OrderCancelReasonItem> member_cancel_reason;
	private List<OrderCancelReasonItem> logistics_cancel_reason;

	public List<OrderCancelReasonItem> getMember_cancel_reason() {
		return member_cancel_reason;
	}

	public void setMember_cancel_reason(List<OrderCancelReasonItem> member_cancel_reason) {
		this.member_cancel_reason = member_cancel_reason;
	}

	public List<OrderCancelReasonItem> getLogistics_cancel_reason() {
		return logistics_cancel_reason;
	}

	public void setLogistics_cancel_reason(List<OrderCancelReasonItem> logistics_cancel_reason) {
		this.logistics_cancel_reason = logistics_cancel_reason;
	}
}
