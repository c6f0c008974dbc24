/*
 * STAND-IN: the publish part's endpoints of the app's back end (IPublishApi), with their state in memory:
 * a published post goes to the top of the square's feed (SquareHandler), a vote post with its options; the
 * topic tags that posts used or that the user added; the anonymous posts left this day.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.StubServer;

public class PublishHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int ANONYMOUS_POSTS_A_DAY = 3;

    public final AtomicLong lastPostId = new AtomicLong();
    public final Set<String> tags = new LinkedHashSet<>();
    public volatile int anonymousPosts;

    @Override
    @SuppressWarnings("unchecked")
    public void register(StubServer server) {
        SquareHandler square = server.handler("Square");
        server.on("POST", "post/add", call -> {
            Map<String, Object> request = call.json(Map.class);
            boolean anonymous = Boolean.TRUE.equals(request.get("anonymous"));
            if (anonymous && anonymousPosts >= ANONYMOUS_POSTS_A_DAY) {
                throw new StubServer.Refusal(CODE_REFUSED, "no anonymous post left today");
            }
            long id = lastPostId.incrementAndGet();
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("authorId", request.get("authorId"));
            post.put("avatarUrl", request.get("avatarUrl"));
            post.put("content", request.get("content"));
            post.put("type", request.get("type"));
            post.put("visibility", request.get("visibility"));
            post.put("anonymous", anonymous);
            post.put("tagsResModel", request.get("tags"));
            post.put("attResModelList", request.get("attachments"));
            post.put("postPositionResModel", request.get("position"));
            post.put("atList", request.get("atList"));
            post.put("utcCreateTime", System.currentTimeMillis());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            // A vote post's options (voteItems) as the app reads a post's vote (postVoteResModel), none voted yet.
            Map<String, Object> voteItems = (Map<String, Object>) request.get("voteItems");
            if (voteItems != null && voteItems.get("voteItemModels") instanceof List) {
                List<Map<String, Object>> options = new ArrayList<>();
                for (Map<String, Object> item : (List<Map<String, Object>>) voteItems.get("voteItemModels")) {
                    Map<String, Object> option = new LinkedHashMap<>(item);
                    option.put("id", id + "-" + options.size());
                    option.put("selectNum", 0);
                    options.add(option);
                }
                Map<String, Object> vote = new LinkedHashMap<>();
                vote.put("voteOptionType", options.isEmpty() ? 0 : options.get(0).get("type"));
                vote.put("canVote", true);
                vote.put("voteItemModels", options);
                post.put("postVoteResModel", vote);
            }
            List<Map<String, Object>> postTags = (List<Map<String, Object>>) request.get("tags");
            if (postTags != null) {
                for (Map<String, Object> tag : postTags) {
                    tags.add(String.valueOf(tag.get("name")));
                }
            }
            if (anonymous) {
                anonymousPosts++;
            }
            square.add(post);
            return id;
        });
        server.on("GET", "post/anonymous/times", call -> {
            Map<String, Object> times = new LinkedHashMap<>();
            times.put("anonymousTotalTimes", ANONYMOUS_POSTS_A_DAY);
            times.put("anonymousRemainTimes", ANONYMOUS_POSTS_A_DAY - anonymousPosts);
            return times;
        });
        // Before a post: the anonymous posts left this day (no meeting registration is kept here).
        server.on("GET", "pre/add/post", call -> {
            Map<String, Object> pre = new LinkedHashMap<>();
            pre.put("anonymousCount", ANONYMOUS_POSTS_A_DAY - anonymousPosts);
            pre.put("meetRegTime", false);
            return pre;
        });
        server.on("GET", "tag/add", call -> {
            tags.add(call.param("tagName"));
            return null;
        });
        server.on("POST", "tag/rec/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : tags) {
                list.add(java.util.Collections.singletonMap("name", name));
            }
            return list;
        });
    }
}
