package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

import com.google.gson.annotations.SerializedName;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.province.ProvinceDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.carType.CarTypeItemBean;

import java.util.List;

/**
 * Shared settings payload that carries flags, type lists, share text and province data in one
 * object.
 */
public class PublicDataItemBean extends BeanBase {
    private String is_smallexpress;
    private TransportTypeBean transport_type;

    private TransportTypeNameBean transport_type_name;
    /**
     * The annotation pins the key to "car_type_date", so the field can be renamed without changing
     * what is read.
     */
    @SerializedName("car_type_date")
    private List<CarTypeItemBean> car_type_date;
    /**
     * Pinned the same way as car_type_date, so the key stays "goods_type_date".
     */
    @SerializedName("goods_type_date")
    private List<GoodsTypeBean> goods_type_date;
    @SerializedName("message_setting_date")
    private List<MessageSettingItemBean> message_setting_date;
    private String rechargeable_status;//充值开关
    /**
     * Package-private unlike its neighbours, so classes in this package can read it without the
     * getter.
     */
    List<ActivityDefaultSettingBean> activity_default_setting;

    private String share_text;
    private ProvinceDataBean province_data;
    /**
     * Shares GoodsTypeBean with goods_type_date but is a separate list with its own pinned key.
     */
    @SerializedName("goods_type_small_car")
    private List<GoodsTypeBean> goods_type_small_car;

    public String getIs_smallexpress() {
        return is_smallexpress;
    }

    public void setIs_smallexpress(String is_smallexpress) {
        this.is_smallexpress = is_smallexpress;
    }

    public TransportTypeBean getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(TransportTypeBean transport_type) {
        this.transport_type = transport_type;
    }

    public TransportTypeNameBean getTransport_type_name() {
        return transport_type_name;
    }

    public void setTransport_type_name(TransportTypeNameBean transport_type_name) {
        this.transport_type_name = transport_type_name;
    }

    public List<CarTypeItemBean> getCar_type_date() {
        return car_type_date;
    }

    public void setCar_type_date(List<CarTypeItemBean> car_type_date) {
        this.car_type_date = car_type_date;
    }

    public List<GoodsTypeBean> getGoods_type_date() {
        return goods_type_date;
    }

    public void setGoods_type_date(List<GoodsTypeBean> goods_type_date) {
        this.goods_type_date = goods_type_date;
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
}
