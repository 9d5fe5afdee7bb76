package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the screens all roles share on the local platform server (part of the server stand-in in
 * stubs/localserver): order details, messages, cancellations, sharing, role applications, carry services,
 * the freight price table and scanning. Orders and goods are those of {@link Orders}.
 */
public class Commons {

    /** Carry providers farther than this from the asking position are not "nearby". */
    static final double NEARBY_KM = 50;

    final Platform platform;
    /** Friends each user brought to the platform through the share link: uid -> count. */
    final Map<String, Integer> referrals = new HashMap<>();
    /** Carrier (300) and branch-point (400) applications by uid; "status" 3 = waiting, 4 = refused. */
    final Map<String, JsonObject> logisticsApplications = new HashMap<>();
    final Map<String, JsonObject> screentoneApplications = new HashMap<>();
    /** Carry (搬运) offers: records with the keys of the app's CarryItemBean plus uid, longitude, latitude. */
    final List<JsonObject> carries = new ArrayList<>();
    /** The carry offers each user follows: uid -> carry ids. */
    final Map<String, Set<String>> follows = new HashMap<>();
    private int nextId = 1;

    Commons(Platform platform) {
        this.platform = platform;
    }

    /** The record's value as a string, "" when it is missing or null. */
    static String str(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : "";
    }

