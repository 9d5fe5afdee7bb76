package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Goods and orders of the local platform server (part of the server stand-in in stubs/localserver). Goods
 * are records in a shipper's box until published; a published goods record waits for a carrier, and once
 * grabbed it carries the order (format_id, status). Records are kept as JSON objects with the keys the
 * app's beans read. Traffic types as the app sends them: 0 express, 1 special, 2 direct, 3 small goods,
 * 4 shared car, 5 consigned to a car, 6 recorded by a carrier, 7 booked.
 */
public class Orders {

    /** Order statuses, as the app's OrderStatusUtil reads them. */
    public static final String CONFIRM_PRICE = "16";
    public static final String PAY = "33";
    public static final String DISPATCH = "34";
    public static final String PICK_UP = "48";
    public static final String DELIVERING = "64";
    public static final String RECEIVED = "81";
    public static final String EVALUATE = "96";

    static final int PAGE = 10;

    /** How each status reads in the lists. */
    static final Map<String, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        STATUS_NAMES.put(CONFIRM_PRICE, "待确认运费");
        STATUS_NAMES.put(PAY, "待支付");
        STATUS_NAMES.put(DISPATCH, "待调度");
        STATUS_NAMES.put(PICK_UP, "待取货");
        STATUS_NAMES.put(DELIVERING, "运输中");
        STATUS_NAMES.put(RECEIVED, "待确认收货");
        STATUS_NAMES.put(EVALUATE, "已完成");
    }

    final Platform platform;
    /** Goods by id: in the box (published "0") or published ("1"). */
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** Orders by format_id. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextId = 1;

    Orders(Platform platform) {
        this.platform = platform;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /*
     * The order's life, shared by every role's endpoints. A published goods record becomes an order when a
     * carrier takes it (grab): it gets a format_id and stays the same record, so the shipper's, carrier's,
     * driver's and dispatcher's lists all see one state.
     *   grab           -> 16 (bargaining goods: the carrier confirms the freight) or 33 (to pay)
     *   confirmPrice   16 -> 33
     *   paid           33 -> 34 (to dispatch)
     *   dispatch(car)  34 -> 48 (to pick up)
     *   pickUp         48 -> 64 (on the way)
     *   delivered      64 -> 81 (carrier confirmed the customer's receipt)
     *   received       64/81 -> 96 (the shipper confirmed; both may evaluate)
     */

    /** The order, or a refusal with the code's wording. */
    JsonObject order(String formatId) {
        JsonObject order = formatId == null ? null : orders.get(formatId);
        if (order == null) {
            throw new LocalServer.Refusal("运单不存在");
        }
        return order;
    }

    void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        order.addProperty("status_name", STATUS_NAMES.get(status));
    }

    /** Moves an order on, refusing when it is not in the status the step starts from. */
    void move(JsonObject order, String to, String... from) {
        for (String status : from) {
            if (is(order, "status", status)) {
                setStatus(order, to);
                return;
            }
        }
        throw new LocalServer.Refusal("运单状态已变更, 请刷新");
    }

    /** A carrier takes published goods: the record becomes an order of that carrier. */
    JsonObject grab(JsonObject goodsRecord, Platform.User carrier) {
        if (goodsRecord.has("format_id")) {
            throw new LocalServer.Refusal("该货源已被抢");
        }
        String formatId = String.format("HK%08d", Integer.parseInt(newId()));
        goodsRecord.addProperty("format_id", formatId);
        goodsRecord.addProperty("logistics_uid", carrier.uid);
        goodsRecord.addProperty("logistics_name", carrier.user_name);
        goodsRecord.addProperty("parent_id", "0");
        goodsRecord.addProperty("cmt_from_shipper", "0");
        goodsRecord.addProperty("cmt_from_logistics", "0");
        goodsRecord.addProperty("show_from_shipper", "0");
        goodsRecord.addProperty("show_from_logistics", "0");
        setStatus(goodsRecord, is(goodsRecord, "bargaining", "1") ? CONFIRM_PRICE : PAY);
        orders.put(formatId, goodsRecord);
        return goodsRecord;
    }

    /** One page of the matching records, newest first; next_id is the page number from 0 (or 1 for "nextid"). */
    static JsonArray page(Iterable<JsonObject> records, Predicate<JsonObject> filter, int pageIndex) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject record : records) {
            if (filter.test(record)) {
                all.add(0, record);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pageIndex * PAGE; i < Math.min(all.size(), (pageIndex + 1) * PAGE); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static boolean is(JsonObject record, String key, String value) {
        return record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsString().equals(value);
    }

    /** Published goods of a traffic type that no carrier has taken yet. */
    Predicate<JsonObject> waiting(String... trafficTypes) {
        return g -> {
            if (!is(g, "release", "1") || g.has("format_id")) {
                return false;
            }
            for (String type : trafficTypes) {
                if (is(g, "traffic_type", type)) {
                    return true;
                }
            }
            return false;
        };
    }

    void register(LocalServer server) {
        // Carriers' goods lists (home tab of the carrier and the grab-order member).
        server.on("fast_express_list", r -> page(goods.values(), waiting("0", "1", "2"), r.getInt("next_id", 0)));
        server.on("small_express_list", r -> page(goods.values(), waiting("3"), r.getInt("next_id", 0)));
        server.on("order_express_list", r -> page(goods.values(), waiting("7"), r.getInt("next_id", 0)));
        // The shipper's box.
        server.on("get_save_merchandise_list", r -> {
            String uid = r.user().uid;
            return page(goods.values(), g -> is(g, "uid", uid) && is(g, "release", "0"), r.getInt("next_id", 0));
        });
        // Orders dispatched to the driver's car; paid orders waiting for a dispatcher.
        server.on("driver_car", r -> {
            JsonObject car = platform.cars.driverCar(r.user());
            if (car == null) {
                throw new LocalServer.Refusal("您还没有绑定车辆");
            }
            JsonObject data = new JsonObject();
            data.addProperty("number", car.get("number").getAsString());
            return data;
        });
        server.on("driver_order", r -> {
            JsonObject car = platform.cars.driverCar(r.user());
            String number = car == null ? "" : car.get("number").getAsString();
            return page(orders.values(), o -> is(o, "car_number", number)
                    && (is(o, "status", PICK_UP) || is(o, "status", DELIVERING)), Math.max(0, r.getInt("nextid", 1) - 1));
        });
        server.on("consignorder", r -> {
            r.user();
            return page(orders.values(), o -> is(o, "status", DISPATCH), Math.max(0, r.getInt("nextid", 1) - 1));
        });
    }
}
