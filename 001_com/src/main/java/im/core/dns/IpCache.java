/*
 * Caches the resolved server domains. requestIps resolves the host on a background thread and
 * stores the result as JSON in MMKV, and getDomains serves an in-memory list, filling it from that
 * stored JSON on first use.
 */
package im.core.dns;

import android.text.TextUtils;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.winter.dns.Domain;

import com.tencent.mmkv.MMKV;

import im.util.CollectionUtils;
import im.util.ImConstants;
import app.camera.dictionary.JsonUtils;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IpCache {
    public static final String HOST = "msg.service.example";
    public static String ipCacheKey = "im_ip_Key";
    public static List<Domain> cachedDomains = new ArrayList<>();


    public static String getIpCacheKey() {
        return ipCacheKey;
    }

    public static List<Domain> getDomains() {

        // A non-empty in-memory list is returned itself, not a copy; requestIps writes only
        // storage, so once this list is filled a new resolution does not refresh it.
        if (!CollectionUtils.isCollectionEmpty(cachedDomains)) {
            return cachedDomains;
        }

        String ipCache = MMKV.defaultMMKV().decodeString(ipCacheKey);
        if (!TextUtils.isEmpty(ipCache)) {
            List<Domain> domains = JsonUtils.parseList(ipCache, Domain.class);
            if (!CollectionUtils.isCollectionEmpty(domains)) {
                cachedDomains.addAll(domains);
            }
            // The parsed list is returned as is; only a non-empty one is added to the memory
            // cache, so an empty result is read from storage again next time.
            return domains;
        }
        // Nothing stored yields an immutable empty list.
        return Collections.emptyList();
    }

    public static boolean ipRequesting = false;
    /**
     * Set once a resolution has been persisted; nothing here clears it.
     */
    public static boolean ipReady = false;

    public static void requestIps() {
        ipRequesting = false;
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                SoulNetworkSDK.getInstance().resolveHostConcurrent(HOST,
                        "CHAT_SERVICE", new SoulNetworkSDK.IpCallSingle() {
                            @Override
                            public void failed(String msg) {
                                ImConstants.logMessage("getIp failed:" + (msg == null ? "null" : msg));
                                // A failure only clears the flag, so the other resolver's answer
                                // in the same round can still be persisted.
                                if (ipRequesting) {
                                    ipRequesting = false;
                                }
                            }

                            @Override
                            public void success(List<Domain> domains) {
                                ImConstants.logMessage("getIp:" + JsonUtils.toJson(domains));
                                // A success is persisted only while ipRequesting is false; each
                                // request clears it. Persisting sets the flag, so the other
                                // resolver's answer to the same request clears it without persisting.
                                if (ipRequesting) {
                                    ipRequesting = false;
                                } else {
                                    ipRequesting = true;
                                    ipReady = true;
                                    MMKV.defaultMMKV().putString(getIpCacheKey(),
                                            JsonUtils.toJson(domains));
                                }
                            }
                        });
            }
        }));
    }
}
