/*
 * STAND-IN: the login part's endpoints of the app's back end (ILoginApi), with their state in memory:
 * accounts by area and phone or by email, each holding its profile (UserHandler answers and edits it), the SMS
 * and email codes sent (4 digits, the outbox a phone or mailbox would read), sessions by token, activated devices
 * and push tokens. A blocked account (a state the back end's staff set) signs in to no session: the answer only
 * says it is blocked (state 2).
 */
package stub.server.parts;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.StubServer;

public class LoginHandler implements StubServer.Handler {
    public static final int CODE_PARAM = 10002;
    public static final int CODE_REFUSED = 10003;
    /** The login answer's state of a blocked account (LoginUserInfo.state). */
    public static final int STATE_BLOCKED = 2;

    /** One account; its password is kept as the app sent it. */
    public static class Account {
        public long id;
        public String area;
        public String phone;
        public String password = "";
        public String token;
        public String region;
        public int gender = -1;
        public String signature;
        public String avatarUrl;
        public long birthday;
        public String email;
        public boolean regionBound;
        public String introduce;
        public String backgroundUrl;
        public String avatarParams;
        public String customRegion;
        public long createTime = System.currentTimeMillis();
        /** The gender may be changed once after it was first set. */
        public boolean canUpdateGender = true;
        public boolean blocked;
        /** The avatars the account has had (UserAvatar: id, avatarUrl, oriAvatarUrl, avatarParams, userId). */
        public final List<Map<String, Object>> avatars = Collections.synchronizedList(new ArrayList<>());
    }

    /** A code sent by SMS, for the scene (type) it was asked for. */
    public static class SmsCode {
        public final String code;
        public final String type;

        SmsCode(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }

    /** Accounts by "area-phone", or by email address. */
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The last code sent to each "area-phone" or email address. */
    public final Map<String, SmsCode> outbox = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Numbers whose code has been validated and that may now register. */
    public final Set<String> verified = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Map<String, Account> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The account of the latest sign-in: this app's session. */
    public volatile Account current;
    /** The region an account gets from its phone area; other areas keep the area as region. */
    public final Map<String, String> regionsByArea = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Invitation codes and the id of the user who gave each. */
    public final Map<String, Long> invitationCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Set<String> activatedDevices = Collections.synchronizedSet(new LinkedHashSet<>());
    public final List<Map<String, Object>> deviceTokens = Collections.synchronizedList(new ArrayList<>());
    public final List<String> avatarPool = Collections.synchronizedList(new ArrayList<>());

    private final AtomicLong nextId = new AtomicLong(100001);
    private final SecureRandom random = new SecureRandom();

    public LoginHandler() {
        regionsByArea.put("1", "CA");
        regionsByArea.put("86", "CN");
        regionsByArea.put("81", "JP");
        regionsByArea.put("44", "GB");
    }

