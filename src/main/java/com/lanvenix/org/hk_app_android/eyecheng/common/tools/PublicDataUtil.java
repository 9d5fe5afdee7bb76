/*
 * Caches the platform's public configuration in shared preferences and builds lists and pickers
 * from that cache. getPublicDate fetches the data and stores it. The car-type, goods-type and
 * region lookups read it back later, so they depend on that fetch having succeeded first. The
 * other methods make independent server calls whose callbacks run later and touch the activity or
 * badge passed in, or they finish every open activity or bind fixed screentone choices to text
 * views.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MessageUnReadResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.province.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UpdateBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UpdateDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.ConfigurationDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.MessageDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsTypeBean;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 公共配置: 启动时拉取平台配置并缓存, 车型、货物类型、网点类型与省市区编码都从缓存读取;
 * 另有版本更新、未读消息数与退出应用
 */
public class PublicDataUtil {

    //网点类型 {编码, 名称}, 3 为其他
    private static final String[][] SCREENTONE_TYPE = {{"1", "商铺"}, {"2", "仓库"}, {"3", "其他"}};
    //网点面积 {编码, 名称}
    private static final String[][] SCREENTONE_AREA = {{"1", "20平米以下"}, {"2", "20-50平米"}, {"3", "50-100平米"}, {"4", "100平米以上"}};

