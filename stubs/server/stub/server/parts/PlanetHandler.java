/*
 * STAND-IN: the planet part's endpoints of the app's back end (IPlanetApi), with their state in memory: the
 * grade of the personality test that the account has reached with the answers it submitted, and the planet those
 * answers send it to (from the planets the server starts with), the cards the planet tab offers (empty until set),
 * the users of the tab's cloud (the other accounts, LoginHandler's), and the questions of each test grade that the
 * CDN (ApiClient.CDN_BASE_URL = baseUrl + "/cdn/") hands out, and the planet boost (exposure): the commodity sold as the boost and how long
 * the running boost has left; the commodities sold by category (the match package), and the soul match and the
 * voice match: the account's waiting request (or why it may not match), the users and callers waiting to be matched with it, and the calls
 * hung up. It tells which planet a user comes from and how well two users match (the chat's life card).
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.StubServer;

public class PlanetHandler implements StubServer.Handler {
    /** The highest test grade submitted (1 primary, 2 intermediate, 3 senior); 0 before any. */
    public volatile int grades;
    /** The planets that a test sends the account to, by code (the posts' authorPlanetCode); the server starts with these. */
    public final List<String> planets = new CopyOnWriteArrayList<>(List.of("Aurora", "Breeze", "Coral", "Dune"));
    /** The code of the planet the account comes from: its last test's answers liked (1) count, round the planets; -1 before any. */
    public volatile int planet = -1;
    /** The CDN's English test files (test_global_<grade>.json): each grade's questions, empty until set. */
    public final Map<Integer, List<Map<String, Object>>> tests = new ConcurrentHashMap<>();
    /** The planet tab's cards, each with its type, title, desc and tips. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** The commodity (pay's itemIdentity) sold as the planet boost; null while none is on sale. */
    public volatile String exposureItem;
    /** The running boost's time left and its whole length, in milliseconds; 0 while none runs. */
    public volatile long exposureLeft, exposureTotal;
    /** The commodities on sale, by tob + "/" + secondType (Commodity: itemIdentity, price ...). */
    public final Map<String, Map<String, Object>> commodities = new ConcurrentHashMap<>();
    /** The soul match that the account waits in (its start parameters), and the voice match; null while none. */
    public volatile Map<String, String> matching, calling;
    /** Why the account may not match for now (null: it may), and for how many seconds more. */
    public volatile String matchBan;
    public volatile int matchBanSeconds;
    /** The users waiting for a soul match (User: userId ...) and the callers waiting for a voice match (VoiceMatchResult). */
    public final Deque<Map<String, Object>> waitingUsers = new ConcurrentLinkedDeque<>(), waitingCallers = new ConcurrentLinkedDeque<>();
    /** The calls hung up: the other user's id and the call's length, in order. */
    public final List<String[]> hangups = Collections.synchronizedList(new ArrayList<>());
    /** The tips shown while a voice match waits (empty: the app's own). */
    public final List<String> waitingTips = new ArrayList<>();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("POST", "measures/submit", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = call.json(Map.class);
            Object grade = answer == null ? null : answer.get("grades");
            if (!(grade instanceof Number)) {
                throw new StubServer.Refusal(10002, "grades missing");
            }
            grades = Math.max(grades, ((Number) grade).intValue());
            int liked = 0;
            for (Object one : answer.get("result") instanceof List ? (List<?>) answer.get("result") : List.of()) {
                Object like = one instanceof Map ? ((Map<?, ?>) one).get("like") : null;
                liked += like instanceof Number && ((Number) like).intValue() == 1 ? 1 : 0;
            }
            planet = liked % planets.size();
            return result(null);
        });
        server.on("GET", "measure/result", call -> result(call.param("userId")));
        server.on("GET", "planet/cards", call -> cards);
        // The planet tab's cloud: the other accounts (LoginHandler's) of the selected gender (Gender's ordinal:
        // 0 female, 1 male, 2 both), a page of pageSize from pageIndex 0 on.
        server.on("GET", "planet/users", call -> {
            int gender = Integer.parseInt(call.param("selectedGender"));
            int size = Integer.parseInt(call.param("pageSize"));
            LoginHandler login = server.handler("Login");
            List<Map<String, Object>> users = new ArrayList<>();
            synchronized (login.accounts) {
                for (LoginHandler.Account account : login.accounts.values()) {
                    if (account != login.current && (gender == 2 || account.gender == gender)) {
                        Map<String, Object> user = new LinkedHashMap<>();
                        user.put("userId", String.valueOf(account.id));
                        user.put("gender", account.gender);
                        user.put("signature", account.signature);
                        users.add(user);
                    }
                }
            }
            int from = Math.min(users.size(), Integer.parseInt(call.param("pageIndex")) * size);
            return new ArrayList<>(users.subList(from, Math.min(users.size(), from + size)));
        });
        server.on("GET", "planet/exposure", call -> {
            Map<String, Object> exposure = new LinkedHashMap<>();
            // The app reads the item as a string that is never null: "" while no boost is on sale.
            exposure.put("itemIdentity", exposureItem == null ? "" : exposureItem);
            exposure.put("expireTime", exposureLeft);
            exposure.put("totalTime", exposureTotal);
            exposure.put("canPurchase", exposureItem != null && exposureLeft <= 0);
            exposure.put("cannotPurchaseReason", exposureItem == null ? "no boost on sale" : exposureLeft > 0 ? "a boost is running" : null);
            return exposure;
        });
        server.on("GET", "commodity/get-by-category", call -> {
            Map<String, Object> commodity = commodities.get(call.param("tob") + "/" + call.param("secondType"));
            if (commodity == null) {
                throw new StubServer.Refusal(10002, "no such commodity");
            }
            return commodity;
        });
        server.on("POST", "match/general/start", call -> {
            Map<String, Object> start = new LinkedHashMap<>();
            if (matchBan != null) {
                start.put("status", "CHAT_LIMIT");
                start.put("content", matchBan);
                start.put("countDown", matchBanSeconds);
                return start;
            }
            matching = new LinkedHashMap<>(call.params);
            start.put("status", "NORMAL");
            return start;
        });
        server.on("GET", "match/general/result", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> partner = matching == null ? null : waitingUsers.poll();
            result.put("resultType", matching == null ? 2 : partner == null ? 0 : 1);
            if (partner != null) {
                matching = null;
                result.put("status", "SUCCESS");
                result.put("targetUser", partner);
            }
            return result;
        });
        server.on("POST", "match/general/stop", call -> {
            matching = null;
            return null;
        });
        server.on("POST", "robot/callmatch/start", call -> {
            calling = new LinkedHashMap<>(call.params);
            return Collections.singletonMap("status", "NORMAL");
        });
        server.on("POST", "robot/callmatch/result", call -> {
            Map<String, Object> caller = calling == null ? null : waitingCallers.poll();
            if (caller == null) {
                return Collections.singletonMap("status", calling == null ? 2 : 0);
            }
            calling = null;
            Map<String, Object> result = new LinkedHashMap<>(caller);
            result.put("status", 1);
            return result;
        });
        server.on("POST", "robot/callmatch/break", call -> {
            calling = null;
            return null;
        });
        // status 1: the user may match again, as another caller waits
        server.on("POST", "robot/call/hangup", call -> {
            hangups.add(new String[]{call.param("targetUserId"), call.param("callTime")});
            return Collections.singletonMap("status", waitingCallers.isEmpty() ? 0 : 1);
        });
        server.on("GET", "robot/callMatch/recommend", call -> waitingTips);
        for (int grade = 1; grade <= 3; grade++) {
            int level = grade;
            server.on("GET", "cdn/en/test_global_" + level + ".json",
                    call -> new StubServer.File(tests.getOrDefault(level, new ArrayList<>())));
        }
    }

    /**
     * The answer to a valid invitation code (LoginHandler's account/invitation/code): the code stands for the primary
     * test, so the account reaches grade 1 at least and, before any test, comes from the planet that the inviter's id
     * picks, round the planets.
     */
    public Map<String, Object> invited(long inviterId) {
        grades = Math.max(grades, 1);
        if (planet < 0) {
            planet = (int) (inviterId % planets.size());
        }
        return result(null);
    }

    /**
     * The planet that an account comes from: the app's account (LoginHandler's current) its test's; the others, whose
     * tests the server doesn't hold, and the app's account before any test, the one that its id picks round the planets.
     */
    public String planetOf(LoginHandler.Account account) {
        boolean tested = account == server.<LoginHandler>handler("Login").current && planet >= 0;
        return planets.get(tested ? planet : (int) (account.id % planets.size()));
    }

    /** How well two users match, in percent: 50, and 30 more when they come from the same planet, 20 when they live in the same region. */
    public int matchScore(LoginHandler.Account one, LoginHandler.Account other) {
        int score = 50;
        if (one != null && planetOf(one).equals(planetOf(other))) {
            score += 30;
        }
        if (one != null && one.customRegion != null && one.customRegion.equals(other.customRegion)) {
            score += 20;
        }
        return score;
    }

    private Map<String, Object> result(String userId) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId", userId);
        result.put("grades", grades);
        result.put("canReTest", grades > 0);
        result.put("comeFrom", planet < 0 ? null : planets.get(planet));
        return result;
    }
}
