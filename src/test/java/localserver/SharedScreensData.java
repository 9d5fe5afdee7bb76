package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test data of the shared screens' tests, put into and read from the local server's state (goods and
 * orders in the Orders store, push messages, carry offers, referrals, role applications).
 */
public class SharedScreensData {

    private final Platform platform;

    public SharedScreensData(LocalServer server) {
        this.platform = server.platform();
    }

    /** A shipper's goods record as the publish form leaves it (海口, 龙华区 to 美兰区), published. */
    public JsonObject publishedGoods(Platform.User shipper, String goodsName) {
        JsonObject goods = new JsonObject();
        String id = platform.orders.newId();
        goods.addProperty("id", id);
        goods.addProperty("uid", shipper.uid);
        goods.addProperty("release", "1");
        goods.addProperty("traffic_type", "0");
        goods.addProperty("goods_name", goodsName);
        goods.addProperty("goods_type_name", "日用百货");
        goods.addProperty("goods_weight", "2");
        goods.addProperty("unit_name", "件");
        goods.addProperty("goods_unit_name", "件");
        goods.addProperty("expect_price", "80.00");
        goods.addProperty("pay_way", "2");
        goods.addProperty("delivery_time", "2024-05-01 09:00");
        goods.addProperty("create_time", "2024-05-01 08:00:00");
        goods.addProperty("update_time", "2024-05-01 08:30:00");
        goods.addProperty("sender_name", "张三");
        goods.addProperty("sender_phone", shipper.mobile);
        goods.addProperty("sender_province_name", "海南省");
        goods.addProperty("sender_city_name", "海口市");
        goods.addProperty("sender_region_name", "龙华区");
        goods.addProperty("sender_address", "国贸路1号");
        goods.addProperty("sender_longitude", "110.3117");
        goods.addProperty("sender_latitude", "20.0284");
        goods.addProperty("receipt_name", "李四");
        goods.addProperty("receipt_phone", "13700000001");
        goods.addProperty("receipt_province_name", "海南省");
        goods.addProperty("receipt_city_name", "海口市");
        goods.addProperty("receipt_region_name", "美兰区");
        goods.addProperty("receipt_region", "460108");
        goods.addProperty("receipt_address", "海甸岛五西路2号");
        goods.addProperty("receipt_longitude", "110.3400");
        goods.addProperty("receipt_latitude", "20.0600");
        goods.addProperty("receipt_name_title", "李四");
        goods.addProperty("is_carry", "0");
        goods.addProperty("is_unload", "0");
        goods.addProperty("is_collection", "0");
        goods.addProperty("is_receipt", "0");
        goods.addProperty("collpay_finish", "0");
        goods.addProperty("receipt_finish", "0");
        goods.addProperty("is_merge", "0");
        goods.addProperty("is_screentone", "0");
        goods.addProperty("screentone_id", "0");
        platform.orders.goods.put(id, goods);
        return goods;
    }

    /** The goods taken by the carrier and moved on to the status (Orders' life). */
    public JsonObject order(Platform.User shipper, Platform.User carrier, String goodsName, String status) {
        JsonObject order = platform.orders.grab(publishedGoods(shipper, goodsName), carrier);
        platform.orders.setStatus(order, status);
        return order;
    }

    /** A paid order (34) dispatched to the platform's car (driven by the platform's driver), then moved on. */
    public JsonObject dispatched(Platform.User shipper, Platform.User carrier, String goodsName, String status) {
        JsonObject order = order(shipper, carrier, goodsName, Orders.DISPATCH);
        platform.orders.dispatch(order, platform.cars.cars.get(0));
        platform.orders.setStatus(order, status);
        return order;
    }

    /** Two goods published together (a merged order under one main record), taken by the carrier and moved on. */
    public JsonObject mergedOrder(Platform.User shipper, Platform.User carrier, String status) {
        JsonObject main = publishedGoods(shipper, "合并货物");
        main.addProperty("is_merge", "1");
        JsonArray subIds = new JsonArray();
        for (String name : new String[]{"冰箱", "洗衣机"}) {
            JsonObject sub = publishedGoods(shipper, name);
            sub.addProperty("parent_id", main.get("id").getAsString());
            subIds.add(sub.get("id").getAsString());
        }
        main.add("sub_ids", subIds);
        platform.orders.grab(main, carrier);
        platform.orders.setStatus(main, status);
        return main;
    }

