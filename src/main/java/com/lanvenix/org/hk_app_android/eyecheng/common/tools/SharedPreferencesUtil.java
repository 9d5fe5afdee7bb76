/*
 * Stores app state in Android SharedPreferences, giving each kind of data its own private
 * preference file and a fixed key, or the car number for car locations. Values are kept either as
 * raw strings, ints and booleans, or as Gson JSON for bean types. Getters read with an empty, zero
 * or false default. The JSON getters return null when the stored text is blank, except getSetting,
 * which builds a default bean. Setters write through an editor and commit(). Message settings and
 * identification info are fetched over REST and written only inside the asynchronous callback, so
 * their getters return null until a response has been stored.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.SettingBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageSettingDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.identification.IdentificationDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SharedPreferencesUtil {

    /**
     * Holds the same text as SETTING_NAME, so getSettingBoolean and getSetting/setSetting open one
     * preference file; the boolean keys sit beside the JSON stored under SETTING_KEY.
     */
    public static final String SETTING = "setting";

    /**
     * Preference file for the logged-in user; get() also reads arbitrary keys from this same file.
     */
    public static String USER = "userInfo";

    public static final String SET_CALL = "setCall";

    public static String PUBLIC_DATA = "publicData";

    public static final String MESSAGE_SETTING = "messageSetting";

    public static final String IDENTIFICATION_INFO = "identificationInfo";

    public static String USER_HIS = "userInfoHis";//存用户登陆信息的文件名

    public static String SETTING_NAME = "setting";//存用于配置的文件名

    /**
     * File whose entries are keyed by car number, one JSON location per car, rather than by a
     * fixed key.
     */
    public static String CAR_LOCATION = "carLocation";

    public static String PUBLIC_DATA_KEY = "publicDataKey";

    public static final String MESSAGE_SETTING_KEY = "messageSettingKey";

    public static final String IDENTIFICATION_INFO_KEY = "identificationInfoKey";

    /**
     * Same text as the USER file name; it is the key of the user JSON inside that file.
     */
    public static String USER_INFO_KEY = "userInfo";

    public static String USER_INFO_KEY_HIS = "userInfoHis";

    public static String UNIT_CFG_KEY = "info";

    public static String SETTING_KEY = "settingKey";

    public static String CAR_LOCATION_KEY = "carLocationKey";

    public static String UNIT_CFG = "unitConfig";//存用于配置的文件名

    public static String HIS_USER_GOODS_KEY = "hisUserGoodsKey";

    /**
     * This one file holds two entries: the goods JSON under HIS_USER_GOODS_KEY and the goods-type
     * JSON under HIS_USER_SMALL_GOODS_KEY.
     */
    public static String HIS_USER_GOODS = "hisUserGoods";

    private static final String HIS_USER_SMALL_GOODS_KEY = "hisUserSmallGoodsKey";

    /**
     * 获取缓存数据 为空时返回 ""
     *
     * @param activity
     * @return
     */
    public static String getShared(Activity activity, String fileName, String key) {
        // MODE_PRIVATE keeps the file readable only by this app; a missing key yields "" rather
        // than null.
        SharedPreferences prefs = activity.getSharedPreferences(
                fileName, Activity.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * 获取缓存int
     *
     * @param activity
     * @return
     */
    public static int getSharedInt(Activity activity, String fileName, String key) {
        SharedPreferences prefs = activity.getSharedPreferences(
                fileName, Activity.MODE_PRIVATE);
        // A missing key yields 0, so a stored 0 cannot be told apart from no value;
        // SharedPreferences throws ClassCastException if the key holds a non-int.
        return prefs.getInt(key, 0);
    }

    /**
     * 缓存数据
     *
     * @param activity 活动
     * @param key      key
     * @param value    value
     */
    public static void setShared(Activity activity, String fileName, String key, String value) {
        SharedPreferences prefs = activity.getSharedPreferences(
                fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, value);
        // commit() writes to storage synchronously on the calling thread before returning, so a
        // read right after sees the new value.
        ed.commit();
    }

    /**
     * 缓存int
     *
     * @param activity 活动
     * @param key      key
     * @param value    value
     */
    public static void setShared(Activity activity, String fileName, String key, int value) {
        SharedPreferences prefs = activity.getSharedPreferences(
                fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    /**
     * 获取对应的缓存.为空返回""
     *
     * @param activity
     * @param key
     * @return
     */
    public static String get(Activity activity, String key) {
        // Reads any key from the user file; the whole user JSON is found under USER_INFO_KEY,
        // which getUserInfo parses instead.
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.USER, Activity.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static UserBean getUserInfo(Activity activity) {

        Gson gson = new Gson();
        String strUserInfo = SharedPreferencesUtil.USER;
        String keyUserInfo = SharedPreferencesUtil.USER_INFO_KEY;
        SharedPreferences prefs = activity.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        // A missing key gives "", so the method returns null when no user has been saved; callers
        // must check for null.
        if (!StringUtils.isBlank(userInfoJson)) {
            UserBean userInfo = gson.fromJson(userInfoJson, UserBean.class);
            return userInfo;
        }
        return null;
    }

    public static void setUserInfo(Activity activity, UserBean bean) {
        // A null bean writes nothing, so the previously stored user stays in place.
        if (bean == null) {
            return;
        }
        Gson gson = new Gson();
        String userInfoJson = gson.toJson(bean);
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.USER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(USER_INFO_KEY, userInfoJson);
        ed.commit();
    }

    public static PublicDataBean getPublicType(Context context) {
        Gson gson = new Gson();

        String strUserInfo = SharedPreferencesUtil.PUBLIC_DATA;
        String keyUserInfo = SharedPreferencesUtil.PUBLIC_DATA_KEY;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        if (!StringUtils.isBlank(userInfoJson)) {
            PublicDataBean publicData = gson.fromJson(userInfoJson, PublicDataBean.class);
            return publicData;
        }
        return null;
    }

    public static void setPublicData(Context context, PublicDataBean bean) {
        Gson gson = new Gson();
        // Unlike setUserInfo there is no null check here; the bean is serialized and written as
        // given.
        String publicDataJson = gson.toJson(bean);
        String strPublicData = SharedPreferencesUtil.PUBLIC_DATA;
        SharedPreferences prefs = context.getSharedPreferences(strPublicData, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(PUBLIC_DATA_KEY, publicDataJson);
        ed.commit();
    }

    /**
     * Never returns null: when nothing is stored it returns a fresh SettingBean with phone set to
     * false, which is not written back to storage.
     */
    public static SettingBean getSetting(Activity activity) {
        SettingBean setting;
        Gson gson = new Gson();
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.SETTING_NAME, Activity.MODE_PRIVATE);
        String settingJson = prefs.getString(SETTING_KEY, "");
        if (!StringUtils.isBlank(settingJson)) {
            setting = gson.fromJson(settingJson, SettingBean.class);
        } else {
            setting = new SettingBean();
            setting.setPhone(false);
        }
        return setting;
    }

    public static void setSetting(Activity activity, SettingBean bean) {
        Gson gson = new Gson();
        String settingJson = gson.toJson(bean);
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.SETTING_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(SETTING_KEY, settingJson);
        ed.commit();
    }

    public static boolean getSettingBoolean(Activity activity, String key) {
        // Unknown keys read as false, so a flag that was never set behaves like one switched off.
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.SETTING, Activity.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static void setSettingBoolean(Activity activity, String key, boolean value) {
        SharedPreferences prefs = activity.getSharedPreferences(SharedPreferencesUtil.SETTING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    public static UserHisBean getUserHis(Activity activity) {
        Gson gson = new Gson();

        String strUserInfo = SharedPreferencesUtil.USER_HIS;
        String keyUserInfo = SharedPreferencesUtil.USER_INFO_KEY_HIS;
        SharedPreferences prefs = activity.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        if (!StringUtils.isBlank(userInfoJson)) {
            UserHisBean userInfo = gson.fromJson(userInfoJson, UserHisBean.class);
            return userInfo;
        }
        return null;
    }


    /**
     * Loads the stored login history, drops entries whose phone matches bean's phone and then
     * appends bean unless isSetted is true, and writes the whole list back as JSON. For example,
     * with stored phones [111, 222] and bean phone 222, isSetted false gives [111, new 222], while
     * isSetted true gives [111]. The removal pass runs before the append, so the new bean is not
     * itself removed.
     */
    public static void setUserInfoHis(Activity activity, UserHisItemBean bean, boolean isSetted) {
        UserHisBean userHis = getUserHis(activity);
        if (userHis != null) {
            for (int i = 0; i < userHis.getList().size(); i++) {
                if (userHis.getList().get(i).getPhone().equals(bean.getPhone())) {
                    userHis.getList().remove(i);
                }
            }
            if (!isSetted) {
                userHis.getList().add(bean);
            }
        } else {
            // With no stored history a new list is created only when the bean is to be added;
            // otherwise userHis stays null when serialized below.
            if (!isSetted) {
                userHis = new UserHisBean();
                List<UserHisItemBean> list = new ArrayList<UserHisItemBean>();
                list.add(bean);
                userHis.setList(list);
            }
        }
        Gson gson = new Gson();
        String hisJson = gson.toJson(userHis);
        String strUserInfo = SharedPreferencesUtil.USER_HIS;
        SharedPreferences prefs = activity.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(USER_INFO_KEY_HIS, hisJson);
        ed.commit();
    }

    /**
     * The car number is the preference key, so each car has its own entry; a car with no saved
     * location returns null.
     */
    public static CarDataBean getCarLocation(Context context, String carNo) {
        CarDataBean carData;
        Gson gson = new Gson();

        String strUserInfo = SharedPreferencesUtil.CAR_LOCATION;
        String keyUserInfo = carNo;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        if (!StringUtils.isBlank(userInfoJson)) {
            carData = gson.fromJson(userInfoJson, CarDataBean.class);
        } else {
            return null;
        }
        return carData;
    }

    /**
     * Writing under an existing car number replaces that car's previous location.
     */
    public static void setCarLocation(Context context, String carNumber, CarDataBean bean) {
        Gson gson = new Gson();
        String carJson = gson.toJson(bean);
        String strPublicData = SharedPreferencesUtil.CAR_LOCATION;
        String keyUserInfo = carNumber;
        SharedPreferences prefs = context.getSharedPreferences(strPublicData, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(keyUserInfo, carJson);
        ed.commit();
    }

    public static GoodsBean getHisUserGoods(Activity activity) {
        GoodsBean carData;
        // Any exception, including a Gson parse failure on malformed stored text, is caught and
        // returns null, so a corrupt entry reads the same as an absent one.
        try {
            Gson gson = new Gson();
            String strUserInfo = SharedPreferencesUtil.HIS_USER_GOODS;
            SharedPreferences prefs = activity.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
            String userInfoJson = prefs.getString(HIS_USER_GOODS_KEY, "");
            if (!StringUtils.isBlank(userInfoJson)) {
                carData = gson.fromJson(userInfoJson, GoodsBean.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return carData;
    }

    public static void setHisUserGoods(Context context, GoodsBean bean) {
        Gson gson = new Gson();
        String userJson = gson.toJson(bean);
        String strUserInfo = SharedPreferencesUtil.HIS_USER_GOODS;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(HIS_USER_GOODS_KEY, userJson);
        ed.commit();
    }

    /**
     * Reads from the same file as getHisUserGoods but under HIS_USER_SMALL_GOODS_KEY; it also maps
     * any exception to null.
     */
    public static GoodsTypeBean getHistorySmallGoods(Activity activity) {
        GoodsTypeBean carData;
        try {
            Gson gson = new Gson();
            String strUserInfo = SharedPreferencesUtil.HIS_USER_GOODS;
            SharedPreferences prefs = activity.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
            String userInfoJson = prefs.getString(HIS_USER_SMALL_GOODS_KEY, "");
            if (!StringUtils.isBlank(userInfoJson)) {
                carData = gson.fromJson(userInfoJson, GoodsTypeBean.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return carData;
    }

    public static void setHistorySmallGoods(Context context, GoodsTypeBean bean) {
        Gson gson = new Gson();
        String userJson = gson.toJson(bean);
        String strUserInfo = SharedPreferencesUtil.HIS_USER_GOODS;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // Writes only the goods-type key, leaving the goods entry in the shared file untouched.
        ed.putString(HIS_USER_SMALL_GOODS_KEY, userJson);
        ed.commit();
    }

    /**
     * Returns null until setMessageSetting has received a response and stored it.
     */
    public static MessageResultBean getMessageSetting(Context context) {
        Gson gson = new Gson();

        String strUserInfo = SharedPreferencesUtil.MESSAGE_SETTING;
        String keyUserInfo = SharedPreferencesUtil.MESSAGE_SETTING_KEY;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        if (!StringUtils.isBlank(userInfoJson)) {
            MessageResultBean messageSetting = gson.fromJson(userInfoJson, MessageResultBean.class);
            return messageSetting;
        }
        return null;
    }

    /**
     * Takes no data: it builds the Retrofit call for the message list and hands it to
     * RestServiceImpl.post, which reports back through the callback. The storage write happens
     * later, in onResponse, so this method returns before anything is saved.
     */
    public static void setMessageSetting(final Context context) {
        Call<MessageResultBean> call = GetService.getRestClient(MessageSettingDao.class).get_message_lists();
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // The generic response body is cast to the type of the call built above, then
                // serialized and stored as received.
                MessageResultBean messageSetting = (MessageResultBean) response.body();
                Gson gson = new Gson();
                String userInfoJson = gson.toJson(messageSetting);

                String strUserInfo = SharedPreferencesUtil.MESSAGE_SETTING;
                SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString(MESSAGE_SETTING_KEY, userInfoJson);
                ed.commit();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // On failure only a log line is written; any earlier stored message setting stays
                // unchanged.
                Log.e("MESSAGE GETTING ERROR", "消息设置获取失败");
            }
        });
    }

    /**
     * Returns null until setIdentificationInfo has stored a successful response.
     */
    public static IdentificationDataResultBean getIdentificationInfo(Context context) {
        Gson gson = new Gson();

        String strUserInfo = SharedPreferencesUtil.IDENTIFICATION_INFO;
        String keyUserInfo = SharedPreferencesUtil.IDENTIFICATION_INFO_KEY;
        SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
        String userInfoJson = prefs.getString(keyUserInfo, "");
        if (!StringUtils.isBlank(userInfoJson)) {
            IdentificationDataResultBean identificationData = gson.fromJson(userInfoJson, IdentificationDataResultBean.class);
            return identificationData;
        }
        return null;
    }

    /**
     * Fetches identification info over REST through RestServiceImpl.post and stores it only from
     * the callback, so getIdentificationInfo sees it only after the response arrives.
     */
    public static void setIdentificationInfo(final Context context) {
        Call<IdentificationDataResultBean> call = GetService.getRestClient(IdentificationDao.class).get_identification_info();
        new RestServiceImpl().post(null, "加载中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                IdentificationDataResultBean bean = (IdentificationDataResultBean) response.body();
                // Only a body with errorCode 0 is stored; any other code shows the server's
                // message as a toast and keeps the previously stored info.
                if (bean.getErrorCode() == 0) {
                    Gson gson = new Gson();
                    String userInfoJson = gson.toJson(bean);

                    String strUserInfo = SharedPreferencesUtil.IDENTIFICATION_INFO;
                    SharedPreferences prefs = context.getSharedPreferences(strUserInfo, Activity.MODE_PRIVATE);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putString(IDENTIFICATION_INFO_KEY, userInfoJson);
                    ed.commit();
                } else {
                    GetToastUtil.getToads(context, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A transport failure shows a generic error toast and stores nothing.
                GetToastUtil.getError(context);
            }
        });
    }
}
