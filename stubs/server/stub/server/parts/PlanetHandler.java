/*
 * STAND-IN: the planet part's endpoints of the app's back end (IPlanetApi), with their state in memory: the
 * grade of the personality test that the account has reached with the answers it submitted, and the cards the
 * planet tab offers (empty until set), and the questions of each test grade that the CDN (ApiClient.CDN_BASE_URL =
 * baseUrl + "/cdn/") hands out, and the planet boost (exposure): the commodity sold as the boost and how long
 * the running boost has left.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer;

public class PlanetHandler implements StubServer.Handler {
    /** The highest test grade submitted (1 primary, 2 intermediate, 3 senior); 0 before any. */
    public volatile int grades;
    /** The CDN's English test files (test_global_<grade>.json): each grade's questions, empty until set. */
    public final Map<Integer, List<Map<String, Object>>> tests = new ConcurrentHashMap<>();
    /** The planet tab's cards, each with its type, title, desc and tips. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** The commodity (pay's itemIdentity) sold as the planet boost; null while none is on sale. */
    public volatile String exposureItem;
    /** The running boost's time left and its whole length, in milliseconds; 0 while none runs. */
    public volatile long exposureLeft, exposureTotal;

    @Override
    public void register(StubServer server) {
        server.on("POST", "measures/submit", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = call.json(Map.class);
            Object grade = answer == null ? null : answer.get("grades");
            if (!(grade instanceof Number)) {
                throw new StubServer.Refusal(10002, "grades missing");
            }
            grades = Math.max(grades, ((Number) grade).intValue());
            return result(null);
        });
        server.on("GET", "measure/result", call -> result(call.param("userId")));
        server.on("GET", "planet/cards", call -> cards);
        server.on("GET", "planet/exposure", call -> {
            Map<String, Object> exposure = new LinkedHashMap<>();
            exposure.put("itemIdentity", exposureItem);
            exposure.put("expireTime", exposureLeft);
            exposure.put("totalTime", exposureTotal);
            exposure.put("canPurchase", exposureItem != null && exposureLeft <= 0);
            exposure.put("cannotPurchaseReason", exposureItem == null ? "no boost on sale" : exposureLeft > 0 ? "a boost is running" : null);
            return exposure;
        });
        for (int grade = 1; grade <= 3; grade++) {
            int level = grade;
            server.on("GET", "cdn/en/test_global_" + level + ".json",
                    call -> new StubServer.File(tests.getOrDefault(level, new ArrayList<>())));
        }
    }

    private Map<String, Object> result(String userId) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId", userId);
        result.put("grades", grades);
        result.put("canReTest", grades > 0);
        return result;
    }
}
