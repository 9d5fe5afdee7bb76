package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Carriers', drivers', dispatchers', grab-order members' and branch points' endpoints of the local platform
 * server (part of the server stand-in in stubs/localserver), on the goods and orders of {@link Orders} and the
 * cars of {@link Cars}: the carriers' goods lists and grabbing, the carrier's orders and their steps (freight,
 * dispatch, pick-up, delivery, receipt photo, evaluation), orders a carrier records itself, the driver's and
 * the dispatcher's lists, the branch points' lists, tracking, and the position conversion the app asks for.
 */
public class Carriers {

    final Platform platform;
    /** Branch points that stopped taking goods (the service switch off). */
    final Set<String> closedPoints = new HashSet<>();

    Carriers(Platform platform) {
        this.platform = platform;
    }

    Orders orders() {
        return platform.orders;
    }

    static String str(JsonObject record, String key) {
        return Commons.str(record, key);
    }

    /** The user may take goods: a carrier (300) or a grab-order member (700). */
    static void mayGrab(Platform.User user) {
        if (!user.roles.contains("300") && !user.roles.contains("700")) {
            throw new LocalServer.Refusal("您还未加盟车主，请点击“我的”->“加盟赚钱”里面进行申请加盟");
        }
    }

    /** A grab is sent from where the carrier stands. */
    static void located(LocalServer.Request r) {
        r.require("latitude");
        r.require("longitude");
    }

    /** The sender's and receiver's address as one line. */
    static String place(JsonObject record, String side) {
        return str(record, side + "city_name") + str(record, side + "region_name") + str(record, side + "address");
    }

    /** A published goods record as the carriers' goods lists read it (FindGoodsItemBean, FIndSmallGoodsItemBean). */
    JsonObject goodsRow(JsonObject record) {
        JsonObject row = record.deepCopy();
        row.remove("sub_ids");
        row.addProperty("sender_address", place(record, "sender_"));
        row.addProperty("receipt_address", place(record, "receipt_"));
        row.addProperty("total_price", str(record, "expect_price"));
        row.addProperty("weight_unit", str(record, "goods_unit_name"));
        try {
            row.addProperty("distance", Orders.money(Orders.route(record)));
        } catch (LocalServer.Refusal noPlace) {
            row.addProperty("distance", "");
        }
        return row;
    }

    JsonArray goodsPage(LocalServer.Request r, String... trafficTypes) {
        JsonArray page = Orders.page(orders().goods.values(), orders().waiting(trafficTypes), r.getInt("next_id", 0));
        JsonArray rows = new JsonArray();
        for (JsonElement element : page) {
            rows.add(goodsRow(element.getAsJsonObject()));
        }
        return rows;
    }

    /** The order of the carrier (or grab-order member) who took it. */
    JsonObject carrierOrder(Platform.User user, String formatId) {
        JsonObject order = orders().order(formatId);
        if (!Orders.is(order, "logistics_uid", user.uid)) {
            throw new LocalServer.Refusal("运单不存在");
        }
        return order;
    }

    /** The order of its carrier or of the driver of the car it went to. */
    JsonObject carriedOrder(Platform.User user, String formatId) {
        JsonObject order = orders().order(formatId);
        JsonObject car = platform.cars.driverCar(user);
        if (!Orders.is(order, "logistics_uid", user.uid)
                && (car == null || !Orders.is(order, "car_number", str(car, "number")))) {
            throw new LocalServer.Refusal("运单不存在");
        }
        return order;
    }

    /** The branch point of the user, or a refusal. */
    String ownPoint(Platform.User user) {
        String point = screentoneOf(user);
        if (point == null || !user.roles.contains("400")) {
            throw new LocalServer.Refusal("您还未加盟网点");
        }
        return point;
    }

