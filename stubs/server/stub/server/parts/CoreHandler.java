/*
 * STAND-IN: core's endpoints of the app's back end (ICommonApi, IPhotonApi), with their state in memory; it starts
 * with an emoji set whose images are placeholders of one colour each. The object store's bucket keeps each upload's
 * bytes and serves them at the upload's fileUrl.
 */
package stub.server.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stub.server.StubServer;

public class CoreHandler implements StubServer.Handler {
    /** Who follows whom: by each user's id, the ids of the users that user follows. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private StubServer server;
    public final Set<String> blocks = Collections.synchronizedSet(new LinkedHashSet<>());
    /** The posts this user liked and collected: post id to the time (ms) it was done. */
    public final Map<String, Long> likes = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Long> collects = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> votes = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, Object>> complaints = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<String> openReports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> avatars = Collections.synchronizedList(new ArrayList<>());
    public final Set<String> sensitiveWords = Collections.synchronizedSet(new LinkedHashSet<>());
    /** app/open/get: the start-up configuration (OpenMainInfo). */
    public final Map<String, Object> openInfo = Collections.synchronizedMap(new LinkedHashMap<>());
    /** experiment/listConfig: experiment name to value. */
    public final Map<String, String> experiments = Collections.synchronizedMap(new LinkedHashMap<>());
    /** user/function/auth/get: the function rights (FunctionAuthInfo) by error code. */
    public final Map<Integer, Map<String, Object>> functionAuth = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Whether the whole emoji set may be used: once it is bought (PayHandler's pay/commodity/purchase). */
    public volatile boolean canUseAllEmoji;
    /**
     * emoji/config: the shop's emoji set (emojiName, imageUrl, free each) and its identity. The server starts with
     * STARTING_EMOJIS, the first half free, each image a placeholder of one colour (emoji/image/<name>).
     */
    public final List<Map<String, Object>> emojiSet = Collections.synchronizedList(new ArrayList<>());
    public static final String[][] STARTING_EMOJIS = {{"smile", "#FFC107"}, {"laugh", "#FF7043"}, {"wink", "#AB47BC"},
            {"love", "#EC407A"}, {"cry", "#42A5F5"}, {"angry", "#E53935"}, {"shy", "#F48FB1"}, {"sleepy", "#78909C"}};
    public volatile String emojiSetIdentity = "emoji-set";
    /** The object-storage bucket that UploadManager puts files in (PUT <bucket>?key=...). */
    public static final String BUCKET = "upload";
    /** Uploaded objects: key to the bytes put, served at the upload's fileUrl (<bucket>/<key>). */
    public final Map<String, byte[]> objects = Collections.synchronizedMap(new LinkedHashMap<>());
    /** dress/items: the dress items (id, itemUrl) of each holiday attire activity, by the activity's id. */
    public final Map<String, List<Map<String, Object>>> dressItems = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("GET", "app/open/get", call -> openInfo);
        server.on("PUT", BUCKET, call -> objects.put(required(call, "key"), call.bytes));
        // An upload's key is <prefix>/<fileType>/<name> (upload/token); the processing that the app asks of an address
        // it shows (?x-oss-process=..., OssImageUrls) is not done: the object comes as it was put.
        server.on("GET", BUCKET + "/{prefix}/{fileType}/{name}", call -> {
            String key = call.param("prefix") + "/" + call.param("fileType") + "/" + call.param("name");
            if (!objects.containsKey(key)) {
                throw new StubServer.Refusal(10002, "no object " + key);
            }
            return objects.get(key);
        });
        server.on("GET", "upload/token", call -> {
            String name = required(call, "auth");
            String key = call.param("prefix") + "/" + call.param("fileType") + "/" + objects.size() + "-"
                    + name.substring(name.lastIndexOf('/') + 1);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("bucketName", BUCKET);
            token.put("key", key);
            token.put("publicEndPoint", server.baseUrl());
            token.put("fileUrl", fileUrl(key));
            return token;
        });
        server.on("POST", "app/open/report", call -> record(openReports, call.param("systemLanguage")));
        for (int i = 0; i < STARTING_EMOJIS.length; i++) {
            Map<String, Object> emoji = new LinkedHashMap<>();
            emoji.put("emojiName", STARTING_EMOJIS[i][0]);
            emoji.put("imageUrl", server.baseUrl() + "/emoji/image/" + STARTING_EMOJIS[i][0]);
            emoji.put("free", i < STARTING_EMOJIS.length / 2);
            emojiSet.add(emoji);
        }
        server.on("GET", "emoji/image/{name}", call -> {
            for (String[] emoji : STARTING_EMOJIS) {
                if (emoji[0].equals(call.param("name"))) {
                    BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D graphics = image.createGraphics();
                    graphics.setColor(Color.decode(emoji[1]));
                    graphics.fillOval(0, 0, 48, 48);
                    graphics.dispose();
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    return png.toByteArray();
                }
            }
            throw new StubServer.Refusal(10002, "no emoji " + call.param("name"));
        });
        server.on("GET", "emoji/list", call -> Collections.singletonMap("canUseAll", canUseAllEmoji));
        server.on("GET", "emoji/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("itemIdentity", emojiSetIdentity);
            config.put("canUseAll", canUseAllEmoji);
            synchronized (emojiSet) {
                config.put("emojiList", new ArrayList<>(emojiSet));
            }
            return config;
        });
        server.on("POST", "feedback/add", call -> {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("content", call.param("content"));
            entry.put("type", call.param("type"));
            feedback.add(entry);
            return null;
        });
        server.on("POST", "block/add", call -> toggle(blocks, required(call, "targetUserId"), true));
        server.on("POST", "block/cancel", call -> toggle(blocks, required(call, "targetUserId"), false));
        server.on("POST", "user/follow/add", call -> toggle(follows(), required(call, "targetUserId"), true));
        server.on("POST", "user/follow/cancel", call -> toggle(follows(), required(call, "targetUserId"), false));
        server.on("POST", "post/like/add", call -> like(required(call, "postId"), true));
        server.on("POST", "post/like/cancel", call -> like(required(call, "postId"), false));
        server.on("POST", "post/collect/add", call -> toggle(collects, required(call, "postId"), true));
        server.on("POST", "post/collect/cancel", call -> toggle(collects, required(call, "postId"), false));
        server.on("POST", "post/vote", call -> {
            votes.put(required(call, "postId"), required(call, "voteSelect"));
            server.<SquareHandler>handler("Square").vote(Long.parseLong(call.param("postId")), call.param("voteSelect"));
            return null;
        });
        server.on("POST", "complaint/add", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> complaint = call.json(Map.class);
            if (complaint == null) {
                throw new StubServer.Refusal(10002, "complaint is empty");
            }
            complaints.add(complaint);
            return null;
        });
        server.on("GET", "sensitive/words/check", call -> {
            String content = call.param("content") == null ? "" : call.param("content");
            List<String> found = new ArrayList<>();
            synchronized (sensitiveWords) {
                for (String word : sensitiveWords) {
                    if (content.contains(word)) {
                        found.add(word);
                    }
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pass", found.isEmpty());
            result.put("words", found);
            return result;
        });
        server.on("POST", "account/avatar/composite", call -> {
            int index = record(avatars, required(call, "avatarSvg"));
            return server.baseUrl() + "/account/avatar/" + index + ".svg";
        });
        server.on("GET", "user/function/auth/get", call -> functionAuth.get(Integer.valueOf(required(call, "errorCode"))));
        server.on("GET", "dress/items", call -> dressItems(required(call, "dressActivityId")));
        server.on("GET", "dress/item", call -> {
            for (Map<String, Object> item : dressItems(required(call, "dressActivityId"))) {
                if (String.valueOf(item.get("id")).equals(required(call, "itemId"))) {
                    return item;
                }
            }
            throw new StubServer.Refusal(10002, "no dress item " + call.param("itemId"));
        });
        server.on("GET", "experiment/listConfig", call -> {
            Map<String, Object> cnf = new LinkedHashMap<>();
            synchronized (experiments) {
                experiments.forEach((name, value) -> cnf.put(name, Collections.singletonMap("val", value)));
            }
            return Collections.singletonMap("cnf", cnf);
        });
    }

    /** The address of the object that an upload put under that key; any other value as it is. */
    public String address(String key) {
        return key != null && objects.containsKey(key) ? fileUrl(key) : key;
    }

    private String fileUrl(String key) {
        return server.baseUrl() + "/" + BUCKET + "/" + key;
    }

    /** The signed-in user's id (LoginHandler's current), "" while nobody is signed in. */
    public String me() {
        LoginHandler.Account current = server.<LoginHandler>handler("Login").current;
        return current == null ? "" : String.valueOf(current.id);
    }

    /** The ids of the users that the signed-in user follows. */
    public Set<String> follows() {
        return follows(me());
    }

    /** The ids of the users that the user of that id follows. */
    public Set<String> follows(String userId) {
        return follows.computeIfAbsent(userId, id -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** The ids of the users that follow the user of that id. */
    public List<String> followers(String userId) {
        List<String> ids = new ArrayList<>();
        follows.forEach((id, followed) -> {
            if (followed.contains(userId)) {
                ids.add(id);
            }
        });
        return ids;
    }

    /** The follow relation as the chat reads it (followRelation): 1 when userId follows otherId, 2 when followed by it, 3 both. */
    public int relation(String userId, String otherId) {
        return (follows(userId).contains(otherId) ? 1 : 0) + (follows(otherId).contains(userId) ? 2 : 0);
    }

    /** The items of an activity, each with the activity's id (dressActivityId). */
    private List<Map<String, Object>> dressItems(String activityId) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : dressItems.getOrDefault(activityId, Collections.emptyList())) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put("dressActivityId", Integer.valueOf(activityId));
            items.add(copy);
        }
        return items;
    }

    private static String required(StubServer.Call call, String name) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new StubServer.Refusal(10002, name + " is required");
        }
        return value;
    }

    private static Object toggle(Set<String> set, String id, boolean on) {
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return null;
    }

    /** A like or unlike of a post: recorded with its time, and the post (SquareHandler's) shows it. */
    private Object like(String postId, boolean on) {
        server.<SquareHandler>handler("Square").like(Long.parseLong(postId), on);
        return toggle(likes, postId, on);
    }

    private static Object toggle(Map<String, Long> times, String id, boolean on) {
        if (on) {
            times.put(id, System.currentTimeMillis());
        } else {
            times.remove(id);
        }
        return null;
    }

    private static <T> int record(List<T> list, T value) {
        synchronized (list) {
            list.add(value);
            return list.size() - 1;
        }
    }
}