    @Override
    public void register(StubServer server) {
        for (int gender = 0; gender < 3; gender++) {
            for (int i = 0; i < 4; i++) {
                avatarPool.add(server.baseUrl() + "/account/avatar/random/" + gender + "/" + i + ".png");
            }
        }
        server.on("POST", "account/sms/send", call -> {
            String key = key(required(call.param("area"), "area"), required(call.param("phone"), "phone"));
            outbox.put(key, new SmsCode(String.format("%04d", random.nextInt(10000)), call.param("type")));
            return null;
        });
        server.on("POST", "account/sms/validate", call -> {
            String key = key(required(call.param("area"), "area"), required(call.param("phone"), "phone"));
            checkCode(key, call.param("code"), call.param("type"));
            verified.add(key);
            return true;
        });
        server.on("POST", "account/isRegistered", call -> {
            Map<?, ?> bean = body(call);
            return accounts.containsKey(key(bean));
        });
        server.on("POST", "account/login/code", call -> {
            Map<?, ?> bean = body(call);
            String key = key(bean);
            checkCode(key, str(bean, "smsCode"), null);
            outbox.remove(key);
            Account account = accounts.get(key);
            if (account == null) {
                account = create(bean, "");
            }
            return signIn(account);
        });
        server.on("POST", "account/login/password", call -> {
            Map<?, ?> bean = body(call);
            Account account = accounts.get(key(bean));
            if (account == null) {
                throw new StubServer.Refusal(CODE_REFUSED, "account is not registered");
            }
            String password = str(bean, "password");
            if (account.password.isEmpty() || !account.password.equals(password)) {
                throw new StubServer.Refusal(CODE_REFUSED, "wrong password");
            }
            return signIn(account);
        });
        server.on("POST", "account/register", call -> {
            Map<?, ?> bean = body(call);
            String password = required(str(bean, "password"), "password");
            String key = key(bean);
            if (accounts.containsKey(key)) {
                throw new StubServer.Refusal(CODE_REFUSED, "account is already registered");
            }
            if (!verified.remove(key)) {
                throw new StubServer.Refusal(CODE_REFUSED, "phone is not verified");
            }
            return signIn(create(bean, password));
        });
        server.on("POST", "account/email/send", call -> {
            String email = required(call.param("email"), "email");
            outbox.put(email, new SmsCode(String.format("%04d", random.nextInt(10000)), call.param("type")));
            return null;
        });
        server.on("POST", "account/email/validate", call -> {
            String email = required(call.param("email"), "email");
            checkCode(email, call.param("code"), call.param("type"));
            verified.add(email);
            return true;
        });
        server.on("POST", "account/password/reset", call -> {
            Map<?, ?> bean = body(call);
            String key = key(bean);
            Account account = accounts.get(key);
            if (account == null) {
                throw new StubServer.Refusal(CODE_REFUSED, "account is not registered");
            }
            if (!verified.remove(key)) {
                throw new StubServer.Refusal(CODE_REFUSED, "account is not verified");
            }
            account.password = required(str(bean, "passwordDigest"), "passwordDigest");
            return null;
        });
        server.on("POST", "account/phone/bind", call -> {
            Account account = signedIn();
            String key = key(required(call.param("area"), "area"), required(call.param("phone"), "phone"));
            checkCode(key, call.param("code"), null);
            if (accounts.containsKey(key)) {
                throw new StubServer.Refusal(CODE_REFUSED, "phone is bound to another account");
            }
            outbox.remove(key);
            verified.add(key);
            account.area = call.param("area");
            account.phone = call.param("phone");
            accounts.put(key, account);
            return true;
        });
        server.on("POST", "account/region/bind", call -> {
            Account account = signedIn();
            String region = required(call.param("region"), "region");
            if (account.regionBound) {
                throw new StubServer.Refusal(CODE_REFUSED, "region is already bound");
            }
            account.region = region;
            account.regionBound = true;
            return null;
        });
        server.on("POST", "account/login/third", call -> {
            String key = "third-" + required(call.param("type"), "type") + "-" + required(call.param("token"), "token");
            Account account = accounts.get(key);
            boolean register = account == null;
            if (register) {
                account = create(key, "");
                account.region = "";
            }
            Map<String, Object> info = new LinkedHashMap<>(signIn(account));
            info.put("register", register);
            return info;
        });
        server.on("GET", "account/avatar/random", call -> {
            // The app sends the gender it picked (Gender's ordinal: 0 female, 1 male, 2 unknown) as "count":
            // the pool's avatars of that gender, in random order.
            String gender = "/random/" + Integer.parseInt(required(call.param("count"), "count")) + "/";
            List<String> pool = new ArrayList<>(avatarPool);
            Collections.shuffle(pool, random);
            List<Map<String, Object>> avatars = new ArrayList<>();
            for (String url : pool) {
                if (url.contains(gender)) {
                    Map<String, Object> avatar = new LinkedHashMap<>();
                    avatar.put("avatarUrl", url);
                    avatar.put("fullAvatarUrl", url);
                    avatars.add(avatar);
                }
            }
            return avatars;
        });
        server.on("POST", "account/invitation/code", call -> {
            Long inviter = invitationCodes.get(required(call.param("code"), "code"));
            if (inviter == null) {
                throw new StubServer.Refusal(CODE_REFUSED, "invalid invitation code");
            }
            return server.<PlanetHandler>handler("Planet").invited(inviter);
        });
        server.on("POST", "device/activate", call -> {
            activatedDevices.add(required(call.param("deviceId"), "deviceId"));
            return null;
        });
        server.on("POST", "device/token/upload", call -> {
            Map<?, ?> info = body(call);
            required(str(info, "deviceToken"), "deviceToken");
            @SuppressWarnings("unchecked")
            Map<String, Object> entry = (Map<String, Object>) info;
            deviceTokens.add(entry);
            return null;
        });
    }

