/*
 * STAND-IN: the main module's endpoints of the app's back end (IMainApi), with their state in memory.
 */
package stub.server.parts;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.StubServer;

public class MainHandler implements StubServer.Handler {
    /** push/set/scope and push/get/scope: 1 all, 2 chat only, 3 bell and chat. */
    public volatile int receiveScope = 1;
    public volatile int postLikeCount;
    public volatile int postCommentCount;
    public volatile int postCollectCount;

    @Override
    public void register(StubServer server) {
        server.on("GET", "push/get/scope", call -> receiveScope);
        server.on("POST", "push/set/scope", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> body = call.json(Map.class);
            Object scope = body == null ? null : body.get("receiveScope");
            if (!(scope instanceof Number) || ((Number) scope).intValue() < 1 || ((Number) scope).intValue() > 3) {
                throw new StubServer.Refusal(10002, "receiveScope must be 1, 2 or 3");
            }
            receiveScope = ((Number) scope).intValue();
            return null;
        });
        server.on("GET", "notices/catalog", call -> {
            Map<String, Object> catalog = new LinkedHashMap<>();
            catalog.put("postLikeCount", postLikeCount);
            catalog.put("postCommentCount", postCommentCount);
            catalog.put("postCollectCount", postCollectCount);
            return catalog;
        });
    }
}