    public boolean hasGoods(String id) {
        return platform.orders.goods.containsKey(id);
    }

    /** A push message the platform sent to the user in a role. */
    public JsonObject message(Platform.User user, String role, String type, String objectId, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", user.uid);
        message.addProperty("role_type", role);
        message.addProperty("message_type", type);
        message.addProperty("object_id", objectId);
        message.addProperty("title", title);
        message.addProperty("content", title + "，请查看");
        message.addProperty("create_time", "2024-05-01 10:00:00");
        message.addProperty("is_read", "0");
        platform.messages.add(message);
        return message;
    }

    /** A carry offer of another user at a place. */
    public JsonObject carry(Platform.User owner, String name, double longitude, double latitude) {
        JsonObject carry = new JsonObject();
        carry.addProperty("id", "c" + platform.orders.newId());
        carry.addProperty("uid", owner.uid);
        carry.addProperty("user_img", "");
        carry.addProperty("name", name);
        carry.addProperty("mobile", owner.mobile);
        carry.addProperty("price", "面议");
        carry.addProperty("address", "海口市龙华区");
        carry.addProperty("type", "家电家具");
        carry.addProperty("longitude", longitude);
        carry.addProperty("latitude", latitude);
        platform.commons.carries.add(carry);
        return carry;
    }

    public List<JsonObject> carries() {
        return platform.commons.carries;
    }

    public Set<String> followed(Platform.User user) {
        return platform.commons.follows.getOrDefault(user.uid, new HashSet<>());
    }

    /** Friends who signed up through the user's share link. */
    public void referred(Platform.User user, int count) {
        platform.commons.referrals.put(user.uid, count);
    }

    public JsonObject logisticsApplication(Platform.User user) {
        return platform.commons.logisticsApplications.get(user.uid);
    }

    public void approve(Platform.User user, String role) {
        platform.commons.approve(user, role);
    }

    public void refuse(Platform.User user, String role, String reason) {
        platform.commons.refuse(user, role, reason);
    }

    /** A branch-point application the user sent earlier (with one uploaded photo), as the platform keeps it. */
    public JsonObject screentoneApplied(Platform.User user, String name) {
        JsonObject application = new JsonObject();
        application.addProperty("id", "s" + platform.orders.newId());
        application.addProperty("name", name);
        application.addProperty("contactname", "王五");
        application.addProperty("phone", user.mobile);
        application.addProperty("sex", "1");
        application.addProperty("type", "2");
        application.addProperty("type_name", "仓库");
        application.addProperty("acreage", "2");
        application.addProperty("acreage_name", "20-50平米");
        application.addProperty("address", "国贸大厦");
        application.addProperty("address_floor", "1楼");
        application.addProperty("area", "0");
        application.addProperty("quid", "460106");
        application.addProperty("latitude", "20.0284");
        application.addProperty("longitude", "110.3117");
        platform.uploads.put("img900.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        application.add("img", platform.commons.images("900", "wangdian_img"));
        application.addProperty("status", "3");
        platform.commons.screentoneApplications.put(user.uid, application);
        return application;
    }

    /** A carrier application waiting for the platform. */
    public JsonObject logisticsApplied(Platform.User user) {
        JsonObject application = new JsonObject();
        application.addProperty("id", "l" + platform.orders.newId());
        application.addProperty("type", "2");
        application.addProperty("status", "3");
        platform.commons.logisticsApplications.put(user.uid, application);
        return application;
    }

    /** The cars the user owns. */
    public List<JsonObject> carsOf(Platform.User user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject car : platform.cars.cars) {
            if (Orders.is(car, "uid", user.uid)) {
                own.add(car);
            }
        }
        return own;
    }
}
