/*
 * Stand-in for the app's cloud service (an account and sign-in service that commands devices),
 * used for runs and tests on this machine only. It listens on 127.0.0.1, keeps users, login
 * tokens, devices, sharing, coupons, subscriptions and sent e-mails in memory, and answers each
 * endpoint of WinetServices from what it was sent. It also answers GeoNames' countryInfoJSON
 * call, which reaches it through the JVM's http.proxyHost/http.proxyPort.
 */
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory cloud service. Failures go back as 4xx with an error body
 * {"Result":false,"ErrorCode":n,"ErrorDescription":"...","TokenExpired":bool}; only createuser
 * answers 200 with "Result" false.
 */
public final class CloudStandIn {

    /** Path of Constants.BASE_URL ("https://cloud.example/api/"); endpoint paths follow it. */
    private static final String PREFIX = "/api/";
    private static final String FREE_TRIAL_CODE = "zzzz-zzzz-zzzz";
    /** The client's "no local address" value: account devices never get a private IP here. */
    private static final String UNKNOWN_IP = "255.255.255.255";
    private static final int MAX_SHARING = 5;
    private static final String[] INFO_KEYS = {"Name", "FirstName", "LastName", "Email", "City", "State",
            "Country", "TwoLettersIsoCountry", "Address", "PostalCode", "PhoneNumber"};
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /** Sharing dates as the client parses them; a validity in the year 2080 reads as "never". */
    private static final DateTimeFormatter SHARING = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    private static final LocalDateTime NEVER = LocalDateTime.of(2080, 12, 31, 23, 59, 59);
    private static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    /** A device known to the service (factory data); public fields may be set by a test. */
    public static final class DeviceRecord {
        public final String ssid;
        public final String mac;
        public final String regCode;
        public final int serial;
        public String wpa = "";
        public String fwVer = "";
        public String customerCode = "0";
        public int devType;
        public int fwId;
        public int devStatus;
        public boolean online;
        public boolean initCompleted = true;
        private volatile User owner;
        private String label;
        private final Map<User, Share> shares = new LinkedHashMap<>();

        DeviceRecord(String ssid, String mac, String regCode, int serial) {
            this.ssid = ssid;
            this.mac = mac;
            this.regCode = regCode;
            this.serial = serial;
        }

        /** Account name of the owner, or null while unregistered. */
        public String owner() {
            return owner == null ? null : owner.name;
        }
    }

    /** One e-mail the service sent. */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    private static final class User {
        String name;
        String password;
        final JsonObject info = new JsonObject();
        boolean notificationsEnabled = true;
        String projectId;
        final Map<String, JsonObject> push = new LinkedHashMap<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<JsonObject> subs = new ArrayList<>();

        String email() {
            return str(info, "Email");
        }
    }

    private static final class Share {
        LocalDateTime since;
        LocalDateTime until;
        int group;
    }

    private static final class Coupon {
        String code;
        int months;
        LocalDateTime created = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime activated;
        LocalDateTime expires;
        boolean trial;

        boolean expired() {
            return expires == null || !LocalDateTime.now(ZoneOffset.UTC).isBefore(expires);
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final boolean tokenExpired;

        Fail(int status, String description, boolean tokenExpired) {
            super(description);
            this.status = status;
            this.tokenExpired = tokenExpired;
        }
    }

    private final HttpServer server;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, DeviceRecord> devices = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new HashMap<>();
    private final Set<String> trialPhones = new HashSet<>();
    private final List<Mail> mails = new ArrayList<>();
    private int orderCount;

    private CloudStandIn(HttpServer server) {
        this.server = server;
    }

