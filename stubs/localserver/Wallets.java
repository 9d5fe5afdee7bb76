/*
 * Holds every wallet, coupon, card and waiting payment only in maps in memory, and the pay
 * parameters it hands out are built locally rather than issued or signed by WeChat, Alipay or
 * UnionPay.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Wallets and payments of the local platform server (part of the server stand-in in stubs/localserver): each
 * account's balance, movements, bank card, coupons and gift packages; payments move orders of {@link Orders}.
 * Amounts are kept in fen and replied in yuan with two decimals, except where the app reads fen (recharge,
 * the collection amount). A balance payment is done at once. A WeChat, Alipay or UnionPay payment waits
 * under its trade number (prepayid, out_trade_no, tn) for the provider's notice, {@link #notifyPaid}: no
 * provider answers here, so it stays unpaid unless a test, acting as the provider, sends that notice.
 * Opening wallets of the platform's accounts, the card number prefixes of the banks and the WeChat app id
 * come from the "wallets" key of platform.json.
 */
public class Wallets {

    /** One account's wallet (amounts in fen). */
    static class Account {
        long balance;
        long withdrawn;
        long income;
        long outcome;
        /** Movements {description, time, operate ("1" out, "0" in), money}, oldest first. */
        final List<JsonObject> log = new ArrayList<>();
        /** Coupons {id, ticket_info_id, name, quota, explain, end_time (yyyy-MM-dd), status ("0" unused, "1" used)}. */
        final List<JsonObject> coupons = new ArrayList<>();
        /** Gift packages with the keys of the app's GiftBean; receive "1" once claimed. */
        final List<JsonObject> gifts = new ArrayList<>();
        /** The one bank card, or null. */
        JsonObject card;
    }

    final Platform platform;
    private final Map<String, Account> accounts = new HashMap<>();
    /** The coupons each gift package holds, by package id. */
    private final Map<String, JsonArray> giftTickets = new HashMap<>();
    /** Payments waiting for their provider, by trade number: {kind (order/recharge/collection), uid, format_id, ticket_id, money}. */
    private final Map<String, JsonObject> payments = new HashMap<>();
    /** Recharge orders by number: {uid, money}. */
    private final Map<String, JsonObject> recharges = new HashMap<>();
    private int nextId = 1;

    Wallets(Platform platform) {
        this.platform = platform;
    }

    private JsonObject settings() {
        return platform.data.has("wallets") ? platform.data.getAsJsonObject("wallets") : new JsonObject();
    }

    Account account(Platform.User user) {
        return accounts.computeIfAbsent(user.uid, uid -> new Account());
    }

    /** The payment provider's notice that the payment under this trade number is paid. */
    public void notifyPaid(String tradeNo) {
        synchronized (platform) {
            JsonObject payment = payments.remove(tradeNo);
            if (payment == null) {
                throw new IllegalArgumentException("no payment " + tradeNo);
            }
            String kind = payment.get("kind").getAsString();
            long money = payment.get("money").getAsLong();
            if (kind.equals("recharge")) {
                Account account = account(platform.usersByUid.get(payment.get("uid").getAsString()));
                move(account, "充值", money, false);
                account.income += money;
            } else {
                JsonObject order = platform.orders.order(payment.get("format_id").getAsString());
                if (kind.equals("collection")) {
                    order.addProperty("collpay_finish", "1");
                } else {
                    platform.orders.paid(order);
                    useTicket(payment.get("uid").getAsString(), payment.get("ticket_id").getAsString());
                }
            }
        }
    }

    static long fen(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    /** A movement of the balance, in the account log. */
    private void move(Account account, String description, long money, boolean out) {
        account.balance += out ? -money : money;
        JsonObject entry = new JsonObject();
        entry.addProperty("description", description);
        entry.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        entry.addProperty("operate", out ? "1" : "0");
        entry.addProperty("money", yuan(money));
        account.log.add(entry);
    }

    private void addCoupon(Account account, JsonObject ticket) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", newId());
        coupon.addProperty("ticket_info_id", ticket.has("ticket_info_id") ? ticket.get("ticket_info_id").getAsString() : "1");
        coupon.addProperty("name", ticket.get("name").getAsString());
        coupon.addProperty("quota", ticket.get("quota").getAsString());
        coupon.addProperty("explain", ticket.get("explain").getAsString());
        coupon.addProperty("end_time", ticket.get("end_time").getAsString());
        coupon.addProperty("status", ticket.has("status") ? ticket.get("status").getAsString() : "0");
        account.coupons.add(coupon);
    }

