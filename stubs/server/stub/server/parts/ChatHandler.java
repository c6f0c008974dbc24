/*
 * STAND-IN: the chat module's endpoints of the app's back end (IChatApi) that the conversation list
 * calls, with their state in memory: the users of the conversations (the accounts that signed up
 * through LoginHandler) and which conversations are pinned (a deleted one is no longer).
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
    /** The chat ids of the pinned conversations. */
    public final Set<String> topped = Collections.synchronizedSet(new LinkedHashSet<>());

    @Override
    public void register(StubServer server) {
        server.on("POST", "user/chat/batch", call -> users(server, call));
        server.on("POST", "user/chat/ext/batch", call -> users(server, call));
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
        server.on("POST", "chat/delete-list", call -> {
            for (Map<?, ?> conversation : conversations(call)) {
                topped.remove(String.valueOf(conversation.get("chatId")));
            }
            return null;
        });
    }

    /** The known users among targetUserIdList, in its order: id, signature, avatar, pinned. */
    private List<Map<String, Object>> users(StubServer server, StubServer.Call call) {
        Map<?, ?> body = call.json(Map.class);
        List<?> ids = body == null || body.get("targetUserIdList") == null
                ? Collections.emptyList() : (List<?>) body.get("targetUserIdList");
        LoginHandler login = server.handler("Login");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object id : ids) {
            LoginHandler.Account account = null;
            synchronized (login.accounts) {
                for (LoginHandler.Account candidate : login.accounts.values()) {
                    if (String.valueOf(candidate.id).equals(String.valueOf(id))) {
                        account = candidate;
                    }
                }
            }
            if (account != null) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("userId", String.valueOf(account.id));
                user.put("signature", account.signature);
                user.put("avatarUrl", account.avatarUrl);
                user.put("top", topped.contains(String.valueOf(account.id)));
                users.add(user);
            }
        }
        return users;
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