    /**
     * 获取平台公共配置并缓存
     *
     * @param type 配置类型, 为null时不传
     */
    public static void getPublicDate(final Activity activity, String type) {
        Call<PublicDataResultBean> call = GetService.getRestClient(ConfigurationDao.class).get_public_data(type);
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                PublicDataResultBean bean = (PublicDataResultBean) response.body();
                // Only error code 0 overwrites the cache; any other code keeps the old data and
                // shows the server's message as a toast.
                if (bean.getErrorCode() == 0) {
                    SharedPreferencesUtil.setPublicData(activity, bean.getData());
                } else {
                    GetToastUtil.getToads(activity, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // A transport failure shows the generic network error toast and leaves the cache
                // unchanged.
                GetToastUtil.getError(activity);
            }
        });
    }

    /**
     * 检测新版本, 有新版本时弹出更新框
     */
    public void updateApp(final Activity activity) {
        Call<UpdateDataBean> call = GetService.getRestClient(UserDao.class).app_update();
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                UpdateDataBean bean = (UpdateDataBean) response.body();
                // The error code is tested first, so getData is read only on success. The server
                // version is then parsed as an integer and must exceed 96 to show a dialog: "97"
                // prompts, "96" does not.
                if (bean.getErrorCode() == 0 && 96 < Integer.parseInt(bean.getData().getApp_version())) {
                    UpdateBean data = bean.getData();
                    // These keys are the ones UpdateManager reads; renaming one here without
                    // changing it there leaves that value null.
                    Map map = new HashMap();
                    map.put("latest_version", data.getApp_version());
                    map.put("url", data.getUrl());
                    map.put("size", data.getSize());
                    map.put("must", data.getIs_update());
                    map.put("content", data.getContent());
                    new UpdateManager(activity, map).checkUpdate();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                // Failure is only logged, so the user sees nothing when the check cannot reach the
                // server.
                GetToastUtil.getLog("版本检测失败");
            }
        });
    }

    /**
     * 退出应用: 关闭所有页面
     */
    public static void clearDevice(Activity activity) {
        // Iterating over a copy keeps the loop stable even if finishing an activity changes the
        // shared list.
        for (Activity open : new ArrayList<>(MyApplication.activities)) {
            open.finish();
        }
        // The calling activity is finished as well, whether or not it is in the shared list.
        activity.finish();
    }

    /**
     * 当前角色的未读消息数显示在角标上
     */
    public static void getUnReadNum(final Activity activity, final BadgeView badge) {
        Call<MessageUnReadResultBean> call = GetService.getRestClient(MessageDao.class)
                .get_unread_message_count(MyApplication.userBean.getSelectMenuId());
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                MessageUnReadResultBean bean = (MessageUnReadResultBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // The count is stored in the shared GetConfig.UNREADNUM field, even when it is
                    // zero.
                    GetConfig.UNREADNUM = bean.getData();
                    // A count of zero or less hides the badge instead of showing "0".
                    if (bean.getData() > 0) {
                        badge.setText(String.valueOf(bean.getData()));
                        badge.show();
                    } else {
                        badge.hide();
                    }
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getLog("未读消息数获取失败");
            }
        });
    }

    /**
     * 车辆类型, selectId 对应的 status 为 "1", 其余为 "0"
     */
    public List<CarTypeBean> getCarType(String selectId, Context context) {
        // Every bean is given a status: those whose id equals selectId get "1" and all others get
        // "0". A null or unknown selectId marks every bean "0".
        List<CarTypeBean> list = SharedPreferencesUtil.getPublicType(context).getCar_type();
        for (CarTypeBean bean : list) {
            bean.setStatus(bean.getId().equals(selectId) ? "1" : "0");
        }
        return list;
    }

    /**
     * 车辆类型, 只取 id 为 typeId 的类型; typeId 为null时取全部
     */
    public List<CarTypeBean> getCarType(String selectId, Context context, String typeId) {
        // Filtering happens after marking, so the returned sublist still carries the selectId
        // status; if no id matches typeId, the result is empty.
        List<CarTypeBean> list = getCarType(selectId, context);
        if (typeId == null) {
            return list;
        }
        List<CarTypeBean> result = new ArrayList<>();
        for (CarTypeBean bean : list) {
            if (bean.getId().equals(typeId)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 货物类型, selectId 对应的 select_status 为 1
     */
    public List<GoodsTypeBean> getGoodsType(Activity activity, String selectId) {
        return select(SharedPreferencesUtil.getPublicType(activity).getGoods_type_data(), selectId);
    }

    /**
     * 小件货物类型, selectId 对应的 select_status 为 1
     */
    public List<GoodsTypeBean> getSmallGoodsType(Activity activity, String selectId) {
        return select(SharedPreferencesUtil.getPublicType(activity).getGoods_type_small_car(), selectId);
    }

    /**
     * id 对应的货物类型, 没有时为第一个(默认货物)
     */
    public GoodsTypeBean getSelectGood(Activity activity, String id) {
        // getGoodsType marks the bean with this id, and the first marked bean is returned. With no
        // match, list.get(0) is returned instead, so the cached goods list must be non-empty.
        List<GoodsTypeBean> list = getGoodsType(activity, id);
        for (GoodsTypeBean bean : list) {
            if (bean.getSelect_status() == 1) {
                return bean;
            }
        }
        return list.get(0);
    }

    /**
     * Marks the matching bean 1 and every other bean 0, changing the beans of the given list and
     * returning that same list.
     */
    private List<GoodsTypeBean> select(List<GoodsTypeBean> list, String selectId) {
        for (GoodsTypeBean bean : list) {
            bean.setSelect_status(bean.getId().equals(selectId) ? 1 : 0);
        }
        return list;
    }

    public void getGoodsTypeDigl(TextView textView, Activity activity) {
        getGoodsTypeDigl(textView, activity, "货物类型");
    }

    /**
     * 点击选择货物类型: 名称写入 textView, id 写入 tag
     */
    public void getGoodsTypeDigl(final TextView textView, final Activity activity, final String title) {
        // The choice list is built once, when the listener is attached, so later cache updates do
        // not reach this view until the method runs again.
        final List<Map<String, String>> list = new ArrayList<>();
        for (GoodsTypeBean bean : SharedPreferencesUtil.getPublicType(activity).getGoods_type_data()) {
            list.add(item(bean.getId(), bean.getGoods_name()));
        }
        textView.setOnClickListener(v -> new GetDialogUtil().selectDialog(title, list, textView, activity));
    }

    /**
     * 网点类型: 默认第一个, 点击选择; 名称写入 textView, 编码写入 tag
     */
    public static void getScreenToneType(Activity activity, TextView textView) {
        selectCode(activity, textView, "网点类型", SCREENTONE_TYPE);
    }

    /**
     * 网点面积: 默认第一个, 点击选择; 名称写入 textView, 编码写入 tag
     */
    public static void getScreenToneArea(Activity activity, TextView textView) {
        selectCode(activity, textView, "网点面积", SCREENTONE_AREA);
    }

    private static void selectCode(final Activity activity, final TextView textView, final String title, String[][] codes) {
        final List<Map<String, String>> list = new ArrayList<>();
        for (String[] code : codes) {
            list.add(item(code[0], code[1]));
        }
        // The first entry is shown and its code stored in the tag before any click, so reading the
        // tag gives "1" even if the user never opens the dialog.
        textView.setText(codes[0][1]);
        textView.setTag(codes[0][0]);
        textView.setOnClickListener(v -> new GetDialogUtil().selectDialog(title, list, textView, activity));
    }

    /**
     * Each choice is a map with "id" and "name" keys, which is the shape the selection dialog
     * receives.
     */
    private static Map<String, String> item(String id, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        return map;
    }

    /**
     * 省名称转编码, 没有时为null
     */
    public static String getProvince(String name, Activity activity, PublicDataBean publicDataBean) {
        // Searching with a null parent id matches the first province by name alone.
        AddressBean province = find(publicDataBean.getProvince_data().getProvince_list(), name, null);
        return province == null ? null : province.getId();
    }

    /**
     * 省内城市名称转编码, 没有时为null
     */
    public static String getCity(String provinceName, String name, Activity activity, PublicDataBean publicDataBean) {
        // If the province name is not found, provinceId is null and find ignores the parent, so
        // the first city with this name in any province is returned.
        String provinceId = getProvince(provinceName, activity, publicDataBean);
        AddressBean city = find(publicDataBean.getProvince_data().getCity_list(), name, provinceId);
        return city == null ? null : city.getId();
    }

    /**
     * 区县名称转编码, 没有时为null
     */
    public static String getRegion(String name, Activity activity, PublicDataBean publicDataBean) {
        // Districts are matched by name only, so when the same name appears in several cities, the
        // first one in the list wins.
        AddressBean region = find(publicDataBean.getProvince_data().getRegion_list(), name, null);
        return region == null ? null : region.getId();
    }

    //按名称(和上级编码)查找
    private static AddressBean find(List<AddressBean> list, String name, String parentId) {
        for (AddressBean bean : list) {
            // Names are compared exactly with equals, so extra spaces or a different suffix mean
            // no match, and a null name never matches.
            if (bean.getName().equals(name) && (parentId == null || parentId.equals(bean.getParent_id()))) {
                return bean;
            }
        }
        return null;
    }
}