    static JsonObject copy(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, str(record, key));
        }
        return out;
    }

    /** An order the user takes part in: as its shipper (uid), its carrier (logistics_uid) or its driver. */
    JsonObject ownOrder(Platform.User user, String formatId) {
        JsonObject order = platform.orders.order(formatId);
        JsonObject car = platform.cars.driverCar(user);
        if (!Orders.is(order, "uid", user.uid) && !Orders.is(order, "logistics_uid", user.uid)
                && (car == null || !Orders.is(order, "car_number", str(car, "number")))) {
            throw new LocalServer.Refusal("运单不存在");
        }
        return order;
    }

    // ---- order detail ----

    /** The steps the order has passed, in the order of its life (the life is one line, see Orders). */
    JsonArray statusLogs(JsonObject order) {
        JsonArray logs = new JsonArray();
        JsonObject published = new JsonObject();
        published.addProperty("description", "货主已发布货源");
        published.addProperty("create_time", str(order, "create_time"));
        logs.add(published);
        String status = str(order, "status");
        if (!Orders.STATUS_NAMES.containsKey(status)) {
            JsonObject log = new JsonObject();
            log.addProperty("description", "运单" + str(order, "status_name"));
            log.addProperty("create_time", str(order, "update_time"));
            logs.add(log);
            return logs;
        }
        for (String step : Orders.STATUS_NAMES.keySet()) {
            if (step.equals(Orders.CONFIRM_PRICE) && !Orders.is(order, "bargaining", "1")) {
                continue;
            }
            JsonObject log = new JsonObject();
            log.addProperty("description", "运单" + Orders.STATUS_NAMES.get(step));
            log.addProperty("create_time", str(order, "update_time"));
            logs.add(log);
            if (step.equals(status)) {
                break;
            }
        }
        return logs;
    }

    JsonObject orderInfo(JsonObject order) {
        JsonObject abstractObj = copy(order, "format_id", "status", "status_name", "delivery_time", "expect_price",
                "pay_way", "vehicle_type_image", "is_screentone", "screentone_id", "uid", "parent_id", "is_merge",
                "is_receipt", "goods_type_name", "goods_name", "goods_weight", "vehicle_type_name");
        abstractObj.addProperty("amount_real", str(order, order.has("amount_real") ? "amount_real" : "expect_price"));
        abstractObj.addProperty("cmt_status_member", str(order, "cmt_from_shipper"));
        abstractObj.addProperty("cmt_status_logistics", str(order, "cmt_from_logistics"));
        abstractObj.addProperty("is_collpay", str(order, "is_collection"));
        if (order.has("receipt_image_array") && order.get("receipt_image_array").isJsonArray()) {
            abstractObj.add("receipt_image_array", order.get("receipt_image_array"));
        }
        JsonObject address = copy(order, "sender_name", "sender_phone", "sender_province_name", "sender_city_name",
                "sender_region_name", "sender_address", "sender_address_floor", "sender_longitude", "sender_latitude",
                "receipt_name", "receipt_phone", "receipt_province_name", "receipt_city_name", "receipt_region_name",
                "receipt_region", "receipt_address", "receipt_address_floor", "receipt_longitude", "receipt_latitude",
                "screentone_name", "screentone_phone", "screentone_address");
        JsonObject data = new JsonObject();
        data.add("abstract", abstractObj);
        data.add("address", address);
        data.add("statusLogs", statusLogs(order));
        Platform.User shipper = platform.usersByUid.get(str(order, "uid"));
        data.addProperty("member_phone", shipper == null ? "" : shipper.mobile);
        return data;
    }

    // ---- messages ----

    List<JsonObject> messagesOf(Platform.User user) {
        List<JsonObject> own = new ArrayList<>();
        for (int i = 0; i < platform.messages.size(); i++) {
            JsonObject message = platform.messages.get(i);
            if (!message.has("id")) {
                message.addProperty("id", String.valueOf(i + 1));
            }
            if (Orders.is(message, "uid", user.uid)) {
                own.add(0, message);
            }
        }
        return own;
    }

    JsonObject message(Platform.User user, String id) {
        for (JsonObject message : messagesOf(user)) {
            if (Orders.is(message, "id", id)) {
                return message;
            }
        }
        throw new LocalServer.Refusal("消息不存在");
    }

    // ---- cancellations ----

    /** Unpaid (16, 33) or paid but not yet picked up (34, 48) orders of the user in that role. */
    JsonArray cancellable(Platform.User user, String role, int pageIndex, String... statuses) {
        String party = "300".equals(role) ? "logistics_uid" : "uid";
        return Orders.page(platform.orders.orders.values(), o -> {
            if (!Orders.is(o, party, user.uid)) {
                return false;
            }
            for (String status : statuses) {
                if (Orders.is(o, "status", status)) {
                    return true;
                }
            }
            return false;
        }, pageIndex);
    }

    void cancel(Platform.User user, String formatId, String reason, String... statuses) {
        JsonObject order = platform.orders.order(formatId);
        if (!Orders.is(order, "uid", user.uid) && !Orders.is(order, "logistics_uid", user.uid)) {
            throw new LocalServer.Refusal("运单不存在");
        }
        for (String status : statuses) {
            if (Orders.is(order, "status", status)) {
                for (JsonObject record : platform.orders.withSubs(order)) {
                    record.addProperty("status", Orders.CANCELLED);
                    record.addProperty("status_name", "已取消");
                    record.addProperty("cancel_reason", reason);
                    record.addProperty("cancel_uid", user.uid);
                }
                return;
            }
        }
        throw new LocalServer.Refusal("运单状态已变更, 不能取消");
    }

    // ---- role applications ----

    String roleStatus(Platform.User user, String role, Map<String, JsonObject> applications) {
        if (user.roles.contains(role)) {
            return "1";
        }
        JsonObject application = applications.get(user.uid);
        return application == null ? "0" : str(application, "status");
    }

    /** The images of an application's "a|b" upload ids, as ImageBeans. */
    JsonArray images(String ids, String type) {
        JsonArray images = new JsonArray();
        if (ids == null) {
            return images;
        }
        for (String id : ids.split("\\|")) {
            if (!id.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", id);
                image.addProperty("img_url", platform.imageUrl(id));
                image.addProperty("type", type);
                images.add(image);
            }
        }
        return images;
    }

    /** The platform approves a waiting application: the user gets the role (300 or 400). */
    void approve(Platform.User user, String role) {
        Map<String, JsonObject> applications = role.equals("300") ? logisticsApplications : screentoneApplications;
        JsonObject application = applications.get(user.uid);
        if (application == null) {
            throw new IllegalStateException("no application of " + user.mobile);
        }
        application.addProperty("status", "1");
        if (!user.roles.contains(role)) {
            user.roles.add(role);
        }
    }

    /** The platform refuses an application, with the reason the user is shown. */
    void refuse(Platform.User user, String role, String reason) {
        JsonObject application = (role.equals("300") ? logisticsApplications : screentoneApplications).get(user.uid);
        application.addProperty("status", "4");
        application.addProperty("reason", reason);
    }

    // ---- carry ----

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Carry offers as the list shows them to this user at this position, nearest first. */
    JsonArray carryList(LocalServer.Request r, boolean followedOnly) {
        Platform.User user = r.user();
        double lng = Double.parseDouble(r.require("longitude"));
        double lat = Double.parseDouble(r.require("latitude"));
        Set<String> followed = follows.getOrDefault(user.uid, new HashSet<>());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject carry : carries) {
            double km = distanceKm(lat, lng, carry.get("latitude").getAsDouble(), carry.get("longitude").getAsDouble());
            if (followedOnly ? followed.contains(str(carry, "id")) : km <= NEARBY_KM) {
                JsonObject item = carry.deepCopy();
                item.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
                item.addProperty("is_follow", followed.contains(str(carry, "id")) ? "1" : "0");
                found.add(item);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return Orders.pageOf(found, r.getInt("next_id", 0));
    }

    JsonObject ownCarry(Platform.User user, String id) {
        for (JsonObject carry : carries) {
            if (Orders.is(carry, "id", id) && Orders.is(carry, "uid", user.uid)) {
                return carry;
            }
        }
        throw new LocalServer.Refusal("搬运信息不存在");
    }

    void fillCarry(JsonObject carry, LocalServer.Request r) {
        carry.addProperty("name", r.require("name"));
        carry.addProperty("mobile", r.require("mobile"));
        carry.addProperty("price", r.get("price") == null ? "面议" : r.get("price"));
        carry.addProperty("address", r.require("address"));
        carry.addProperty("type", r.get("transport_type") == null ? "" : r.get("transport_type"));
        carry.addProperty("longitude", Double.parseDouble(r.require("longitude")));
        carry.addProperty("latitude", Double.parseDouble(r.require("latitude")));
    }

    void register(LocalServer server) {
        // ---- order detail, log, branch point for collection, show-off ----
        // Any signed-in user may look at an order: pushes offer orders to carriers who are not yet a party.
        server.on("get_order_info", r -> {
            r.user();
            return orderInfo(platform.orders.order(r.get("format_id")));
        });
        server.on("get_order_log", r -> {
            r.user();
            JsonObject order = platform.orders.order(r.get("format_id"));
            JsonObject data = new JsonObject();
            data.add("statusLogs", statusLogs(order));
            data.add("address", copy(order, "sender_longitude", "sender_latitude", "receipt_longitude", "receipt_latitude"));
            return data;
        });
        server.on("select_screentone_info", r -> {
            JsonObject order = platform.orders.order(r.get("format_id"));
            if (!Orders.is(order, "logistics_uid", r.user().uid)) {
                throw new LocalServer.Refusal("运单不存在");
            }
            order.addProperty("is_screentone", "1");
            order.addProperty("screentone_id", r.require("screentone_id"));
            for (String key : new String[]{"name", "phone", "address", "latitude", "longitude"}) {
                order.addProperty("screentone_" + key, r.get(key) == null ? "" : r.get(key));
            }
            return null;
        });
        server.on("get_show_detail", r -> {
            JsonObject order = ownOrder(r.user(), r.get("format_id"));
            Platform.User carrier = platform.usersByUid.get(str(order, "logistics_uid"));
            int done = 0;
            for (JsonObject o : platform.orders.orders.values()) {
                if (Orders.is(o, "logistics_uid", str(order, "logistics_uid")) && Orders.is(o, "status", Orders.EVALUATE)) {
                    done++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("nickname", carrier == null ? str(order, "logistics_name") : carrier.user_name);
            data.addProperty("vehicle_number", str(order, "car_number"));
            data.addProperty("order_counts", String.valueOf(done));
            // 20 points make a star (GetLevelUtil): a star for each finished order
            data.addProperty("level", String.valueOf(done * 20));
            data.addProperty("format_id", str(order, "format_id"));
            data.addProperty("uid", str(order, "logistics_uid"));
            data.addProperty("amount_real", str(order, order.has("amount_real") ? "amount_real" : "expect_price"));
            data.addProperty("describe", "共配运输 " + str(order, "goods_name"));
            return data;
        });
        server.on("set_show_info", r -> {
            Platform.User user = r.user();
            JsonObject order = ownOrder(user, r.get("format_id"));
            String key = Orders.is(order, "uid", user.uid) ? "show_from_shipper" : "show_from_logistics";
            if (!Orders.is(order, key, "1")) {
                throw new LocalServer.Refusal("该运单不能晒单");
            }
            order.addProperty(key, "2");
            return null;
        });

        // ---- messages ----
        server.on("get_push_message_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject message : messagesOf(r.user())) {
                list.add(copy(message, "id", "message_type", "object_id", "title", "content", "create_time", "is_read"));
            }
            return list;
        });
        server.on("set_message_read", r -> {
            Platform.User user = r.user();
            if (r.get("id") != null) {
                message(user, r.get("id")).addProperty("is_read", "1");
            } else {
                String role = r.require("role_id");
                for (JsonObject message : messagesOf(user)) {
                    if (Orders.is(message, "role_type", role)) {
                        message.addProperty("is_read", "1");
                    }
                }
            }
            return null;
        });
        server.on("gettongzhidetail", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("OBJECT_ID", str(message(r.user(), r.get("id")), "object_id"));
            return data;
        });

        // ---- cancellations (我的取消) ----
        server.on("get_unpaid_order_list", r -> cancellable(r.user(), r.get("role_type"), r.getInt("next_id", 0),
                Orders.CONFIRM_PRICE, Orders.PAY));
        server.on("get_paid_order_list", r -> cancellable(r.user(), r.get("role_type"), r.getInt("next_id", 0),
                Orders.DISPATCH, Orders.PICK_UP));
        server.on("cancel_unpaid_order", r -> {
            cancel(r.user(), r.get("format_id"), r.require("reason"), Orders.CONFIRM_PRICE, Orders.PAY);
            return null;
        });
        server.on("cancel_paid_order", r -> {
            cancel(r.user(), r.get("format_id"), r.require("reason"), Orders.DISPATCH, Orders.PICK_UP);
            return null;
        });
        server.on("cancel_release_merchandise", r -> {
            JsonObject goods = platform.orders.goods.get(r.require("id"));
            if (goods == null || !Orders.is(goods, "uid", r.user().uid) || !Orders.is(goods, "release", "1")) {
                throw new LocalServer.Refusal("货源不存在");
            }
            if (goods.has("logistics_uid")) {
                throw new LocalServer.Refusal("该货源已被抢单");
            }
            platform.orders.goods.remove(r.get("id"));
            return null;
        });

        // ---- sharing ----
        server.on("get_referral_count", r -> {
            JsonObject data = platform.data.getAsJsonObject("share").deepCopy();
            data.addProperty("count", String.valueOf(referrals.getOrDefault(r.user().uid, 0)));
            return data;
        });

        // ---- role applications (加盟赚钱) ----
        server.on("get_role_data", r -> {
            Platform.User user = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("logistics", roleStatus(user, "300", logisticsApplications));
            data.addProperty("screentone", roleStatus(user, "400", screentoneApplications));
            JsonObject logistics = logisticsApplications.get(user.uid);
            JsonObject screentone = screentoneApplications.get(user.uid);
            data.addProperty("logistics_reason", logistics == null ? "" : str(logistics, "reason"));
            data.addProperty("screentone_reason", screentone == null ? "" : str(screentone, "reason"));
            return data;
        });
        server.on("get_logistics_info", r -> {
            Platform.User user = r.user();
            JsonObject application = logisticsApplications.get(user.uid);
            if (application == null) {
                return null;
            }
            JsonObject data = application.deepCopy();
            for (JsonObject car : platform.cars.cars) {
                if (Orders.is(car, "uid", user.uid)) {
                    data.addProperty("car_id", str(car, "id"));
                    break;
                }
            }
            return data;
        });
        server.on("commit_logistics_info", r -> {
            Platform.User user = r.user();
            if (user.roles.contains("300")) {
                throw new LocalServer.Refusal("您已经是车主");
            }
            JsonObject application = new JsonObject();
            application.addProperty("id", r.get("id") == null ? String.valueOf(nextId++) : r.get("id"));
            for (String key : new String[]{"type", "sex", "enterprise_name", "business_license", "enterprise_legal_person",
                    "contact_name", "contact_phone", "identity_card", "passport", "province", "city", "region", "address",
                    "address_floor", "latitude", "longitude"}) {
                application.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            application.add("images", images(r.require("image_id"), "shop_img"));
            application.addProperty("status", "3");
            logisticsApplications.put(user.uid, application);
            return null;
        });
        server.on("get_wangdian_info", r -> {
            JsonObject application = screentoneApplications.get(r.user().uid);
            if (application == null) {
                throw new LocalServer.Refusal("没有网点申请");
            }
            return application;
        });
        server.on("audit_wangdian_submit", r -> {
            Platform.User user = r.user();
            JsonObject application = screentoneApplications.get(user.uid);
            if (application == null) {
                application = new JsonObject();
                application.addProperty("id", String.valueOf(nextId++));
                screentoneApplications.put(user.uid, application);
            }
            for (String key : new String[]{"name", "contactname", "phone", "address", "address_floor", "acreage", "type",
                    "sex", "area", "quid", "latitude", "longitude"}) {
                application.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            application.add("img", images(r.require("imageid"), "wangdian_img"));
            application.addProperty("status", "3");
            application.remove("reason");
            return null;
        });

        // ---- carry (搬运) ----
        server.on("get_nearby_carry_list", r -> carryList(r, false));
        server.on("get_follow_carry_list", r -> carryList(r, true));
        server.on("get_carry_info", r -> {
            JsonArray own = new JsonArray();
            for (JsonObject carry : carries) {
                if (Orders.is(carry, "uid", r.user().uid)) {
                    own.add(carry);
                }
            }
            return own;
        });
        server.on("commit_carry_info", r -> {
            Platform.User user = r.user();
            if (user.identifications.size() == 0) {
                throw new LocalServer.Refusal("您还没有认证请先认证");
            }
            JsonObject carry = new JsonObject();
            carry.addProperty("id", String.valueOf(nextId++));
            carry.addProperty("uid", user.uid);
            carry.addProperty("user_img", user.user_img);
            fillCarry(carry, r);
            carries.add(carry);
            return null;
        });
        server.on("modify_carry_info", r -> {
            fillCarry(ownCarry(r.user(), r.get("id")), r);
            return null;
        });
        server.on("delete_carry_info", r -> {
            carries.remove(ownCarry(r.user(), r.get("id")));
            return null;
        });
        server.on("operate_carry_info", r -> {
            Set<String> followed = follows.computeIfAbsent(r.user().uid, k -> new HashSet<>());
            String id = r.require("id");
            if ("set".equals(r.get("type"))) {
                followed.add(id);
            } else {
                followed.remove(id);
            }
            return null;
        });

        // ---- freight price table, scanning ----
        server.on("get_yunjia", r -> {
            List<JsonObject> prices = new ArrayList<>();
            for (JsonElement price : platform.data.getAsJsonArray("price_table")) {
                prices.add(price.getAsJsonObject());
            }
            return Orders.pageOf(prices, Math.max(0, r.getInt("nextid", 1) - 1));
        });
        server.on("scan_order", r -> {
            JsonObject order = ownOrder(r.user(), r.require("format_id"));
            // The scan answers which steps are still to do ("1"): the receipt photo, the collection.
            JsonObject reply = new JsonObject();
            reply.addProperty("format_id", str(order, "format_id"));
            reply.addProperty("receipt_finish", Orders.is(order, "is_receipt", "1") && !Orders.is(order, "receipt_finish", "1") ? "1" : "0");
            reply.addProperty("collpay_finish", Orders.is(order, "is_collection", "1") && !Orders.is(order, "collpay_finish", "1") ? "1" : "0");
            return new LocalServer.TopLevel(reply);
        });
    }
}
