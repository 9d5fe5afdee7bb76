/*
 * Seeds and reads the local server's Platform state for the tests, always inside synchronized
 * (platform). Collections that are read are returned as ArrayList or HashSet copies, while single
 * records (users, goods, orders, configuration) are the live objects the server answers from.
 * Goods start from published(), which fills a complete record in PUBLISHED status. smallGoods,
 * jointGroup, order, orderToPay and merged build on it, and advance() walks a record through
 * Orders' steps until its numeric status reaches the target. saveGoods, publish, publishMerged and
 * openJoint instead build a LocalServer.Request from form-style parameters and hand it to Orders'
 * own methods. Cars, contacts, messages, carry offers and applications are plain JsonObjects added
 * straight to the platform's collections.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tests' data, put into and read from the local server's state under its lock (the server's threads
 * answer the app meanwhile): goods as publishing leaves them and orders moved along their life (Orders'
 * store), the shipper's box goods and contacts, cars, capacity and routes, push messages, carry offers,
 * referrals, role applications, wallets and the platform's configuration.
 */
public class TestData {

    /**
     * Taken once from the server; every method locks on this object.
     */
    private final Platform platform;

    /**
     * Reads server.platform() once, so the server's platform must exist when TestData is built.
     */
    public TestData(LocalServer server) {
        this.platform = server.platform();
    }

    /**
     * The live user record, or null once the account is gone (as after deregistering).
     */
    public Platform.User user(String mobile) {
        synchronized (platform) {
            return platform.user(mobile);
        }
    }

    /** The shipper (a new account) whose goods the carrier-side tests find published. */
    public Platform.User shipper() {
        // Looks up and creates inside one lock, so the first call makes the shared shipper and
        // every later call returns that same record with its name.
        synchronized (platform) {
            Platform.User shipper = platform.user("13800000100");
            if (shipper == null) {
                shipper = platform.addUser("13800000100", LocalServer.md5("secret123"));
                shipper.user_name = "陈货主";
            }
            return shipper;
        }
    }

    /** The user's real-name identification (a person), as the platform keeps it. */
    public void identified(Platform.User user, String name) {
        // Appends rather than replaces, so calling twice leaves two records in identifications.
        synchronized (platform) {
            JsonObject identification = new JsonObject();
            identification.addProperty("utype", "1");
            identification.addProperty("identification_name", name);
            // Always the same 18-digit code, the one ProfileTest submits successfully.
            identification.addProperty("identification_code", "460100199001011234");
            user.identifications.add(identification);
        }
    }

    // ---- goods and orders (Orders' store) ----

