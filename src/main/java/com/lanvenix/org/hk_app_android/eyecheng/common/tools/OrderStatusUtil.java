/*
 * Picks the single action an order list item shows, as a code and a label, from the selected role
 * and the order's status and flags. getOrderStatus and getDriverOrderStatus read the selected menu
 * id from the application's user bean and dispatch to one per-role method. Each role method builds
 * a fresh OrderStatusBean and fills it only when the status and flags match, otherwise it returns
 * the bean empty. The status codes are shared public strings, and the English-named aliases point
 * to the same values.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.OrderStatusBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderDataBean;

/**
 * 根据当前角色获取运单状态操作
 */
public class OrderStatusUtil {


    /**
     * Codes are compared as strings with equals, so a status must match the text exactly; for
     * example "033" does not match "33".
     */
    public static String querenqiangdan = "4";//确认抢单
    public static String qzhifu = "33";//去支付
    public static String querenshouhuo = "81";//确认收货
    /**
     * sh and querenshouhuo carry the same 确认收货 label but are different codes: 64 is checked
     * against the merge and network fields, while 81 is checked only against the merge field.
     */
    public static String sh = "64";//确认收货
    public static String xiugaidingdan = "16";//修改订单
    public static String diaodu = "34";//调度
    public static String querenquhuo = "48";//确认取货
    public static String pingjia="96";//评价
    public static String quxiao="98";//取消

    /**
     * 晒单 is never compared with the order status; the role methods choose it from the show flags
     * instead.
     */
    public static String shaidan="192";//晒单

    /**
     * The aliases take their values when the class loads, so reassigning one of the short-named
     * fields later does not change them.
     */
    public static String PAY = qzhifu;//去支付
    public static String MODIFY_ORDER = xiugaidingdan;//修改订单
    public static String DISPATCH = diaodu;//调度
    public static String WAIT_TAKE = querenquhuo;//确认取货
    public static String LOGISTICS_PICK_UP = sh;//确认收货
    public static String CONFIRM_RECEIVE = querenshouhuo;//确认收货
    public static String EVALUATE = pingjia;//评价

    //用户端
    private static String[] keHu_code={querenqiangdan,qzhifu,sh,querenshouhuo,pingjia};
    /**
     * Each name pairs with the code at the same index in keHu_code, so 33 maps to 去支付; the two
     * arrays must keep the same order and length.
     */
    private static String[] keHu_codeName={"确认抢单","去支付","确认收货","确认收货","评价"};
    //商家端
    private static String[] shang_code={xiugaidingdan,diaodu,querenquhuo,pingjia};
    /**
     * Pairs with shang_code by index, so code 16 is shown here as 修改运单.
     */
    private static String[] shang_codeName={"修改运单","调度","确认取货","评价"};

    /**
     * Chooses the rule set from the selected menu id, which must be non-null. Ids other than 100,
     * 300, 600 and 700 return a bean with no code or name set.
     */
    public OrderStatusBean getOrderStatus(OrderItemBean contentsBeanOrder) {
        // The empty bean is the fallback returned when no role matches; each branch replaces it
        // with the bean that the role method built.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String MenuId = MyApplication.userBean.getSelectMenuId();
        if (MenuId.equals(GetJiaoSeByIdUtil.HUOZHU)) {//货主
            orderStatusBean = getConsignor(contentsBeanOrder);
        } else if (MenuId.equals(GetJiaoSeByIdUtil.CHEZHU)) {//车主
             orderStatusBean=getLogistics(contentsBeanOrder);
        } else if (MenuId.equals(GetJiaoSeByIdUtil.QIANGDANYUAN)) {//抢单员
            orderStatusBean=getGrabOrderMember(contentsBeanOrder);
        } else if (MenuId.equals(GetJiaoSeByIdUtil.DIAODU)) {//调度
            orderStatusBean=getDispatcher(contentsBeanOrder);
        }

        return orderStatusBean;
    }

