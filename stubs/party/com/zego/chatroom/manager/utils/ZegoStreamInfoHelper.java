/*
 * Stand-in for the voice-room SDK helper's stream set arithmetic: streams are the same when their
 * stream ids are equal.
 */
package com.zego.chatroom.manager.utils;

import android.text.TextUtils;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ZegoStreamInfoHelper {
    private static boolean contains(Collection<ZegoStreamInfo> streams, ZegoStreamInfo stream) {
        for (ZegoStreamInfo s : streams) {
            if (TextUtils.equals(s.streamID, stream.streamID)) {
                return true;
            }
        }
        return false;
    }

    /** Adds each stream whose id the set lacks. */
    public static void addAllStreamToSet(Set<ZegoStreamInfo> set, Collection<ZegoStreamInfo> streams) {
        for (ZegoStreamInfo stream : streams) {
            if (!contains(set, stream)) {
                set.add(stream);
            }
        }
    }

    /** Keeps in target only the streams whose id is in base. */
    public static void retainAllStreamFromCollection(Collection<ZegoStreamInfo> target, Collection<ZegoStreamInfo> base) {
        for (Iterator<ZegoStreamInfo> it = target.iterator(); it.hasNext(); ) {
            if (!contains(base, it.next())) {
                it.remove();
            }
        }
    }

    /** Removes from target the streams whose id is in base. */
    public static void removeAllStreamFromCollection(Collection<ZegoStreamInfo> target, Collection<ZegoStreamInfo> base) {
        for (Iterator<ZegoStreamInfo> it = target.iterator(); it.hasNext(); ) {
            if (contains(base, it.next())) {
                it.remove();
            }
        }
    }

    public static void removeStreamFromCollection(Collection<ZegoStreamInfo> target, ZegoStreamInfo stream) {
        for (Iterator<ZegoStreamInfo> it = target.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().streamID, stream.streamID)) {
                it.remove();
            }
        }
    }
}
