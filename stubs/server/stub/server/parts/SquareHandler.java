/*
 * STAND-IN: the square part's endpoints of the app's back end (ISquareApi, IDetailApi), with their state in
 * memory: the feed of published posts (newest first, PublishHandler adds to it; the me tab deletes its own), the posts this user
 * disliked, the tags this user follows (named as the posts name them), and the days of the sign-in week with
 * the ones signed; user search reads LoginHandler's accounts, the liked and collected lists CoreHandler's likes
 * and collects (with the time of each); the comments sent to each post; this user's likes of a post or a comment, each
 * moving its count; the votes for a vote post's options;
 * the video feed, a planet's posts, the posts with a place and the topped posts drawn from the published posts, each
 * post with its author's name and whether this user follows the author. The follow feed holds the posts of the authors that CoreHandler says this user follows;
 * the users it may mention are the accounts it follows. A tag's square lists the posts that carry the tag; the tag
 * search finds the tags that the posts carry or that were added by name (PublishHandler's tags).
 */
package stub.server.parts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import stub.server.StubServer;

public class SquareHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int PAGE_SIZE = 20;

    /** The published posts, newest first, as the app's Post reads them. */
    public final List<Map<String, Object>> posts = new ArrayList<>();
    /** The first day of the sign-in week and the days of it signed, by index. */
    public volatile LocalDate weekStart = LocalDate.now();
    public final boolean[] signedDays = new boolean[7];
    /** The comments of each post, by the post's id, in the order they were sent. */
    public final Map<String, List<Map<String, Object>>> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicLong commentIds = new AtomicLong();
    private StubServer server;
    /** The ids of the tags this user follows. */
    public final Set<Long> followedTags = ConcurrentHashMap.newKeySet();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("GET", "post/recommend", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            List<Map<String, Object>> after = after(call.param("extValue"));
            page.put("posts", after);
            page.put("extValue", after.isEmpty() ? "" : String.valueOf(after.get(after.size() - 1).get("id")));
            return page;
        });
        // The follow feed: the posts of the authors this user follows (CoreHandler's follows), after the cursor post.
        server.on("GET", "post/follow", call -> {
            Set<String> follows = ((CoreHandler) server.handler("Core")).follows();
            Map<String, Object> page = new LinkedHashMap<>();
            List<Map<String, Object>> after = after(call.param("pageCursor"), post -> follows.contains(String.valueOf(post.get("authorId"))));
            page.put("posts", after);
            page.put("pageCursor", after.isEmpty() ? "" : String.valueOf(after.get(after.size() - 1).get("id")));
            return page;
        });
        server.on("GET", "planet/post", call -> after(call.param("lastId"), post -> String.valueOf(post.get("authorPlanetCode")).equals(call.param("planet"))));
        server.on("GET", "v3/post/position", call -> after(call.param("lastPostId"), post -> post.get("postPositionResModel") != null));
        server.on("GET", "post/top/list", call -> after(call.param("lastId"), post -> Boolean.TRUE.equals(post.get("adminTopped"))));
        server.on("GET", "post/search", call -> {
            String text = call.param("content");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> post : after(call.param("lastId"))) {
                if (text != null && String.valueOf(post.get("content")).contains(text)) {
                    found.add(post);
                }
            }
            return found;
        });
        // The users this user may mention (IDetailApi, IFollowUserApi): the accounts it follows (CoreHandler's follows)
        // whose name holds keyWord, a page after the user lastId.
        server.on("GET", "follow/users/{type}", call -> {
            Set<String> follows = ((CoreHandler) server.handler("Core")).follows();
            String keyword = call.param("keyWord") == null ? "" : call.param("keyWord");
            List<Map<String, Object>> users = new ArrayList<>();
            LoginHandler login = server.handler("Login");
            synchronized (login.accounts) {
                for (LoginHandler.Account account : login.accounts.values()) {
                    String name = account.signature == null ? "" : account.signature;
                    if (follows.contains(String.valueOf(account.id)) && name.contains(keyword)) {
                        Map<String, Object> user = new LinkedHashMap<>();
                        user.put("userId", String.valueOf(account.id));
                        user.put("signature", account.signature);
                        user.put("avatarUrl", account.avatarUrl);
                        users.add(user);
                    }
                }
            }
            int from = 0;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).get("userId").equals(call.param("lastId"))) {
                    from = i + 1;
                }
            }
            return new ArrayList<>(users.subList(from, Math.min(users.size(), from + PAGE_SIZE)));
        });
        server.on("GET", "users/search", call -> {
            // The accounts whose name holds the text, a page of pageSize from pageIndex 1 on.
            String text = call.param("content");
            int size = Integer.parseInt(call.param("pageSize"));
            int index = Integer.parseInt(call.param("pageIndex"));
            List<Map<String, Object>> found = new ArrayList<>();
            LoginHandler login = server.handler("Login");
            synchronized (login.accounts) {
                for (LoginHandler.Account account : login.accounts.values()) {
                    if (text != null && account.signature != null && account.signature.contains(text)) {
                        Map<String, Object> user = new LinkedHashMap<>();
                        user.put("userId", String.valueOf(account.id));
                        user.put("signature", account.signature);
                        user.put("avatarUrl", account.avatarUrl);
                        user.put("createTime", account.createTime);
                        user.put("postNum", postsBy(account.id));
                        found.add(user);
                    }
                }
            }
            int from = Math.min(found.size(), (index - 1) * size);
            return found.subList(from, Math.min(found.size(), from + size));
        });
        server.on("GET", "user/post/liked", call -> operated(((CoreHandler) server.handler("Core")).likes, call));
        server.on("GET", "user/post/collected", call -> operated(((CoreHandler) server.handler("Core")).collects, call));
        server.on("GET", "user/post/commented", call -> {
            // A post's interaction time is the time of its latest comment.
            Map<String, Long> commented = new LinkedHashMap<>();
            synchronized (comments) {
                comments.forEach((postId, sent) -> commented.put(postId, ((Number) sent.get(sent.size() - 1).get("createTime")).longValue()));
            }
            return operated(commented, call);
        });
        server.on("POST", "comment/{postId}", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> comment = call.json(Map.class);
            // The comment's post is the one its body names (the app puts a reply's target or 0 in the path); a post
            // that is gone refuses it.
            String postId = String.valueOf(((Number) comment.get("postId")).longValue());
            find(Long.parseLong(postId));
            comment.put("id", commentIds.incrementAndGet());
            comment.put("postId", Long.parseLong(postId));
            comment.put("createTime", System.currentTimeMillis());
            comments.computeIfAbsent(postId, id -> Collections.synchronizedList(new ArrayList<>())).add(comment);
            return comment;
        });
        server.on("GET", "comment/{postId}", call -> {
            // A page of pageSize from pageIndex 0 on.
            List<Map<String, Object>> all = new ArrayList<>(comments.getOrDefault(call.param("postId"), Collections.emptyList()));
            int size = Integer.parseInt(call.param("pageSize"));
            int from = Math.min(all.size(), Integer.parseInt(call.param("pageIndex")) * size);
            return all.subList(from, Math.min(all.size(), from + size));
        });
        server.on("POST", "comment/{postId}/{commentId}/like", call -> likeComment(call, true));
        server.on("POST", "comment/{postId}/{commentId}/unlike", call -> likeComment(call, false));
        server.on("GET", "post/detail", call -> shown(find(Long.parseLong(call.param("postId")))));
        // A tag's square: the posts that carry the tag, a page after the post lastPostId, and how many carry it.
        server.on("GET", "post/tag/recent", call -> {
            long tagId = Long.parseLong(call.param("tagId"));
            Predicate<Map<String, Object>> tagged = post -> tagsOf(post).stream().anyMatch(tag -> isTag(tag, tagId));
            List<Map<String, Object>> page = after(call.param("lastPostId"), tagged);
            Map<String, Object> tagPost = new LinkedHashMap<>();
            tagPost.put("posts", page);
            tagPost.put("nextLastPostId", page.isEmpty() ? 0 : page.get(page.size() - 1).get("id"));
            synchronized (posts) {
                tagPost.put("cnt", posts.stream().filter(tagged).count());
            }
            return tagPost;
        });
        // The tags whose name holds content: those the published posts carry (with their ids), then those only
        // added or used by name (PublishHandler's tags, id 0).
        server.on("GET", "tags/search", call -> {
            String text = call.param("content") == null ? "" : call.param("content");
            Map<String, Object> found = new LinkedHashMap<>();
            synchronized (posts) {
                for (Map<String, Object> post : posts) {
                    for (Map<String, Object> tag : tagsOf(post)) {
                        Object id = tag.get("id");
                        found.putIfAbsent(String.valueOf(tag.get("name")), id instanceof Number ? ((Number) id).longValue() : 0);
                    }
                }
            }
            for (String name : new ArrayList<>(((PublishHandler) server.handler("Publish")).tags)) {
                found.putIfAbsent(name, 0);
            }
            List<Map<String, Object>> tags = new ArrayList<>();
            found.forEach((name, id) -> {
                if (name.contains(text)) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("id", id);
                    tag.put("tagId", id);
                    tag.put("tagName", name);
                    tags.add(tag);
                }
            });
            return tags;
        });
        // The tags this user follows, named as the posts that carry them name them.
        server.on("POST", "tag/follow/list", call -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Long id : followedTags) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", id);
                tag.put("name", tagName(id));
                tags.add(tag);
            }
            return tags;
        });
        server.on("POST", "tag/follow/has", call -> followedTags.contains(Long.parseLong(call.param("tagId"))));
        server.on("POST", "tag/follow/add", call -> {
            followedTags.add(Long.parseLong(call.param("tagId")));
            return null;
        });
        server.on("POST", "tag/follow/cancel", call -> {
            followedTags.remove(Long.parseLong(call.param("tagId")));
            return null;
        });
        server.on("GET", "v3/post/hot/video", call -> {
            // The published posts whose first attachment is a video (type 2), as the app's VideoPost reads them.
            // ids names the post the feed opens with on page 0, and the posts already shown on later pages.
            List<String> ids = Arrays.asList(String.valueOf(call.param("ids")).split(","));
            boolean first = "0".equals(call.param("pageIndex"));
            List<Map<String, Object>> videos = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> post : posts) {
                    List<?> media = (List<?>) post.get("attResModelList");
                    Map<?, ?> video = media == null || media.isEmpty() ? null : (Map<?, ?>) media.get(0);
                    boolean shown = ids.contains(String.valueOf(post.get("id")));
                    if (video == null || !"2".equals(String.valueOf(video.get("type"))) || (shown && !first)) {
                        continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "authorId", "content", "postInteractionInfoModel"}) {
                        row.put(key, post.get(key));
                    }
                    row.put("fileUrl", video.get("fileUrl"));
                    videos.add(shown ? 0 : videos.size(), row);
                }
            }
            return videos;
        });
        server.on("POST", "post/dislike", call -> {
            synchronized (posts) {
                posts.remove(find(Long.parseLong(call.param("postId"))));
            }
            return null;
        });
        // the me tab's update of the user's own post: state 5 deletes it, topped pins or unpins it
        server.on("POST", "post/update", call -> {
            Map<?, ?> request = call.json(Map.class);
            Map<String, Object> post = find(((Number) request.get("postId")).longValue());
            if ("5".equals(request.get("state"))) {
                synchronized (posts) {
                    posts.remove(post);
                }
            }
            if (request.get("topped") != null) {
                post.put("topped", Boolean.parseBoolean(String.valueOf(request.get("topped"))));
            }
            return null;
        });
        server.on("GET", "sign-in/already", call -> {
            List<Map<String, Object>> days = new ArrayList<>();
            int today = today();
            for (int i = 0; i < signedDays.length; i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("coins", String.valueOf((i + 1) * 10));
                day.put("signed", signedDays[i]);
                day.put("today", i == today);
                days.add(day);
            }
            return java.util.Collections.singletonMap("signList", days);
        });
        server.on("POST", "sign-in/do", call -> {
            int today = today();
            if (signedDays[today]) {
                throw new StubServer.Refusal(CODE_REFUSED, "already signed in today");
            }
            signedDays[today] = true;
            return null;
        });
    }

    /** Adds a post at the top of the feed. */
    public void add(Map<String, Object> post) {
        synchronized (posts) {
            posts.add(0, post);
        }
    }

    /** A vote for an option of a vote post: the option counts one more and is this user's, who may vote no more on it. */
    @SuppressWarnings("unchecked")
    public void vote(long postId, String optionId) {
        synchronized (posts) {
            Map<String, Object> vote = (Map<String, Object>) find(postId).get("postVoteResModel");
            for (Map<String, Object> option : vote == null ? Collections.<Map<String, Object>>emptyList()
                    : (List<Map<String, Object>>) vote.get("voteItemModels")) {
                if (optionId.equals(option.get("id"))) {
                    option.put("selectNum", ((Number) option.getOrDefault("selectNum", 0)).longValue() + 1);
                    option.put("selfSelect", true);
                    vote.put("canVote", false);
                }
            }
        }
    }

    /** A like or unlike of a post by this user: its postInteractionInfoModel's liked and likeCount show it. */
    @SuppressWarnings("unchecked")
    public void like(long postId, boolean on) {
        synchronized (posts) {
            like((Map<String, Object>) find(postId).get("postInteractionInfoModel"), "likeCount", on);
        }
    }

    /** A like or unlike of a comment of the post by this user: the comment's liked and likes show it. */
    private Object likeComment(StubServer.Call call, boolean on) {
        for (Map<String, Object> comment : new ArrayList<>(comments.getOrDefault(call.param("postId"), Collections.emptyList()))) {
            if (String.valueOf(comment.get("id")).equals(call.param("commentId"))) {
                like(comment, "likes", on);
                return null;
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no comment " + call.param("commentId"));
    }

    /** Sets liked, and moves the count by one when that changes it. */
    private static void like(Map<String, Object> model, String count, boolean on) {
        if (Boolean.TRUE.equals(model.get("liked")) != on) {
            model.put("liked", on);
            model.put(count, ((Number) model.getOrDefault(count, 0)).longValue() + (on ? 1 : -1));
        }
    }

    /**
     * A copy of the post as the signed-in user is shown it: with its author account's name (authorSignature) and
     * whether the user follows that author (followedAuthor).
     */
    public Map<String, Object> shown(Map<String, Object> post) {
        Map<String, Object> shown = new LinkedHashMap<>(post);
        String authorId = String.valueOf(post.get("authorId"));
        LoginHandler.Account author = server.<LoginHandler>handler("Login").byId(authorId);
        shown.put("authorSignature", author == null ? null : author.signature);
        shown.put("followedAuthor", server.<CoreHandler>handler("Core").follows().contains(authorId));
        return shown;
    }

    private int postsBy(long authorId) {
        int count = 0;
        synchronized (posts) {
            for (Map<String, Object> post : posts) {
                if (String.valueOf(authorId).equals(String.valueOf(post.get("authorId")))) {
                    count++;
                }
            }
        }
        return count;
    }

    private Map<String, Object> find(long id) {
        synchronized (posts) {
            for (Map<String, Object> post : posts) {
                if (((Number) post.get("id")).longValue() == id) {
                    return post;
                }
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no post " + id);
    }

    /** A page of the feed after the post lastId (from the top when absent). */
    private List<Map<String, Object>> after(String lastId) {
        return after(lastId, post -> true);
    }

    /** A page of the posts that wanted takes, after the post lastId. */
    private List<Map<String, Object>> after(String lastId, Predicate<Map<String, Object>> wanted) {
        List<Map<String, Object>> page = new ArrayList<>();
        synchronized (posts) {
            boolean started = lastId == null || lastId.isEmpty() || lastId.equals("0");
            for (Map<String, Object> post : posts) {
                if (started && page.size() < PAGE_SIZE && wanted.test(post)) {
                    page.add(post);
                }
                if (!started && String.valueOf(post.get("id")).equals(lastId)) {
                    started = true;
                }
            }
        }
        page.replaceAll(this::shown);
        return page;
    }

    /**
     * A page (pageSize) of the feed's posts whose ids are in times, after the post extValue, with the next cursor;
     * each with the time this user liked, commented or collected it (interactionTime).
     */
    private Map<String, Object> operated(Map<String, Long> times, StubServer.Call call) {
        int size = Integer.parseInt(call.param("pageSize"));
        String cursor = call.param("extValue");
        List<Map<String, Object>> page = new ArrayList<>();
        synchronized (posts) {
            boolean started = cursor == null;
            for (Map<String, Object> post : posts) {
                String id = String.valueOf(post.get("id"));
                Long time = times.get(id);
                if (started && time != null && page.size() < size) {
                    Map<String, Object> row = new LinkedHashMap<>(post);
                    row.put("interactionTime", time);
                    page.add(row);
                }
                started |= id.equals(cursor);
            }
        }
        page.replaceAll(this::shown);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("posts", page);
        result.put("extValue", page.isEmpty() ? "" : String.valueOf(page.get(page.size() - 1).get("id")));
        return result;
    }

    /** Today's index in the sign-in week; a new week starts with no day signed. */
    private synchronized int today() {
        long days = LocalDate.now().toEpochDay() - weekStart.toEpochDay();
        if (days >= signedDays.length || days < 0) {
            weekStart = LocalDate.now();
            java.util.Arrays.fill(signedDays, false);
            days = 0;
        }
        return (int) days;
    }

    /** The name that a published post gives the tag, or null. */
    private String tagName(long id) {
        synchronized (posts) {
            for (Map<String, Object> post : posts) {
                for (Map<String, Object> tag : tagsOf(post)) {
                    if (isTag(tag, id)) {
                        return String.valueOf(tag.get("name"));
                    }
                }
            }
        }
        return null;
    }

    /** Whether the tag (id, name) is the one of that id. */
    private static boolean isTag(Map<String, Object> tag, long id) {
        return tag.get("id") instanceof Number && ((Number) tag.get("id")).longValue() == id;
    }

    /** The tags a post carries (id, name). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tagsOf(Map<String, Object> post) {
        Object tags = post.get("tagsResModel");
        return tags instanceof List ? (List<Map<String, Object>>) tags : Collections.<Map<String, Object>>emptyList();
    }
}
