/*
 * STAND-IN: the user part's endpoints of the app's back end (IUserApi), with their state in memory: the newest
 * app version, the VIP benefit offered to this device, the coin total, the home page background, the device
 * language, the notification scope, the account password, the profile fields the user changed and the other users'
 * home page profiles.
 */
package stub.server.parts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer;

public class UserHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;

    public volatile int newestVersionCode;
    /** Days of VIP offered once to this device; 0 offers none. */
    public volatile long benefitDays;
    public volatile int coinTotal;
    public volatile String backgroundUrl;
    public volatile String language;
    public volatile int receiveScope;
    /** The account password; changing it needs the old one. */
    public volatile String password = "";
    public volatile boolean loggedOut;
    /** The profile fields sent to account/update/userInfo, by name (gender, birthday, signature ...). */
    public final Map<String, Object> profile = new ConcurrentHashMap<>();
    /** The home page profiles of the other users, by user id. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("GET", "app/info", call -> Collections.singletonMap("androidVersionCode", newestVersionCode));
        server.on("GET", "activity/free/vip", call -> {
            if (benefitDays <= 0) {
                return null;
            }
            Map<String, Object> benefit = new LinkedHashMap<>();
            benefit.put("day", benefitDays);
            benefitDays = 0;
            return benefit;
        });
        server.on("GET", "soul-coin/total", call -> coinTotal);
        server.on("POST", "me/background", call -> {
            backgroundUrl = call.param("backgroundUrl");
            return null;
        });
        server.on("POST", "update/device/setting", call -> {
            language = call.param("language");
            return null;
        });
        server.on("POST", "push/set/scope", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = call.json(Map.class);
            receiveScope = ((Number) request.get("receiveScope")).intValue();
            return null;
        });
        server.on("POST", "account/update/password", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = call.json(Map.class);
            Object old = request.get("oldPassword");
            if (!password.isEmpty() && !password.equals(old)) {
                throw new StubServer.Refusal(CODE_REFUSED, "wrong password");
            }
            password = String.valueOf(request.get("password"));
            return null;
        });
        server.on("POST", "account/update/userInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = call.json(Map.class);
            request.forEach((field, value) -> {
                if (value != null) {
                    profile.put(field, value);
                }
            });
            return Collections.singletonMap("url", profile.get("avatarUrl"));
        });
        server.on("GET", "homepage/userInfo", call -> users.get(call.param("targetUserId")));
        server.on("GET", "account/login/out", call -> {
            loggedOut = true;
            return null;
        });
    }
}