    /** The bank of a card number (card_bank, card_type, color) by its prefix, or null. */
    private JsonObject bin(String cardNumber) {
        for (JsonElement element : settings().getAsJsonArray("card_bins")) {
            if (cardNumber.startsWith(element.getAsJsonObject().get("prefix").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's bank card, with the keys of the app's BankCardBean. */
    private void addCard(Account account, Platform.User user, String realName, String number, JsonObject bin) {
        JsonObject card = new JsonObject();
        card.addProperty("id", newId());
        card.addProperty("real_name", realName);
        card.addProperty("card_number", number);
        card.addProperty("card_number_format", "**** " + number.substring(Math.max(0, number.length() - 4)));
        card.addProperty("card_bank", bin.get("card_bank").getAsString());
        card.addProperty("card_type_format", bin.get("card_type").getAsString());
        card.addProperty("mobile", user.mobile);
        card.addProperty("color", bin.get("color").getAsString());
        card.addProperty("app_pic", "");
        account.card = card;
    }

    /** "0" unused, "1" used, "2" expired (unused after its end day). */
    private static String status(JsonObject coupon) {
        if (Orders.is(coupon, "status", "0") && LocalDate.parse(coupon.get("end_time").getAsString()).isBefore(LocalDate.now())) {
            return "2";
        }
        return coupon.get("status").getAsString();
    }

    private JsonObject usableCoupon(Account account, String id) {
        for (JsonObject coupon : account.coupons) {
            if (Orders.is(coupon, "id", id) && status(coupon).equals("0")) {
                return coupon;
            }
        }
        return null;
    }

    private void useTicket(String uid, String ticketId) {
        JsonObject coupon = usableCoupon(account(platform.usersByUid.get(uid)), ticketId);
        if (coupon != null) {
            coupon.addProperty("status", "1");
        }
    }

    private static String price(JsonObject order, String key) {
        return order.has(key) && !order.get(key).isJsonNull() ? order.get(key).getAsString() : order.get("expect_price").getAsString();
    }

    /** What the order costs with this coupon (or none): the freight less the coupon, else the total. */
    private long amount(Account account, JsonObject order, String ticketId) {
        JsonObject coupon = ticketId == null ? null : usableCoupon(account, ticketId);
        if (coupon == null) {
            return fen(price(order, "total_price"));
        }
        return fen(price(order, "expect_price")) - fen(coupon.get("quota").getAsString());
    }

    private JsonObject unpaidOrder(String formatId) {
        JsonObject order = platform.orders.order(formatId);
        if (!Orders.is(order, "status", Orders.PAY)) {
            throw new LocalServer.Refusal("运单状态已变更, 请刷新");
        }
        return order;
    }

    /** The collection (代收货款) of an order still to be paid, in fen. */
    private long collection(JsonObject order) {
        if (!order.has("is_collection") || Orders.is(order, "is_collection", "0") || !order.has("collection_price")) {
            throw new LocalServer.Refusal("此运单没有代收货款");
        }
        if (Orders.is(order, "collpay_finish", "1")) {
            throw new LocalServer.Refusal("代收货款已支付");
        }
        return fen(order.get("collection_price").getAsString());
    }

    /** A payment that waits for its provider; returns its trade number. */
    private String startPayment(String prefix, String kind, Platform.User user, String formatId, String ticketId, long money) {
        String id = newId();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("kind", kind);
        payment.addProperty("uid", user.uid);
        payment.addProperty("format_id", formatId);
        payment.addProperty("ticket_id", ticketId == null ? "" : ticketId);
        payment.addProperty("money", money);
        String tradeNo = prefix + String.format("%010d", Integer.parseInt(id));
        payments.put(tradeNo, payment);
        System.out.println("[local server] payment " + tradeNo + " (" + kind + ", " + yuan(money) + " yuan) waits for its provider");
        return tradeNo;
    }

    /** WeChat's pay request parameters for a waiting payment. */
    private JsonObject wechatRequest(String prepayId) {
        JsonObject settings = settings();
        JsonObject data = new JsonObject();
        data.addProperty("appid", settings.has("wechat_appid") ? settings.get("wechat_appid").getAsString() : "");
        data.addProperty("partnerid", settings.has("wechat_partnerid") ? settings.get("wechat_partnerid").getAsString() : "");
        data.addProperty("prepayid", prepayId);
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", LocalServer.md5(prepayId).substring(0, 16));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat signs app pay requests with the merchant's API key over the sorted key=value
        // pairs. Here sign is only the upper-case MD5 of the JSON text of the fields above, and
        // noncestr comes from the MD5 of the prepay id rather than from a random value.
        data.addProperty("sign", LocalServer.md5(data.toString()).toUpperCase());
        return data;
    }

    private JsonObject alipayOrder(String tradeNo, long money, String subject) {
        JsonObject data = new JsonObject();
        // Alipay's app pay order string also carries the app id, method, biz_content and a
        // signature made by the merchant's server. This one holds only the trade number, the
        // amount in yuan and the subject, and it is unsigned.
        data.addProperty("payString", "out_trade_no=" + tradeNo + "&total_amount=" + yuan(money) + "&subject=" + subject);
        return data;
    }

    private JsonObject unionpayTn(String tn) {
        JsonObject data = new JsonObject();
        // UnionPay's backend issues a real tn for the merchant. Here the tn is the local trade
        // number from startPayment, which UnionPay does not know.
        data.addProperty("tn", tn);
        return data;
    }

    /** The opening wallets of the platform's accounts, from platform.json. */
    private void open() {
        JsonObject opening = settings().has("accounts") ? settings().getAsJsonObject("accounts") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : opening.entrySet()) {
            Account account = account(platform.user(entry.getKey()));
            JsonObject wallet = entry.getValue().getAsJsonObject();
            if (wallet.has("balance")) {
                account.balance = fen(wallet.get("balance").getAsString());
            }
            if (wallet.has("card")) {
                JsonObject card = wallet.getAsJsonObject("card");
                addCard(account, platform.user(entry.getKey()), card.get("real_name").getAsString(),
                        card.get("card_number").getAsString(), bin(card.get("card_number").getAsString()));
            }
            if (wallet.has("log")) {
                for (JsonElement element : wallet.getAsJsonArray("log")) {
                    JsonObject movement = element.getAsJsonObject();
                    account.log.add(movement);
                    if (Orders.is(movement, "operate", "1")) {
                        account.outcome += fen(movement.get("money").getAsString());
                    } else {
                        account.income += fen(movement.get("money").getAsString());
                    }
                }
            }
            if (wallet.has("coupons")) {
                for (JsonElement ticket : wallet.getAsJsonArray("coupons")) {
                    addCoupon(account, ticket.getAsJsonObject());
                }
            }
            if (wallet.has("gifts")) {
                for (JsonElement element : wallet.getAsJsonArray("gifts")) {
                    JsonObject gift = element.getAsJsonObject().deepCopy();
                    gift.addProperty("id", newId());
                    gift.addProperty("receive", "0");
                    giftTickets.put(gift.get("id").getAsString(), gift.remove("tickets").getAsJsonArray());
                    account.gifts.add(gift);
                }
            }
        }
    }

    void register(LocalServer server) {
        open();
        // The wallet: balance, totals and movements.
        server.on("get_user_balance", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", yuan(account(r.user()).balance));
            return data;
        });
        server.on("get_account_log", r -> {
            Account account = account(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("balance", yuan(account.balance));
            data.addProperty("withdraw", yuan(account.withdrawn));
            data.addProperty("income", yuan(account.income));
            data.addProperty("outcome", yuan(account.outcome));
            data.add("log", Orders.page(account.log, e -> true, r.getInt("next_id", 0)));
            return data;
        });
        // The bank card: one per account.
        server.on("get_bankcard_list", r -> {
            Account account = account(r.user());
            List<JsonObject> cards = new ArrayList<>();
            if (account.card != null) {
                cards.add(account.card);
            }
            return Orders.page(cards, c -> true, r.getInt("next_id", 0));
        });
        server.on("get_bankcard_info", r -> {
            r.require("real_name");
            JsonObject bin = bin(r.require("card_number"));
            if (bin == null) {
                throw new LocalServer.Refusal("未能识别该银行卡, 请核对卡号");
            }
            JsonObject data = new JsonObject();
            data.addProperty("card_bank", bin.get("card_bank").getAsString());
            data.addProperty("card_type_format", bin.get("card_type").getAsString());
            return data;
        });
        server.on("add_bankcard", r -> {
            Platform.User user = r.user();
            Account account = account(user);
            if (account.card != null) {
                throw new LocalServer.Refusal("只能添加一张银行卡");
            }
            String number = r.require("card_number");
            JsonObject bin = new JsonObject();
            bin.addProperty("card_bank", r.require("card_bank"));
            bin.addProperty("card_type", r.get("card_type") == null ? "" : r.get("card_type"));
            bin.addProperty("color", bin(number) == null ? "009cd3" : bin(number).get("color").getAsString());
            addCard(account, user, r.require("real_name"), number, bin);
            return null;
        });
        server.on("delete_bankcard", r -> {
            Account account = account(r.user());
            if (account.card == null || !Orders.is(account.card, "id", r.get("id"))) {
                throw new LocalServer.Refusal("银行卡不存在");
            }
            account.card = null;
            return null;
        });
        // Withdrawal to the bank card, with the SMS code sent for "withdraw".
        server.on("get_withdraw_info", r -> {
            Account account = account(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("balance", yuan(account.balance));
            JsonArray list = new JsonArray();
            if (account.card != null) {
                list.add(account.card);
            }
            data.add("list", list);
            return data;
        });
        server.on("do_withdraw", r -> {
            Platform.User user = r.user();
            Account account = account(user);
            String code = platform.code(user.mobile, "withdraw");
            if (code == null || !code.equals(r.get("code"))) {
                throw new LocalServer.Refusal("验证码错误");
            }
            if (account.card == null || !Orders.is(account.card, "card_number", r.get("card_number"))) {
                throw new LocalServer.Refusal("银行卡不存在");
            }
            long money = fen(r.require("money"));
            if (money <= 0) {
                throw new LocalServer.Refusal("提现金额有误");
            }
            if (money > account.balance) {
                throw new LocalServer.Refusal("可提现余额不足");
            }
            platform.codes.remove("withdraw:" + user.mobile);
            String number = account.card.get("card_number").getAsString();
            move(account, "提现到" + account.card.get("card_bank").getAsString() + "(尾号" + number.substring(Math.max(0, number.length() - 4)) + ")", money, true);
            account.withdrawn += money;
            return null;
        });
        // Coupons and gift packages.
        server.on("get_ticket_list", r -> {
            String status = r.require("status");
            return Orders.page(account(r.user()).coupons, c -> status(c).equals(status), r.getInt("next_id", 0));
        });
        server.on("get_usable_ticket_list", r -> {
            platform.orders.order(r.get("format_id"));
            return Orders.page(account(r.user()).coupons, c -> status(c).equals("0"), r.getInt("next_id", 0));
        });
        server.on("get_enable_ticket_list", r -> {
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : account(r.user()).gifts) {
                gifts.add(gift);
            }
            return gifts;
        });
        server.on("receipt_ticket_package", r -> {
            Account account = account(r.user());
            for (JsonObject gift : account.gifts) {
                if (Orders.is(gift, "id", r.get("package_id")) && Orders.is(gift, "receive", "0")) {
                    gift.addProperty("receive", "1");
                    for (JsonElement ticket : giftTickets.get(gift.get("id").getAsString())) {
                        addCoupon(account, ticket.getAsJsonObject());
                    }
                    return null;
                }
            }
            throw new LocalServer.Refusal("礼包不存在或已领取");
        });
        // Checkout of an order.
        server.on("get_freight_info", r -> {
            JsonObject order = platform.orders.order(r.get("format_id"));
            JsonObject data = new JsonObject();
            data.addProperty("expect_price", order.get("expect_price").getAsString());
            data.addProperty("goods_name", order.get("goods_name").getAsString());
            data.addProperty("total_price", price(order, "total_price"));
            data.addProperty("discount_price", "0.00");
            data.add("ticket_info", null);
            return data;
        });
        server.on("set_gongpeibi_pay", r -> {
            Platform.User user = r.user();
            Account account = account(user);
            JsonObject order = unpaidOrder(r.get("format_orderId"));
            long money = Math.round(Double.parseDouble(r.require("scorevalue")));
            // The amount is the total, or the freight less one of the payer's usable coupons (which is then used).
            JsonObject used = null;
            if (money != fen(price(order, "total_price"))) {
                for (JsonObject coupon : account.coupons) {
                    if (status(coupon).equals("0") && money == amount(account, order, coupon.get("id").getAsString())) {
                        used = coupon;
                    }
                }
                if (used == null) {
                    throw new LocalServer.Refusal("支付金额有误");
                }
            }
            if (money > account.balance) {
                throw new LocalServer.Refusal("余额不足, 请先充值");
            }
            platform.orders.paid(order);
            if (used != null) {
                used.addProperty("status", "1");
            }
            move(account, "支付运单" + order.get("format_id").getAsString(), money, true);
            account.outcome += money;
            return null;
        });
        server.on("get_wechat_prepay", r -> {
            Platform.User user = r.user();
            JsonObject order = unpaidOrder(r.get("format_id"));
            long money = amount(account(user), order, r.get("ticket_id"));
            return wechatRequest(startPayment("wx", "order", user, r.get("format_id"), r.get("ticket_id"), money));
        });
        server.on("get_alipay_order", r -> {
            Platform.User user = r.user();
            JsonObject order = unpaidOrder(r.get("format_id"));
            long money = amount(account(user), order, r.get("ticket_id"));
            return alipayOrder(startPayment("ali", "order", user, r.get("format_id"), r.get("ticket_id"), money), money,
                    order.get("goods_name").getAsString());
        });
        server.on("get_app_pay_no", r -> {
            Platform.User user = r.user();
            JsonObject order = unpaidOrder(r.get("orderId"));
            return unionpayTn(startPayment("tn", "order", user, r.get("orderId"), null, fen(price(order, "total_price"))));
        });
        // Recharge: presets in fen, a recharge order, then UnionPay.
        server.on("get_chongzhi_activity", r -> {
            JsonArray presets = new JsonArray();
            int id = 1;
            for (JsonElement value : platform.data.getAsJsonArray("recharge_presets")) {
                JsonObject preset = new JsonObject();
                preset.addProperty("id", String.valueOf(id++));
                preset.addProperty("recharge_value", value.getAsString());
                presets.add(preset);
            }
            return presets;
        });
        server.on("get_chongzhi_no", r -> {
            Platform.User user = r.user();
            long money;
            try {
                money = Long.parseLong(r.require("money"));
            } catch (NumberFormatException e) {
                throw new LocalServer.Refusal("充值金额有误");
            }
            if (money <= 0) {
                throw new LocalServer.Refusal("充值金额有误");
            }
            String no = "CZ" + String.format("%010d", Integer.parseInt(newId()));
            JsonObject recharge = new JsonObject();
            recharge.addProperty("uid", user.uid);
            recharge.addProperty("money", money);
            recharges.put(no, recharge);
            JsonObject data = new JsonObject();
            data.addProperty("no", no);
            data.addProperty("money", String.valueOf(money));
            return data;
        });
        server.on("get_app_pay_recharge_no", r -> {
            Platform.User user = r.user();
            JsonObject recharge = recharges.get(r.get("no"));
            if (recharge == null || !Orders.is(recharge, "uid", user.uid)) {
                throw new LocalServer.Refusal("充值单不存在");
            }
            return unionpayTn(startPayment("tn", "recharge", user, null, null, recharge.get("money").getAsLong()));
        });
        // Collection (代收货款) at delivery: amount and payee's code, then one of three providers.
        server.on("get_wechat_barcode", r -> {
            r.user();
            JsonObject order = platform.orders.order(r.get("format_id"));
            JsonObject collection = new JsonObject();
            collection.addProperty("collection_price", String.valueOf(collection(order)));
            JsonObject data = new JsonObject();
            data.add("collection", collection);
            data.addProperty("nickname", order.get("logistics_name").getAsString());
            data.addProperty("barcode_url", barcode(order.get("logistics_uid").getAsString()));
            return data;
        });
        server.on("get_wechat_collect", r -> {
            Platform.User user = r.user();
            JsonObject order = platform.orders.order(r.get("format_id"));
            return wechatRequest(startPayment("wx", "collection", user, r.get("format_id"), null, collection(order)));
        });
        server.on("get_alipay_collect", r -> {
            Platform.User user = r.user();
            JsonObject order = platform.orders.order(r.get("format_id"));
            long money = collection(order);
            return alipayOrder(startPayment("ali", "collection", user, r.get("format_id"), null, money), money, "代收货款");
        });
        server.on("get_app_pay_huokuan_no", r -> {
            Platform.User user = r.user();
            JsonObject order = platform.orders.order(r.get("orderId"));
            return unionpayTn(startPayment("tn", "collection", user, r.get("orderId"), null, collection(order)));
        });
    }

    /**
     * The address of a carrier's payee code. WeChat's payment service makes that code; here it is a plain stand-in
     * image (a dark square on white, not a scannable code), made once per carrier and served with the uploads.
     */
    private String barcode(String uid) {
        String name = "barcode_" + uid + ".png";
        platform.uploads.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 160; y++) {
                    image.setRGB(x, y, x >= 20 && x < 140 && y >= 20 && y < 140 ? 0x202020 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return png.toByteArray();
        });
        return platform.uploadUrl(name);
    }
}