    public static CloudStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CloudStandIn cloud = new CloudStandIn(server);
        server.createContext("/", cloud::handle);
        server.start();
        return cloud;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for Constants.BASE_URL, e.g. "http://127.0.0.1:8080/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cloud stand-in at " + cloud.baseUrl());
        Thread.currentThread().join();
    }

    // ---- accessors for tests ----

    public synchronized void addUser(String name, String email, String password) {
        User u = new User();
        u.name = name;
        u.password = password;
        u.info.addProperty("Name", name);
        u.info.addProperty("Email", email);
        users.put(name.toLowerCase(), u);
    }

    /** Makes a device known to the service; registering it then needs its MAC and RegCode. */
    public synchronized DeviceRecord addDevice(String ssid, String mac, String regCode, int serial) {
        DeviceRecord d = new DeviceRecord(ssid, mac, regCode, serial);
        devices.put(mac.toLowerCase(), d);
        return d;
    }

    public synchronized void addCoupon(String code, int monthsValidity) {
        Coupon c = new Coupon();
        c.code = code;
        c.months = monthsValidity;
        coupons.put(code, c);
    }

    /** Saves a purchased subscription (e.g. "subscription_one_year") for the account. */
    public synchronized void grantPremium(String userName, String productId) {
        User u = users.get(userName.toLowerCase());
        if (u == null) throw new IllegalArgumentException("No user " + userName);
        saveSubscription(u, productId, "GRANT." + (++orderCount), System.currentTimeMillis());
    }

    public synchronized boolean isPremium(String userName) {
        User u = users.get(userName.toLowerCase());
        if (u == null) return false;
        for (JsonObject s : u.subs) if (!s.get("IsExpired").getAsBoolean()) return true;
        for (Coupon c : u.coupons) if (!c.expired()) return true;
        return false;
    }

    /** The group code sent when the device was shared with the named account, or null if it is not shared. */
    public synchronized Integer sharingGroup(DeviceRecord d, String userName) {
        Share s = d.shares.get(users.get(userName.toLowerCase()));
        return s == null ? null : s.group;
    }

    /** The last e-mail sent (factory/SendEmail, sign-up, recovery), or null. */
    public synchronized Mail lastEmail() {
        return mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) {
                answer = dispatch(ex.getRequestURI().getPath().toLowerCase(), body);
            }
        } catch (Fail f) {
            status = f.status;
            answer = error(f.status, f.getMessage(), f.tokenExpired);
        } catch (RuntimeException e) {
            status = 400;
            answer = error(400, e.toString(), false);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(int code, String description, boolean tokenExpired) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", false);
        o.addProperty("ErrorCode", code);
        o.addProperty("ErrorDescription", description);
        o.addProperty("TokenExpired", tokenExpired);
        return o;
    }

    private JsonElement dispatch(String path, JsonObject r) {
        // Any query is ignored, including the username that GeoNames requires on countryInfoJSON
        // calls.
        if (path.equals("/countryinfojson")) return countries();
        if (!path.startsWith(PREFIX)) throw new Fail(404, "Unknown endpoint", false);
        switch (path.substring(PREFIX.length())) {
            case "checkavailability": return ok();
            case "account/createuser": return createUser(r);
            case "account/validateuserinfo": return validateUserInfo(r);
            case "account/verifyuser": return verifyUser(r);
            case "account/recoverypassword": return recoveryPassword(r);
            case "auth/login": return login(r);
            case "auth/logout": auth(r, "Token"); tokens.remove(str(r, "Token")); return ok();
            case "auth/verifydevice": return verifyDevice(r);
            case "account/getuserinfo": return userInfo(auth(r, "Token"));
            case "account/setuserinfo": return setUserInfo(auth(r, "Token"), r);
            case "account/changepassword": return changePassword(auth(r, "Token"), r);
            case "account/changenotificationsettings": return changeNotifications(auth(r, "Token"), r);
            case "account/deleteuser": return deleteUser(auth(r, "Token"), r);
            case "account/validatecoupon": return validateCoupon(auth(r, "Token"), r);
            case "account/couponhistory": return couponHistory(auth(r, "Token"));
            case "purchase/savesubscription": return saveSubscription(auth(r, "Token"), r);
            case "purchase/checksubscription": return checkSubscription(auth(r, "Token"));
            case "factory/sendemail": return sendEmail(auth(r, "Token"), r);
            case "device/getaccountdevices": return accountDevices(auth(r, "Token"));
            case "device/getdeviceinfo": return deviceInfo(auth(r, "user_token"), r);
            case "device/registerdevice": return registerDevice(auth(r, "Token"), r);
            case "device/unregisterdevice": return unregisterDevice(auth(r, "Token"), r);
            case "device/sharedevice": return shareDevice(auth(r, "Token"), r);
            case "device/getdevicesharinglist": return sharingList(auth(r, "Token"), r);
            case "device/removedevicesharing": return removeSharing(auth(r, "Token"), r);
            default: throw new Fail(404, "Unknown endpoint", false);
        }
    }

    // ---- accounts ----

    private User auth(JsonObject r, String key) {
        User u = tokens.get(str(r, key));
        if (u == null) throw new Fail(401, "Token expired", true);
        return u;
    }

    private User findUser(String nameOrEmail) {
        if (nameOrEmail == null) return null;
        User u = users.get(nameOrEmail.trim().toLowerCase());
        if (u != null) return u;
        for (User each : users.values()) {
            if (nameOrEmail.trim().equalsIgnoreCase(each.email())) return each;
        }
        return null;
    }

    private JsonArray validate(JsonObject r) {
        JsonArray errors = new JsonArray();
        String name = trim(str(r, "Name"));
        String email = trim(str(r, "Email"));
        if (name.isEmpty()) addError(errors, 1001, "Invalid account name");
        else if (users.containsKey(name.toLowerCase())) addError(errors, 1001, "Account name already in use");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) addError(errors, 1002, "Invalid e-mail address");
        else if (findUser(email) != null) addError(errors, 1000, "A user with this e-mail already exists");
        if (trim(str(r, "Password")).isEmpty()) addError(errors, 1003, "Invalid password");
        if (!trim(str(r, "TwoLettersIsoCountry")).matches("[A-Za-z]{2}")) addError(errors, 1004, "Invalid country");
        String[][] required = {{"Address", "1005"}, {"City", "1006"}, {"PostalCode", "1007"}, {"State", "1008"}, {"PhoneNumber", "1009"}};
        for (String[] field : required) {
            if (trim(str(r, field[0])).isEmpty()) addError(errors, Integer.parseInt(field[1]), "Invalid " + field[0]);
        }
        return errors;
    }

    private static void addError(JsonArray errors, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("Code", code);
        e.addProperty("Message", message);
        errors.add(e);
    }

    private JsonObject validateUserInfo(JsonObject r) {
        JsonArray errors = validate(r);
        JsonObject o = new JsonObject();
        o.addProperty("Result", errors.size() == 0);
        o.add("Errors", errors);
        o.add("Warnings", new JsonArray());
        return o;
    }

    private JsonObject createUser(JsonObject r) {
        JsonArray errors = validate(r);
        JsonObject o = new JsonObject();
        if (errors.size() > 0) {
            o.addProperty("Result", false);
            o.addProperty("ErrorDescription", errors.get(0).getAsJsonObject().get("Message").getAsString());
            return o;
        }
        User u = new User();
        u.name = str(r, "Name").trim();
        u.password = str(r, "Password");
        copyInfo(r, u.info, true);
        u.info.addProperty("Name", u.name);
        users.put(u.name.toLowerCase(), u);
        mails.add(new Mail(u.email(), "Registration completed", "Your account " + u.name + " has been created."));
        o.addProperty("Result", true);
        o.addProperty("UserId", u.name);
        return o;
    }

    private static void copyInfo(JsonObject from, JsonObject to, boolean withName) {
        for (String key : INFO_KEYS) {
            if ((withName || !key.equals("Name")) && str(from, key) != null) to.addProperty(key, str(from, key));
        }
    }

    private JsonObject login(JsonObject r) {
        User u = findUser(str(r, "Username"));
        if (u == null) throw new Fail(404, "Invalid user", false);
        if (!u.password.equals(str(r, "Password"))) throw new Fail(400, "Invalid credential", false);
        JsonObject o = new JsonObject();
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        String phone = str(r, "IdPhone");
        if (str(r, "ProjectId") != null) u.projectId = str(r, "ProjectId");
        if (phone != null && !u.push.containsKey(phone)) {
            JsonObject p = new JsonObject();
            p.addProperty("Level", 0);
            p.addProperty("Enabled", true);
            p.addProperty("PhoneId", phone);
            u.push.put(phone, p);
        }
        JsonObject sub = best(u.subs);
        Coupon coupon = bestCoupon(u);
        o.addProperty("Token", token);
        o.addProperty("Result", true);
        o.addProperty("Expired", !isPremium(u.name));
        o.addProperty("Email", u.email());
        if (sub != null) o.add("Subscription", refresh(sub));
        if (coupon != null) o.add("Coupon", couponJson(coupon));
        o.add("Notifications", notifications(u));
        return o;
    }

    private JsonObject notifications(User u) {
        JsonObject n = new JsonObject();
        n.addProperty("NotificationsEnabled", u.notificationsEnabled);
        n.addProperty("ProjectId", u.projectId);
        JsonArray list = new JsonArray();
        for (JsonObject p : u.push.values()) list.add(p);
        n.add("PushNotifications", list);
        return n;
    }

    private JsonObject changeNotifications(User u, JsonObject r) {
        JsonObject n = r.has("Notifications") && r.get("Notifications").isJsonObject() ? r.getAsJsonObject("Notifications") : new JsonObject();
        if (n.has("NotificationsEnabled") && !n.get("NotificationsEnabled").isJsonNull()) {
            u.notificationsEnabled = n.get("NotificationsEnabled").getAsBoolean();
        }
        if (str(n, "ProjectId") != null) u.projectId = str(n, "ProjectId");
        if (n.has("PushNotifications") && n.get("PushNotifications").isJsonArray()) {
            for (JsonElement e : n.getAsJsonArray("PushNotifications")) {
                String phone = str(e.getAsJsonObject(), "PhoneId");
                if (phone != null) u.push.put(phone, e.getAsJsonObject().deepCopy());
            }
        }
        return ok();
    }

    private JsonObject userInfo(User u) {
        JsonObject o = ok();
        o.add("UserInfo", u.info.deepCopy());
        return o;
    }

    private JsonObject setUserInfo(User u, JsonObject r) {
        String email = str(r, "Email");
        if (email != null && findUser(email) != null && findUser(email) != u) {
            throw new Fail(400, "A user with this e-mail already exists", false);
        }
        copyInfo(r, u.info, false);
        return ok();
    }

    private JsonObject changePassword(User u, JsonObject r) {
        if (!u.password.equals(str(r, "OldPassword"))) throw new Fail(400, "Invalid credential", false);
        if (trim(str(r, "NewPassword")).isEmpty()) throw new Fail(400, "Invalid password", false);
        u.password = str(r, "NewPassword");
        return ok();
    }

    private JsonObject deleteUser(User u, JsonObject r) {
        if (!u.password.equals(str(r, "Password"))) throw new Fail(400, "Invalid credential", false);
        users.values().remove(u);
        tokens.values().removeIf(each -> each == u);
        for (DeviceRecord d : devices.values()) {
            if (d.owner == u) unregister(d);
            d.shares.remove(u);
        }
        return ok();
    }

    private JsonObject recoveryPassword(JsonObject r) {
        String email = trim(str(r, "Email"));
        User u = null;
        for (User each : users.values()) if (email.equalsIgnoreCase(each.email())) u = each;
        if (u == null) throw new Fail(404, "E-mail address not found", false);
        mails.add(new Mail(u.email(), "Password recovery", "Password recovery requested for account " + u.name + "."));
        return ok();
    }

    private JsonObject verifyUser(JsonObject r) {
        User u = findUser(str(r, "email"));
        if (u == null) throw new Fail(404, "Invalid user", false);
        JsonObject o = ok();
        o.addProperty("UserId", u.name);
        return o;
    }

    private JsonObject sendEmail(User u, JsonObject r) {
        if (trim(str(r, "To")).isEmpty()) throw new Fail(400, "Missing recipient", false);
        mails.add(new Mail(str(r, "To"), str(r, "Subject"), str(r, "Body")));
        return ok();
    }

    // ---- coupons and subscriptions ----

    private JsonObject validateCoupon(User u, JsonObject r) {
        String code = trim(str(r, "CouponCode"));
        Coupon c;
        if (code.equals(FREE_TRIAL_CODE)) {
            String phone = trim(str(r, "DeviceId"));
            if (!trialPhones.add(phone)) throw new Fail(400, "The free trial has already been used on this phone", false);
            c = new Coupon();
            c.code = code;
            c.months = 1;
            c.trial = true;
        } else {
            c = coupons.get(code);
            if (c == null) throw new Fail(404, "Invalid coupon code", false);
            if (c.activated != null) throw new Fail(400, "Coupon already used", false);
        }
        c.activated = LocalDateTime.now(ZoneOffset.UTC);
        c.expires = c.trial ? c.activated.plusDays(30) : c.activated.plusMonths(c.months);
        u.coupons.add(c);
        JsonObject o = ok();
        o.add("Coupon", couponJson(c));
        return o;
    }

    private static JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("monthsValidity", c.months);
        o.addProperty("activatedDateTime", LOCAL.format(c.activated));
        o.addProperty("expireDateTime", LOCAL.format(c.expires));
        o.addProperty("isExpired", c.expired());
        o.addProperty("hasCoupon", true);
        o.addProperty("code", c.code);
        o.addProperty("remainTime", Math.max(0, ChronoUnit.DAYS.between(LocalDateTime.now(ZoneOffset.UTC), c.expires)));
        o.addProperty("trialVersion", c.trial);
        return o;
    }

    private Coupon bestCoupon(User u) {
        Coupon best = null;
        for (Coupon c : u.coupons) {
            if (best == null || (best.expired() && !c.expired()) || (best.expired() == c.expired() && c.expires.isAfter(best.expires))) best = c;
        }
        return best;
    }

    private JsonObject couponHistory(User u) {
        JsonArray list = new JsonArray();
        for (Coupon c : u.coupons) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c.code);
            o.addProperty("monthsValidity", c.months);
            o.addProperty("creationDateTime", LOCAL.format(c.created));
            o.addProperty("activatedDateTime", LOCAL.format(c.activated));
            o.addProperty("expireDateTime", LOCAL.format(c.expires));
            o.addProperty("isExpired", c.expired());
            list.add(o);
        }
        JsonObject o = ok();
        o.add("History", list);
        return o;
    }

    private static int months(String productId) {
        if ("subscription_one_year".equals(productId)) return 12;
        if ("subscription_six_months".equals(productId)) return 6;
        if ("subscription_three_months".equals(productId)) return 3;
        throw new Fail(400, "Unknown product", false);
    }

    private JsonObject saveSubscription(User u, JsonObject r) {
        JsonElement state = r.get("purchaseState");
        if (state == null || state.isJsonNull() || state.getAsInt() != 1) throw new Fail(400, "Purchase not completed", false);
        if (trim(str(r, "orderId")).isEmpty()) throw new Fail(400, "Missing order id", false);
        JsonElement time = r.get("purchaseTime");
        long millis = time == null || time.isJsonNull() ? System.currentTimeMillis() : time.getAsLong();
        JsonObject o = ok();
        o.add("Subscription", saveSubscription(u, str(r, "ProductId"), str(r, "orderId"), millis));
        return o;
    }

    /** Adds the subscription, or returns the one already saved under the same order id. */
    private JsonObject saveSubscription(User u, String productId, String orderId, long purchaseMillis) {
        int months = months(productId);
        for (JsonObject s : u.subs) if (orderId.equals(str(s, "LatestOrderId"))) return refresh(s);
        LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochMilli(purchaseMillis), ZoneOffset.UTC);
        JsonObject s = new JsonObject();
        s.addProperty("ProductId", productId);
        s.addProperty("StartTime", OFFSET.format(start.atOffset(ZoneOffset.UTC)));
        s.addProperty("activationDate", OFFSET.format(start.atOffset(ZoneOffset.UTC)));
        s.addProperty("ExpiryTime", OFFSET.format(start.plusMonths(months).atOffset(ZoneOffset.UTC)));
        s.addProperty("packageType", months == 12 ? 365 : months * 30);
        s.addProperty("LatestOrderId", orderId);
        u.subs.add(s);
        return refresh(s);
    }

    /** Recomputes IsExpired and RemainTime (days) from ExpiryTime. */
    private static JsonObject refresh(JsonObject s) {
        LocalDateTime expiry = LocalDateTime.parse(str(s, "ExpiryTime"), OFFSET);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        s.addProperty("IsExpired", !now.isBefore(expiry));
        s.addProperty("RemainTime", Math.max(0, ChronoUnit.DAYS.between(now, expiry)));
        return s;
    }

    private static JsonObject best(List<JsonObject> subs) {
        JsonObject best = null;
        for (JsonObject s : subs) {
            refresh(s);
            if (best == null || (best.get("IsExpired").getAsBoolean() && !s.get("IsExpired").getAsBoolean())
                    || (best.get("IsExpired").getAsBoolean() == s.get("IsExpired").getAsBoolean()
                    && str(s, "ExpiryTime").compareTo(str(best, "ExpiryTime")) > 0)) best = s;
        }
        return best;
    }

    private JsonObject checkSubscription(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject s : u.subs) list.add(refresh(s));
        JsonObject o = ok();
        o.add("Subscriptions", list);
        return o;
    }

    // ---- devices ----

    private DeviceRecord device(JsonObject r) {
        DeviceRecord d = devices.get(trim(str(r, "Mac")).toLowerCase());
        if (d == null) throw new Fail(404, "Device not found", false);
        return d;
    }

    private DeviceRecord ownedDevice(User u, JsonObject r) {
        DeviceRecord d = device(r);
        if (d.owner != u) throw new Fail(400, "The device is not registered to this account", false);
        return d;
    }

    /** Drops shares whose validity has run out. */
    private static void expireShares(DeviceRecord d) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        for (Iterator<Share> it = d.shares.values().iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.until != null && !now.isBefore(s.until)) it.remove();
        }
    }

    private JsonObject accountDevices(User u) {
        JsonArray list = new JsonArray();
        for (DeviceRecord d : devices.values()) {
            expireShares(d);
            boolean shared = d.shares.containsKey(u);
            if (d.owner != u && !shared) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Mac", d.mac);
            o.addProperty("FriendlyName", d.label);
            o.addProperty("CustomerCode", d.customerCode);
            o.addProperty("RegCode", d.regCode);
            o.addProperty("DevStatus", d.devStatus);
            o.addProperty("DevType", d.devType);
            o.addProperty("DevFwId", d.fwId);
            o.addProperty("IsOnline", d.online ? 1 : 0);
            o.addProperty("IsShared", shared ? 1 : 0);
            o.addProperty("DevSsid", d.ssid);
            o.addProperty("ApPassword", d.wpa);
            o.addProperty("LocalIp", UNKNOWN_IP);
            JsonObject sharing = new JsonObject();
            JsonArray accounts = shared ? new JsonArray() : sharingAccounts(d);
            sharing.addProperty("Count", accounts.size());
            sharing.addProperty("MaxSharing", MAX_SHARING);
            sharing.addProperty("AppContact", d.owner.email());
            sharing.add("List", accounts);
            o.add("SharingList", sharing);
            o.addProperty("FwVer", d.fwVer);
            list.add(o);
        }
        JsonObject o = ok();
        o.add("Devices", list);
        return o;
    }

    private JsonArray sharingAccounts(DeviceRecord d) {
        JsonArray list = new JsonArray();
        for (Map.Entry<User, Share> e : d.shares.entrySet()) {
            User u = e.getKey();
            JsonObject o = new JsonObject();
            o.addProperty("mac", d.mac);
            o.addProperty("firstName", str(u.info, "FirstName"));
            o.addProperty("lastName", str(u.info, "LastName"));
            o.addProperty("accountName", u.name);
            o.addProperty("email", u.email());
            o.addProperty("expirationDate", SHARING.format(e.getValue().until == null ? NEVER : e.getValue().until));
            o.addProperty("sharingDate", SHARING.format(e.getValue().since));
            o.addProperty("friendlyName", d.label);
            list.add(o);
        }
        return list;
    }

    private JsonObject deviceInfo(User u, JsonObject r) {
        String ssid = str(r, "ssid");
        for (DeviceRecord d : devices.values()) {
            if (d.ssid.equals(ssid)) {
                JsonObject o = ok();
                o.addProperty("fwVer", d.fwVer);
                o.addProperty("initCompleted", d.initCompleted);
                o.addProperty("mac", d.mac);
                o.addProperty("wpa", d.wpa);
                o.addProperty("regCode", d.regCode);
                o.addProperty("sn", d.serial);
                return o;
            }
        }
        throw new Fail(404, "Device not found", false);
    }

    private JsonObject verifyDevice(JsonObject r) {
        DeviceRecord d = device(r);
        if (!d.regCode.equals(str(r, "RegCode"))) throw new Fail(400, "Invalid registration code", false);
        JsonObject o = ok();
        o.addProperty("UserId", d.owner != null);
        return o;
    }

    private JsonObject registerDevice(User u, JsonObject r) {
        DeviceRecord d = device(r);
        if (!d.regCode.equals(str(r, "RegCode"))) throw new Fail(400, "Invalid registration code", false);
        if (d.owner != null && d.owner != u) throw new Fail(400, "The device is registered to another account", false);
        d.owner = u;
        d.label = str(r, "FriendlyName");
        d.shares.remove(u);
        return ok();
    }

    private static void unregister(DeviceRecord d) {
        d.owner = null;
        d.label = null;
        d.shares.clear();
    }

    private JsonObject unregisterDevice(User u, JsonObject r) {
        DeviceRecord d = device(r);
        if (d.owner == u) unregister(d);
        else if (d.shares.remove(u) == null) throw new Fail(400, "The device is not in this account", false);
        return ok();
    }

    private JsonObject shareDevice(User u, JsonObject r) {
        DeviceRecord d = ownedDevice(u, r);
        User to = null;
        for (User each : users.values()) if (trim(str(r, "Email")).equalsIgnoreCase(each.email())) to = each;
        if (to == null) throw new Fail(404, "No account with this e-mail address", false);
        if (to == u) throw new Fail(400, "The device cannot be shared with its owner", false);
        expireShares(d);
        if (!d.shares.containsKey(to) && d.shares.size() >= MAX_SHARING) throw new Fail(400, "Maximum number of sharing reached", false);
        Share s = new Share();
        s.since = LocalDateTime.now(ZoneOffset.UTC);
        int hours = r.has("Validity") ? r.get("Validity").getAsInt() : 0;
        s.until = hours > 0 ? s.since.plusHours(hours) : null;
        s.group = r.has("Group") ? r.get("Group").getAsInt() : 0;
        d.shares.put(to, s);
        return ok();
    }

    private JsonObject sharingList(User u, JsonObject r) {
        DeviceRecord d = ownedDevice(u, r);
        expireShares(d);
        JsonObject o = ok();
        o.add("SharingList", sharingAccounts(d));
        return o;
    }

    private JsonObject removeSharing(User u, JsonObject r) {
        DeviceRecord d = ownedDevice(u, r);
        JsonArray emails = r.has("EmailList") && r.get("EmailList").isJsonArray() ? r.getAsJsonArray("EmailList") : new JsonArray();
        for (JsonElement e : emails) {
            d.shares.keySet().removeIf(each -> !e.isJsonNull() && e.getAsString().equalsIgnoreCase(each.email()));
        }
        return ok();
    }

    // ---- GeoNames ----

    private static JsonObject countries() {
        // GeoNames lists every country with many more fields per entry; this answers just six
        // countries, each with name, code and postal format.
        String[][] rows = {{"Italy", "IT", "#####"}, {"Germany", "DE", "#####"}, {"France", "FR", "#####"},
                {"Spain", "ES", "#####"}, {"Switzerland", "CH", "####"}, {"United States", "US", "#####-####"}};
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject c = new JsonObject();
            c.addProperty("countryName", row[0]);
            c.addProperty("countryCode", row[1]);
            c.addProperty("postalCodeFormat", row[2]);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("geonames", list);
        return o;
    }

    // ---- helpers ----

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Result", true);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
