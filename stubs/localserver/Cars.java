package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Carriers' cars on the local platform server (part of the server stand-in in stubs/localserver). A car
 * belongs to the carrier who added it (uid) and is driven by the account whose phone is its contact_phone.
 * Records keep the keys of the app's CarDataBean.
 */
public class Cars {

    final List<JsonObject> cars = new ArrayList<>();

    Cars(Platform platform, Iterable<JsonElement> initial) {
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
}
