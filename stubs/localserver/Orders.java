package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Goods and orders of the local platform server (part of the server stand-in in stubs/localserver). Goods
 * are records in a shipper's box until published; a published goods record waits for a carrier, and once
 * grabbed it carries the order (format_id, status). Records are kept as JSON objects with the keys the
 * app's beans read. Traffic types as the app sends them: 0 express, 1 special, 2 direct, 3 small goods,
 * 4 shared car, 5 consigned to a car, 6 recorded by a carrier, 7 booked.
 * Also the shipper's side: contacts (usual addresses), the goods box, freight prices from the platform's
 * "freight" settings and the two addresses' distance, publishing, insurance quotes, the shipper's order
 * lists, receipt and evaluation, carriers' published capacity (find car, follow), shared-car (joint)
 * groups, branch points near an address and the tracking of orders on the way.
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
    /** Published goods no carrier has taken yet (the lists hide its order number). */
    public static final String PUBLISHED = "1";
    /** A cancelled order (OrderStatusUtil.quxiao). */
    static final String CANCELLED = "98";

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
    /** Shippers' usual addresses (contacts) by id; "uid" is the owner. */
    final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    /** Carriers' published capacity (a car on a route) by id, with the keys of the app's FindCarItemBean. */
    final Map<String, JsonObject> capacities = new LinkedHashMap<>();
    /** The capacity ids each user follows, by uid. */
    final Map<String, Set<String>> follows = new HashMap<>();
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
     * A merged publish is one main record (is_merge "1", the one carriers take and the shipper pays) over
     * its goods (is_merge "0", parent_id the main's id); they become orders with the main and follow its
     * status. A small-goods order is paid first: it gets its format_id (status 33) when published, and
     * carriers see it once paid.
     */

    /** The order, or a refusal with the code's wording. */
    JsonObject order(String formatId) {
        JsonObject order = formatId == null ? null : orders.get(formatId);
        if (order == null) {
            throw new LocalServer.Refusal("运单不存在");
        }
        return order;
    }

    /** The goods record under this id, or null. */
    public JsonObject goodsRecord(String id) {
        return goods.get(id);
    }

    void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        order.addProperty("status_name", STATUS_NAMES.get(status));
        order.addProperty("update_time", now());
        for (JsonObject sub : subs(order)) {
            setStatus(sub, status);
        }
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
        if (goodsRecord.has("logistics_uid")) {
            throw new LocalServer.Refusal("该货源已被抢");
        }
        boolean paidFirst = goodsRecord.has("format_id");
        for (JsonObject record : withSubs(goodsRecord)) {
            if (!record.has("format_id")) {
                String formatId = String.format("HK%08d", Integer.parseInt(newId()));
                record.addProperty("format_id", formatId);
                orders.put(formatId, record);
            }
            record.addProperty("logistics_uid", carrier.uid);
            record.addProperty("logistics_name", carrier.user_name);
            if (!record.has("parent_id")) {
                record.addProperty("parent_id", "0");
            }
            record.addProperty("cmt_from_shipper", "0");
            record.addProperty("cmt_from_logistics", "0");
            record.addProperty("show_from_shipper", "0");
            record.addProperty("show_from_logistics", "0");
        }
        if (!paidFirst) {
            setStatus(goodsRecord, is(goodsRecord, "bargaining", "1") ? CONFIRM_PRICE : PAY);
        }
        return goodsRecord;
    }

    /** A carrier takes the published goods with this id (for tests and the carriers' endpoints). */
    public JsonObject grab(String goodsId, Platform.User carrier) {
        JsonObject record = goods.get(goodsId);
        if (record == null || !waiting("0", "1", "2", "3", "4", "5", "7", "8").test(record)) {
            throw new LocalServer.Refusal("货源不存在");
        }
        return grab(record, carrier);
    }

    /** The carrier confirms a bargained freight: 16 -> 33. */
    public void confirmPrice(JsonObject order) {
        move(order, PAY, CONFIRM_PRICE);
    }

    /** The shipper has paid: 33 -> 34. */
    public void paid(JsonObject order) {
        move(order, DISPATCH, PAY);
    }

    /** The order goes to a car (a record of Cars): 34 -> 48. */
    public void dispatch(JsonObject order, JsonObject car) {
        move(order, PICK_UP, DISPATCH);
        for (JsonObject record : withSubs(order)) {
            record.addProperty("car_number", car.get("number").getAsString());
            record.addProperty("car_person", car.get("contact_name").getAsString());
            record.addProperty("car_phone", car.get("contact_phone").getAsString());
        }
    }

    /** The driver has picked the goods up: 48 -> 64. */
    public void pickUp(JsonObject order) {
        move(order, DELIVERING, PICK_UP);
    }

    /** The carrier confirmed the customer's receipt: 64 -> 81. */
    public void delivered(JsonObject order) {
        move(order, RECEIVED, DELIVERING);
    }

    /** The shipper (or the receiver) confirmed the receipt: 64/81 -> 96. */
    public void received(JsonObject order) {
        move(order, EVALUATE, DELIVERING, RECEIVED);
    }

    /** One page of the matching records, newest first; next_id is the page number from 0 (or 1 for "nextid"). */
    static JsonArray page(Iterable<JsonObject> records, Predicate<JsonObject> filter, int pageIndex) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject record : records) {
            if (filter.test(record)) {
                all.add(0, record);
            }
        }
        return pageOf(all, pageIndex);
    }

    /** One page of a list in its own order. */
    static JsonArray pageOf(List<JsonObject> all, int pageIndex) {
        JsonArray page = new JsonArray();
        for (int i = pageIndex * PAGE; i < Math.min(all.size(), (pageIndex + 1) * PAGE); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static boolean is(JsonObject record, String key, String value) {
        return record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsString().equals(value);
    }

    static String str(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Published goods of a traffic type that no carrier has taken yet: top-level records (not the goods
     * under a merged one) without a carrier, and a small-goods order only once it is paid.
     */
    Predicate<JsonObject> waiting(String... trafficTypes) {
        return g -> {
            if (!is(g, "release", "1") || g.has("logistics_uid") || !is(g, "parent_id", "0")
                    || g.has("format_id") && !is(g, "status", DISPATCH)) {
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

    /** The goods under a merged record (empty for any other). */
    List<JsonObject> subs(JsonObject record) {
        List<JsonObject> subs = new ArrayList<>();
        if (record.has("sub_ids")) {
            for (JsonElement id : record.getAsJsonArray("sub_ids")) {
                subs.add(goods.get(id.getAsString()));
            }
        }
        return subs;
    }

    List<JsonObject> withSubs(JsonObject record) {
        List<JsonObject> all = new ArrayList<>();
        all.add(record);
        all.addAll(subs(record));
        return all;
    }

    // ---- the platform's configuration ----

    JsonObject configuration() {
        return platform.data.getAsJsonObject("configuration");
    }

    JsonObject freightSettings() {
        return platform.data.getAsJsonObject("freight");
    }

    /** The entry of a configuration list whose key has this value, or null. */
    JsonObject configured(String list, String key, String value) {
        for (JsonElement element : configuration().getAsJsonArray(list)) {
            if (is(element.getAsJsonObject(), key, value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of a province, city or region code in the platform's area data, or "". */
    String areaName(String list, String code) {
        for (JsonElement element : configuration().getAsJsonObject("province_data").getAsJsonArray(list)) {
            if (is(element.getAsJsonObject(), "id", code)) {
                return str(element.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** Distance between two points given as strings; a point without coordinates is refused. */
    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            return distanceKm(Double.parseDouble(lat1), Double.parseDouble(lng1), Double.parseDouble(lat2), Double.parseDouble(lng2));
        } catch (NullPointerException | NumberFormatException e) {
            throw new LocalServer.Refusal("地址缺少经纬度，请重新选择地址");
        }
    }

    /** Sender to receiver of a goods record. */
    static double route(JsonObject record) {
        return distanceKm(str(record, "sender_latitude"), str(record, "sender_longitude"),
                str(record, "receipt_latitude"), str(record, "receipt_longitude"));
    }

    /** A number as the app shows it: at most two decimals, no trailing zeros ("45", "45.5"). */
    static String money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * The freight of a route for a car type and traffic type, from the platform's settings: the start
     * price covers the start distance, each km beyond it costs over_price; each goods beyond the first
     * adds merge_price; the traffic type's ratio applies to the whole. The shipper's own price may lie
     * between min_ratio and max_ratio of it. Keys as the app's FreightBean.
     */
    JsonObject freight(String carType, String trafficType, double distance, int goodsCount) {
        JsonObject settings = freightSettings();
        JsonObject car = carType == null ? null : settings.getAsJsonObject("cars").getAsJsonObject(carType);
        if (car == null) {
            throw new LocalServer.Refusal("请选择车型");
        }
        JsonElement ratioSetting = settings.getAsJsonObject("traffic_ratio").get(trafficType == null ? "" : trafficType);
        if (ratioSetting == null) {
            throw new LocalServer.Refusal("运输方式错误");
        }
        double km = new BigDecimal(distance).setScale(1, RoundingMode.HALF_UP).doubleValue();
        double startDistance = car.get("start_distance").getAsDouble();
        double startPrice = car.get("start_price").getAsDouble();
        double overDistance = Math.max(0, km - startDistance);
        double overPrice = overDistance * car.get("over_price").getAsDouble();
        double distancePrice = startPrice + overPrice;
        double mergePrice = Math.max(0, goodsCount - 1) * settings.get("merge_price").getAsDouble();
        double ratio = ratioSetting.getAsDouble();
        double total = (distancePrice + mergePrice) * ratio;
        JsonObject freight = new JsonObject();
        freight.addProperty("start_distance", money(startDistance));
        freight.addProperty("start_price", money(startPrice));
        freight.addProperty("over_distance", money(overDistance));
        freight.addProperty("over_distance_price", money(overPrice));
        freight.addProperty("distance", money(km));
        freight.addProperty("distance_price", money(distancePrice));
        freight.addProperty("merge_price", money(mergePrice));
        freight.addProperty("ratio", money(ratio));
        freight.addProperty("total_price", money(total));
        freight.addProperty("min_price", money(total * settings.get("min_ratio").getAsDouble()));
        freight.addProperty("max_price", money(total * settings.get("max_ratio").getAsDouble()));
        return freight;
    }

    /** The freight of saved goods (one, or several merged from one sender): the longest of their routes. */
    JsonObject freight(List<JsonObject> records, String carType, String trafficType) {
        double distance = 0;
        for (JsonObject record : records) {
            distance = Math.max(distance, route(record));
        }
        return freight(carType, trafficType, distance, records.size());
    }

    // ---- the shipper's goods ----

    /** The user's goods under this id, or a refusal. */
    JsonObject ownGoods(Platform.User user, String id) {
        JsonObject record = id == null ? null : goods.get(id);
        if (record == null || !is(record, "uid", user.uid)) {
            throw new LocalServer.Refusal("货源不存在");
        }
        return record;
    }

    /** Goods still in the box (saved, not published) of the user. */
    JsonObject boxGoods(Platform.User user, String id) {
        JsonObject record = ownGoods(user, id);
        if (!is(record, "release", "0")) {
            throw new LocalServer.Refusal("该货源已发布");
        }
        return record;
    }

    static final String[] ADDRESS_KEYS = {"name", "phone", "province", "province_name", "city", "city_name", "region",
            "region_name", "address", "address_floor", "longitude", "latitude"};

    /** Copies the sender_/receipt_ address fields and the goods fields of a save request into a record. */
    void fillGoods(JsonObject record, LocalServer.Request r, String typeKey) {
        record.addProperty("goods_name", r.require("goods_name"));
        String typeId = r.require(typeKey);
        JsonObject type = configured("goods_type_data", "id", typeId);
        if (type == null) {
            type = configured("goods_type_small_car", "id", typeId);
        }
        if (type == null) {
            throw new LocalServer.Refusal("请选择货物种类");
        }
        record.addProperty("goods_type_id", typeId);
        record.addProperty("goods_type_name", r.get("goods_type_name") == null ? str(type, "goods_name") : r.get("goods_type_name"));
        record.addProperty("goods_type_pic", str(type, "image"));
        record.addProperty("goods_type_image", str(type, "image"));
        for (String side : new String[]{"sender_", "receipt_"}) {
            for (String key : ADDRESS_KEYS) {
                String value = r.get(side + key);
                record.addProperty(side + key, value == null ? "" : value);
            }
        }
        if (r.get("sender_name") == null || r.get("sender_name").isEmpty()) {
            throw new LocalServer.Refusal("请选择发货地址");
        }
        if (r.get("receipt_name") == null || r.get("receipt_name").isEmpty()) {
            throw new LocalServer.Refusal("请选择收货地址");
        }
        for (String flag : new String[]{"is_unload", "is_carry", "is_receipt", "is_collection"}) {
            record.addProperty(flag, "1".equals(r.get(flag)) ? "1" : "0");
        }
        if ("1".equals(r.get("is_collpay"))) {
            record.addProperty("is_collection", "1");
        }
        if (is(record, "is_collection", "1")) {
            String price = r.require("collection_price");
            JsonObject limit = configuration().getAsJsonObject("collection_limit");
            double value;
            try {
                value = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                throw new LocalServer.Refusal("请输入有效的货款金额");
            }
            if (value <= limit.get("min_value").getAsDouble()) {
                throw new LocalServer.Refusal("代收货款不能小于" + str(limit, "min_value") + "元");
            }
            if (value > limit.get("max_value").getAsDouble()) {
                throw new LocalServer.Refusal("代收货款不能大于" + str(limit, "max_value") + "元");
            }
            record.addProperty("collection_price", price);
            record.addProperty("collpay_value", price);
            record.addProperty("collpay_finish", "0");
        } else {
            record.remove("collection_price");
        }
        if (is(record, "is_receipt", "1")) {
            record.addProperty("receipt_image", r.get("receipt_image") == null ? "" : r.get("receipt_image"));
            record.addProperty("receipt_finish", "0");
        }
        if (r.get("screentone_id") != null && !r.get("screentone_id").isEmpty()) {
            for (String key : new String[]{"id", "name", "phone", "address", "longitude", "latitude"}) {
                String value = r.get("screentone_" + key);
                record.addProperty("screentone_" + key, value == null ? "" : value);
            }
            record.addProperty("is_screentone", "1");
        } else {
            record.addProperty("screentone_id", "0");
            record.addProperty("is_screentone", "0");
        }
    }

    /** A new goods record of the user, not yet in the store. */
    JsonObject newGoods(Platform.User user) {
        JsonObject record = new JsonObject();
        record.addProperty("id", newId());
        record.addProperty("uid", user.uid);
        record.addProperty("member_uid", user.uid);
        record.addProperty("member_phone", user.mobile);
        record.addProperty("member_name", user.user_name);
        record.addProperty("release", "0");
        record.addProperty("create_time", now());
        return record;
    }

    /** The goods weight and unit of a save request. */
    void fillWeight(JsonObject record, LocalServer.Request r) {
        String weight = r.require("goods_weight");
        String unit = r.require("goods_unit");
        JsonObject restriction = configured("quantitative_restrictions", "unit_id", unit);
        if (restriction == null) {
            throw new LocalServer.Refusal("请选择数量");
        }
        try {
            if (Double.parseDouble(weight) <= 0) {
                throw new LocalServer.Refusal("货物数量输入错误,请重新输入");
            }
            if (Double.parseDouble(weight) > restriction.get("number_limit_max").getAsDouble()) {
                throw new LocalServer.Refusal("所选数量不能大于" + str(restriction, "number_limit_max"));
            }
        } catch (NumberFormatException e) {
            throw new LocalServer.Refusal("货物数量输入错误,请重新输入");
        }
        record.addProperty("goods_weight", weight);
        record.addProperty("goods_unit", unit);
        record.addProperty("goods_unit_name", str(restriction, "unit_name"));
        record.addProperty("unit_name", str(restriction, "unit_name"));
    }

    // ---- publishing ----

    /**
     * Publishes a goods record: it leaves the box with its traffic type, car type, time and the prices the
     * server counts for it; the shipper's own price (expect_price) must lie within the price range, and
     * pay_way "1" lets carriers bargain.
     */
    void publish(JsonObject record, LocalServer.Request r, JsonObject freight, int count) {
        String trafficType = r.require("traffic_type");
        String carType = r.require("vehicle_type");
        JsonObject car = configured("car_type", "id", carType);
        String expect = r.get("expect_price") == null ? str(freight, "total_price") : r.get("expect_price");
        double price;
        try {
            price = Double.parseDouble(expect);
        } catch (NumberFormatException e) {
            throw new LocalServer.Refusal("期望运费输入有误，请重新输入");
        }
        if (price < Double.parseDouble(str(freight, "min_price"))) {
            throw new LocalServer.Refusal("运输费用不能小于 " + str(freight, "min_price") + " 元");
        }
        if (price > Double.parseDouble(str(freight, "max_price"))) {
            throw new LocalServer.Refusal("运输费用不能大于 " + str(freight, "max_price") + " 元");
        }
        for (Map.Entry<String, JsonElement> entry : freight.entrySet()) {
            record.add(entry.getKey(), entry.getValue());
        }
        record.addProperty("release", "1");
        record.addProperty("traffic_type", trafficType);
        record.addProperty("vehicle_type", carType);
        record.addProperty("vehicle_type_id", carType);
        record.addProperty("vehicle_type_name", car == null ? r.get("vehicle_type_name") : str(car, "car_name"));
        record.addProperty("vehicle_type_image", car == null ? "" : str(car, "noselectPic"));
        record.addProperty("delivery_time", r.get("delivery_time") == null ? now() : r.get("delivery_time"));
        record.addProperty("expect_price", money(price));
        record.addProperty("amount_real", money(price));
        String payWay = "1".equals(r.get("pay_way")) ? "1" : "0";
        record.addProperty("pay_way", payWay);
        record.addProperty("bargaining", payWay);
        record.addProperty("source_type", r.get("source_type") == null ? "1" : r.get("source_type"));
        for (String key : new String[]{"insure_fee", "insure_total", "insure_total_payable", "insure_presented_fee"}) {
            if (r.get(key) != null) {
                record.addProperty(key, r.get(key));
            }
        }
        record.addProperty("is_merge", count > 1 ? "1" : "0");
        record.addProperty("parent_id", "0");
        record.addProperty("is_show_sub", "0");
        record.addProperty("release_time", now());
        record.addProperty("status", PUBLISHED);
        record.addProperty("status_name", "待接单");
    }

    /** Publishes one saved goods record (express, special, direct or booked). */
    Object publishSingle(LocalServer.Request r) {
        JsonObject record = boxGoods(r.user(), r.require("id"));
        List<JsonObject> one = new ArrayList<>();
        one.add(record);
        publish(record, r, freight(one, r.get("vehicle_type"), r.get("traffic_type")), 1);
        return null;
    }

    /**
     * Publishes several saved goods as one merged order: a main record for the carriers (is_merge "1") over
     * the goods, which must share goods type, unit and sender.
     */
    Object publishMerged(LocalServer.Request r) {
        Platform.User user = r.user();
        List<JsonObject> records = new ArrayList<>();
        for (String id : r.require("ids").split(",")) {
            records.add(boxGoods(user, id));
        }
        if (records.size() < 2) {
            throw new LocalServer.Refusal("请选择两个以上的货物合并发布");
        }
        JsonObject first = records.get(0);
        double weight = 0;
        JsonArray subIds = new JsonArray();
        for (JsonObject record : records) {
            for (String key : new String[]{"goods_type_id", "goods_unit", "sender_region", "sender_address", "sender_address_floor"}) {
                if (!String.valueOf(str(record, key)).equals(String.valueOf(str(first, key)))) {
                    throw new LocalServer.Refusal("所选货物的类型、单位和发货地址须相同");
                }
            }
            weight += Double.parseDouble(str(record, "goods_weight"));
            subIds.add(str(record, "id"));
        }
        JsonObject main = first.deepCopy();
        main.addProperty("id", newId());
        main.addProperty("goods_name", str(first, "goods_type_name"));
        main.addProperty("goods_weight", money(weight));
        main.add("sub_ids", subIds);
        publish(main, r, freight(records, r.get("vehicle_type"), r.get("traffic_type")), records.size());
        // The goods leave the box under the main record, with its terms.
        for (JsonObject record : records) {
            for (String key : new String[]{"release", "traffic_type", "vehicle_type", "vehicle_type_id", "vehicle_type_name",
                    "vehicle_type_image", "delivery_time", "expect_price", "amount_real", "pay_way", "bargaining",
                    "source_type", "is_show_sub", "release_time", "status", "status_name"}) {
                record.add(key, main.get(key));
            }
            record.addProperty("is_merge", "0");
            record.addProperty("parent_id", str(main, "id"));
        }
        goods.put(str(main, "id"), main);
        return null;
    }

    static List<JsonObject> single(JsonObject record) {
        List<JsonObject> one = new ArrayList<>();
        one.add(record);
        return one;
    }

    /** The record opens a new joint group of this many bills. */
    void openGroup(JsonObject record, String billsCount) {
        record.addProperty("joint_bills_count", billsCount);
        record.addProperty("j_limit_distance", money(freightSettings().get("joint_limit_distance").getAsDouble()));
        record.addProperty("j_expire_time", str(record, "delivery_time"));
        joinGroup(record, record, "J" + newId());
        jointStatus(single(record));
    }

    // ---- shared-car (joint) groups ----

    /** The goods of a joint group, first (the one who opened it) first. */
    List<JsonObject> joint(String jointId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject record : goods.values()) {
            if (jointId != null && is(record, "joint_id", jointId) && is(record, "release", "1")) {
                members.add(record);
            }
        }
        if (members.isEmpty()) {
            throw new LocalServer.Refusal("拼车信息不存在");
        }
        return members;
    }

    /** The weight the group's car can still take (tonnes; car load less the goods in tonnes). */
    String remainWeight(List<JsonObject> members) {
        JsonObject car = configured("car_type", "id", str(members.get(0), "vehicle_type_id"));
        double left = car == null ? 0 : Double.parseDouble(str(car, "car_load"));
        for (JsonObject member : members) {
            if ("吨".equals(str(member, "goods_unit_name"))) {
                left -= Double.parseDouble(str(member, "goods_weight"));
            }
        }
        return money(Math.max(0, left));
    }

    boolean open(List<JsonObject> members) {
        JsonObject first = members.get(0);
        return !first.has("logistics_uid") && members.size() < Integer.parseInt(str(first, "joint_bills_count"));
    }

    void jointStatus(List<JsonObject> members) {
        boolean open = open(members);
        for (JsonObject member : members) {
            member.addProperty("joint_status", open ? "0" : "1");
            member.addProperty("joint_status_name", open ? "拼车中" : "拼车成功");
            member.addProperty("j_remain_weight", remainWeight(members));
        }
    }

    /** A row of the joint list (every key present: the app calls isJsonNull on each). */
    JsonObject jointRow(List<JsonObject> members, String lat, String lng) {
        JsonObject first = members.get(0);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"joint_id", "goods_name", "goods_type_name", "goods_type_id", "goods_weight",
                "j_cargo_unit", "vehicle_type_id", "vehicle_type_name", "sender_address", "receipt_address", "pay_way",
                "j_expire_time", "id"}) {
            row.addProperty(key, str(first, key));
        }
        row.addProperty("distance", lat == null || lng == null ? null
                : money(distanceKm(lat, lng, str(first, "sender_latitude"), str(first, "sender_longitude"))));
        double total = 0;
        for (JsonObject member : members) {
            total += Double.parseDouble(str(member, "expect_price"));
        }
        row.addProperty("total_fee", money(total));
        row.addProperty("good_type_image", str(first, "goods_type_image"));
        return row;
    }

    /** Joint groups the user sees: shippers the open ones they are not in, carriers every untaken one. */
    List<JsonObject> jointRows(LocalServer.Request r, String role, String keyword) {
        Platform.User user = r.user();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject record : goods.values()) {
            if (record.has("joint_id") && is(record, "release", "1")) {
                groups.computeIfAbsent(str(record, "joint_id"), k -> new ArrayList<>()).add(record);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> members : groups.values()) {
            boolean mine = false;
            for (JsonObject member : members) {
                mine |= is(member, "uid", user.uid);
            }
            JsonObject first = members.get(0);
            boolean shown = "300".equals(role) ? !first.has("logistics_uid") : open(members) && !mine;
            if (shown && (keyword == null || (str(first, "goods_name") + str(first, "sender_address")
                    + str(first, "receipt_address") + str(first, "vehicle_type_name")).contains(keyword))) {
                rows.add(0, jointRow(members, r.get("latitude"), r.get("longitude")));
            }
        }
        return rows;
    }

    /** The group's members as its detail screen reads them. */
    JsonArray jointDetail(List<JsonObject> members) {
        JsonArray data = new JsonArray();
        for (JsonObject member : members) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"vehicle_type_image", "goods_name", "j_cargo_unit", "j_expire_time",
                    "j_remain_weight", "j_limit_distance", "is_carry", "is_unload", "is_receipt", "is_screentone", "is_collection"}) {
                row.addProperty(key, str(member, key) == null ? "" : str(member, key));
            }
            row.addProperty("goods_weight", Double.parseDouble(str(member, "goods_weight")));
            row.addProperty("expect_price", Double.parseDouble(str(member, "expect_price")));
            for (String side : new String[]{"sender_", "receipt_"}) {
                for (String key : new String[]{"name", "phone", "province_name", "city_name", "region_name", "address", "address_floor"}) {
                    row.addProperty(side + key, str(member, side + key) == null ? "" : str(member, side + key));
                }
            }
            data.add(row);
        }
        return data;
    }

    /** Goods may join a group of the same goods type whose sender and receiver lie near theirs. */
    void checkJoint(List<JsonObject> members, String goodsType, String senderLat, String senderLng, String receiptLat, String receiptLng) {
        JsonObject first = members.get(0);
        if (!open(members)) {
            throw new LocalServer.Refusal("该拼车已满，请选择其他拼车");
        }
        if (!String.valueOf(goodsType).equals(str(first, "goods_type_id"))) {
            throw new LocalServer.Refusal("货物种类不同，不能参与拼车");
        }
        double limit = Double.parseDouble(str(first, "j_limit_distance"));
        if (distanceKm(senderLat, senderLng, str(first, "sender_latitude"), str(first, "sender_longitude")) > limit) {
            throw new LocalServer.Refusal("发货地址距离超过" + str(first, "j_limit_distance") + "km，不能参与拼车");
        }
        if (distanceKm(receiptLat, receiptLng, str(first, "receipt_latitude"), str(first, "receipt_longitude")) > limit) {
            throw new LocalServer.Refusal("收货地址距离超过" + str(first, "j_limit_distance") + "km，不能参与拼车");
        }
    }

    /** Marks a published record as the member of a joint group. */
    void joinGroup(JsonObject record, JsonObject first, String jointId) {
        record.addProperty("joint_id", jointId);
        record.addProperty("joint_bills_count", str(first, "joint_bills_count"));
        record.addProperty("j_expire_time", str(first, "j_expire_time"));
        record.addProperty("j_cargo_unit", str(first, "goods_unit_name"));
        record.addProperty("j_limit_distance", str(first, "j_limit_distance"));
    }

    // ---- the shipper's orders ----

    /** A record as the shipper's order lists read it (OrderItemBean), with its merged goods as sub_order. */
    JsonObject orderRow(JsonObject record) {
        JsonObject row = record.deepCopy();
        row.remove("sub_ids");
        String[][] defaults = {{"format_id", "0"}, {"traffic_type", "0"}, {"status", PUBLISHED}, {"status_name", "待接单"},
                {"is_merge", "0"}, {"is_show_sub", "0"}, {"parent_id", "0"}, {"show_from_shipper", "0"},
                {"cmt_from_shipper", "0"}, {"pay_way", "0"}};
        for (String[] pair : defaults) {
            if (str(row, pair[0]) == null) {
                row.addProperty(pair[0], pair[1]);
            }
        }
        if (str(row, "amount_real") == null) {
            row.addProperty("amount_real", str(row, "expect_price"));
        }
        Platform.User shipper = platform.usersByUid.get(str(record, "uid"));
        if (shipper != null) {
            row.addProperty("member_uid", shipper.uid);
            row.addProperty("member_phone", shipper.mobile);
        }
        Platform.User carrier = platform.usersByUid.get(str(record, "logistics_uid"));
        if (carrier != null) {
            row.addProperty("contacts", carrier.mobile);
        }
        // the driver of the order's car (the carrier's chat target while the order is on its way)
        Platform.User driver = platform.user(str(record, "car_phone"));
        if (driver != null) {
            row.addProperty("nextphone", driver.mobile);
            row.addProperty("nextphone_uid", driver.uid);
        }
        if (record.has("sub_ids")) {
            JsonArray subs = new JsonArray();
            for (JsonObject sub : subs(record)) {
                subs.add(orderRow(sub));
            }
            row.add("sub_order", subs);
        }
        return row;
    }

    /** The orders a user sees: published by them, or (once taken) on their way to them as the receiver. */
    List<JsonObject> shipperOrders(Platform.User user, boolean completed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : goods.values()) {
            boolean mine = is(record, "uid", user.uid) && is(record, "release", "1") && is(record, "parent_id", "0");
            boolean toMe = record.has("format_id") && is(record, "receipt_phone", user.mobile) && !is(record, "is_merge", "1")
                    && !is(record, "uid", user.uid);
            boolean done = is(record, "status", EVALUATE) || is(record, "status", CANCELLED);
            if ((mine || toMe) && done == completed) {
                rows.add(0, orderRow(record));
            }
        }
        return rows;
    }

    // ---- carriers' capacity ----

    /**
     * A carrier publishes capacity (a car on a route; for tests and the carriers' endpoints): the fields
     * as the app's release form sends them (number, vehicle_type, goods_type, origin_*, destination_*,
     * begin_time, traffic_type "0" express / "2" incidental / "8" return, contact_name, contact_phone);
     * the rest comes from the carrier and the platform's configuration.
     */
    public JsonObject addCapacity(Platform.User carrier, JsonObject fields) {
        JsonObject capacity = fields.deepCopy();
        capacity.addProperty("id", newId());
        capacity.addProperty("uid", carrier.uid);
        capacity.addProperty("logistics_name", carrier.user_name);
        capacity.addProperty("logistics_call", carrier.mobile);
        capacity.addProperty("company_name", carrier.user_name);
        capacity.addProperty("car_number", str(fields, "number"));
        String carType = str(fields, "vehicle_type");
        JsonObject car = configured("car_type", "id", carType);
        capacity.addProperty("vehicle_type_id", carType);
        capacity.addProperty("vehicle_type_name", car == null ? "" : str(car, "car_name"));
        capacity.addProperty("car_load", car == null ? "" : str(car, "car_load"));
        capacity.addProperty("car_length", car == null ? "" : str(car, "car_length"));
        capacity.addProperty("vehicle_image", car == null ? "" : str(car, "noselectPic"));
        JsonObject type = configured("goods_type_data", "id", str(fields, "goods_type"));
        capacity.addProperty("goods_type_name", type == null ? "" : str(type, "goods_name"));
        JsonObject price = freightSettings().getAsJsonObject("cars").getAsJsonObject(carType);
        capacity.addProperty("start_price", price == null ? "" : money(price.get("start_price").getAsDouble()));
        capacity.addProperty("start_distance", price == null ? "" : money(price.get("start_distance").getAsDouble()));
        capacity.addProperty("price", price == null ? "" : money(price.get("over_price").getAsDouble()));
        capacity.addProperty("comments_level", "100");
        capacities.put(str(capacity, "id"), capacity);
        return capacity;
    }

    /** A capacity record as the user's lists read it: follow flag and distance from the user. */
    JsonObject capacityRow(JsonObject capacity, Platform.User user, String lat, String lng) {
        JsonObject row = capacity.deepCopy();
        row.addProperty("is_follow", follows.getOrDefault(user.uid, new HashSet<>()).contains(str(capacity, "id")) ? "1" : "0");
        row.addProperty("distance", lat == null || lng == null ? "" : money(distanceKm(lat, lng,
                str(capacity, "origin_latitude"), str(capacity, "origin_longitude"))));
        return row;
    }

    JsonObject capacity(String id) {
        JsonObject capacity = id == null ? null : capacities.get(id);
        if (capacity == null) {
            throw new LocalServer.Refusal("该车辆信息不存在");
        }
        return capacity;
    }

    static final double NEARBY_KM = 50;

    /** Capacity shown on the find-car tabs and the search, nearest first. */
    JsonArray capacityList(LocalServer.Request r, Predicate<JsonObject> filter, int pageIndex) {
        Platform.User user = r.user();
        String lat = r.require("latitude");
        String lng = r.require("longitude");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject capacity : capacities.values()) {
            if (filter.test(capacity)) {
                rows.add(capacityRow(capacity, user, lat, lng));
            }
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "distance")), Double.parseDouble(str(b, "distance"))));
        return pageOf(rows, pageIndex);
    }

    // ---- branch points ----

    /** The platform's branch points near a place, nearest first, as ScreenToneItemBean (dis, unit). */
    JsonArray screentonesNear(String lng, String lat) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : platform.data.getAsJsonArray("screentones")) {
            JsonObject point = element.getAsJsonObject();
            double km = distanceKm(lat, lng, str(point, "latitude"), str(point, "longitude"));
            if (km <= NEARBY_KM) {
                JsonObject item = point.deepCopy();
                item.remove("owner_mobile");
                item.addProperty("dis", money(km));
                item.addProperty("unit", "km");
                near.add(item);
            }
        }
        near.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "dis")), Double.parseDouble(str(b, "dis"))));
        JsonArray more = new JsonArray();
        near.forEach(more::add);
        return more;
    }

    // ---- contacts ----

    JsonObject ownContact(Platform.User user, String id) {
        JsonObject contact = id == null ? null : contacts.get(id);
        if (contact == null || !is(contact, "uid", user.uid)) {
            throw new LocalServer.Refusal("联系人不存在");
        }
        return contact;
    }

    void register(LocalServer server) {
        // The shipper's box (status 0), or the published goods no carrier has taken yet (status 1, 我的取消).
        server.on("get_save_merchandise_list", r -> {
            String uid = r.user().uid;
            String status = r.get("status") == null ? "0" : r.get("status");
            return page(goods.values(), g -> is(g, "uid", uid) && is(g, "release", status) && !g.has("format_id")
                    && (!g.has("parent_id") || is(g, "parent_id", "0")), r.getInt("next_id", 0));
        });

        // ---- contacts (usual addresses) ----
        server.on("get_usual_address_list", r -> {
            String uid = r.user().uid;
            JsonArray page = page(contacts.values(), c -> is(c, "uid", uid), r.getInt("next_id", 0));
            return page.size() == 0 ? null : page;
        });
        server.on("update_usual_address", r -> {
            Platform.User user = r.user();
            JsonObject contact;
            if (r.get("id") != null) {
                contact = ownContact(user, r.get("id"));
            } else {
                contact = new JsonObject();
                contact.addProperty("id", newId());
                contact.addProperty("uid", user.uid);
                contact.addProperty("default_type", "0");
            }
            contact.addProperty("name", r.require("name"));
            contact.addProperty("phone", r.require("phone"));
            contact.addProperty("address", r.require("address"));
            contact.addProperty("address_detail", r.get("address_detail") == null ? "" : r.get("address_detail"));
            contact.addProperty("longitude", r.get("longitude") == null ? "" : r.get("longitude"));
            contact.addProperty("latitude", r.get("latitude") == null ? "" : r.get("latitude"));
            contact.addProperty("province", r.get("province"));
            contact.addProperty("province_name", areaName("province_list", r.get("province")));
            contact.addProperty("city", r.get("city"));
            contact.addProperty("city_name", areaName("city_list", r.get("city")));
            contact.addProperty("region", r.get("region"));
            contact.addProperty("region_name", areaName("region_list", r.get("region")));
            if (r.get("sex") != null) {
                contact.addProperty("sex", r.get("sex"));
            }
            contacts.put(str(contact, "id"), contact);
            return null;
        });
        server.on("delete_usual_address", r -> {
            contacts.remove(str(ownContact(r.user(), r.require("id")), "id"));
            return null;
        });
        server.on("set_default_usual_address", r -> {
            Platform.User user = r.user();
            JsonObject contact = ownContact(user, r.require("id"));
            String type = r.require("type");
            String defaultType = type.equals("send") ? "1" : type.equals("receive") ? "2" : null;
            if (defaultType == null) {
                throw new LocalServer.Refusal("参数错误 type");
            }
            for (JsonObject other : contacts.values()) {
                if (is(other, "uid", user.uid) && is(other, "default_type", defaultType)) {
                    other.addProperty("default_type", "0");
                }
            }
            contact.addProperty("default_type", defaultType);
            return null;
        });

        // ---- the goods box ----
        server.on("save_merchandise_info", r -> {
            Platform.User user = r.user();
            JsonObject record = r.get("id") == null ? newGoods(user) : boxGoods(user, r.get("id"));
            fillGoods(record, r, "goods_type_id");
            fillWeight(record, r);
            goods.put(str(record, "id"), record);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(record, "id"));
            return data;
        });
        server.on("get_save_merchandise_info", r -> {
            JsonArray data = new JsonArray();
            data.add(ownGoods(r.user(), r.require("id")));
            return data;
        });
        server.on("delete_merchandise", r -> {
            goods.remove(str(boxGoods(r.user(), r.require("id")), "id"));
            return null;
        });

        // ---- prices and insurance ----
        server.on("count_price", r -> {
            if (r.get("ids") != null) {
                List<JsonObject> records = new ArrayList<>();
                for (String id : r.get("ids").split("\\|")) {
                    records.add(ownGoods(r.user(), id));
                }
                return freight(records, r.get("vehicle_type"), r.get("traffic_type"));
            }
            return freight(r.get("vehicle_type"), r.get("traffic_type"), distanceKm(r.get("sender_latitude"),
                    r.get("sender_longitude"), r.get("receipt_latitude"), r.get("receipt_longitude")), 1);
        });
        server.on("get_insurance_message", r -> {
            // The goods type as sent, or that of the saved goods (merchandise_id, "a,b" when merged).
            String typeId = r.get("goods_type_id");
            if (typeId == null && r.get("merchandise_id") != null) {
                typeId = str(ownGoods(r.user(), r.get("merchandise_id").split(",")[0]), "goods_type_id");
            }
            JsonObject type = configured("goods_type_data", "id", typeId);
            if (type == null) {
                throw new LocalServer.Refusal("请选择货物种类");
            }
            double amount;
            try {
                amount = Double.parseDouble(r.require("insurance_limit"));
            } catch (NumberFormatException e) {
                throw new LocalServer.Refusal("投保金额输入格式不正确");
            }
            if (amount <= 0) {
                throw new LocalServer.Refusal("投保金额不能为空");
            }
            double rate = Double.parseDouble(str(type, "rate"));
            String premium = money(amount * rate);
            JsonObject data = new JsonObject();
            data.addProperty("coverage", money(amount));
            data.addProperty("rate", str(type, "rate"));
            data.addProperty("copePremiumPrice", premium);
            data.addProperty("realPremiumPrice", premium);
            data.addProperty("subsidyPrice", "0");
            data.addProperty("content", "货物(" + str(type, "goods_name") + ")保额" + money(amount) + "元，费率"
                    + money(rate * 1000) + "‰，保费" + premium + "元");
            return data;
        });

        // ---- publishing ----
        for (String single : new String[]{"release_single_fast", "release_single_special", "release_single_order"}) {
            server.on(single, this::publishSingle);
        }
        for (String merged : new String[]{"release_merge_fast", "release_merge_special", "release_merge_order"}) {
            server.on(merged, this::publishMerged);
        }
        server.on("release_single_joint", r -> {
            JsonObject record = boxGoods(r.user(), r.require("id"));
            publish(record, r, freight(single(record), r.get("vehicle_type"), "4"), 1);
            openGroup(record, r.get("joint_bills_count") == null ? "2" : r.get("joint_bills_count"));
            return null;
        });
        server.on("participate_joint_express", r -> {
            JsonObject record = boxGoods(r.user(), r.require("id"));
            List<JsonObject> members = joint(r.require("joint_id"));
            JsonObject first = members.get(0);
            checkJoint(members, str(record, "goods_type_id"), str(record, "sender_latitude"), str(record, "sender_longitude"),
                    str(record, "receipt_latitude"), str(record, "receipt_longitude"));
            JsonObject freight = new JsonObject();
            for (String key : new String[]{"distance", "distance_price", "merge_price", "total_price", "ratio", "min_price", "max_price"}) {
                freight.addProperty(key, str(first, key));
            }
            publish(record, r, freight, 1);
            record.addProperty("vehicle_type", str(first, "vehicle_type_id"));
            record.addProperty("vehicle_type_id", str(first, "vehicle_type_id"));
            record.addProperty("vehicle_type_name", str(first, "vehicle_type_name"));
            record.addProperty("vehicle_type_image", str(first, "vehicle_type_image"));
            record.addProperty("delivery_time", str(first, "delivery_time"));
            joinGroup(record, first, str(first, "joint_id"));
            members.add(record);
            jointStatus(members);
            return null;
        });
        server.on("release_single_carry", r -> {
            Platform.User user = r.user();
            JsonObject capacity = capacity(r.require("vehicle_id"));
            JsonObject record = newGoods(user);
            fillGoods(record, r, "goods_type_id");
            fillWeight(record, r);
            String trafficType = r.get("traffic_type") == null ? "5" : r.get("traffic_type");
            JsonObject freight = freight(str(capacity, "vehicle_type_id"), trafficType, route(record), 1);
            publish(record, new LocalServer.Request(r.path, withCar(r.params, capacity), r.files), freight, 1);
            record.addProperty("vehicle_id", str(capacity, "id"));
            record.addProperty("appointlogistics", str(capacity, "uid"));
            record.addProperty("car_number", str(capacity, "car_number"));
            goods.put(str(record, "id"), record);
            return null;
        });
        server.on("release_single_small", r -> {
            Platform.User user = r.user();
            JsonObject record = newGoods(user);
            fillGoods(record, r, "goods_type");
            record.addProperty("goods_weight", "1");
            record.addProperty("goods_unit", "4");
            record.addProperty("goods_unit_name", "小件");
            record.addProperty("unit_name", "小件");
            Map<String, String> params = new HashMap<>(r.params);
            params.put("vehicle_type", "306");
            params.put("traffic_type", "3");
            params.remove("expect_price");
            publish(record, new LocalServer.Request(r.path, params, r.files), freight("306", "3", route(record), 1), 1);
            int unpaid = 0;
            for (JsonObject order : orders.values()) {
                if (is(order, "uid", user.uid) && is(order, "status", PAY)) {
                    unpaid++;
                }
            }
            String formatId = String.format("HK%08d", Integer.parseInt(newId()));
            record.addProperty("format_id", formatId);
            goods.put(str(record, "id"), record);
            orders.put(formatId, record);
            setStatus(record, PAY);
            JsonObject data = new JsonObject();
            data.addProperty("format_id", formatId);
            data.addProperty("unpaid_order", unpaid > 0 ? "1" : "0");
            data.addProperty("content", unpaid > 0 ? "您还有" + unpaid + "个运单未支付，请先支付" : "");
            return data;
        });

        // ---- the shipper's orders ----
        server.on("proceeding_order_lists", r -> pageOf(shipperOrders(r.user(), false), r.getInt("next_id", 0)));
        server.on("complete_order_lists", r -> pageOf(shipperOrders(r.user(), true), r.getInt("next_id", 0)));
        server.on("confirm_receipt_order", r -> {
            Platform.User user = r.user();
            JsonObject order = order(r.get("format_id") != null ? r.get("format_id") : r.get("order_id"));
            if (!is(order, "uid", user.uid) && !is(order, "receipt_phone", user.mobile)) {
                throw new LocalServer.Refusal("运单不存在");
            }
            if (is(order, "is_receipt", "1") && !is(order, "receipt_finish", "1")) {
                throw new LocalServer.Refusal("运单需要上传回单才能完成收货");
            }
            if (is(order, "is_collection", "1") && !is(order, "collpay_finish", "1")) {
                throw new LocalServer.Refusal("此运单有代收货款服务，需要完成代收货款，才能确认收货哦！");
            }
            received(order);
            order.addProperty("receive_latitude", r.get("latitude"));
            order.addProperty("receive_longitude", r.get("longitude"));
            return null;
        });
        server.on("member_to_logistics", r -> {
            JsonObject order = order(r.get("format_id"));
            if (!is(order, "uid", r.user().uid) || !is(order, "status", EVALUATE)) {
                throw new LocalServer.Refusal("运单不存在");
            }
            if (!is(order, "cmt_from_shipper", "0")) {
                throw new LocalServer.Refusal("您已评价过该运单");
            }
            JsonObject evaluation = new JsonObject();
            for (String key : new String[]{"integrity_score", "service_score", "efficiency_score"}) {
                double score;
                try {
                    score = Double.parseDouble(r.require(key));
                } catch (NumberFormatException e) {
                    throw new LocalServer.Refusal("参数错误 " + key);
                }
                if (score < 0 || score > 5) {
                    throw new LocalServer.Refusal("参数错误 " + key);
                }
                evaluation.addProperty(key, r.get(key));
            }
            evaluation.addProperty("comment", r.get("comment") == null ? "" : r.get("comment"));
            order.add("shipper_evaluation", evaluation);
            order.addProperty("cmt_from_shipper", "1");
            return null;
        });


        // ---- find car ----
        server.on("find_capacity_list", r -> {
            Set<String> followed = follows.getOrDefault(r.user().uid, new HashSet<>());
            Predicate<JsonObject> filter;
            if (r.getInt("is_follow", 0) == 1) {
                filter = c -> followed.contains(str(c, "id"));
            } else if (r.getInt("is_back", 0) == 1) {
                filter = c -> is(c, "traffic_type", "8");
            } else if (r.getInt("is_incidental", 0) == 1) {
                filter = c -> is(c, "traffic_type", "2");
            } else {
                double lat = Double.parseDouble(r.require("latitude"));
                double lng = Double.parseDouble(r.require("longitude"));
                filter = c -> distanceKm(lat, lng, Double.parseDouble(str(c, "origin_latitude")),
                        Double.parseDouble(str(c, "origin_longitude"))) <= NEARBY_KM;
            }
            return capacityList(r, filter, r.getInt("next_id", 0));
        });
        server.on("search_capacity_info", r -> {
            String keyword = r.require("keyword");
            String[] keys;
            switch (r.require("type")) {
                case "1":
                    keys = new String[]{"vehicle_type_name"};
                    break;
                case "2":
                    keys = new String[]{"logistics_name", "contact_name"};
                    break;
                case "3":
                    keys = new String[]{"car_number"};
                    break;
                default:
                    keys = new String[]{"origin_city_name", "origin_region_name", "origin_address",
                            "destination_city_name", "destination_region_name", "destination_address"};
            }
            String[] searched = keys;
            return capacityList(r, c -> {
                for (String key : searched) {
                    if (str(c, key) != null && str(c, key).contains(keyword)) {
                        return true;
                    }
                }
                return false;
            }, r.getInt("next_id", 0));
        });
        server.on("get_capacity_detail", r -> {
            Platform.User user = r.user();
            JsonObject detail = capacityRow(capacity(r.require("id")), user, null, null);
            detail.addProperty("vehicle_type", str(detail, "vehicle_type_name"));
            int done = 0;
            for (JsonObject order : orders.values()) {
                if (is(order, "logistics_uid", str(detail, "uid")) && is(order, "status", EVALUATE)) {
                    done++;
                }
            }
            detail.addProperty("order_counts", String.valueOf(done));
            Platform.User carrier = platform.usersByUid.get(str(detail, "uid"));
            detail.addProperty("user_image", carrier == null ? "" : carrier.user_img);
            if (!detail.has("car_images")) {
                detail.add("car_images", new JsonArray());
            }
            return detail;
        });
        server.on("operate_capacity_info", r -> {
            String id = str(capacity(r.require("id")), "id");
            Set<String> followed = follows.computeIfAbsent(r.user().uid, k -> new HashSet<>());
            String type = r.require("type");
            if (type.equals("set")) {
                followed.add(id);
            } else if (type.equals("cancel")) {
                followed.remove(id);
            } else {
                throw new LocalServer.Refusal("参数错误 type");
            }
            return null;
        });
        server.on("check_grab_limit", r -> {
            Platform.User user = r.user();
            String carrier = r.require("logistics_uid");
            if (carrier.equals(user.uid)) {
                throw new LocalServer.Refusal("不能向自己的车辆托运货物");
            }
            int open = 0;
            for (JsonObject record : goods.values()) {
                boolean toCar = is(record, "release", "1") && is(record, "appointlogistics", carrier) && !record.has("logistics_uid");
                boolean onTheWay = is(record, "logistics_uid", carrier) && !is(record, "status", EVALUATE)
                        && !is(record, "status", CANCELLED);
                if (toCar || onTheWay) {
                    open++;
                }
            }
            if (open >= freightSettings().get("grab_limit").getAsInt()) {
                throw new LocalServer.Refusal("该车主的运单已满，请选择其他车辆");
            }
            return null;
        });

        // ---- branch points ----
        server.on("get_screentone_with_coordiate", r -> {
            JsonArray near = screentonesNear(r.require("longitude"), r.require("latitude"));
            if (near.size() == 0) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("more", near);
            return data;
        });

        // ---- shared car (joint) ----
        // select_joint_list and select_joint_detail (jointRows, jointDetail) are registered by Carriers.
        server.on("search_joint_list", r -> pageOf(jointRows(r, "100", r.require("keyword")), r.getInt("next_id", 0)));
        server.on("check_joint_message", r -> {
            r.user();
            checkJoint(joint(r.require("joint_id")), r.get("goods_type"), r.get("sender_latitude"), r.get("sender_longitude"),
                    r.get("receipt_latitude"), r.get("receipt_longitude"));
            return null;
        });
        // What sharing a joint group shows (ShareShareCarDataBean): the platform's share text.
        server.on("get_joint_share_info", r -> {
            r.user();
            JsonObject share = platform.data.getAsJsonObject("share");
            JsonObject data = new JsonObject();
            data.addProperty("title", "拼车发货，运费更省");
            data.addProperty("content", share == null ? configuration().get("share_text").getAsString() : str(share, "content"));
            data.addProperty("image", share == null ? "" : str(share, "image"));
            return data;
        });
        server.on("get_joint_freight_detail", r -> {
            JsonObject record = goods.get(r.require("merchandise_id"));
            if (record == null || !record.has("joint_id")) {
                throw new LocalServer.Refusal("拼车信息不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"distance", "distance_price", "merge_price", "total_price", "ratio", "min_price", "max_price"}) {
                data.addProperty(key, str(record, key));
            }
            return data;
        });
    }

    /** The request's parameters with the car type of a capacity record. */
    static Map<String, String> withCar(Map<String, String> params, JsonObject capacity) {
        Map<String, String> withCar = new HashMap<>(params);
        withCar.put("vehicle_type", str(capacity, "vehicle_type_id"));
        withCar.putIfAbsent("traffic_type", "5");
        return withCar;
    }
}