    /** Goods the shipper published (海口, 国贸路1号 in 龙华区 to 海甸岛五西路2号 in 美兰区) with the traffic type, at 80.00. */
    public JsonObject published(Platform.User shipper, String goodsName, String trafficType) {
        // newGoods gives the record and its id, which is read back when the record is stored at
        // the end; every other field the app's lists read is set here.
        synchronized (platform) {
            JsonObject goods = platform.orders.newGoods(shipper);
            goods.addProperty("goods_name", goodsName);
            goods.addProperty("goods_type_id", "1");
            goods.addProperty("goods_type_name", "日用百货");
            goods.addProperty("goods_type_pic", "");
            goods.addProperty("goods_type_image", "");
            goods.addProperty("goods_weight", "2");
            goods.addProperty("goods_unit", "4");
            goods.addProperty("goods_unit_name", "件");
            goods.addProperty("unit_name", "件");
            // Each row holds the key prefix, name, phone, region code, region name, address,
            // longitude and latitude; the loop writes the same twelve keys under both prefixes,
            // e.g. sender_name and receipt_name.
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
            goods.addProperty("receipt_name_title", "李四");
            // All six flags start at "0"; receiptPending and collectionPending later set their
            // pairs.
            for (String flag : new String[]{"is_carry", "is_unload", "is_receipt", "is_collection", "collpay_finish", "receipt_finish"}) {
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
            goods.addProperty("delivery_time", "2024-05-01 09:00");
            goods.addProperty("expect_price", "80.00");
            goods.addProperty("amount_real", "80.00");
            goods.addProperty("total_price", "80.00");
            goods.addProperty("pay_way", "0");
            goods.addProperty("bargaining", "0");
            goods.addProperty("is_merge", "0");
            goods.addProperty("parent_id", "0");
            goods.addProperty("is_show_sub", "0");
            // The record starts in PUBLISHED, which advance() and Orders' steps move on from.
            goods.addProperty("status", Orders.PUBLISHED);
            goods.addProperty("status_name", "待接单");
            // Stored only in the goods map by id; only smallGoods here also files a record under a
            // format_id in the orders map.
            platform.orders.goods.put(goods.get("id").getAsString(), goods);
            return goods;
        }
    }

    /** Goods of the carrier-side tests' shipper, published with the traffic type. */
    public JsonObject published(String goodsName, String trafficType) {
        // shipper() creates the shared shipper on the first call.
        return published(shipper(), goodsName, trafficType);
    }

    /** Small goods: paid by the shipper when published, with their order number, waiting for a carrier. */
    public JsonObject smallGoods(String goodsName) {
        synchronized (platform) {
            JsonObject goods = published(goodsName, "3");
            // newId must parse as an int; it is padded to eight digits after "HK", so an id of
            // "42" becomes "HK00000042".
            String formatId = String.format("HK%08d", Integer.parseInt(platform.orders.newId()));
            goods.addProperty("format_id", formatId);
            goods.addProperty("goods_unit_name", "小件");
            // The order is filed under its number and set straight to DISPATCH; no grab is made
            // here, so no carrier is assigned.
            platform.orders.orders.put(formatId, goods);
            platform.orders.setStatus(goods, Orders.DISPATCH);
            return goods;
        }
    }

    /** Two goods of the shipper in one shared-car group. */
    public String jointGroup(String first, String second) {
        synchronized (platform) {
            // Both goods get the same joint id and a count of "2"; the id is returned, not the
            // goods, so tests find the goods through it.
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
    }

    /** The shipper's goods taken by the carrier and moved on to the status (16: goods whose freight the carrier names). */
    public JsonObject order(Platform.User shipper, Platform.User carrier, String goodsName, String status) {
        synchronized (platform) {
            JsonObject goods = published(shipper, goodsName, "0");
            // Only when the target is CONFIRM_PRICE are bargaining and pay_way set to "1", and
            // that happens before advance runs the grab.
            if (status.equals(Orders.CONFIRM_PRICE)) {
                goods.addProperty("bargaining", "1");
                goods.addProperty("pay_way", "1");
            }
            return advance(goods, carrier, status);
        }
    }

    /** Goods of the carrier-side tests' shipper taken by the carrier and moved on to the status. */
    public JsonObject order(String goodsName, Platform.User carrier, String status) {
        return order(shipper(), carrier, goodsName, status);
    }

    /** An order of the shipper that the carrier took, waiting for payment (33) at this freight (yuan). */
    public JsonObject orderToPay(Platform.User shipper, Platform.User carrier, String goodsName, String price) {
        synchronized (platform) {
            JsonObject goods = published(shipper, goodsName, "0");
            // The given price is written to all three price keys, replacing the default 80.00
            // everywhere the app might read it.
            for (String key : new String[]{"expect_price", "amount_real", "total_price"}) {
                goods.addProperty(key, price);
            }
            return advance(goods, carrier, Orders.PAY);
        }
    }

    /** Two goods of the shipper published as one merged order (a main record over them), taken by the carrier and moved on. */
    public JsonObject merged(Platform.User shipper, Platform.User carrier, String first, String second, String status) {
        synchronized (platform) {
            JsonObject a = published(shipper, first, "0");
            JsonObject b = published(shipper, second, "0");
            // The main record is a third published goods; its weight "4" is the sum of the two
            // subs published at "2" each.
            JsonObject main = published(shipper, "日用百货", "0");
            main.addProperty("goods_weight", "4");
            main.addProperty("is_merge", "1");
            JsonArray subIds = new JsonArray();
            // Each sub points to the main record through parent_id, and sub_ids lists them in the
            // order first, second.
            for (JsonObject sub : new JsonObject[]{a, b}) {
                sub.addProperty("parent_id", main.get("id").getAsString());
                subIds.add(sub.get("id").getAsString());
            }
            main.add("sub_ids", subIds);
            // Only the main record is advanced; the two subs stay in PUBLISHED.
            return advance(main, carrier, status);
        }
    }

    /**
     * Takes an order along its life to this status with the steps carriers take: the carrier grabs it,
     * confirms a bargained price, the shipper pays, it goes to the carrier's first car, is picked up,
     * delivered, received.
     */
    public JsonObject advance(JsonObject record, Platform.User carrier, String status) {
        synchronized (platform) {
            Orders orders = platform.orders;
            // A record that already has logistics_uid is not grabbed again, so advancing it a
            // second time continues from its current status with its first carrier.
            if (!record.has("logistics_uid")) {
                orders.grab(record, carrier);
            }
            // Statuses are compared as integers; the loop ends as soon as the status is at or past
            // the target, and it relies on each Orders step raising the status.
            while (Integer.parseInt(record.get("status").getAsString()) < Integer.parseInt(status)) {
                switch (record.get("status").getAsString()) {
                    case Orders.CONFIRM_PRICE:
                        orders.confirmPrice(record);
                        break;
                    case Orders.PAY:
                        orders.paid(record);
                        break;
                    case Orders.DISPATCH:
                        // The carrier must own at least one car, since the order goes to the first
                        // one carsOf returns.
                        orders.dispatch(record, carsOf(carrier).get(0));
                        break;
                    case Orders.PICK_UP:
                        orders.pickUp(record);
                        break;
                    case Orders.DELIVERING:
                        orders.delivered(record);
                        break;
                    // Every status without its own case is moved on with received().
                    default:
                        orders.received(record);
                }
            }
            return record;
        }
    }

    /** The order asks for a photo of the signed receipt, not uploaded yet. */
    public JsonObject receiptPending(JsonObject order) {
        synchronized (platform) {
            order.addProperty("is_receipt", "1");
            order.addProperty("receipt_finish", "0");
            return order;
        }
    }

    /** The order carries a collection (代收货款) that the receiver has not paid yet. */
    public JsonObject collectionPending(JsonObject order) {
        synchronized (platform) {
            order.addProperty("is_collection", "1");
            order.addProperty("collpay_finish", "0");
            return order;
        }
    }

    /** A carrier takes the published goods with this id. */
    public JsonObject grab(String goodsId, Platform.User carrier) {
        synchronized (platform) {
            // Grabs by goods id through Orders, unlike advance(), which grabs a record it already
            // holds.
            return platform.orders.grab(goodsId, carrier);
        }
    }

    /** The order under this number, or null. */
    public JsonObject order(String formatId) {
        synchronized (platform) {
            // The orders map is keyed by format_id, so plain published goods that were never given
            // a number are not found here.
            return platform.orders.orders.get(formatId);
        }
    }

    /** The order's status as the server holds it now. */
    public String status(JsonObject order) {
        synchronized (platform) {
            // Read under the lock because server threads may rewrite the status while the app is
            // being answered.
            return order.get("status").getAsString();
        }
    }

    /** The goods record under this id, or null. */
    public JsonObject goods(String id) {
        synchronized (platform) {
            return platform.orders.goodsRecord(id);
        }
    }

    public boolean hasGoods(String id) {
        synchronized (platform) {
            // Looks only at the goods map's keys, without going through goodsRecord.
            return platform.orders.goods.containsKey(id);
        }
    }

    /** The user's goods records (box and published), oldest first. */
    public List<JsonObject> goodsOf(Platform.User user) {
        synchronized (platform) {
            List<JsonObject> own = new ArrayList<>();
            // Filters on uid with Orders.is; the order of the result is the goods map's iteration
            // order.
            for (JsonObject record : platform.orders.goods.values()) {
                if (Orders.is(record, "uid", user.uid)) {
                    own.add(record);
                }
            }
            return own;
        }
    }

    /** Saves goods in the user's box as the app's goods form sends them. */
    public JsonObject saveGoods(Platform.User user, Map<String, String> fields) {
        synchronized (platform) {
            Orders orders = platform.orders;
            // The fields are copied into the request, and the second map is left empty; fillGoods
            // and fillWeight read the request as they would a real one.
            LocalServer.Request r = new LocalServer.Request("save_merchandise_info", new HashMap<>(fields), new HashMap<>());
            JsonObject record = orders.newGoods(user);
            orders.fillGoods(record, r, "goods_type_id");
            orders.fillWeight(record, r);
            // Stored under its id without a status change, so it stays in the box until publish()
            // or publishMerged().
            orders.goods.put(Orders.str(record, "id"), record);
            return record;
        }
    }

    /** Publishes saved goods as the publish screen does, at the server's price. */
    public JsonObject publish(JsonObject record, String trafficType, String carType) {
        synchronized (platform) {
            Map<String, String> params = new HashMap<>();
            params.put("traffic_type", trafficType);
            params.put("vehicle_type", carType);
            // The price is taken from Orders.freight for this single record with the given car and
            // traffic type, so it matches what the server would charge.
            platform.orders.publish(record, new LocalServer.Request("release", params, new HashMap<>()),
                    platform.orders.freight(Orders.single(record), carType, trafficType), 1);
            return record;
        }
    }

    /** Publishes saved goods of one sender merged, as the publish screen does; the main record. */
    public JsonObject publishMerged(Platform.User user, List<JsonObject> records, String trafficType, String carType) {
        synchronized (platform) {
            StringBuilder ids = new StringBuilder();
            for (JsonObject record : records) {
                // Ids are joined with commas and no leading separator, e.g. "7,8".
                ids.append(ids.length() == 0 ? "" : ",").append(Orders.str(record, "id"));
            }
            Map<String, String> params = new HashMap<>();
            params.put("ids", ids.toString());
            params.put("traffic_type", trafficType);
            params.put("vehicle_type", carType);
            LocalServer.Request r = new LocalServer.Request("release_merge", params, new HashMap<>());
            // The user is set on the request because publishMerged receives only the request.
            r.user = user;
            platform.orders.publishMerged(r);
            // The main record is found through the first record's parent_id, which publishMerged
            // must have set; otherwise the lookup gives null.
            return platform.orders.goods.get(Orders.str(records.get(0), "parent_id"));
        }
    }

    /** Opens a joint (shared-car) group with saved goods, as publishing them shared does. */
    public JsonObject openJoint(JsonObject record, String carType) {
        synchronized (platform) {
            // Publishing with traffic type "4" comes first; only then is the group opened, with
            // "2" matching the count jointGroup sets.
            publish(record, "4", carType);
            platform.orders.openGroup(record, "2");
            return record;
        }
    }

    // ---- contacts, capacity, cars and routes ----

    /** A contact of the user in 海口市龙华区 (default_type "1" sender, "2" receiver, "0" none). */
    public JsonObject addContact(Platform.User user, String name, String phone, String address, String lat, String lng,
                                 String defaultType) {
        synchronized (platform) {
            Orders orders = platform.orders;
            JsonObject contact = new JsonObject();
            // The id comes from the same Orders.newId counter the goods use.
            contact.addProperty("id", orders.newId());
            contact.addProperty("uid", user.uid);
            contact.addProperty("name", name);
            contact.addProperty("phone", phone);
            contact.addProperty("province", "460000");
            // The area names are looked up from the codes with Orders.areaName, so they match the
            // server's own area lists.
            contact.addProperty("province_name", orders.areaName("province_list", "460000"));
            contact.addProperty("city", "460100");
            contact.addProperty("city_name", orders.areaName("city_list", "460100"));
            contact.addProperty("region", "460106");
            contact.addProperty("region_name", orders.areaName("region_list", "460106"));
            contact.addProperty("address", address);
            contact.addProperty("address_detail", "");
            contact.addProperty("latitude", lat);
            contact.addProperty("longitude", lng);
            contact.addProperty("default_type", defaultType);
            orders.contacts.put(Orders.str(contact, "id"), contact);
            return contact;
        }
    }

    /** The user's contacts, oldest first. */
    public List<JsonObject> contactsOf(Platform.User user) {
        synchronized (platform) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject contact : platform.orders.contacts.values()) {
                if (Orders.is(contact, "uid", user.uid)) {
                    own.add(contact);
                }
            }
            return own;
        }
    }

