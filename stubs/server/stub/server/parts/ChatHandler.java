/*
 * STAND-IN: the chat module's endpoints of the app's back end (IChatApi) that the conversation list
 * calls, with their state in memory: the users of the conversations (the accounts that signed up
 * through LoginHandler), which conversations are pinned (a deleted one is no longer; they are the
 * conversations that the server lists), and the
 * system notices (filled by the back end's staff: a test adds them to notices), paged newest first:
 * the back end's welcome notice stands among them from the start, as every account has one (the
 * app reads the latest notice of the preview as always there);
 * and the follow lists: the users that the signed-in user follows, that follow it, and both (CoreHandler's
 * follows), paged by name search. The chat page's user, block state, intimacy and life card.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StubServer;

public class ChatHandler implements StubServer.Handler {
    private static final int PAGE = 20;
    /** The chat ids of the pinned conversations. */
    public final Set<String> topped = Collections.synchronizedSet(new LinkedHashSet<>());

    /** The system notices (SystemNotice's fields: id, content, contentType, showTime ...). */
    public final List<Map<String, Object>> notices = Collections.synchronizedList(new ArrayList<>());

    public ChatHandler() {
        // The welcome notice, a text notice (content type 3) shown since the server started.
        Map<String, Object> welcome = new LinkedHashMap<>();
        welcome.put("id", 1L);
        welcome.put("contentType", 3);
        welcome.put("content", "Welcome to TalvaFen");
        welcome.put("showMessage", "Welcome to TalvaFen");
        welcome.put("showTime", System.currentTimeMillis());
        notices.add(welcome);
    }
    /** Whether the notices were read since the last one came. */
    public volatile boolean noticesRead;
    /**
     * The intimacy with each user (UserIntimacy's fields: roundCount, heartCount, grade ...), by the user's id, and the
     * intimacy rules (IntimacyRule's fields): the back end reckons them from the chats, which it doesn't see here, so
     * they are what a test sets, else none.
     */
    public final Map<String, Map<String, Object>> intimacies = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Integer> intimacyRule = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public void register(StubServer server) {
        server.on("GET", "system/notice", call -> {
            noticesRead = true;
            String cursor = call.param("lastShowTime");
            long before = cursor == null ? Long.MAX_VALUE : Long.parseLong(cursor);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> notice : newestFirst()) {
                if (page.size() < PAGE && ((Number) notice.get("showTime")).longValue() < before) {
                    page.add(notice);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("nextLastShowTime", page.isEmpty() ? before : page.get(page.size() - 1).get("showTime"));
            result.put("noticeList", page);
            return result;
        });
        server.on("GET", "system/notice/preview", call -> {
            List<Map<String, Object>> all = newestFirst();
            if (all.isEmpty()) {
                return null;
            }
            Map<String, Object> preview = new LinkedHashMap<>();
            preview.put("hasNewNotice", !noticesRead);
            preview.put("latestNotice", all.get(0));
            return preview;
        });
        server.on("POST", "user/chat/batch", call -> users(server, call));
        server.on("POST", "user/chat/ext/batch", call -> users(server, call));
        // The chat page: whether this user blocked the other (CoreHandler's blocks); the other's profile, with the follow
        // relation (CoreHandler's relation: 1 this user follows the other, 2 the other follows it, 3 both); the intimacy and its rules; and the
        // life card that opens a first chat: the other's planet and region, how well the two match (PlanetHandler's) and
        // the pictures of the other's posts (SquareHandler's), when there are any.
        server.on("GET", "block/isBlock", call -> server.<CoreHandler>handler("Core").blocks.contains(call.param("targetUserId")));
        server.on("GET", "chat/userInfo", call -> {
            String id = call.param("targetUserId");
            LoginHandler.Account account = account(server, id);
            CoreHandler core = server.handler("Core");
            Map<String, Object> user = user(account);
            user.put("block", core.blocks.contains(id));
            user.put("followRelation", core.relation(core.me(), id));
            user.put("top", topped.contains(id));
            return user;
        });
        server.on("GET", "chat/intimacyinfo", call -> intimacies.getOrDefault(call.param("targetUserId"), new LinkedHashMap<>()));
        server.on("GET", "chat/chatCount", call -> intimacyRule);
        server.on("GET", "chat/card/life", call -> {
            String id = call.param("targetUserId");
            LoginHandler.Account account = account(server, id);
            SquareHandler square = server.handler("Square");
            List<Object> pictures = new ArrayList<>();
            synchronized (square.posts) {
                for (Map<String, Object> post : square.posts) {
                    if (id.equals(String.valueOf(post.get("authorId"))) && post.get("attResModelList") instanceof List) {
                        pictures.addAll((List<?>) post.get("attResModelList"));
                    }
                }
            }
            PlanetHandler planet = server.handler("Planet");
            Map<String, Object> user = user(account);
            user.put("introduce", account.introduce);
            user.put("planetDesc", planet.planetOf(account));
            user.put("customRegionDesc", UserHandler.regionDesc(account));
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("showCard", !pictures.isEmpty());
            card.put("matchScore", planet.matchScore(server.<LoginHandler>handler("Login").current, account));
            card.put("user", user);
            card.put("attResModelList", pictures);
            return card;
        });
        // The conversations the server knows of: the pinned ones, each a single chat with its user.
        server.on("GET", "user/all-chat/list", call -> {
            LoginHandler login = server.handler("Login");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String chatId : new ArrayList<>(topped)) {
                LoginHandler.Account account = login.byId(chatId);
                if (account != null) {
                    Map<String, Object> conversation = new LinkedHashMap<>();
                    conversation.put("chatId", chatId);
                    conversation.put("chatType", 0);
                    conversation.put("chatName", account.signature);
                    conversation.put("avatarUrl", account.avatarUrl);
                    conversation.put("top", true);
                    list.add(conversation);
                }
            }
            return list;
        });
        server.on("POST", "chat/top-list", call -> {
            for (Map<?, ?> conversation : conversations(call)) {
                String chatId = String.valueOf(conversation.get("chatId"));
                if (Boolean.TRUE.equals(conversation.get("top"))) {
                    topped.add(chatId);
                } else {
                    topped.remove(chatId);
                }
            }
            return null;
        });
        server.on("GET", "user/follow/count", call -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("FOLLOW", followList(server, 1, "").size());
            counts.put("FOLLOWED", followList(server, 2, "").size());
            counts.put("FOLLOWS", followList(server, 3, "").size());
            return counts;
        });
        server.on("POST", "user/follow/list", call -> {
            Map<?, ?> body = call.json(Map.class);
            int type = ((Number) body.get("type")).intValue();
            int page = ((Number) body.get("pageIndex")).intValue();
            List<Map<String, Object>> users = followList(server, type, body.get("keyword") == null ? "" : (String) body.get("keyword"));
            int from = Math.min(users.size(), (page - 1) * PAGE);
            return new ArrayList<>(users.subList(from, Math.min(users.size(), from + PAGE)));
        });
        server.on("POST", "chat/delete-list", call -> {
            for (Map<?, ?> conversation : conversations(call)) {
                topped.remove(String.valueOf(conversation.get("chatId")));
            }
            return null;
        });
    }

    private static LoginHandler.Account account(StubServer server, String id) {
        LoginHandler.Account account = server.<LoginHandler>handler("Login").byId(id);
        if (account == null) {
            throw new StubServer.Refusal(LoginHandler.CODE_REFUSED, "no user " + id);
        }
        return account;
    }

    /** A user as the chat's answers name one: id, signature, avatar. */
    private static Map<String, Object> user(LoginHandler.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", String.valueOf(account.id));
        user.put("signature", account.signature);
        user.put("avatarUrl", account.avatarUrl);
        return user;
    }

    /** The known users among targetUserIdList, in its order: id, signature, avatar, pinned. */
    private List<Map<String, Object>> users(StubServer server, StubServer.Call call) {
        Map<?, ?> body = call.json(Map.class);
        List<?> ids = body == null || body.get("targetUserIdList") == null
                ? Collections.emptyList() : (List<?>) body.get("targetUserIdList");
        LoginHandler login = server.handler("Login");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object id : ids) {
            LoginHandler.Account account = login.byId(String.valueOf(id));
            if (account != null) {
                Map<String, Object> user = user(account);
                user.put("top", topped.contains(String.valueOf(account.id)));
                users.add(user);
            }
        }
        return users;
    }

    /**
     * The known users of the signed-in user's follow list of that type (FollowListFragment's: 1 whom it follows, 2 who
     * follow it, 3 both) whose name holds keyword, each marked followed when it follows them.
     */
    private static List<Map<String, Object>> followList(StubServer server, int type, String keyword) {
        CoreHandler core = server.handler("Core");
        LoginHandler login = server.handler("Login");
        List<Map<String, Object>> users = new ArrayList<>();
        synchronized (login.accounts) {
            for (LoginHandler.Account account : login.accounts.values()) {
                String name = account.signature == null ? "" : account.signature;
                int relation = core.relation(core.me(), String.valueOf(account.id));
                if ((relation & type) == type && name.contains(keyword)) {
                    Map<String, Object> user = user(account);
                    user.put("followed", (relation & 1) == 1);
                    users.add(user);
                }
            }
        }
        return users;
    }

    private List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> all;
        synchronized (notices) {
            all = new ArrayList<>(notices);
        }
        all.sort((a, b) -> Long.compare(((Number) b.get("showTime")).longValue(), ((Number) a.get("showTime")).longValue()));
        return all;
    }

    private static List<Map<?, ?>> conversations(StubServer.Call call) {
        Map<?, ?> body = call.json(Map.class);
        if (body == null || !(body.get("conversations") instanceof List)) {
            throw new StubServer.Refusal(LoginHandler.CODE_PARAM, "conversations is required");
        }
        List<Map<?, ?>> list = new ArrayList<>();
        for (Object item : (List<?>) body.get("conversations")) {
            list.add((Map<?, ?>) item);
        }
        return list;
    }
}
