package localserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Test data of the carrier, driver, dispatcher, grab-order member and branch-point tests, put into and read
 * from the local server's state: goods as a shipper's publishing leaves them (Orders' store), orders moved
 * along their life, cars and the usual route.
 */
public class CarrierData {

    private final Platform platform;

    public CarrierData(LocalServer server) {
        this.platform = server.platform();
    }

    public Platform.User user(String mobile) {
        return platform.user(mobile);
    }

    /** A shipper (a new account) whose goods the tests publish. */
    public Platform.User shipper() {
        Platform.User shipper = platform.user("13800000100");
        if (shipper == null) {
            shipper = platform.addUser("13800000100", LocalServer.md5("secret123"));
            shipper.user_name = "陈货主";
        }
        return shipper;
    }

    /** Goods published by the shipper (海口, 龙华区 to 美兰区) with the traffic type, at a fixed price. */
    public JsonObject published(String goodsName, String trafficType) {
        Platform.User shipper = shipper();
        JsonObject goods = platform.orders.newGoods(shipper);
        goods.addProperty("goods_name", goodsName);
        goods.addProperty("goods_type_id", "1");
        goods.addProperty("goods_type_name", "日用百货");
        goods.addProperty("goods_type_pic", "");
        goods.addProperty("goods_type_image", "");
        goods.addProperty("goods_weight", "2");
        goods.addProperty("goods_unit", "1");
        goods.addProperty("goods_unit_name", "件");
        goods.addProperty("unit_name", "件");
        String[][] sides = {{"sender_", "张三", shipper.mobile, "460106", "龙华区", "国贸路1号", "110.3117", "20.0284"},
                {"receipt_", "李四", "13700000001", "460108", "美兰区", "海甸岛五西路2号", "110.3400", "20.0600"}};
        for (String[] side : sides) {
            goods.addProperty(side[0] + "name", side[1]);
            goods.addProperty(side[0] + "phone", side[2]);
            goods.addProperty(side[0] + "province", "460000");
            goods.addProperty(side[0] + "province_name", "海南省");
            goods.addProperty(side[0] + "city", "460100");
            goods.addProperty(side[0] + "city_name", "海口市");
            goods.addProperty(side[0] + "region", side[3]);
            goods.addProperty(side[0] + "region_name", side[4]);
            goods.addProperty(side[0] + "address", side[5]);
            goods.addProperty(side[0] + "address_floor", "");
            goods.addProperty(side[0] + "longitude", side[6]);
            goods.addProperty(side[0] + "latitude", side[7]);
        }
        for (String flag : new String[]{"is_carry", "is_unload", "is_receipt", "is_collection"}) {
            goods.addProperty(flag, "0");
        }
        goods.addProperty("screentone_id", "0");
        goods.addProperty("is_screentone", "0");
        goods.addProperty("release", "1");
        goods.addProperty("traffic_type", trafficType);
        goods.addProperty("vehicle_type", "3");
        goods.addProperty("vehicle_type_id", "3");
        goods.addProperty("vehicle_type_name", "小货车");
        goods.addProperty("vehicle_type_image", "");
        goods.addProperty("delivery_time", "2030-05-01 09:00");
        goods.addProperty("expect_price", "80");
        goods.addProperty("amount_real", "80");
        goods.addProperty("total_price", "80");
        goods.addProperty("pay_way", "0");
        goods.addProperty("bargaining", "0");
        goods.addProperty("is_merge", "0");
        goods.addProperty("parent_id", "0");
        goods.addProperty("is_show_sub", "0");
        goods.addProperty("status", Orders.PUBLISHED);
        goods.addProperty("status_name", "待接单");
        platform.orders.goods.put(goods.get("id").getAsString(), goods);
        return goods;
    }

    /** Goods whose freight the carrier names (pay_way "1"). */
    public JsonObject bargaining(String goodsName) {
        JsonObject goods = published(goodsName, "0");
        goods.addProperty("pay_way", "1");
        goods.addProperty("bargaining", "1");
        return goods;
    }

    /** Small goods: paid by the shipper when published, with their order number, waiting for a carrier. */
    public JsonObject smallGoods(String goodsName) {
        JsonObject goods = published(goodsName, "3");
        String formatId = String.format("HK%08d", Integer.parseInt(platform.orders.newId()));
        goods.addProperty("format_id", formatId);
        goods.addProperty("goods_unit_name", "小件");
        platform.orders.orders.put(formatId, goods);
        platform.orders.setStatus(goods, Orders.DISPATCH);
        return goods;
    }

    /** Two shippers' goods in one shared-car group. */
    public String jointGroup(String first, String second) {
        String jointId = "J" + platform.orders.newId();
        for (String name : new String[]{first, second}) {
            JsonObject goods = published(name, "4");
            goods.addProperty("joint_id", jointId);
            goods.addProperty("joint_bills_count", "2");
            goods.addProperty("j_expire_time", "2030-05-01 09:00");
            goods.addProperty("j_cargo_unit", "件");
            goods.addProperty("j_limit_distance", "5");
        }
        return jointId;
    }

    /** The goods taken by the carrier and moved on to the status along the order's life. */
    public JsonObject order(String goodsName, Platform.User carrier, String status) {
        JsonObject goods = published(goodsName, "0");
        if (status.equals("16")) {
            goods.addProperty("bargaining", "1");
            goods.addProperty("pay_way", "1");
        }
        Orders orders = platform.orders;
        JsonObject order = orders.grab(goods.get("id").getAsString(), carrier);
        while (Integer.parseInt(order.get("status").getAsString()) < Integer.parseInt(status)) {
            switch (order.get("status").getAsString()) {
                case Orders.CONFIRM_PRICE:
                    orders.confirmPrice(order);
                    break;
                case Orders.PAY:
                    orders.paid(order);
                    break;
                case Orders.DISPATCH:
                    orders.dispatch(order, platform.cars.cars.get(0));
                    break;
                case Orders.PICK_UP:
                    orders.pickUp(order);
                    break;
                case Orders.DELIVERING:
                    orders.delivered(order);
                    break;
                default:
                    orders.received(order);
            }
        }
        return order;
    }

    /** Two goods of the shipper published as one merged order (a main record over them), taken by the carrier and dispatched to the platform's car. */
    public JsonObject mergedDispatched(String first, String second, Platform.User carrier) {
        JsonObject a = published(first, "0");
        JsonObject b = published(second, "0");
        JsonObject main = a.deepCopy();
        String id = platform.orders.newId();
        main.addProperty("id", id);
        main.addProperty("goods_name", "日用百货");
        main.addProperty("goods_weight", "4");
        main.addProperty("is_merge", "1");
        com.google.gson.JsonArray subIds = new com.google.gson.JsonArray();
        subIds.add(a.get("id").getAsString());
        subIds.add(b.get("id").getAsString());
        main.add("sub_ids", subIds);
        for (JsonObject sub : new JsonObject[]{a, b}) {
            sub.addProperty("parent_id", id);
        }
        platform.orders.goods.put(id, main);
        Orders orders = platform.orders;
        orders.grab(main, carrier);
        orders.paid(main);
        orders.dispatch(main, platform.cars.cars.get(0));
        return main;
    }

    /** An unread push message to the user in the role. */
    public void message(Platform.User user, String role, String title) {
        message(user, role, "1", "", title);
    }

    /** A push message about an object (goods_push: the goods' id). */
    public void message(Platform.User user, String role, String type, String objectId, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", user.uid);
        message.addProperty("role_type", role);
        message.addProperty("message_type", type);
        message.addProperty("object_id", objectId);
        message.addProperty("title", title);
        message.addProperty("content", title);
        message.addProperty("create_time", "2030-05-01 10:00:00");
        message.addProperty("is_read", "0");
        platform.messages.add(message);
    }

    public JsonObject order(String formatId) {
        return platform.orders.find(formatId);
    }

    public JsonObject goods(String id) {
        return platform.orders.goodsRecord(id);
    }

    public List<JsonObject> cars() {
        return platform.cars.cars;
    }

    /** A car of the carrier, in a review status (Cars.PASSED "0", WAITING "1", REFUSED "2"). */
    public JsonObject car(Platform.User carrier, String number, String status) {
        JsonObject car = new JsonObject();
        car.addProperty("id", String.valueOf(500 + platform.cars.cars.size()));
        car.addProperty("uid", carrier.uid);
        car.addProperty("type", "2");
        car.addProperty("number", number);
        car.addProperty("own_name", "王师傅");
        car.addProperty("own_phone", "13600000001");
        car.addProperty("contact_name", "王师傅");
        car.addProperty("contact_phone", "13600000001");
        car.addProperty("status", status);
        car.addProperty("status_name", status.equals("2") ? "审核未通过" : status.equals("1") ? "待审核" : "审核通过");
        car.addProperty("unpass_reason", status.equals("2") ? "(行驶证不清晰)" : "");
        car.addProperty("vehicle_license_number", "");
        car.addProperty("transport_license_number", "");
        car.addProperty("vehicle_capacity_id", "");
        car.addProperty("capacity_status_name", "未发布运力");
        car.addProperty("car_type_image", "");
        car.add("vehicle_license_image_info", new com.google.gson.JsonArray());
        car.add("transport_license_image_info", new com.google.gson.JsonArray());
        if (status.equals("2")) {
            // the driving licence photo it was sent with
            platform.uploads.put("img9" + car.get("id").getAsString() + ".png", new byte[]{1});
            JsonObject photo = new JsonObject();
            photo.addProperty("id", "9" + car.get("id").getAsString());
            photo.addProperty("img_url", platform.imageUrl("9" + car.get("id").getAsString()));
            car.getAsJsonArray("vehicle_license_image_info").add(photo);
        }
        platform.cars.cars.add(car);
        return car;
    }

    public JsonObject usualRoute(Platform.User user) {
        return platform.cars.usualRoutes.get(user.uid);
    }

    public java.util.Collection<JsonObject> capacities() {
        return platform.orders.capacities.values();
    }
}
