package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carriers' cars and capacity on the local platform server (part of the server stand-in in
 * stubs/localserver). A car belongs to the carrier who added it (uid) and is driven by the account whose
 * phone is its contact_phone; a new or changed car waits for the platform's review (status 1; 0 passed,
 * 2 refused). Capacity (运力) is published per car and traffic type (0 快车, 2 顺路车, 8 返程车) into the
 * capacity store of {@link Orders}; the usual route of a carrier's application is kept per user. Records keep
 * the keys of the app's CarDataBean, TransportCapacityBean and YunliBean.
 */
public class Cars {

    static final String PASSED = "0";
    static final String WAITING = "1";

    final Platform platform;
    final List<JsonObject> cars = new ArrayList<>();
    /** The usual route (常驻路线) of each carrier application: uid -> record. */
    final Map<String, JsonObject> usualRoutes = new HashMap<>();
    private int nextId = 100;

    Cars(Platform platform, Iterable<JsonElement> initial) {
        this.platform = platform;
        for (JsonElement element : initial) {
            JsonObject car = element.getAsJsonObject().deepCopy();
            Platform.User owner = platform.user(car.remove("owner_mobile").getAsString());
            car.addProperty("uid", owner.uid);
            cars.add(car);
        }
    }

    /** The car the user drives, or null. */
    JsonObject driverCar(Platform.User user) {
        for (JsonObject car : cars) {
            if (Orders.is(car, "contact_phone", user.mobile)) {
                return car;
            }
        }
        return null;
    }

    /** The user's own car by id or plate, or a refusal. */
    JsonObject ownCar(Platform.User user, String key, String value) {
        for (JsonObject car : cars) {
            if (Orders.is(car, "uid", user.uid) && Orders.is(car, key, value)) {
                return car;
            }
        }
        throw new LocalServer.Refusal("车辆不存在");
    }