    /**
     * Drivers use their own order bean type, so the bean is filled only when the selected id is
     * 500.
     */
    public OrderStatusBean getDriverOrderStatus(DrivOrderDataBean contentsBeanOrder) {
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String MenuId = MyApplication.userBean.getSelectMenuId();
        // Any other selected id, including the ones getOrderStatus handles, leaves the bean empty.
        if (MenuId.equals(GetJiaoSeByIdUtil.SIJI)) {//司机
            orderStatusBean=getDriver(contentsBeanOrder);
        }

        return orderStatusBean;
    }

    /*货主*/
    public OrderStatusBean getConsignor(OrderItemBean contentsBeanOrder) {
        // status, parent_id and is_merge are dereferenced without null checks, so they must be
        // non-null whenever their branch is reached.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String status_v = contentsBeanOrder.getStatus();
        String parent_id = contentsBeanOrder.getParent_id();
        String is_zhenghe = contentsBeanOrder.getIs_merge();
        String wangdianId = contentsBeanOrder.getScreentone_id();
        String cmt_status_member = contentsBeanOrder.getCmt_from_shipper();
        String consignShowSingle = contentsBeanOrder.getShow_from_shipper();
        // Once status_v matches a branch, a failed inner condition returns an empty bean. The
        // later branches are not tried.
        if (status_v.equals(qzhifu)) {
            // Only an order whose parent_id is "0" gets 去支付; a child order with status 33 returns
            // an empty bean.
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode( qzhifu);
                orderStatusBean.setStatusName( "去支付");
            }
        } else
            if (status_v.equals(sh)) {
                // An is_merge value other than "0" returns an empty bean for status 64.
                if (is_zhenghe.equals("0")) {
                    // A network id that is null, the text "null", empty or "0" counts as no
                    // network. Any other value leaves the bean empty.
                    if (wangdianId == null || wangdianId.equals("null") || wangdianId.equals("") || wangdianId.equals("0")) {
                        orderStatusBean.setStatusName("确认收货");
                        orderStatusBean.setStatusCode(sh);

                    }
                }
            } else if (status_v.equals(querenshouhuo)) {
                 // Status 81 skips the network check that status 64 needs, so any network id
                 // passes.
                 if (is_zhenghe.equals("0")) {
                     orderStatusBean.setStatusName("确认收货");
                     orderStatusBean.setStatusCode(querenshouhuo);
                 }
            }else if (consignShowSingle != null && consignShowSingle.equals("1")){
                 orderStatusBean.setStatusName("晒单");
                 orderStatusBean.setStatusCode(shaidan);
            }else if (status_v.equals(pingjia)){
             // Unlike the other parent checks, this one accepts a blank parent_id as well as "0".
             if(StringUtils.isBlank(parent_id)||parent_id.equals("0")){
                 // Both "invalid" and "0" mean not yet rated. Any other value sets 已评价 with no
                 // status code, so callers get a label but no action code.
                 if(!cmt_status_member.equals("invalid")&&!cmt_status_member.equals("0")){
                     orderStatusBean.setStatusName("已评价");
                 }else {
                     orderStatusBean.setStatusName("评价");
                     orderStatusBean.setStatusCode(pingjia);
                 }
             }
            }
        return orderStatusBean;
    }


    /*车主*/
    public OrderStatusBean getLogistics(OrderItemBean contentsBeanOrder) {
        // Uses the same branch order as the consignor rules, but reads the logistics-side comment
        // and show fields and handles statuses 16, 34 and 48 in place of 33 and 81.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String status_v = contentsBeanOrder.getStatus();
        String parent_id = contentsBeanOrder.getParent_id();
        String is_zhenghe = contentsBeanOrder.getIs_merge();
        String wangdianId = contentsBeanOrder.getScreentone_id();
        String cmt_status_logistics = contentsBeanOrder.getCmt_from_logistics();
        String logisticsShowSingle = contentsBeanOrder.getShow_from_logistics();
        if (status_v.equals(xiugaidingdan)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(xiugaidingdan);
                // For this role, status 16 is labelled 确认运费, not the 修改订单 text beside the
                // constant.
                orderStatusBean.setStatusName("确认运费");
            }
        } else if (status_v.equals(diaodu)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(diaodu);
                orderStatusBean.setStatusName("调度");
            }
        } else if (status_v.equals(querenquhuo)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(querenquhuo);
                orderStatusBean.setStatusName("确认取货");
            }
        } else if (status_v.equals(sh)) {
            // Uses the same merge and network test as the consignor; only the label differs,
            // 确认客户收货.
            if (is_zhenghe.equals("0")) {
                if (wangdianId == null || wangdianId.equals("null") || wangdianId.equals("") || wangdianId.equals("0")) {
                    orderStatusBean.setStatusCode(sh);
                    orderStatusBean.setStatusName("确认客户收货");
                }
            }
        } else if (logisticsShowSingle != null && logisticsShowSingle.equals("1")) {
            orderStatusBean.setStatusName("晒单");
            orderStatusBean.setStatusCode(shaidan);
        }else if(status_v.equals(pingjia)){
             // isBlank is tested first, so a null parent_id does not throw here, unlike the equals
             // checks in the earlier branches.
             if(StringUtils.isBlank(parent_id)||parent_id.equals("0")){

                 // cmt_status_logistics is dereferenced, so it must be non-null when the status is
                 // 96 and the parent test passes.
                 if(!cmt_status_logistics.equals("invalid")&&!cmt_status_logistics.equals("0")){
                     orderStatusBean.setStatusName("已评价");

                 }else {
                     orderStatusBean.setStatusName("评价");
                     orderStatusBean.setStatusCode(pingjia);
                 }
             }

        }
        return orderStatusBean;
    }

    /*抢单员*/
    public OrderStatusBean getGrabOrderMember(OrderItemBean contentsBeanOrder) {
        // Grab-order staff act only on status 16 for orders whose parent_id is "0", with the same
        // 确认运费 label that the 车主 rule uses.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String status_v = contentsBeanOrder.getStatus();
        String parent_id = contentsBeanOrder.getParent_id();
        if (status_v.equals(xiugaidingdan)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(xiugaidingdan);
                orderStatusBean.setStatusName("确认运费");
            }
        }
        return orderStatusBean;
    }

    /*调度*/
    public OrderStatusBean getDispatcher(OrderItemBean contentsBeanOrder) {
        // Dispatchers get only the 调度 action, and only for status 34 on an order whose parent_id
        // is "0".
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String status_v = contentsBeanOrder.getStatus();
        String parent_id = contentsBeanOrder.getParent_id();
        if (status_v.equals(diaodu)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(diaodu);
                orderStatusBean.setStatusName("调度");
            }
        }
        return orderStatusBean;
    }

    /*司机*/
    public OrderStatusBean getDriver(DrivOrderDataBean contentsBeanOrder) {
        // Reads the status through getStatus_v on the driver bean and covers only statuses 48 and
        // 64; the test for 64 and its label match the 车主 rule.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        String status_v = contentsBeanOrder.getStatus_v();
        String parent_id = contentsBeanOrder.getParent_id();
        String is_zhenghe = contentsBeanOrder.getIs_merge();
        String wangdianId = contentsBeanOrder.getScreentone_id();
        if (status_v.equals(querenquhuo)) {
            if (parent_id.equals("0")) {
                orderStatusBean.setStatusCode(querenquhuo);
                orderStatusBean.setStatusName("确认取货");
            }
        } else if (status_v.equals(sh)) {
            if (is_zhenghe.equals("0")) {
                if (wangdianId == null || wangdianId.equals("null") || wangdianId.equals("") || wangdianId.equals("0")) {
                    orderStatusBean.setStatusCode(sh);
                    orderStatusBean.setStatusName("确认客户收货");

                }
            }
        }

        return orderStatusBean;
    }

}