    /** The account of that user id, or null. */
    public Account byId(String id) {
        synchronized (accounts) {
            for (Account account : accounts.values()) {
                if (String.valueOf(account.id).equals(id)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The account whose session the token opens, or null. */
    public Account account(String token) {
        return token == null ? null : sessions.get(token);
    }

    private void checkCode(String key, String code, String type) {
        SmsCode sent = outbox.get(key);
        if (code == null || code.isEmpty()) {
            throw new StubServer.Refusal(CODE_PARAM, "code is required");
        }
        if (sent == null || !sent.code.equals(code) || (type != null && !type.equals(sent.type))) {
            throw new StubServer.Refusal(CODE_REFUSED, "wrong code");
        }
    }

    /** A new account under the bean's email, or its area and phone. */
    private Account create(Map<?, ?> bean, String password) {
        String email = str(bean, "email");
        if (!email.isEmpty()) {
            Account account = create(email, password);
            account.email = email;
            account.region = "";
            return account;
        }
        String area = required(str(bean, "area"), "area");
        String phone = required(str(bean, "phone"), "phone");
        Account account = create(key(area, phone), password);
        account.area = area;
        account.phone = phone;
        account.region = regionsByArea.getOrDefault(area, area);
        return account;
    }

    private Account create(String key, String password) {
        Account account = new Account();
        account.id = nextId.getAndIncrement();
        account.password = password;
        accounts.put(key, account);
        return account;
    }

    private Account signedIn() {
        if (current == null) {
            throw new StubServer.Refusal(CODE_REFUSED, "not signed in");
        }
        return current;
    }

    /** A new session: the old token of the account stops working. */
    private Map<String, Object> signIn(Account account) {
        if (account.blocked) {
            return Collections.singletonMap("userInfoModel", Map.of("id", account.id, "state", STATE_BLOCKED));
        }
        if (account.token != null) {
            sessions.remove(account.token);
        }
        account.token = UUID.randomUUID().toString();
        sessions.put(account.token, account);
        current = account;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("gender", account.gender);
        user.put("signature", account.signature);
        user.put("avatarUrl", account.avatarUrl);
        user.put("birthday", account.birthday);
        user.put("email", account.email);
        user.put("token", account.token);
        user.put("region", account.region);
        user.put("canUpdateGender", account.canUpdateGender);
        return Collections.singletonMap("userInfoModel", user);
    }

    private static Map<?, ?> body(StubServer.Call call) {
        Map<?, ?> bean = call.json(Map.class);
        if (bean == null) {
            throw new StubServer.Refusal(CODE_PARAM, "body is empty");
        }
        return bean;
    }

    private static String str(Map<?, ?> bean, String name) {
        Object value = bean.get(name);
        return value == null ? "" : String.valueOf(value);
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new StubServer.Refusal(CODE_PARAM, name + " is required");
        }
        return value;
    }

    /** An email account's key is its address; a phone account's is "area-phone". */
    private static String key(Map<?, ?> bean) {
        String email = str(bean, "email");
        return email.isEmpty() ? key(str(bean, "area"), str(bean, "phone")) : email;
    }

    private static String key(String area, String phone) {
        return area + "-" + phone;
    }
}