    /** The uploaded images named by "id|id" as [{id, img_url}]; unknown ids are refused. */
    JsonArray images(String ids) {
        JsonArray images = new JsonArray();
        if (ids == null || ids.isEmpty()) {
            return images;
        }
        for (String id : ids.split("\\|")) {
            String url = platform.imageUrl(id);
            if (url == null) {
                throw new LocalServer.Refusal("图片不存在");
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("img_url", url);
            images.add(image);
        }
        return images;
    }

    static final String[] CAPACITY_KEYS = {"number", "vehicle_type", "contact_name", "contact_phone", "goods_type",
            "origin_province", "origin_province_name", "origin_city", "origin_city_name", "origin_region",
            "origin_region_name", "origin_address", "origin_address_floor", "origin_longitude", "origin_latitude",
            "destination_province", "destination_province_name", "destination_city", "destination_city_name",
            "destination_region", "destination_region_name", "destination_address", "destination_address_floor",
            "destination_longitude", "destination_latitude"};

    String goodsTypeName(String id) {
        for (JsonElement element : platform.data.getAsJsonObject("configuration").getAsJsonArray("goods_type_data")) {
            if (Orders.is(element.getAsJsonObject(), "id", id)) {
                return Commons.str(element.getAsJsonObject(), "goods_name");
            }
        }
        return "";
    }

    void register(LocalServer server) {
        server.on("get_car_list", r -> {
            String uid = r.user().uid;
            return Orders.page(cars, c -> Orders.is(c, "uid", uid), r.getInt("next_id", 0));
        });
        server.on("add_car_check", r -> {
            if (!r.user().roles.contains("300")) {
                throw new LocalServer.Refusal("您还未加盟车主");
            }
            return null;
        });
        server.on("get_car_info", r -> {
            Platform.User user = r.user();
            if (r.get("id") != null) {
                return ownCar(user, "id", r.get("id"));
            }
            JsonObject driven = driverCar(user);
            if (driven != null && Orders.is(driven, "number", r.get("number"))) {
                return driven;
            }
            return ownCar(user, "number", r.require("number"));
        });
        server.on("commit_car_info", r -> {
            Platform.User user = r.user();
            String number = r.require("car_number");
            JsonObject car = r.get("id") == null ? null : ownCar(user, "id", r.get("id"));
            for (JsonObject other : cars) {
                if (other != car && Orders.is(other, "number", number)) {
                    throw new LocalServer.Refusal("该车牌号已存在");
                }
            }
            if (car == null) {
                car = new JsonObject();
                car.addProperty("id", String.valueOf(nextId++));
                car.addProperty("uid", user.uid);
                car.addProperty("vehicle_capacity_id", "");
                car.addProperty("capacity_status_name", "未发布运力");
                car.addProperty("longitude", "");
                car.addProperty("latitude", "");
                cars.add(car);
            }
            car.addProperty("number", number);
            car.addProperty("type", r.require("car_type"));
            car.addProperty("contact_name", r.require("contact"));
            car.addProperty("contact_phone", r.require("phone"));
            car.addProperty("own_name", r.get("contact"));
            car.addProperty("own_phone", r.get("phone"));
            car.addProperty("sex", r.get("sex"));
            car.addProperty("vehicle_license_number", Commons.str(jsonOf(r), "vehicle_license_number"));
            car.addProperty("transport_license_number", Commons.str(jsonOf(r), "transport_license_number"));
            car.add("vehicle_license_image_info", images(r.get("vehicle_license_image")));
            car.add("transport_license_image_info", images(r.get("transport_license_image")));
            car.addProperty("car_type_image", "");
            car.addProperty("status", WAITING);
            car.addProperty("status_name", "待审核");
            car.addProperty("unpass_reason", "");
            return null;
        });
        server.on("delete_car", r -> {
            cars.remove(ownCar(r.user(), "id", r.require("id")));
            return null;
        });
        server.on("update_car_coordinate", r -> {
            Platform.User user = r.user();
            String number = r.require("car_number");
            JsonObject car = driverCar(user);
            if (car == null || !Orders.is(car, "number", number)) {
                car = ownCar(user, "number", number);
            }
            car.addProperty("latitude", r.require("latitude"));
            car.addProperty("longitude", r.require("longitude"));
            return null;
        });
        server.on("driver_car", r -> {
            JsonObject car = driverCar(r.user());
            if (car == null) {
                throw new LocalServer.Refusal("您还没有绑定车辆");
            }
            return car;
        });

        // 运力: records of Orders' capacity store (the shippers' find-car tabs list them)
        server.on("get_capacity_list", r -> {
            String uid = r.user().uid;
            JsonArray list = new JsonArray();
            for (JsonObject capacity : platform.orders.capacities.values()) {
                if (Orders.is(capacity, "uid", uid)) {
                    list.add(capacity);
                }
            }
            return list;
        });
        server.on("get_capacity_info", r -> {
            String uid = r.user().uid;
            for (JsonObject capacity : platform.orders.capacities.values()) {
                if (Orders.is(capacity, "uid", uid) && Orders.is(capacity, "number", r.get("car_number"))
                        && Orders.is(capacity, "traffic_type", r.get("traffic_type"))) {
                    return capacity;
                }
            }
            return null;
        });
        server.on("commit_capacity_info", r -> {
            Platform.User user = r.user();
            JsonObject car = ownCar(user, "number", r.require("number"));
            if (!Orders.is(car, "status", PASSED)) {
                throw new LocalServer.Refusal("车辆未通过审核, 不能发布运力");
            }
            JsonObject fields = new JsonObject();
            for (String key : CAPACITY_KEYS) {
                fields.addProperty(key, Commons.str(jsonOf(r), key));
            }
            fields.addProperty("vehicle_type", Commons.str(car, "type"));
            fields.addProperty("traffic_type", r.require("traffic_type"));
            fields.addProperty("begin_time", r.require("begin_time"));
            // 同一辆车同一运输类型只有一条运力: 修改时保留原来的 id
            String id = null;
            for (JsonObject existing : platform.orders.capacities.values()) {
                if (Orders.is(existing, "uid", user.uid) && (Orders.is(existing, "id", r.get("id"))
                        || Orders.is(existing, "number", r.get("number")) && Orders.is(existing, "traffic_type", r.get("traffic_type")))) {
                    id = Commons.str(existing, "id");
                }
            }
            JsonObject capacity = platform.orders.addCapacity(user, fields);
            if (id != null) {
                platform.orders.capacities.remove(Commons.str(capacity, "id"));
                capacity.addProperty("id", id);
                platform.orders.capacities.put(id, capacity);
            }
            car.addProperty("vehicle_capacity_id", Commons.str(capacity, "id"));
            car.addProperty("capacity_status_name", "已发布运力");
            return null;
        });
        server.on("get_apply_capacity_info", r -> usualRoutes.get(r.user().uid));
        server.on("commit_apply_capacity_info", r -> {
            Platform.User user = r.user();
            JsonObject route = usualRoutes.get(user.uid);
            if (route == null) {
                route = new JsonObject();
                route.addProperty("id", String.valueOf(nextId++));
                usualRoutes.put(user.uid, route);
            }
            for (String key : CAPACITY_KEYS) {
                route.addProperty(key, Commons.str(jsonOf(r), key));
            }
            route.addProperty("goods_type_name", goodsTypeName(r.get("goods_type")));
            return null;
        });
    }

    /** The request's parameters as a record (absent ones read as ""). */
    static JsonObject jsonOf(LocalServer.Request r) {
        JsonObject params = new JsonObject();
        r.params.forEach(params::addProperty);
        return params;
    }
}
