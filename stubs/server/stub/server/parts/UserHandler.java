/*
 * STAND-IN: the user part's endpoints of the app's back end (IUserApi), with their state in memory: the newest
 * app version, the VIP benefit offered to this device, the coin total, the home page background, the device
 * language, the notification scope, the account password, the profile fields the user changed and the other users'
 * home page profiles, the interest label categories and the user's labels; the block list is the users blocked
 * through CoreHandler, in pages; the voice history (the recordings kept with voice/card/save, one of them the voice
 * card); the friend list and the paged follow list are the users followed through CoreHandler, with their profiles.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer;

@SuppressWarnings("unchecked")
public class UserHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int PAGE_SIZE = 20;

    public volatile int newestVersionCode;
    /** Days of VIP offered once to this device; 0 offers none. */
    public volatile long benefitDays;
    public volatile String backgroundUrl;
    public volatile String language;
    public volatile int receiveScope;
    /** The account password; changing it needs the old one. */
    public volatile String password = "";
    public volatile boolean loggedOut;
    /** The profile fields sent to account/update/userInfo, by name (gender, birthday, signature ...). */
    public final Map<String, Object> profile = new ConcurrentHashMap<>();
    /** The interest label categories: interestTagCategoryName, interestTagCategoryId, tagList (interestTagId, interestTagName). */
    public final List<Map<String, Object>> labelCategories = new CopyOnWriteArrayList<>();
    /** The ids of the user's interest labels. */
    public final Set<Integer> labelIds = ConcurrentHashMap.newKeySet();
    /** The home page profiles of the other users, by user id. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** The voice history, newest first: id, fileUrl, fileDuration, state (10: ready), createTime, selected (1: the voice card). */
    public final List<Map<String, Object>> voices = new CopyOnWriteArrayList<>();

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
        server.on("GET", "soul-coin/total", call -> server.<PayHandler>handler("Pay").coins);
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
            LoginHandler.Account account = server.<LoginHandler>handler("Login").accounts.get(request.get("area") + "-" + request.get("phone"));
            if (account != null) {
                account.password = password;
            }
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
        server.on("GET", "interest/tag/list", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> category : labelCategories) {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (Object tag : (List<?>) category.get("tagList")) {
                    Map<String, Object> marked = new LinkedHashMap<>((Map<String, Object>) tag);
                    marked.put("selected", labelIds.contains(((Number) marked.get("interestTagId")).intValue()));
                    tags.add(marked);
                }
                Map<String, Object> copy = new LinkedHashMap<>(category);
                copy.put("tagList", tags);
                categories.add(copy);
            }
            return categories;
        });
        server.on("POST", "interest/tag/save", call -> {
            List<?> ids = (List<?>) call.json(Map.class).get("interestTagIds");
            labelIds.clear();
            ids.forEach(id -> labelIds.add(((Number) id).intValue()));
            return null;
        });
        server.on("POST", "block/list", call -> {
            int page = ((Number) call.json(Map.class).getOrDefault("pageIndex", 0)).intValue();
            List<String> blocked = new ArrayList<>(server.<CoreHandler>handler("Core").blocks);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : blocked.subList(Math.min(page * PAGE_SIZE, blocked.size()), Math.min((page + 1) * PAGE_SIZE, blocked.size()))) {
                Map<String, Object> row = new LinkedHashMap<>(users.getOrDefault(id, Collections.emptyMap()));
                row.put("userId", id);
                rows.add(row);
            }
            return rows;
        });
        server.on("POST", "voice/card/save", call -> {
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("id", voices.isEmpty() ? 1 : ((Number) voices.get(0).get("id")).intValue() + 1);
            if (call.param("fileUrl") == null) {
                throw new StubServer.Refusal(CODE_REFUSED, "fileUrl is required");
            }
            voice.put("fileUrl", call.param("fileUrl"));
            voice.put("fileDuration", Integer.parseInt(call.param("fileDuration")));
            voice.put("state", 10);
            voice.put("createTime", System.currentTimeMillis());
            voice.put("selected", 0);
            voices.add(0, voice);
            return null;
        });
        server.on("GET", "voice/card/list", call -> voices);
        server.on("GET", "user/friend/list", call -> followed(server, ""));
        server.on("GET", "user/follow/page", call -> {
            List<Map<String, Object>> rows = followed(server, call.param("keyword"));
            int from = call.param("cursor") == null ? 0 : Integer.parseInt(call.param("cursor"));
            int to = Math.min(from + PAGE_SIZE, rows.size());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("cursor", to < rows.size() ? to : -1);
            page.put("list", rows.subList(Math.min(from, to), to));
            return page;
        });
        server.on("POST", "voice/card/delete", call -> {
            voices.remove(voice(call.param("id")));
            return null;
        });
        server.on("POST", "voice/card/select", call -> {
            Map<String, Object> chosen = voice(call.param("id"));
            boolean select = "1".equals(call.param("selected"));
            voices.forEach(voice -> voice.put("selected", select && voice == chosen ? 1 : 0));
            return null;
        });
        server.on("GET", "account/login/out", call -> {
            loggedOut = true;
            return null;
        });
    }

    /** The followed users whose signature holds keyword (null or empty: all of them), as UserBasicInfo rows. */
    private List<Map<String, Object>> followed(StubServer server, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : new ArrayList<>(server.<CoreHandler>handler("Core").follows)) {
            Map<String, Object> row = new LinkedHashMap<>(users.getOrDefault(id, Collections.emptyMap()));
            row.put("userId", id);
            if (keyword == null || String.valueOf(row.get("signature")).contains(keyword)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, Object> voice(String id) {
        for (Map<String, Object> voice : voices) {
            if (String.valueOf(voice.get("id")).equals(id)) {
                return voice;
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no recording " + id);
    }
}
