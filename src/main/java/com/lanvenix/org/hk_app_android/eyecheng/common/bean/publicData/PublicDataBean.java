/*
 * Gson fills this settings payload from one response: field names match the JSON keys, and four
 * list fields pin their keys with SerializedName. Most fields have getter and setter pairs, so
 * callers can replace a part after loading. cancel_reason, quantitative_restrictions, time_limit
 * and collection_limit have getters only and keep whatever was parsed. Every object or list stays
 * null when its key is absent, and string flags such as is_small_express must be compared as text.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

import com.google.gson.annotations.SerializedName;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderCancelReason;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.province.ProvinceDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.trafficType.TrafficTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.TimeLimitBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.collection.CollectionLimitBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;

import java.util.List;

/**
 * Shared settings payload that carries flags, type lists, share text and province data in one
 * object.
 */
public class PublicDataBean extends BeanBase {
    /**
     * A string flag, so an absent key gives null, and any test must handle that before comparing
     * values.
     */
    private String is_small_express;
    /**
     * Maps to TransportTypeBean, a different type from the TrafficTypeBean held in
     * traffic_type_name below.
     */
    private TransportTypeBean transport_type;

    /**
     * Despite the key name, this holds a whole TrafficTypeBean object, which itself extends
     * BeanBase and so also accepts ErrorCode and message keys.
     */
    private TrafficTypeBean traffic_type_name;
    /**
     * The annotation pins the key to "car_type", so the field can be renamed without changing
     * what is read.
     */
    @SerializedName("car_type")
    private List<CarTypeBean> car_type;
    /**
     * Pinned the same way as car_type, so the key stays "goods_type_data".
     */
    @SerializedName("goods_type_data")
    private List<GoodsTypeBean> goods_type_data;
    /**
     * The annotation fixes the key as message_setting_date, so the payload key must keep this
     * exact spelling even if the field is renamed.
     */
    @SerializedName("message_setting_date")
    private List<MessageSettingItemBean> message_setting_date;
    private String rechargeable_status;//充值开关
    /**
     * Package-private unlike its neighbours, so classes in this package can read it without the
     * getter.
     */
    List<ActivityDefaultSettingBean> activity_default_setting;

    private String share_text;
    /**
     * Held as one ProvinceDataBean object rather than a list, and it has a setter so it can be
     * swapped after loading.
     */
    private ProvinceDataBean province_data;
    /**
     * Shares GoodsTypeBean with goods_type_data but is a separate list with its own pinned key.
     */
    @SerializedName("goods_type_small_car")
    private List<GoodsTypeBean> goods_type_small_car;
    /**
     * Like the three fields after it, this one has only a getter, so it stays as parsed for the
     * life of the object.
     */
    private OrderCancelReason cancel_reason;//取消原因
    /**
     * Each entry pairs a unit with its limit as strings, so a quantity check must first parse
     * number_limit_max.
     */
    private List<QuantitativeRestrictions> quantitative_restrictions;//单位与数量上限
    private TimeLimitBean time_limit;//订单时限
    private CollectionLimitBean collection_limit;//代收货款范围

    public String getIs_small_express() {
        return is_small_express;
    }

    public void setIs_small_express(String is_small_express) {
        this.is_small_express = is_small_express;
    }

    public TransportTypeBean getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(TransportTypeBean transport_type) {
        this.transport_type = transport_type;
    }

    public TrafficTypeBean getTraffic_type_name() {
        return traffic_type_name;
    }

    public void setTraffic_type_name(TrafficTypeBean traffic_type_name) {
        this.traffic_type_name = traffic_type_name;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents too.
     */
    public List<CarTypeBean> getCar_type() {
        return car_type;
    }

    /**
     * Replaces the reference only; the passed list is kept, not copied, so later changes to it
     * show through here.
     */
    public void setCar_type(List<CarTypeBean> car_type) {
        this.car_type = car_type;
    }

    public List<GoodsTypeBean> getGoods_type_data() {
        return goods_type_data;
    }

    public void setGoods_type_data(List<GoodsTypeBean> goods_type_data) {
        this.goods_type_data = goods_type_data;
    }

    public List<MessageSettingItemBean> getMessage_setting_date() {
        return message_setting_date;
    }

    public void setMessage_setting_date(List<MessageSettingItemBean> message_setting_date) {
        this.message_setting_date = message_setting_date;
    }

    public String getRechargeable_status() {
        return rechargeable_status;
    }

    public void setRechargeable_status(String rechargeable_status) {
        this.rechargeable_status = rechargeable_status;
    }

    public List<ActivityDefaultSettingBean> getActivity_default_setting() {
        return activity_default_setting;
    }

    public void setActivity_default_setting(List<ActivityDefaultSettingBean> activity_default_setting) {
        this.activity_default_setting = activity_default_setting;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public ProvinceDataBean getProvince_data() {
        return province_data;
    }

    public void setProvince_data(ProvinceDataBean province_data) {
        this.province_data = province_data;
    }

    public List<GoodsTypeBean> getGoods_type_small_car() {
        return goods_type_small_car;
    }

    public void setGoods_type_small_car(List<GoodsTypeBean> goods_type_small_car) {
        this.goods_type_small_car = goods_type_small_car;
    }

    public OrderCancelReason getCancel_reason() {
        return cancel_reason;
    }

    /**
     * Returns null, not an empty list, when the key was absent, so loops over it need a null
     * check.
     */
    public List<QuantitativeRestrictions> getQuantitative_restrictions() {
        return quantitative_restrictions;
    }

    public TimeLimitBean getTime_limit() {
        return time_limit;
    }

    public CollectionLimitBean getCollection_limit() {
        return collection_limit;
    }
}
