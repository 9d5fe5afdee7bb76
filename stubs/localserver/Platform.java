package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local platform server's state (part of the server stand-in in stubs/localserver): accounts, sessions,
 * SMS codes, uploaded images and the platform's configuration, with the account endpoints (login,
 * password, log-out, deregistering, profile, identification, message settings, update check, image upload). Other areas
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
        /** Profile fields (get_user_info); phone is the contact phone, the account's mobile at first. */
        public String email = "";
        public String qq = "";
        public String phone;
        public String img_id = "";
        /** 会员等级 (get_user_info): the publish form insures by default from level 4. */
        public String level = "1";
        public List<String> roles = new ArrayList<>();
        String identifiers;
        public boolean loggedIn;
        String deviceToken;
        public List<String> messageSettingsOff = new ArrayList<>();
        public JsonArray identifications = new JsonArray();
    }

    final JsonObject data;
    final Map<String, User> usersByMobile = new LinkedHashMap<>();
    final Map<String, User> usersByUid = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded images by file name ("img" + id + ".png"), served under /uploads/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUpload = 1;
    /** The server these endpoints run on (for the addresses of uploaded images). */
    private LocalServer server;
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
            if (account.has("level")) {
                user.level = account.get("level").getAsString();
            }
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
        user.phone = mobile;
        user.roles.add("100");
        usersByMobile.put(mobile, user);
        usersByUid.put(user.uid, user);
        return user;
    }

    /** The address of an uploaded image by its id, or null. */
    public String imageUrl(String id) {
        return uploadUrl("img" + id + ".png");
    }

    /** The address of an upload by its file name, or null. */
    String uploadUrl(String name) {
        return uploads.containsKey(name) ? server.url() + "/uploads/" + name : null;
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
        this.server = server;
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
            data.addProperty("im_status", this.data.get("im_status").getAsString());
            data.add("menu_list", menuList(user));
            // The session's identifiers, which a main screen's silent re-login keeps using.
            data.addProperty("identifiers", r.get("identifiers"));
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
        server.on("add_identification_info", r -> {
            User user = r.user();
            if (user.identifications.size() > 0) {
                throw new LocalServer.Refusal("您已完成实名认证");
            }
            JsonObject identification = new JsonObject();
            identification.addProperty("utype", r.require("utype"));
            identification.addProperty("identification_name", r.require("name"));
            identification.addProperty("identification_code", r.require("number"));
            user.identifications.add(identification);
            return null;
        });
        // Message settings: select "1" marks a kind of message the user turned off (the app sends their ids).
        server.on("get_message_lists", r -> {
            User user = r.user();
            JsonArray groups = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("message_settings")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                for (JsonElement item : group.getAsJsonArray("list")) {
                    JsonObject setting = item.getAsJsonObject();
                    setting.addProperty("select", user.messageSettingsOff.contains(setting.get("id").getAsString()) ? "1" : "0");
                }
                groups.add(group);
            }
            return groups;
        });
        server.on("set_message_setting_info", r -> {
            User user = r.user();
            String ids = r.require("message_ids");
            user.messageSettingsOff.clear();
            if (!ids.equals("0")) {
                user.messageSettingsOff.addAll(Arrays.asList(ids.split(",")));
            }
            return null;
        });
        server.on("edit_pwd", r -> {
            User user = r.user();
            if (!user.pwd.equals(r.get("old_pwd"))) {
                throw new LocalServer.Refusal("原密码错误");
            }
            user.pwd = r.require("new_pwd");
            return null;
        });
        server.on("logout", r -> {
            User user = r.user();
            user.loggedIn = false;
            user.identifiers = null;
            user.deviceToken = null;
            return null;
        });
        server.on("remove", r -> {
            User user = r.user();
            usersByMobile.remove(user.mobile);
            usersByUid.remove(user.uid);
            user.loggedIn = false;
            return null;
        });
        server.on("get_user_info", r -> {
            User user = r.user();
            JsonObject info = new JsonObject();
            info.addProperty("nickname", user.user_name);
            info.addProperty("email", user.email);
            info.addProperty("qq", user.qq);
            info.addProperty("phone", user.phone);
            info.addProperty("img_id", user.img_id);
            info.addProperty("user_img", user.user_img);
            info.addProperty("level", user.level);
            return info;
        });
        server.on("update_user_info", r -> {
            User user = r.user();
            String imgId = r.get("img_id");
            if (imgId != null && !imgId.isEmpty() && !imgId.equals(user.img_id)) {
                String url = imageUrl(imgId);
                if (url == null) {
                    throw new LocalServer.Refusal("头像图片不存在");
                }
                user.img_id = imgId;
                user.user_img = url;
            }
            user.user_name = r.require("nickname");
            user.email = r.get("email") == null ? "" : r.get("email");
            user.qq = r.get("qq") == null ? "" : r.get("qq");
            user.phone = r.get("phone") == null ? "" : r.get("phone");
            return null;
        });
        // Images of every form (avatar, licences, car and branch photos): the file part "upimage" and its "type".
        server.on("upload_image_file", r -> {
            r.user();
            byte[] image = r.files.get("upimage");
            if (image == null || image.length == 0) {
                throw new LocalServer.Refusal("请选择图片");
            }
            r.require("type");
            String id = String.valueOf(nextUpload++);
            uploads.put("img" + id + ".png", image);
            JsonObject uploaded = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(id);
            JsonArray urls = new JsonArray();
            urls.add(imageUrl(id));
            uploaded.add("id", ids);
            uploaded.add("url", urls);
            return uploaded;
        });
        server.on("get_propaganda_image", r -> {
            // Those of the role asked for; the banners' pictures and pages are on this server: their paths get its address.
            JsonArray banners = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                if (!banner.remove("roles").getAsJsonArray().contains(new JsonPrimitive(String.valueOf(r.get("role_id"))))) {
                    continue;
                }
                banner.addProperty("image_url", server.url() + banner.get("image_url").getAsString());
                banner.addProperty("to_url", server.url() + banner.get("to_url").getAsString());
                banners.add(banner);
            }
            return banners;
        });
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
