/*
 * STAND-IN: the web part's endpoint of the app's back end (ShareApiService.IShareApi): what a share
 * carries, built from the state the other parts' handlers hold. POST_HTML answers the post's share
 * link, POST_IN_APP the post as a chat share (ChatShareInfo, shareType 0), PARTY_ROOM the room as a
 * chat share (shareType 5); a post or room that doesn't exist is refused.
 */
package stub.server.parts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.StubServer;

public class WebHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int CODE_PARAM = 10002;

    @Override
    public void register(StubServer server) {
        server.on("GET", "share/info", call -> {
            String type = call.param("type");
            String shareId = call.param("shareId");
            if (type == null || shareId == null) {
                throw new StubServer.Refusal(CODE_PARAM, "type and shareId are required");
            }
            long id = Long.parseLong(shareId);
            switch (type) {
                case "POST_HTML":
                    post(server, id);
                    return Collections.singletonMap("shareUrl", server.baseUrl() + "/share/post/" + id);
                case "POST_IN_APP": {
                    Map<String, Object> post = post(server, id);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("shareType", 0);
                    info.put("postId", id);
                    info.put("content", post.get("content"));
                    info.put("post", post);
                    return info;
                }
                case "PARTY_ROOM": {
                    PartyHandler party = server.handler("Party");
                    PartyHandler.Room room = party == null ? null : party.rooms.get(id);
                    if (room == null) {
                        throw new StubServer.Refusal(CODE_REFUSED, "no room " + id);
                    }
                    Map<String, Object> partyRoom = new LinkedHashMap<>();
                    partyRoom.put("id", room.id);
                    partyRoom.put("topic", room.topic);
                    partyRoom.put("tag", room.tag);
                    partyRoom.put("backgroundImage", room.backgroundImage);
                    partyRoom.put("createTime", room.createTime);
                    partyRoom.put("roomerNum", room.roomers.size());
                    partyRoom.put("createUserId", room.owner == null ? null : room.owner.get("userId"));
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("shareType", 5);
                    info.put("partyRoom", partyRoom);
                    return info;
                }
                default:
                    throw new StubServer.Refusal(CODE_PARAM, "unknown share type " + type);
            }
        });
    }

    private static Map<String, Object> post(StubServer server, long id) {
        SquareHandler square = server.handler("Square");
        if (square != null) {
            synchronized (square.posts) {
                for (Map<String, Object> post : square.posts) {
                    if (((Number) post.get("id")).longValue() == id) {
                        return post;
                    }
                }
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no post " + id);
    }
}