    /** Capacity the carrier publishes (the fields of the app's release form), as the server adds it. */
    public JsonObject addCapacity(Platform.User carrier, JsonObject fields) {
        synchronized (platform) {
            return platform.orders.addCapacity(carrier, fields);
        }
    }

    public Collection<JsonObject> capacities() {
        synchronized (platform) {
            // A copy, so tests can iterate it while the server keeps changing the map.
            return new ArrayList<>(platform.orders.capacities.values());
        }
    }

    public List<JsonObject> cars() {
        synchronized (platform) {
            return new ArrayList<>(platform.cars.cars);
        }
    }

    /** The cars the user owns. */
    public List<JsonObject> carsOf(Platform.User user) {
        synchronized (platform) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject car : platform.cars.cars) {
                if (Orders.is(car, "uid", user.uid)) {
                    own.add(car);
                }
            }
            return own;
        }
    }

    /** A car of the carrier, in a review status (Cars.PASSED "0", WAITING "1", REFUSED "2"). */
    public JsonObject car(Platform.User carrier, String number, String status) {
        synchronized (platform) {
            JsonObject car = new JsonObject();
            // The id is 500 plus the current number of cars, so with three cars stored the new one
            // gets "503".
            car.addProperty("id", String.valueOf(500 + platform.cars.cars.size()));
            car.addProperty("uid", carrier.uid);
            car.addProperty("type", "2");
            car.addProperty("number", number);
            car.addProperty("own_name", "王师傅");
            car.addProperty("own_phone", "13600000001");
            car.addProperty("contact_name", "王师傅");
            car.addProperty("contact_phone", "13600000001");
            car.addProperty("status", status);
            // "2" maps to refused, "1" to waiting, and any other status to passed; the reason text
            // is set only for "2".
            car.addProperty("status_name", status.equals("2") ? "审核未通过" : status.equals("1") ? "待审核" : "审核通过");
            car.addProperty("unpass_reason", status.equals("2") ? "(行驶证不清晰)" : "");
            car.addProperty("vehicle_license_number", "");
            car.addProperty("transport_license_number", "");
            car.addProperty("vehicle_capacity_id", "");
            car.addProperty("capacity_status_name", "未发布运力");
            car.addProperty("car_type_image", "");
            car.add("vehicle_license_image_info", new JsonArray());
            car.add("transport_license_image_info", new JsonArray());
            // A refused car carries one licence photo: the upload "img9<id>.png" and an image
            // entry with id "9<id>", e.g. car 503 gets "img9503.png" and photo id "9503".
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
    }

    public JsonObject usualRoute(Platform.User user) {
        synchronized (platform) {
            return platform.cars.usualRoutes.get(user.uid);
        }
    }

    // ---- messages, carry offers, referrals, role applications ----

    /** An unread push message the platform sent to the user in a role. */
    public JsonObject message(Platform.User user, String role, String title) {
        // Uses message type "1" with no object id.
        return message(user, role, "1", "", title);
    }

    /** An unread push message about an object (goods_push: the goods' id; small_express_push: the order number). */
    public JsonObject message(Platform.User user, String role, String type, String objectId, String title) {
        synchronized (platform) {
            JsonObject message = new JsonObject();
            message.addProperty("uid", user.uid);
            message.addProperty("role_type", role);
            message.addProperty("message_type", type);
            message.addProperty("object_id", objectId);
            message.addProperty("title", title);
            // The content is the title with "，请查看" appended.
            message.addProperty("content", title + "，请查看");
            message.addProperty("create_time", "2024-05-01 10:00:00");
            message.addProperty("is_read", "0");
            platform.messages.add(message);
            return message;
        }
    }

    /** A carry offer of another user at a place. */
    public JsonObject carry(Platform.User owner, String name, double longitude, double latitude) {
        synchronized (platform) {
            JsonObject carry = new JsonObject();
            // The id is "c" plus a fresh Orders id.
            carry.addProperty("id", "c" + platform.orders.newId());
            carry.addProperty("uid", owner.uid);
            carry.addProperty("user_img", "");
            carry.addProperty("name", name);
            carry.addProperty("mobile", owner.mobile);
            carry.addProperty("price", "面议");
            carry.addProperty("address", "海口市龙华区");
            carry.addProperty("type", "家电家具");
            // Coordinates are stored as JSON numbers here, unlike the string coordinates of
            // contacts and goods.
            carry.addProperty("longitude", longitude);
            carry.addProperty("latitude", latitude);
            platform.commons.carries.add(carry);
            return carry;
        }
    }

    public List<JsonObject> carries() {
        synchronized (platform) {
            return new ArrayList<>(platform.commons.carries);
        }
    }

    public Set<String> followed(Platform.User user) {
        synchronized (platform) {
            // Returns a copy, and an empty set when the user follows no one.
            return new HashSet<>(platform.commons.follows.getOrDefault(user.uid, new HashSet<>()));
        }
    }

    /** Friends who signed up through the user's share link. */
    public void referred(Platform.User user, int count) {
        synchronized (platform) {
            // put replaces any earlier count for the user.
            platform.commons.referrals.put(user.uid, count);
        }
    }

    public JsonObject logisticsApplication(Platform.User user) {
        synchronized (platform) {
            return platform.commons.logisticsApplications.get(user.uid);
        }
    }

    public void approve(Platform.User user, String role) {
        synchronized (platform) {
            platform.commons.approve(user, role);
        }
    }

    public void refuse(Platform.User user, String role, String reason) {
        synchronized (platform) {
            platform.commons.refuse(user, role, reason);
        }
    }

    /** A branch-point application the user sent earlier (with one uploaded photo), as the platform keeps it. */
    public JsonObject screentoneApplied(Platform.User user, String name) {
        synchronized (platform) {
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
            // The upload is stored before images("900", …) builds the img entry, following the
            // same img<id>.png naming the car photo uses.
            platform.uploads.put("img900.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            application.add("img", platform.commons.images("900", "wangdian_img"));
            application.addProperty("status", "3");
            // One application per user; a second call replaces the first.
            platform.commons.screentoneApplications.put(user.uid, application);
            return application;
        }
    }

    /** A carrier application waiting for the platform. */
    public JsonObject logisticsApplied(Platform.User user) {
        synchronized (platform) {
            JsonObject application = new JsonObject();
            application.addProperty("id", "l" + platform.orders.newId());
            application.addProperty("type", "2");
            application.addProperty("status", "3");
            // Also keyed by uid, so a later application replaces the earlier one.
            platform.commons.logisticsApplications.put(user.uid, application);
            return application;
        }
    }

    // ---- wallets and the platform's settings ----

    /** The balance of this phone's account, in yuan ("800.00"). */
    public String balance(String mobile) {
        synchronized (platform) {
            // Looks up the user's wallet account and formats its balance with Wallets.yuan.
            return Wallets.yuan(platform.wallets.account(platform.user(mobile)).balance);
        }
    }

    /** The payment provider's notice that the payment under this trade number is paid. */
    public void notifyPaid(String tradeNo) {
        platform.wallets.notifyPaid(tradeNo);
    }

    /** The platform's configuration as get_public_configuration answers it (a test may change a setting). */
    public JsonObject configuration() {
        synchronized (platform) {
            // The live object, not a copy, so a setting changed here shows up in the server's
            // later answers.
            return platform.data.getAsJsonObject("configuration");
        }
    }

    /** The app_update record the server answers ({app_version, url, size, is_update, content}). */
    public JsonObject appUpdate() {
        synchronized (platform) {
            // Also live, so a test can change the update record before the app asks for it.
            return platform.data.getAsJsonObject("app_update");
        }
    }
}
