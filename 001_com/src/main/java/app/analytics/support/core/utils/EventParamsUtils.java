package app.analytics.support.core.utils;

import android.content.Context;

import cn.talvafen.android.lib.analyticsV2.Const;
import cn.talvafen.android.lib.analyticsV2.Const.PrivateParams;
import cn.talvafen.android.lib.analyticsV2.IPageParams;
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;

import com.tencent.mmkv.MMKV;

import app.util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the fields every analytics record carries. It keeps the pages started last (newest first,
 * at most {@link Const#MAX_PAGE_CACHE_SIZE}): a record names the current page and the one before
 * it, and the page that an event named itself (putParams).
 */
public class EventParamsUtils {
    private static final LinkedList<JSONObject> pages = new LinkedList<>();
    private static JSONObject hopPage;

    public static Map<String, Object> toPageParams(IPageParams page) {
        Map<String, Object> map = new HashMap<>();
        map.put(PrivateParams.PAGE_ID, page.id());
        map.put(PrivateParams.PAGE_PARAMS, new JSONObject(page.params() == null ? new HashMap<>() : page.params()));
        return map;
    }

    /**
     * A start of the page that is already the current one is dropped; any other start makes the
     * page current.
     */
    public static synchronized boolean skipPageStart(IPageParams page) {
        if (!pages.isEmpty() && page.id().equals(pages.getFirst().optString(PrivateParams.PAGE_ID))) {
            return true;
        }
        pages.addFirst(page(page.id(), page.params()));
        while (pages.size() > Const.MAX_PAGE_CACHE_SIZE) {
            pages.removeLast();
        }
        return false;
    }

    /**
     * Names the page the next events were produced in.
     */
    public static synchronized void putParams(String pageId, Map<String, Object> pageParams) {
        hopPage = page(pageId, pageParams);
    }

    public static synchronized void putCommonParams(JSONObject common, JSONObject eventParams) throws JSONException {
        MMKV kv = StorageUtils.get(SoulAnalyticsV2.getInstance().getContext());
        long seq = kv.decodeLong(Const.SP_SEQ) + 1;
        kv.encode(Const.SP_SEQ, seq);
        common.put(PrivateParams.SESSION_ID, String.valueOf(kv.decodeLong(Const.SP_SESSION_ID)));
        common.put(PrivateParams.SEQ, String.valueOf(seq));
        common.put(PrivateParams.USER_ID, SoulAnalyticsV2.getInstance().getUid());
        if (!pages.isEmpty()) {
            common.put(PrivateParams.PAGE_ID, pages.getFirst().get(PrivateParams.PAGE_ID));
            common.put(PrivateParams.PAGE_PARAMS, pages.getFirst().get(PrivateParams.PAGE_PARAMS));
        }
        if (pages.size() > 1) {
            JSONObject ref = pages.get(1);
            common.put(PrivateParams.REF_PAGE_ID, ref.get(PrivateParams.PAGE_ID));
            common.put(PrivateParams.REF_PAGE_PARAMS, ref.get(PrivateParams.PAGE_PARAMS));
            common.put(PrivateParams.REF_C_TIME, ref.get(PrivateParams.C_TIME));
        }
        if (hopPage != null) {
            common.put(PrivateParams.HOP_PAGE_ID, hopPage.get(PrivateParams.PAGE_ID));
            common.put(PrivateParams.HOP_PAGE_PARAMS, hopPage.get(PrivateParams.PAGE_PARAMS));
        }
    }

    public static void putEventInfo(Context context, String eventId, String eventType, JSONObject common) throws JSONException {
        common.put(PrivateParams.EVENT_ID, eventId);
        common.put(PrivateParams.TYPE, eventType);
        common.put(PrivateParams.C_TIME, String.valueOf(System.currentTimeMillis()));
        if (context != null) {
            common.put(PrivateParams.NETWORK_TYPE, NetworkUtils.getNetworkType(context));
        }
    }

    /**
     * Drops the event's own parameters that have no name.
     */
    public static void checkCustomParams(JSONObject eventParams) {
        for (Iterator<String> keys = eventParams.keys(); keys.hasNext(); ) {
            if (keys.next().trim().isEmpty()) {
                keys.remove();
            }
        }
    }

    private static JSONObject page(String id, Map<String, Object> params) {
        JSONObject page = new JSONObject();
        try {
            page.put(PrivateParams.PAGE_ID, id);
            page.put(PrivateParams.PAGE_PARAMS, new JSONObject(params == null ? new HashMap<>() : params));
            page.put(PrivateParams.C_TIME, String.valueOf(System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        return page;
    }
}
