/*
 * STAND-IN: the user part's endpoints of the app's back end (IUserApi), with their state in memory: the newest
 * app version, the VIP benefit offered to this device, the coin total, whether the signed-in user may still change
 * the gender, the home page background, the device
 * language, the notification scope, the account password, the interest label categories and the user's labels;
 * the profiles are the accounts' (LoginHandler): a user's home page profile, the profile edits and the avatars the
 * account has had; a user's home posts are the square's posts by that author (SquareHandler), pinned ones first; the visits of each
 * user's home page (the visitor count, and those since the user last looked) and the follow counts (whom the user
 * follows and who follow it, CoreHandler's follows); the block list is the users blocked through CoreHandler,
 * in pages; the voice history (the recordings kept with voice/card/save, one of them the voice card); the friend
 * list and the paged follow list are the users followed through CoreHandler, with their profiles.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.StubServer;

@SuppressWarnings("unchecked")
public class UserHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int PAGE_SIZE = 20;
    /** The names of the app's Gender, by the account's gender code. */
    private static final String[] GENDERS = {"FEMALE", "MALE", "UNKNOWN"};

    public volatile int newestVersionCode;
    /** Days of VIP offered once to this device; 0 offers none. */
    public volatile long benefitDays;
    public volatile String backgroundUrl;
    public volatile String language;
    public volatile int receiveScope;
    /** The account password; changing it needs the old one. */
    public volatile String password = "";
    public volatile boolean loggedOut;
    /** The interest label categories: interestTagCategoryName, interestTagCategoryId, tagList (interestTagId, interestTagName). */
    public final List<Map<String, Object>> labelCategories = new CopyOnWriteArrayList<>();
    /** The ids of the user's interest labels. */
    public final Set<Integer> labelIds = ConcurrentHashMap.newKeySet();
    /** The visits of each user's home page, and the number of them the user has seen, by user id. */
    public final Map<String, Integer> visits = new ConcurrentHashMap<>();
    public final Map<String, Integer> seenVisits = new ConcurrentHashMap<>();
    private final AtomicLong avatarIds = new AtomicLong();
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
        server.on("GET", "account/userInfo/canUpdate", call -> {
            LoginHandler.Account current = server.<LoginHandler>handler("Login").current;
            return Collections.singletonMap("canUpdateGender", current != null && current.canUpdateGender);
        });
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
            Map<String, Object> request = call.json(Map.class);
            LoginHandler.Account account = account(server, request.get("userId"));
            account.signature = text(request, "signature", account.signature);
            account.introduce = text(request, "introduce", account.introduce);
            account.backgroundUrl = text(request, "backgroundUrl", account.backgroundUrl);
            account.customRegion = text(request, "customRegion", account.customRegion);
            account.birthday = Long.parseLong(text(request, "birthday", String.valueOf(account.birthday)));
            int gender = Integer.parseInt(text(request, "gender", String.valueOf(account.gender)));
            account.canUpdateGender &= account.gender == -1 || gender == account.gender;
            account.gender = gender;
            if (request.get("avatarUrl") != null) {
                account.avatarUrl = (String) request.get("avatarUrl");
                account.avatarParams = (String) request.get("avatarParams");
                synchronized (account.avatars) {
                    if (account.avatars.stream().noneMatch(avatar -> account.avatarUrl.equals(avatar.get("avatarUrl")))) {
                        Map<String, Object> avatar = new LinkedHashMap<>();
                        avatar.put("id", avatarIds.incrementAndGet());
                        avatar.put("avatarUrl", account.avatarUrl);
                        avatar.put("oriAvatarUrl", account.avatarUrl);
                        avatar.put("avatarParams", account.avatarParams);
                        avatar.put("userId", account.id);
                        account.avatars.add(avatar);
                    }
                }
            }
            if (request.get("interestTagIds") != null) {
                labelIds.clear();
                ((List<?>) request.get("interestTagIds")).forEach(id -> labelIds.add(((Number) id).intValue()));
            }
            return Collections.singletonMap("url", account.avatarUrl);
        });
        server.on("GET", "homepage/userInfo", call -> {
            String id = call.param("targetUserId");
            LoginHandler.Account account = server.<LoginHandler>handler("Login").byId(id);
            if (account != null && !isSignedIn(server, id)) {
                visits.merge(id, 1, Integer::sum);
            }
            return account == null ? null : profile(server, account);
        });
        server.on("GET", "homepage/statistics", call -> {
            String id = call.param("targetUserId");
            CoreHandler core = server.handler("Core");
            int seen = visits.getOrDefault(id, 0);
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("followedCount", core.followers(id).size());
            counts.put("followCount", core.follows(id).size());
            counts.put("seenTimes", seen);
            counts.put("increaseSeenTimes", seen - seenVisits.getOrDefault(id, 0));
            if (isSignedIn(server, id)) {
                seenVisits.put(id, seen);
            }
            return counts;
        });
        server.on("GET", "homepage/post", call -> {
            String author = call.param("targetUserId");
            String cursor = call.param("pageCursor");
            SquareHandler square = server.handler("Square");
            List<Map<String, Object>> posts = new ArrayList<>();
            synchronized (square.posts) {
                boolean started = cursor == null;
                // the author's pinned posts come first
                List<Map<String, Object>> ordered = new ArrayList<>(square.posts);
                ordered.sort(Comparator.comparing(post -> !Boolean.TRUE.equals(post.get("topped"))));
                for (Map<String, Object> post : ordered) {
                    if (started && posts.size() < PAGE_SIZE && author.equals(String.valueOf(post.get("authorId")))) {
                        posts.add(post);
                    }
                    started |= String.valueOf(post.get("id")).equals(cursor);
                }
            }
            posts.replaceAll(square::shown);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("posts", posts);
            page.put("pageCursor", posts.isEmpty() ? -1 : posts.get(posts.size() - 1).get("id"));
            return page;
        });
        server.on("GET", "account/user/avatar", call -> {
            LoginHandler.Account account = account(server, null);
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("avatarUrl", account.avatarUrl);
            extra.put("avatarParams", account.avatarParams);
            extra.put("avatarModelList", new ArrayList<>(account.avatars));
            return extra;
        });
        server.on("POST", "account/user/avatar/delete", call -> {
            account(server, null).avatars.removeIf(avatar -> String.valueOf(avatar.get("id")).equals(call.param("avatarId")));
            return null;
        });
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
                rows.add(row(server, id));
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
        for (String id : new ArrayList<>(server.<CoreHandler>handler("Core").follows())) {
            Map<String, Object> row = row(server, id);
            if (keyword == null || String.valueOf(row.get("signature")).contains(keyword)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The account of the user id sent, or the signed-in one when none is sent. */
    private static LoginHandler.Account account(StubServer server, Object userId) {
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = userId == null || ((Number) userId).longValue() == 0
                ? login.current : login.byId(String.valueOf(((Number) userId).longValue()));
        if (account == null) {
            throw new StubServer.Refusal(CODE_REFUSED, "no such user");
        }
        return account;
    }

    private static boolean isSignedIn(StubServer server, String userId) {
        LoginHandler.Account current = server.<LoginHandler>handler("Login").current;
        return current != null && String.valueOf(current.id).equals(userId);
    }

    /** The field of the request as text, or old when it is not sent. */
    private static String text(Map<String, Object> request, String field, String old) {
        Object value = request.get(field);
        return value == null ? old : String.valueOf(value);
    }

    /** The account's home page profile, as the app's User reads it; the background an upload's address. */
    private static Map<String, Object> profile(StubServer server, LoginHandler.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", String.valueOf(account.id));
        user.put("signature", account.signature);
        user.put("gender", account.gender < 0 ? null : GENDERS[account.gender]);
        user.put("birthday", account.birthday == 0 ? null : account.birthday);
        user.put("introduce", account.introduce);
        user.put("avatarUrl", account.avatarUrl);
        user.put("avatarParams", account.avatarParams);
        user.put("backgroundUrl", server.<CoreHandler>handler("Core").address(account.backgroundUrl));
        user.put("customRegion", account.customRegion);
        user.put("customRegionDesc", regionDesc(account));
        user.put("email", account.email);
        user.put("createTime", account.createTime);
        return user;
    }

    /** The name of the region that the account gave, in English; null while it gave none. */
    static String regionDesc(LoginHandler.Account account) {
        return account.customRegion == null ? null : new Locale("", account.customRegion).getDisplayCountry(Locale.ENGLISH);
    }

    /** A user's row in a list: the profile of the account as far as it is known. */
    private static Map<String, Object> row(StubServer server, String id) {
        LoginHandler.Account account = server.<LoginHandler>handler("Login").byId(id);
        Map<String, Object> row = account == null ? new LinkedHashMap<>() : profile(server, account);
        row.put("userId", id);
        return row;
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
