/*
 * STAND-IN: the party part's endpoints of the app's back end (IRenroRoApi), with their state in memory:
 * the rooms with their members (their owner changes topic, background and music), the resources a
 * room is made of (tags, backgrounds, music stations), and the users whose next room the app's user
 * asked to be reminded of, the applications for a seat or the admin role that the owner answers,
 * and the rooms' dice games (their stakes and bets paid from the app's user's wallet, PayHandler's
 * coins; the server rolls the dice). The app's user is selfUserId. A room's owner is named as the owner's account
 * (LoginHandler's) is named.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.StubServer;

public class PartyHandler implements StubServer.Handler {
    public static final int CODE_REFUSED = 10003;
    public static final int PAGE_SIZE = 20;

    /** One room; owner is a RoomOwnerInfo, tag a RoomTagInfo, backgroundImage a BackgroundImageInfo. */
    public static class Room {
        public long id;
        public String topic;
        public Map<String, Object> tag;
        public Map<String, Object> owner;
        public Map<String, Object> backgroundImage;
        public Map<String, Object> musicStation;
        /** The room's kind as the app sends it (RoomType's code: "1" basic, "2" video). */
        public Object roomType;
        public final Set<String> roomers = new LinkedHashSet<>();
        /** Everyone who has joined the room, in the order of their first join. */
        public final Set<String> joined = new LinkedHashSet<>();
        public long createTime;
        /** When its owner disbanded it (0: open). */
        public long disbandTime;
        /** Who asked the owner for a seat or for the admin role, not answered yet. */
        public final Set<String> seatApplications = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Set<String> managerApplications = Collections.synchronizedSet(new LinkedHashSet<>());
        /** Who the owner seated on a mic, and who the owner made an admin. */
        public final Set<String> seated = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Set<String> admins = Collections.synchronizedSet(new LinkedHashSet<>());
        /** Who of the seated switched their mic off. */
        public final Set<String> micOff = Collections.synchronizedSet(new LinkedHashSet<>());
        /** The version the room was made at (RoomInfo.version). */
        public String version;
    }

    /** A dice game: its dealer staked maxParticipant * coin; each bettor bets up to coin on one side. */
    public static class Dice {
        public long id;
        public long roomId;
        public String dealerId;
        public int maxParticipant;
        public int coin;
        /** The bets by bettor: their side ("SMALL" or "BIG") and their coins. */
        public final Map<String, Object[]> bets = Collections.synchronizedMap(new LinkedHashMap<>());
        /** The rolled point, 1 to 6 (null: betting still open). */
        public Integer point;
    }

    public volatile String selfUserId = "100001";
    public final Map<Long, Room> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, Object>> tags = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> backgrounds = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> musicStations = Collections.synchronizedList(new ArrayList<>());
    /** Users (ReminderPersonInfo) whose next room the app's user is reminded of, by user id. */
    public final Map<String, Map<String, Object>> reminded = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The room types that the app may create (RoomSupportTypeInfo: type, allowCreate, notAllowTips); none listed: any. */
    public final List<Map<String, Object>> roomTypes = Collections.synchronizedList(new ArrayList<>());
    /** The images of the VIP chat bubbles (RoomBubbleCoverInfo: showUrl) that the bubble guide shows. */
    public final List<Map<String, Object>> bubbleCovers = Collections.synchronizedList(new ArrayList<>());
    /** The video service of the room's video player (PartyVideos). */
    public final PartyVideos videos = new PartyVideos();
    public final Map<Long, Dice> dice = Collections.synchronizedMap(new LinkedHashMap<>());
    public Random dieRoller = new Random();
    /** The version that new rooms are made at (the music library needs 2.52 or later). */
    public volatile String roomVersion = "2.60";
    private final AtomicLong nextId = new AtomicLong(1);
    private LoginHandler login;

    @Override
    public void register(StubServer server) {
        login = server.handler("Login");
        videos.register(server);
        server.on("GET", "virtual/party/room/list", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            boolean remindedOnly = "true".equals(call.param("reminded"));
            synchronized (rooms) {
                for (Room room : rooms.values()) {
                    if (!remindedOnly || reminded.containsKey(String.valueOf(room.owner.get("userId")))) {
                        all.add(item(room));
                    }
                }
            }
            return page(all, call.param("cursor"));
        });
        server.on("GET", "virtual/party/room/createType",
                call -> Collections.singletonMap("roomType", new ArrayList<>(roomTypes)));
        // the room offered to a user about to leave: the fullest room the user is not in (none: no data)
        server.on("GET", "virtual/party/room/recommend", call -> {
            Room best = null;
            synchronized (rooms) {
                for (Room room : rooms.values()) {
                    if (!room.roomers.contains(selfUserId) && (best == null || room.roomers.size() > best.roomers.size())) {
                        best = room;
                    }
                }
            }
            return best == null ? null : item(best);
        });
        server.on("GET", "virtual/party/bubble/cover/list", call -> new ArrayList<>(bubbleCovers));
        server.on("GET", "virtual/party/resource/list", call -> {
            Map<String, Object> resource = new LinkedHashMap<>();
            resource.put("backgroundImageList", backgrounds);
            resource.put("musicStationList", musicStations);
            resource.put("tagList", tags);
            return resource;
        });
        server.on("POST", "virtual/party/room/create", call -> {
            Map<?, ?> request = call.json(Map.class);
            String topic = request.get("topic") == null ? "" : request.get("topic").toString().trim();
            if (topic.isEmpty()) {
                throw new StubServer.Refusal(CODE_REFUSED, "topic is required");
            }
            Room room = new Room();
            room.id = nextId.getAndIncrement();
            room.topic = topic;
            room.tag = find(tags, request.get("tagId"), "tag");
            room.backgroundImage = find(backgrounds, request.get("backgroundImageId"), "background image");
            room.musicStation = request.get("musicStationId") == null ? null
                    : find(musicStations, request.get("musicStationId"), "music station");
            room.roomType = request.get("roomType");
            room.owner = new LinkedHashMap<>();
            room.owner.put("userId", selfUserId);
            room.owner.put("partyRoomId", room.id);
            room.createTime = System.currentTimeMillis();
            room.version = roomVersion;
            room.roomers.add(selfUserId);
            room.joined.add(selfUserId);
            rooms.put(room.id, room);
            return Collections.singletonMap("id", room.id);
        });
        server.on("GET", "virtual/party/room/detail", call -> detail(room(call.param("id"))));
        server.on("POST", "virtual/party/room/update", call -> {
            Map<?, ?> request = call.json(Map.class);
            Room room = room(request.get("id") == null ? null : String.valueOf(((Number) request.get("id")).longValue()));
            if (!selfUserId.equals(room.owner.get("userId"))) {
                throw new StubServer.Refusal(CODE_REFUSED, "only the owner changes the room");
            }
            if (request.get("topic") != null) {
                room.topic = request.get("topic").toString();
            }
            if (request.get("backgroundImageId") != null) {
                room.backgroundImage = find(backgrounds, request.get("backgroundImageId"), "background image");
            }
            Object music = request.get("musicStationId");
            if (music != null) {
                // -1: no station
                room.musicStation = ((Number) music).longValue() == -1 ? null : find(musicStations, music, "music station");
            }
            return null;
        });
        server.on("POST", "virtual/party/room/join", call -> {
            Room room = room(call.param("id"));
            room.roomers.add(selfUserId);
            room.joined.add(selfUserId);
            Map<String, Object> joined = new LinkedHashMap<>();
            joined.put("partyRoom", detail(room));
            // the token the voice room is entered with: this member of this room
            joined.put("token", room.id + ":" + selfUserId);
            return joined;
        });
        server.on("POST", "virtual/party/room/exit", call -> {
            room(call.param("id")).roomers.remove(selfUserId);
            return null;
        });
        // the owner ends the room: everyone leaves it, and its statistics and visitors stay to be read
        server.on("POST", "virtual/party/room/disband", call -> {
            Room room = room(call.param("id"));
            if (!selfUserId.equals(room.owner.get("userId"))) {
                throw new StubServer.Refusal(CODE_REFUSED, "only the owner disbands the room");
            }
            room.roomers.clear();
            room.disbandTime = System.currentTimeMillis();
            return null;
        });
        server.on("GET", "virtual/party/room/statistics", call -> {
            Room room = room(call.param("partyRoomId"));
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("remindedNum", reminded.containsKey(String.valueOf(room.owner.get("userId"))) ? 1 : 0);
            statistics.put("giftNum", 0);
            statistics.put("joinNum", room.joined.size());
            // how long the room has been open
            statistics.put("createMillisecond",
                    (room.disbandTime == 0 ? System.currentTimeMillis() : room.disbandTime) - room.createTime);
            return statistics;
        });
        // the room's visitors, its owner left out, a page from the cursor
        server.on("GET", "virtual/party/room/joinRecord/query", call -> {
            Room room = room(call.param("partyRoomId"));
            List<Map<String, Object>> visitors = new ArrayList<>();
            synchronized (room.joined) {
                for (String userId : room.joined) {
                    if (!userId.equals(String.valueOf(room.owner.get("userId")))) {
                        visitors.add(roomer(room, userId));
                    }
                }
            }
            return page(visitors, call.param("cursor"));
        });
        // the members of a room who can get a gift, seated on the mics in the order they joined
        server.on("GET", "virtual/party/room/roomer/list", call -> {
            Room room = room(call.param("id"));
            List<Map<String, Object>> roomers = new ArrayList<>();
            synchronized (room.roomers) {
                for (String userId : room.roomers) {
                    roomers.add(roomer(room, userId));
                }
            }
            return roomers;
        });
        server.on("GET", "virtual/party/room/roomer/detail", call -> {
            String userId = required(call.param("targetUserId"), "targetUserId");
            Room visited = null;
            synchronized (rooms) {
                for (Room room : rooms.values()) {
                    if (room.roomers.contains(userId)) {
                        visited = room;
                        break;
                    }
                    visited = room.joined.contains(userId) ? room : visited;
                }
            }
            if (visited == null) {
                throw new StubServer.Refusal(CODE_REFUSED, "the user is in no room");
            }
            // a RoomUserDisbandInfo too: whether the app's user is reminded of this user's next room
            Map<String, Object> roomer = roomer(visited, userId);
            roomer.put("createRoomReminded", reminded.containsKey(userId));
            return roomer;
        });
        server.on("POST", "virtual/party/room/micro/apply", call -> {
            room(call.param("partyRoomId")).seatApplications.add(selfUserId);
            return null;
        });
        server.on("POST", "virtual/party/room/micro/applyReply", call -> {
            Room room = answered(call, "seatApplications");
            if ("true".equals(call.param("agree"))) {
                room.seated.add(call.param("targetUserId"));
            }
            return null;
        });
        server.on("POST", "virtual/party/room/micro/updateSwitch", call -> {
            Room room = room(call.param("partyRoomId"));
            if ("1".equals(call.param("switchState"))) {
                room.micOff.remove(selfUserId);
            } else {
                room.micOff.add(selfUserId);
            }
            return null;
        });
        server.on("POST", "virtual/party/room/micro/close", call -> {
            room(call.param("partyRoomId")).seated.remove(selfUserId);
            return null;
        });
        server.on("POST", "virtual/party/room/manager/apply", call -> {
            Room room = room(call.param("partyRoomId"));
            if (selfUserId.equals(room.owner.get("userId"))) {
                throw new StubServer.Refusal(CODE_REFUSED, "the owner manages the room already");
            }
            room.managerApplications.add(selfUserId);
            return null;
        });
        server.on("POST", "virtual/party/room/manager/applyReply", call -> {
            Room room = answered(call, "managerApplications");
            if ("true".equals(call.param("agree"))) {
                room.admins.add(call.param("targetUserId"));
            }
            return null;
        });
        server.on("POST", "virtual/party/gambleDice/start", call -> {
            Dice game = new Dice();
            game.roomId = room(call.param("partyRoomId")).id;
            game.maxParticipant = Integer.parseInt(required(call.param("maxParticipant"), "maxParticipant"));
            game.coin = Integer.parseInt(required(call.param("coin"), "coin"));
            if (game.maxParticipant < 1 || game.maxParticipant > 10 || game.coin < 1 || game.coin > 1000) {
                throw new StubServer.Refusal(CODE_REFUSED, "1 to 10 players, 1 to 1000 coins each");
            }
            game.dealerId = selfUserId;
            pay(server, game.maxParticipant * game.coin);
            game.id = nextId.getAndIncrement();
            dice.put(game.id, game);
            return null;
        });
        server.on("POST", "virtual/party/gambleDice/bet", call -> {
            Dice game = game(call.param("gambleDiceId"));
            String side = required(call.param("diceBet"), "diceBet");
            int coin = Integer.parseInt(required(call.param("coin"), "coin"));
            Object[] bet = game.bets.get(selfUserId);
            int total = coin + (bet == null ? 0 : (Integer) bet[1]);
            if (game.point != null || selfUserId.equals(game.dealerId) || coin < 1 || total > game.coin
                    || (bet == null ? game.bets.size() >= game.maxParticipant : !side.equals(bet[0]))) {
                throw new StubServer.Refusal(CODE_REFUSED, game.point != null ? "the game is over" : "bet refused");
            }
            pay(server, coin);
            game.bets.put(selfUserId, new Object[]{side, total});
            return null;
        });
        // the dice roll when the result is first asked for; winners get their coins back twice, the dealer the rest
        server.on("GET", "virtual/party/gambleDice/result", call -> {
            Dice game = game(call.param("gambleDiceId"));
            Room room = room(String.valueOf(game.roomId));
            PayHandler wallet = server.handler("Pay");
            synchronized (game) {
                boolean settle = game.point == null;
                if (settle) {
                    game.point = 1 + dieRoller.nextInt(6);
                }
                String winning = game.point >= 4 ? "BIG" : "SMALL";
                int won = 0;
                int lost = 0;
                Map<String, Object> mine = null;
                List<Map<String, Object>> winList = new ArrayList<>();
                synchronized (game.bets) {
                    for (Map.Entry<String, Object[]> bet : game.bets.entrySet()) {
                        int coin = (Integer) bet.getValue()[1];
                        boolean win = winning.equals(bet.getValue()[0]);
                        Map<String, Object> record = roomer(room, bet.getKey());
                        record.put("diceBet", "BIG".equals(bet.getValue()[0]) ? "1" : "0");
                        record.put("diceCoin", coin);
                        record.put("resultType", win ? "1" : "0");
                        if (win) {
                            won += coin;
                            winList.add(record);
                        } else {
                            lost += coin;
                        }
                        if (bet.getKey().equals(selfUserId)) {
                            mine = record;
                            if (settle && win) {
                                synchronized (wallet) {
                                    wallet.coins += 2 * coin;
                                }
                            }
                        }
                    }
                }
                if (selfUserId.equals(game.dealerId)) {
                    mine = roomer(room, selfUserId);
                    mine.put("diceCoin", Math.abs(lost - won));
                    mine.put("resultType", lost >= won ? "1" : "0");
                    if (settle) {
                        synchronized (wallet) {
                            wallet.coins += game.maxParticipant * game.coin + lost - won;
                        }
                    }
                }
                Map<String, Object> gambleDice = roomer(room, game.dealerId);
                gambleDice.put("id", game.id);
                gambleDice.put("maxParticipant", game.maxParticipant);
                gambleDice.put("maxCoin", game.coin);
                gambleDice.put("diceResult", game.point);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("gambleDice", gambleDice);
                result.put("myRecord", mine);
                result.put("winList", winList);
                result.put("winTotalCoin", won);
                result.put("loseTotalCoin", lost);
                return result;
            }
        });
        server.on("GET", "virtual/party/room/reminded/user/list",
                call -> page(new ArrayList<Object>(reminded.values()), call.param("cursor")));
        server.on("POST", "virtual/party/room/reminded/add", call -> {
            String userId = required(call.param("targetUserId"), "targetUserId");
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("userId", Long.parseLong(userId));
            reminded.put(userId, person);
            return null;
        });
        server.on("POST", "virtual/party/room/reminded/cancel", call -> {
            reminded.remove(required(call.param("targetUserId"), "targetUserId"));
            return null;
        });
    }

    /** A GiftReceiver or RoomUserInfo: the member's account (LoginHandler) as far as it is known, their role and their mic seat. */
    private Map<String, Object> roomer(Room room, String userId) {
        Map<String, Object> roomer = new LinkedHashMap<>();
        roomer.put("userId", userId);
        roomer.put("partyRoomId", room.id);
        roomer.put("signature", "");
        roomer.put("avatarUrl", "");
        LoginHandler.Account account = login.byId(userId);
        if (account != null) {
            roomer.put("signature", account.signature);
            roomer.put("avatarUrl", account.avatarUrl);
        }
        roomer.put("microIndex", new ArrayList<>(room.roomers).indexOf(userId));
        // the room's periodic sync takes the user's role, seat and mic from here; the owner holds the first place
        boolean owner = room.owner != null && userId.equals(String.valueOf(room.owner.get("userId")));
        roomer.put("role", owner ? "OWNER" : room.admins.contains(userId) ? "ADMIN" : "MEMBER");
        boolean seated = owner || room.seated.contains(userId);
        roomer.put("microState", seated ? "SEAT_UP" : "SEAT_DOWN");
        roomer.put("microSwitchState", seated && !room.micOff.contains(userId) ? "OPENED" : "CLOSED");
        return roomer;
    }

    /** The room whose owner, the app's user, answers targetUserId's application in the named set. */
    private Room answered(StubServer.Call call, String applications) {
        Room room = room(call.param("partyRoomId"));
        String userId = required(call.param("targetUserId"), "targetUserId");
        Set<String> applied = "seatApplications".equals(applications) ? room.seatApplications : room.managerApplications;
        if (!selfUserId.equals(room.owner.get("userId")) || !applied.remove(userId)) {
            throw new StubServer.Refusal(CODE_REFUSED, "no such application to answer");
        }
        return room;
    }

    /** Takes coins from the app's user's wallet (PayHandler), refused when it holds fewer. */
    private static void pay(StubServer server, int coins) {
        PayHandler wallet = server.handler("Pay");
        synchronized (wallet) {
            if (wallet.coins < coins) {
                throw new StubServer.Refusal(PayHandler.CODE_LACK_COINS, "not enough coins");
            }
            wallet.coins -= coins;
        }
    }

    private Dice game(String id) {
        Dice game = id == null ? null : dice.get(Long.parseLong(id));
        if (game == null) {
            throw new StubServer.Refusal(CODE_REFUSED, "no such dice game");
        }
        return game;
    }

    private Room room(String id) {
        Room room = id == null ? null : rooms.get(Long.parseLong(id));
        if (room == null) {
            throw new StubServer.Refusal(CODE_REFUSED, "no such room");
        }
        return room;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, Object id, String what) {
        if (id != null) {
            synchronized (list) {
                for (Map<String, Object> entry : list) {
                    if (String.valueOf(entry.get("id")).equals(String.valueOf(((Number) id).longValue()))) {
                        return entry;
                    }
                }
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no such " + what);
    }

    private Map<String, Object> item(Room room) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", room.id);
        item.put("topic", room.topic);
        item.put("tag", room.tag);
        item.put("owner", owner(room));
        item.put("backgroundImage", room.backgroundImage);
        item.put("roomerNum", room.roomers.size());
        item.put("roomType", room.roomType);
        item.put("version", room.version);
        return item;
    }

    /** The room's owner, named as the owner's account (LoginHandler's) is named now: its signature, avatar and region. */
    private Map<String, Object> owner(Room room) {
        Map<String, Object> owner = new LinkedHashMap<>(room.owner);
        LoginHandler.Account account = login.byId(String.valueOf(room.owner.get("userId")));
        if (account != null) {
            owner.put("signature", account.signature);
            owner.put("avatarUrl", account.avatarUrl);
            owner.put("region", account.region);
        }
        return owner;
    }

    private Map<String, Object> detail(Room room) {
        Map<String, Object> detail = item(room);
        detail.put("musicStation", room.musicStation);
        return detail;
    }

    /** A page of PAGE_SIZE from the cursor (an index); the last page has cursor "-1". */
    private static Map<String, Object> page(List<?> all, String cursor) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("cursor", to >= all.size() ? "-1" : String.valueOf(to));
        page.put("list", new ArrayList<>(all.subList(Math.min(from, to), to)));
        return page;
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new StubServer.Refusal(CODE_REFUSED, name + " is required");
        }
        return value;
    }
}
