/*
 * STAND-IN: the pay part's endpoints of the app's back end (IPayApi), with their state in memory: the
 * coin wallet, the commodities on sale, the orders opened for store purchases, the coin bill and the
 * pocket (gifts held, sent free from there). A commodity may bundle gifts (its giftItemList: itemIdentity,
 * itemName, imageUrl, count): buying it puts them in the pocket, and the answer lists them (giftDetail).
 * Buying the emoji set (CoreHandler's emojiSetIdentity) makes the whole set usable (CoreHandler's canUseAllEmoji).
 * A store receipt can't be checked here (no store), so no confirmation is ever valid and no coins
 * are ever credited by a purchase.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stub.server.StubServer;

public class PayHandler implements StubServer.Handler {
    public static final int CODE_PARAM = 10002;
    public static final int CODE_REFUSED = 10003;
    /** A payment that the wallet can't cover (the gift panels and the square read this code as lacking coins). */
    public static final int CODE_LACK_COINS = 11001;
    public static final int PAGE_SIZE = 20;

    /** The coins in the wallet. */
    public volatile int coins;
    /** The commodities on sale, as the app reads them (id, itemIdentity, storeIdentity, type, itemPriceModel.payPrice ...). */
    public final List<Map<String, Object>> commodities = Collections.synchronizedList(new ArrayList<>());
    /** Orders opened for a store purchase, by order number: the store product id. */
    public final Map<String, String> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The coin bill, newest first. */
    public final List<Map<String, Object>> bills = Collections.synchronizedList(new ArrayList<>());
    /** The pocket, as the app reads it (PocketCommodity: id, itemIdentity, itemName, itemCount, use, firstCategory ...). */
    public final List<Map<String, Object>> pocket = Collections.synchronizedList(new ArrayList<>());

    private final AtomicLong nextOrder = new AtomicLong(1);

    @Override
    public void register(StubServer server) {
        server.on("GET", "pay/coin/total", call -> coins);
        server.on("GET", "pay/commodity/list", call -> ofType(call.param("type")));
        server.on("GET", "pay/product/list", call -> ofType(call.param("type")));
        server.on("GET", "pay/commodity/post", call -> new ArrayList<>(commodities));
        server.on("GET", "pay/commodity/single", call ->
                Collections.singletonMap("itemPriceModel", commodity("itemIdentity", call.param("itemIdentity")).get("itemPriceModel")));
        server.on("GET", "pay/coupon/list", call -> new ArrayList<>());
        server.on("POST", "pay/order", call -> {
            Map<String, Object> commodity = commodity("id", required(call.param("payType"), "payType"));
            String orderNo = "order-" + nextOrder.getAndIncrement();
            orders.put(orderNo, String.valueOf(commodity.get("storeIdentity")));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("identity", commodity.get("storeIdentity"));
            order.put("orderNo", orderNo);
            return order;
        });
        server.on("POST", "pay/order/huawei", call -> {
            Map<String, Object> commodity = commodity("itemIdentity", required(call.param("itemIdentity"), "itemIdentity"));
            String orderNo = "order-" + nextOrder.getAndIncrement();
            orders.put(orderNo, String.valueOf(commodity.get("storeIdentity")));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", orderNo);
            order.put("storeIdentity", commodity.get("storeIdentity"));
            return order;
        });
        server.on("POST", "pay/confirm/google", call -> Collections.singletonMap("valid", false));
        server.on("POST", "pay/confirm/huawei", call -> Collections.singletonMap("valid", false));
        server.on("POST", "pay/commodity/purchase", call -> {
            String item = required(call.param("itemIdentity"), "itemIdentity");
            spend(price(commodity("itemIdentity", item)), "purchase " + item);
            CoreHandler core = server.handler("Core");
            if (item.equals(core.emojiSetIdentity)) {
                core.canUseAllEmoji = true;
            }
            return null;
        });
        server.on("POST", "pay/gift/send", call -> {
            String item = required(call.param("itemIdentity"), "itemIdentity");
            required(call.param("targetUserId"), "targetUserId");
            String pocketId = call.param("collectionCommodityId");
            return pocketId == null ? give(item, 1) : takeFromPocket(pocketId, item, 1);
        });
        // The square's post gifts (ISquareApi) are these commodities, paid from the same wallet.
        server.on("GET", "post/gift/base/list", call -> new ArrayList<>(commodities));
        server.on("POST", "post/gift/add", call -> {
            String item = required(call.param("itemIdentity"), "itemIdentity");
            required(call.param("postId"), "postId");
            int count = Integer.parseInt(required(call.param("count"), "count"));
            int price = price(commodity("itemIdentity", item)) * count;
            synchronized (this) {
                if (coins < price) {
                    throw new StubServer.Refusal(CODE_LACK_COINS, "not enough coins");
                }
                spend(price, "post gift " + item);
            }
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("giveCount", count);
            given.put("lackCount", 0);
            return given;
        });
        server.on("POST", "pay/gift/send/batch", call -> {
            Map<?, ?> batch = call.json(Map.class);
            Object targets = batch == null ? null : batch.get("targetUserIds");
            int count = targets instanceof List ? ((List<?>) targets).size() : 0;
            if (count == 0) {
                throw new StubServer.Refusal(CODE_PARAM, "targetUserIds is required");
            }
            String item = required(String.valueOf(batch.get("itemIdentity")), "itemIdentity");
            Object pocketId = batch.get("pocketId");
            return pocketId == null ? give(item, count) : takeFromPocket(String.valueOf(pocketId), item, count);
        });
        server.on("POST", "pay/gift/send/all", call -> {
            String item = required(call.param("itemIdentity"), "itemIdentity");
            Map<String, Object> commodity = commodity("itemIdentity", item);
            spend(price(commodity), "gift for all " + item);
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("itemIdentity", item);
            notice.put("imageUrl", commodity.get("imageUrl"));
            notice.put("content", call.param("comboId"));
            notice.put("partyRoomId", Long.parseLong(required(call.param("roomId"), "roomId")));
            return notice;
        });
        server.on("GET", "pay/pocket/list", call -> {
            int from = (int) Long.parseLong(required(call.param("cursor"), "cursor"));
            required(call.param("scene"), "scene");
            synchronized (pocket) {
                int to = Math.min(pocket.size(), from + PAGE_SIZE);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("cursor", to < pocket.size() ? to : -1);
                page.put("list", new ArrayList<>(pocket.subList(Math.min(from, to), to)));
                return page;
            }
        });
        server.on("POST", "pay/pocket/use", call -> {
            Map<String, Object> item = pocketItem(required(call.param("id"), "id"));
            boolean use = Boolean.parseBoolean(call.param("use"));
            synchronized (pocket) {
                if (use) {
                    pocket.forEach(held -> held.put("use", false));
                }
                item.put("use", use);
            }
            return null;
        });
        server.on("GET", "pay/bill/list", call -> {
            int page = Integer.parseInt(required(call.param("page"), "page"));
            synchronized (bills) {
                int from = Math.min(bills.size(), Math.max(page - 1, 0) * PAGE_SIZE);
                return new ArrayList<>(bills.subList(from, Math.min(bills.size(), from + PAGE_SIZE)));
            }
        });
    }

    private List<Map<String, Object>> ofType(String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (commodities) {
            for (Map<String, Object> commodity : commodities) {
                if (type == null || type.equals(String.valueOf(commodity.get("type")))) {
                    found.add(commodity);
                }
            }
        }
        return found;
    }

    private Map<String, Object> commodity(String field, String value) {
        synchronized (commodities) {
            for (Map<String, Object> commodity : commodities) {
                if (String.valueOf(commodity.get(field)).equals(value)) {
                    return commodity;
                }
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no commodity with " + field + " " + value);
    }

    private static int price(Map<String, Object> commodity) {
        Object model = commodity.get("itemPriceModel");
        Object price = model instanceof Map ? ((Map<?, ?>) model).get("payPrice") : null;
        return price == null ? 0 : Integer.parseInt(String.valueOf(price));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> give(String item, int count) {
        Map<String, Object> commodity = commodity("itemIdentity", item);
        spend(price(commodity) * count, "gift " + item);
        Map<String, Object> given = new LinkedHashMap<>();
        given.put("itemIdentity", item);
        given.put("count", count);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("giveResult", given);
        result.put("actualGift", commodity);
        Object bundled = commodity.get("giftItemList");
        if (bundled instanceof List && !((List<?>) bundled).isEmpty()) {
            List<Map<String, Object>> delivered = new ArrayList<>();
            for (Object gift : (List<?>) bundled) {
                Map<String, Object> one = new LinkedHashMap<>((Map<String, Object>) gift);
                one.put("count", ((Number) one.get("count")).intValue() * count);
                delivered.add(one);
                Map<String, Object> held = new LinkedHashMap<>();
                held.put("id", "bundled-" + nextOrder.getAndIncrement());
                held.put("itemIdentity", one.get("itemIdentity"));
                held.put("itemName", one.get("itemName"));
                held.put("imageUrl", one.get("imageUrl"));
                held.put("itemCount", one.get("count"));
                held.put("use", false);
                pocket.add(held);
            }
            result.put("giftDetail", Collections.singletonMap("giftItemList", delivered));
        }
        return result;
    }

    private Map<String, Object> pocketItem(String id) {
        synchronized (pocket) {
            for (Map<String, Object> item : pocket) {
                if (String.valueOf(item.get("id")).equals(id)) {
                    return item;
                }
            }
        }
        throw new StubServer.Refusal(CODE_REFUSED, "no pocket item " + id);
    }

    /** A gift sent from the pocket costs no coins: it leaves the pocket, one for each receiver. */
    private Map<String, Object> takeFromPocket(String id, String item, int count) {
        synchronized (pocket) {
            Map<String, Object> held = pocketItem(id);
            int left = ((Number) held.get("itemCount")).intValue() - count;
            if (!item.equals(held.get("itemIdentity")) || left < 0) {
                throw new StubServer.Refusal(CODE_REFUSED, "not enough " + item + " in the pocket");
            }
            if (left == 0) {
                pocket.remove(held);
            } else {
                held.put("itemCount", left);
            }
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("itemIdentity", item);
            given.put("count", count);
            return Collections.singletonMap("giveResult", given);
        }
    }

    private synchronized void spend(int price, String what) {
        if (coins < price) {
            throw new StubServer.Refusal(CODE_LACK_COINS, "not enough coins");
        }
        coins -= price;
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("deductionCount", "-" + price);
        bill.put("consumerType", what);
        bill.put("createTime", System.currentTimeMillis() / 1000);
        bills.add(0, bill);
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty() || "null".equals(value)) {
            throw new StubServer.Refusal(CODE_PARAM, name + " is required");
        }
        return value;
    }
}
