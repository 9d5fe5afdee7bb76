package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local platform server's state (part of the server stand-in in stubs/localserver): accounts, sessions,
 * SMS codes, uploaded images and the platform's configuration, with the account endpoints. Other areas
 * register their endpoints from {@link #register}.
 */
public class Platform {

    /** Labels of the roles (menu ids) the app knows. */
    static final Map<String, String> ROLES = new LinkedHashMap<>();

    static {
        ROLES.put("100", "货主");
        ROLES.put("300", "车主");
        ROLES.put("400", "网点");
        ROLES.put("500", "司机");
        ROLES.put("600", "调度员");
        ROLES.put("700", "抢单员");
    }

    /** One account. Passwords are kept as the app sends them (PwdEncryptUtil: MD5 of the password). */
    public static class User {
        public String uid;
        public String mobile;
        public String pwd;
        public String user_name;
        public String user_img = "";
        public List<String> roles = new ArrayList<>();
        String identifiers;
        boolean loggedIn;
        String deviceToken;
        public List<String> messageSettingsOff = new ArrayList<>();
        public JsonArray identifications = new JsonArray();
    }

    final JsonObject data;
    final Map<String, User> usersByMobile = new LinkedHashMap<>();
    final Map<String, User> usersByUid = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Push messages: records with uid, role_type, message_type, object_id, title, content, create_time, is_read. */
    final List<JsonObject> messages = new ArrayList<>();
    final Orders orders = new Orders(this);
    final Carriers carriers = new Carriers(this);
    final Wallets wallets = new Wallets(this);
    final Commons commons = new Commons(this);
    final Cars cars;
    private final SecureRandom random = new SecureRandom();
    /** Never reused, not even after a reset, so a session of an earlier run can not become another user. */
    private static int nextUid = 1000;

    Platform(JsonObject data) {
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            User user = addUser(account.get("mobile").getAsString(),
                    LocalServer.md5(account.get("password").getAsString()));
            user.user_name = account.get("user_name").getAsString();
            user.roles.clear();
            for (JsonElement role : account.getAsJsonArray("roles")) {
                user.roles.add(role.getAsString());
            }
        }
        cars = new Cars(this, data.getAsJsonArray("cars"));
    }

    /** Loads platform.json: the file named by the system property hk.platform, else the one beside this class. */
    public static Platform load() throws IOException {
        String file = System.getProperty("hk.platform", "stubs/localserver/platform.json");
        Path path = Paths.get(file);
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return new Platform(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        try (InputStream in = Platform.class.getResourceAsStream("platform.json")) {
            if (in == null) {
                throw new IOException("platform.json not found: " + file);
            }
            return new Platform(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public User user(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** The code "sent" by SMS to this phone for this purpose, or null. */
    public String code(String phone, String type) {
        return codes.get(type + ":" + phone);
    }

    public User addUser(String mobile, String pwd) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.mobile = mobile;
        user.pwd = pwd;
        user.user_name = mobile;
        user.roles.add("100");
        usersByMobile.put(mobile, user);
        usersByUid.put(user.uid, user);
        return user;
    }

    /** The signed-in user of a request, or null; a session that a later login replaced is forced offline. */
    User session(String uid, String identifiers) {
        User user = uid == null ? null : usersByUid.get(uid);
        if (user == null || !user.loggedIn) {
            return null;
        }
        if (user.identifiers == null && identifiers != null && !identifiers.equals("0")) {
            // A login made before the app had its identifiers (auto-login at start) is bound by the first call.
            user.identifiers = identifiers;
        }
        if (user.identifiers != null && !user.identifiers.equals(identifiers)) {
            throw new LocalServer.Refusal(LocalServer.FORCED_OFFLINE, "您的账号已在其他设备登录");
        }
        return user;
    }

    private void checkCode(String phone, String type, String code) {
        if (code == null || !code.equals(codes.get(type + ":" + phone))) {
            throw new LocalServer.Refusal("验证码错误");
        }
        codes.remove(type + ":" + phone);
    }

    /** The role menus of the login reply: joined roles first (the app opens the first), then joinable ones. */
    JsonArray menuList(User user) {
        JsonArray menus = new JsonArray();
        for (String role : user.roles) {
            menus.add(menu(role, true));
        }
        if (user.roles.contains("100")) {
            for (String role : new String[]{"300", "400"}) {
                if (!user.roles.contains(role)) {
                    menus.add(menu(role, false));
                }
            }
        }
        return menus;
    }

    private JsonObject menu(String role, boolean joined) {
        JsonObject menu = new JsonObject();
        menu.addProperty("id", role);
        menu.addProperty("label", ROLES.get(role));
        menu.addProperty("role_id", role);
        menu.add("menu_list", joined ? new JsonArray() : null);
        return menu;
    }

    void register(LocalServer server) {
        orders.register(server);
        carriers.register(server);
        wallets.register(server);
        commons.register(server);
        server.on("get_auth_code", r -> {
            String phone = r.require("phone");
            String type = r.require("type");
            if (type.equals("register") && usersByMobile.containsKey(phone)) {
                throw new LocalServer.Refusal("该手机号已注册");
            }
            if (type.equals("find_password") && !usersByMobile.containsKey(phone)) {
                throw new LocalServer.Refusal("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(type + ":" + phone, code);
            System.out.println("[local server] SMS to " + phone + " (" + type + "): " + code);
            return null;
        });
        server.on("register", r -> {
            String mobile = r.require("mobile");
            if (usersByMobile.containsKey(mobile)) {
                throw new LocalServer.Refusal("该手机号已注册");
            }
            checkCode(mobile, "register", r.get("code"));
            addUser(mobile, r.require("pwd"));
            return null;
        });
        server.on("login", r -> {
            User user = usersByMobile.get(r.require("mobile"));
            if (user == null || !user.pwd.equals(r.get("pwd"))) {
                throw new LocalServer.Refusal("账号或密码错误");
            }
            user.loggedIn = true;
            String identifiers = r.get("identifiers");
            user.identifiers = identifiers == null || identifiers.equals("0") ? null : identifiers;
            JsonObject data = new JsonObject();
            data.addProperty("uid", user.uid);
            data.addProperty("user_name", user.user_name);
            data.addProperty("user_img", user.user_img);
            data.addProperty("im_status", "0");
            data.add("menu_list", menuList(user));
            return data;
        });
        server.on("find_pwd", r -> {
            String mobile = r.require("mobile");
            User user = usersByMobile.get(mobile);
            if (user == null) {
                throw new LocalServer.Refusal("该手机号未注册");
            }
            checkCode(mobile, "find_password", r.get("code"));
            user.pwd = r.require("pwd");
            return null;
        });
        server.on("commit_device_token", r -> {
            r.user().deviceToken = r.get("device");
            return null;
        });
        server.on("get_public_configuration", r -> data.get("configuration"));
        server.on("app_update", r -> data.get("app_update"));
        server.on("get_identification_info", r -> r.user().identifications);
        server.on("get_message_lists", r -> {
            User user = r.user();
            JsonArray groups = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("message_settings")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                for (JsonElement item : group.getAsJsonArray("list")) {
                    JsonObject setting = item.getAsJsonObject();
                    setting.addProperty("select", user.messageSettingsOff.contains(setting.get("id").getAsString()) ? "0" : "1");
                }
                groups.add(group);
            }
            return groups;
        });
        server.on("get_propaganda_image", r -> data.get("banners"));
        server.on("get_unread_message_count", r -> {
            String uid = r.user().uid;
            int count = 0;
            for (JsonObject message : messages) {
                if (Orders.is(message, "uid", uid) && Orders.is(message, "is_read", "0")
                        && (r.get("role_type") == null || Orders.is(message, "role_type", r.get("role_type")))) {
                    count++;
                }
            }
            return count;
        });
    }
}