    /**
     * Where an order stands at its branch point, as wangdian_lists' type: "1" on its way there (待收), "2" received
     * and waiting for the receiver (待提), "3" handed over (已提); "" before it is on its way.
     */
    static String pointStep(JsonObject order) {
        if (Orders.is(order, "screentone_status", "take_end")) {
            return "3";
        }
        if (Orders.is(order, "screentone_status", "arrive_end")) {
            return "2";
        }
        return Orders.is(order, "status", Orders.DELIVERING) ? "1" : "";
    }

    /** An order as the driver's list reads it (DrivOrderDataBean: the order number also under "id"). */
    JsonObject driverRow(JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(order, "format_id"));
        row.addProperty("format_id", str(order, "format_id"));
        row.addProperty("name", str(order, "goods_name"));
        row.addProperty("type", str(order, "goods_type_name"));
        row.addProperty("weight", str(order, "goods_weight"));
        row.addProperty("unit", str(order, "goods_unit"));
        row.addProperty("momey_real", str(order, order.has("amount_real") ? "amount_real" : "expect_price"));
        row.addProperty("pay_way", str(order, "pay_way"));
        row.addProperty("status_v", str(order, "status"));
        row.addProperty("status_name", str(order, "status_name"));
        row.addProperty("parent_id", str(order, "parent_id"));
        row.addProperty("is_merge", str(order, "is_merge"));
        row.addProperty("screentone_id", str(order, "screentone_id"));
        row.addProperty("is_carry", str(order, "is_carry"));
        row.addProperty("is_collpay", str(order, "is_collection"));
        row.addProperty("collpay_finish", str(order, "collpay_finish"));
        row.addProperty("is_receipt", str(order, "is_receipt"));
        row.addProperty("receipt_finish", str(order, "receipt_finish"));
        row.addProperty("member_name", str(order, "sender_name"));
        row.addProperty("mobile", str(order, "sender_phone"));
        List<JsonObject> subs = orders().subs(order);
        if (!subs.isEmpty()) {
            JsonArray subRows = new JsonArray();
            for (JsonObject sub : subs) {
                subRows.add(driverRow(sub));
            }
            row.add("sub_order", subRows);
        }
        return row;
    }

    /** The id of the branch point the user keeps (platform.json "screentones", by owner_mobile), or null. */
    String screentoneOf(Platform.User user) {
        for (JsonElement element : platform.data.getAsJsonArray("screentones")) {
            if (Orders.is(element.getAsJsonObject(), "owner_mobile", user.mobile)) {
                return str(element.getAsJsonObject(), "id");
            }
        }
        return null;
    }

    /** The cargo of a shared-car group, as the carrier's share-car screens read it. */
    void jointCargo(JsonObject row, List<JsonObject> members) {
        JsonObject first = members.get(0);
        double weight = 0;
        double fee = 0;
        for (JsonObject member : members) {
            weight += Double.parseDouble(str(member, "goods_weight"));
            fee += Double.parseDouble(str(member, "expect_price"));
        }
        row.addProperty("j_cargo_name", str(first, "goods_type_name"));
        row.addProperty("j_cargo_weight", Orders.money(weight));
        row.addProperty("j_cargo_unit", str(first, "goods_unit_name"));
        row.addProperty("j_sender_address", place(first, "sender_"));
        row.addProperty("j_receive_address", place(first, "receipt_"));
        row.addProperty("total_fee", Orders.money(fee));
    }

    /** A time "yyyy-MM-dd HH:mm" as the seconds of a timestamp ("" when it is none). */
    static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** WGS-84 (GPS) to Baidu's BD-09 coordinates, through GCJ-02: {latitude, longitude}. */
    static double[] wgsToBd(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        double gcjLat = lat + (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        double gcjLng = lng + (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** A page of orders as the order lists read them; null when empty (the lists show their no-data panel). */
    private JsonArray orderRows(JsonArray page) {
        JsonArray rows = new JsonArray();
        for (JsonElement order : page) {
            rows.add(orders().orderRow(order.getAsJsonObject()));
        }
        return rows.size() == 0 ? null : rows;
    }

    void register(LocalServer server) {
        platform.cars.register(server);

        // GPS position to the map's coordinates (ConvertLocationUtil, under /api/eyecheng/)
        server.on("eyecheng/wgs_to_bd", r -> {
            double[] bd;
            try {
                bd = wgsToBd(Double.parseDouble(r.require("latitude")), Double.parseDouble(r.require("longitude")));
            } catch (NumberFormatException e) {
                throw new LocalServer.Refusal("参数错误 latitude");
            }
            JsonObject data = new JsonObject();
            data.addProperty("latitude", String.format(Locale.ROOT, "%.6f", bd[0]));
            data.addProperty("longitude", String.format(Locale.ROOT, "%.6f", bd[1]));
            return data;
        });

        // ---- the carriers' goods lists (home tab of the carrier and the grab-order member) ----
        server.on("fast_express_list", r -> goodsPage(r, "0", "1", "2"));
        server.on("small_express_list", r -> goodsPage(r, "3"));
        server.on("order_express_list", r -> goodsPage(r, "7"));
        server.on("get_release_merchandise_info", r -> {
            r.user();
            JsonObject record = orders().goodsRecord(r.require("id"));
            if (record == null || !Orders.is(record, "release", "1")) {
                throw new LocalServer.Refusal("货源不存在");
            }
            JsonObject data = new JsonObject();
            data.add("parents", record);
            JsonArray child = new JsonArray();
            for (JsonObject sub : orders().subs(record)) {
                child.add(sub);
            }
            data.add("child", child.size() == 0 ? null : child);
            return data;
        });

        // ---- grabbing ----
        for (String grab : new String[]{"grab_fast_express", "grab_order_express"}) {
            server.on(grab, r -> {
                Platform.User user = r.user();
                mayGrab(user);
                located(r);
                JsonObject record = orders().goodsRecord(r.require("id"));
                if (record != null && record.has("logistics_uid")) {
                    throw new LocalServer.Refusal("该货源已被抢");
                }
                orders().grab(r.get("id"), user);
                return null;
            });
        }
        server.on("grab_small_express", r -> {
            Platform.User user = r.user();
            mayGrab(user);
            located(r);
            JsonObject order = orders().order(r.require("format_id"));
            if (!orders().waiting("3").test(order)) {
                throw new LocalServer.Refusal(order.has("logistics_uid") ? "该货源已被抢" : "货源不存在");
            }
            orders().grab(order, user);
            return null;
        });
        server.on("grab_joint_express", r -> {
            Platform.User user = r.user();
            mayGrab(user);
            located(r);
            List<JsonObject> members = orders().joint(r.require("joint_id"));
            if (members.get(0).has("logistics_uid")) {
                throw new LocalServer.Refusal("该拼车已被其他车主抢单");
            }
            for (JsonObject member : members) {
                orders().grab(member, user);
            }
            return null;
        });
        // The shared-car lists and detail of Orders, with the group's cargo as the carrier's screens read it.
        server.on("select_joint_list", r -> {
            List<JsonObject> rows = orders().jointRows(r, r.get("role_type"), null);
            for (JsonObject row : rows) {
                jointCargo(row, orders().joint(str(row, "joint_id")));
                if ("300".equals(r.get("role_type"))) {
                    // 车主的拼车列表把截止时间当时间戳(秒)显示
                    row.addProperty("j_expire_time", seconds(str(row, "j_expire_time")));
                }
            }
            return Orders.pageOf(rows, r.getInt("next_id", 0));
        });
        server.on("select_joint_detail", r -> {
            r.user();
            List<JsonObject> members = orders().joint(r.require("joint_id"));
            JsonArray detail = orders().jointDetail(members);
            for (int i = 0; i < detail.size(); i++) {
                JsonObject row = detail.get(i).getAsJsonObject();
                jointCargo(row, members);
                row.addProperty("screentone_id", str(members.get(i), "screentone_id").isEmpty() ? "0" : str(members.get(i), "screentone_id"));
            }
            return detail;
        });

        // ---- the carrier's orders ----
        server.on("get_order_list", r -> {
            String uid = r.user().uid;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders().orders.values()) {
                if (Orders.is(order, "logistics_uid", uid) && Orders.is(order, "parent_id", "0")) {
                    rows.add(0, orders().orderRow(order));
                }
            }
            return Orders.pageOf(rows, r.getInt("next_id", 0));
        });
        server.on("logistics_confirm_price", r -> {
            JsonObject order = carrierOrder(r.user(), r.require("format_id"));
            double price;
            try {
                price = Double.parseDouble(r.require("price"));
            } catch (NumberFormatException e) {
                throw new LocalServer.Refusal("请输入价格");
            }
            if (price <= 0) {
                throw new LocalServer.Refusal("请输入价格");
            }
            orders().confirmPrice(order);
            order.addProperty("amount_real", Orders.money(price));
            return null;
        });
        server.on("logistics_dispatch_lists", r -> {
            Platform.User user = r.user();
            JsonObject order = orders().order(r.require("format_id"));
            if (!Orders.is(order, "logistics_uid", user.uid) && !user.roles.contains("600")) {
                throw new LocalServer.Refusal("运单不存在");
            }
            String carrier = str(order, "logistics_uid");
            return Orders.page(platform.cars.cars, c -> Orders.is(c, "uid", carrier) && Orders.is(c, "status", Cars.PASSED),
                    r.getInt("next_id", 0));
        });
        server.on("logistics_dispatch_vehicle", r -> {
            Platform.User user = r.user();
            JsonObject order = orders().order(r.require("format_id"));
            if (!Orders.is(order, "logistics_uid", user.uid) && !user.roles.contains("600")) {
                throw new LocalServer.Refusal("运单不存在");
            }
            JsonObject car = null;
            for (JsonObject each : platform.cars.cars) {
                if (Orders.is(each, "id", r.require("vehicle_id")) && Orders.is(each, "uid", str(order, "logistics_uid"))) {
                    car = each;
                }
            }
            if (car == null || !Orders.is(car, "status", Cars.PASSED)) {
                throw new LocalServer.Refusal("车辆不存在");
            }
            orders().dispatch(order, car);
            order.addProperty("vehicle", str(orders().configured("car_type", "id", str(car, "type")), "car_name")
                    + " " + str(car, "number"));
            return null;
        });
        server.on("logistics_pickup_goods", r -> {
            JsonObject order = carriedOrder(r.user(), r.require("format_id"));
            located(r);
            orders().pickUp(order);
            return null;
        });
        server.on("logistics_confirm_receipt", r -> {
            JsonObject order = carriedOrder(r.user(), r.require("format_id"));
            located(r);
            if (Orders.is(order, "is_receipt", "1") && !Orders.is(order, "receipt_finish", "1")) {
                throw new LocalServer.Refusal("运单需要上传回单才能完成收货");
            }
            if (Orders.is(order, "is_collection", "1") && !Orders.is(order, "collpay_finish", "1")) {
                throw new LocalServer.Refusal("此运单有代收货款服务，需要完成代收货款，才能确认收货哦！");
            }
            orders().delivered(order);
            return null;
        });
        server.on("commit_receipt_info", r -> {
            JsonObject order = carriedOrder(r.user(), r.require("format_id"));
            if (!Orders.is(order, "status", Orders.DELIVERING)) {
                throw new LocalServer.Refusal("运单状态已变更, 请刷新");
            }
            String url = platform.imageUrl(r.require("receipt_img"));
            if (url == null) {
                throw new LocalServer.Refusal("请上传回单");
            }
            JsonArray images = order.has("receipt_image_array") && order.get("receipt_image_array").isJsonArray()
                    ? order.getAsJsonArray("receipt_image_array") : new JsonArray();
            images.add(url);
            order.add("receipt_image_array", images);
            order.addProperty("receipt_finish", "1");
            return null;
        });
        server.on("logistics_to_member", r -> {
            JsonObject order = carrierOrder(r.user(), r.require("format_id"));
            String level = r.require("level");
            if (!level.equals("good") && !level.equals("normal") && !level.equals("bad")) {
                throw new LocalServer.Refusal("参数错误 level");
            }
            if (!Orders.is(order, "status", Orders.EVALUATE)) {
                throw new LocalServer.Refusal("运单状态已变更, 请刷新");
            }
            if (!Orders.is(order, "cmt_from_logistics", "0")) {
                throw new LocalServer.Refusal("您已评价过该运单");
            }
            order.addProperty("cmt_from_logistics", level);
            order.addProperty("logistics_comment", r.get("comment") == null ? "" : r.get("comment"));
            return null;
        });

        // ---- the driver: orders dispatched to the car the driver drives (pages from 1) ----
        server.on("driver_order", r -> {
            JsonObject car = platform.cars.driverCar(r.user());
            if (car == null) {
                throw new LocalServer.Refusal("您还没有绑定车辆");
            }
            String number = str(car, "number");
            JsonArray page = Orders.page(orders().orders.values(), o -> Orders.is(o, "car_number", number)
                    && Orders.is(o, "parent_id", "0") && (Orders.is(o, "status", Orders.PICK_UP)
                    || Orders.is(o, "status", Orders.DELIVERING)), Math.max(0, r.getInt("nextid", 1) - 1));
            JsonArray rows = new JsonArray();
            for (JsonElement order : page) {
                rows.add(driverRow(order.getAsJsonObject()));
            }
            return rows.size() == 0 ? null : rows;
        });
        // ---- the dispatcher: paid orders waiting for a car (status "paid", pages from 1) ----
        server.on("consignorder", r -> {
            if (!r.user().roles.contains("600")) {
                throw new LocalServer.Refusal("您不是调度员");
            }
            if (!"paid".equals(r.get("status"))) {
                throw new LocalServer.Refusal("参数错误 status");
            }
            JsonArray page = Orders.page(orders().orders.values(), o -> Orders.is(o, "status", Orders.DISPATCH)
                    && Orders.is(o, "parent_id", "0") && o.has("logistics_uid"), Math.max(0, r.getInt("nextid", 1) - 1));
            return orderRows(page);
        });

        // ---- the branch point (网点): goods on their way to it, received (代收), handed over (已提) ----
        server.on("get_wangdian_status", r -> {
            String point = ownPoint(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("service", closedPoints.contains(point) ? "0" : "1");
            return data;
        });
        server.on("set_wangdian_status", r -> {
            String point = ownPoint(r.user());
            if (!closedPoints.remove(point)) {
                closedPoints.add(point);
            }
            return null;
        });
        server.on("wangdian_lists", r -> {
            String point = ownPoint(r.user());
            String type = r.require("type");
            String search = r.get("format_order_id");
            String code = r.get("check_code");
            JsonArray page = Orders.page(orders().orders.values(), o -> Orders.is(o, "screentone_id", point)
                    && pointStep(o).equals(type)
                    && (search == null || search.equals("0") || str(o, "format_id").contains(search))
                    && (code == null || Orders.is(o, "check_code", code)), Math.max(0, r.getInt("nextid", 1) - 1));
            return orderRows(page);
        });
        server.on("wangdian_confirmshouhuo", r -> {
            String point = ownPoint(r.user());
            JsonObject order = orders().order(r.require("order_id"));
            if (!Orders.is(order, "screentone_id", point)) {
                throw new LocalServer.Refusal("运单不存在");
            }
            String status = r.require("status");
            if (status.equals("arrive_end") && pointStep(order).equals("1")) {
                // 代收: 货到网点, 收货人凭提货验证码来提
                order.addProperty("screentone_status", "arrive_end");
                order.addProperty("check_code", String.format("%06d", Math.abs(str(order, "format_id").hashCode()) % 1000000));
            } else if (status.equals("take_end") && pointStep(order).equals("2")) {
                orders().delivered(order);
                order.addProperty("screentone_status", "take_end");
            } else {
                throw new LocalServer.Refusal("运单状态已变更, 请刷新");
            }
            return null;
        });

        // ---- tracking: the orders on the way that the user's role sees, by the car that carries them ----
        server.on("get_order_track", r -> {
            Platform.User user = r.user();
            String role = r.get("role_type") == null ? "100" : r.get("role_type");
            JsonObject driven = platform.cars.driverCar(user);
            String point = screentoneOf(user);
            Map<String, JsonObject> byCar = new LinkedHashMap<>();
            for (JsonObject order : orders().orders.values()) {
                boolean seen;
                switch (role) {
                    case "300":
                    case "700":
                        seen = Orders.is(order, "logistics_uid", user.uid);
                        break;
                    case "500":
                        seen = driven != null && Orders.is(order, "car_number", str(driven, "number"));
                        break;
                    case "600":
                        seen = user.roles.contains("600");
                        break;
                    case "400":
                        seen = point != null && Orders.is(order, "screentone_id", point);
                        break;
                    default:
                        seen = Orders.is(order, "uid", user.uid);
                }
                if (!seen || !(Orders.is(order, "status", Orders.PICK_UP) || Orders.is(order, "status", Orders.DELIVERING))) {
                    continue;
                }
                for (JsonObject car : platform.cars.cars) {
                    if (Orders.is(car, "number", str(order, "car_number"))) {
                        JsonObject item = byCar.computeIfAbsent(str(car, "number"), k -> {
                            JsonObject track = new JsonObject();
                            JsonArray position = new JsonArray();
                            position.add(str(car, "longitude"));
                            position.add(str(car, "latitude"));
                            track.add("position", position);
                            track.addProperty("car_number", str(car, "number"));
                            track.add("orders", new JsonArray());
                            return track;
                        });
                        item.getAsJsonArray("orders").add(str(order, "format_id"));
                    }
                }
            }
            JsonArray data = new JsonArray();
            byCar.values().forEach(data::add);
            return data;
        });

        // ---- an order the carrier records itself (补录): its own car, paid by the carrier ----
        server.on("release_single_supplement", r -> {
            Platform.User user = r.user();
            JsonObject car = platform.cars.ownCar(user, "id", r.require("vehicle_id"));
            JsonObject record = orders().newGoods(user);
            orders().fillGoods(record, r, "goods_type");
            record.addProperty("goods_weight", r.require("goods_weight"));
            record.addProperty("goods_unit", r.get("goods_unit"));
            JsonObject unit = orders().configured("quantitative_restrictions", "unit_id", r.get("goods_unit"));
            record.addProperty("goods_unit_name", unit == null ? "" : str(unit, "unit_name"));
            record.addProperty("unit_name", unit == null ? "" : str(unit, "unit_name"));
            Map<String, String> params = new LinkedHashMap<>(r.params);
            params.put("vehicle_type", str(car, "type"));
            params.put("expect_price", r.require("total_price"));
            orders().publish(record, new LocalServer.Request(r.path, params, r.files),
                    orders().freight(str(car, "type"), "6", Orders.route(record), 1), 1);
            record.addProperty("delivery_time", r.require("delivery_time"));
            orders().goods.put(str(record, "id"), record);
            orders().grab(record, user);
            record.addProperty("car_number", str(car, "number"));
            JsonObject data = new JsonObject();
            data.addProperty("format_id", str(record, "format_id"));
            return data;
        });
    }
}
