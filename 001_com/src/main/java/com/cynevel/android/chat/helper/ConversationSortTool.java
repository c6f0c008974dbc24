/*
 * Stores the chat list's sort choice in shared preferences and orders conversation lists. Every
 * query re-reads the stored type, and switchSortType advances it through ALL → SOULMATE → FRIEND →
 * LOVE → ALL. sortConversations splits a list into pinned, active and remaining groups and sorts
 * each newest-first through comparePairs. An active conversation has enough chat rounds within a
 * day limit, both read from preferences. It then rewrites the caller's list in place in that group
 * order. sortConversationList is a plain newest-first sort for raw Conversation lists.
 */
package com.cynevel.android.chat.helper;

import android.text.TextUtils;
import android.util.Pair;

import cn.talvafen.imlib.Conversation;

import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.middleware.demand.user.AvatarLoader;

import dj.UserConversation;

import gl.SharedPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pj.PinnedUserStore;

import x6.CollectionUtil;
import x6.SharedPrefsHelper;

/**
 * 会话排序工具
 */
public class ConversationSortTool {
    public static final String SORT_TYPE_KEY = "ConversationSortType";

    public static String getSortType() {
        return SharedPrefsHelper.getString(SORT_TYPE_KEY);

    }

    public static boolean isAllSort() {
        // TextUtils.isEmpty is also true for null, so an unset or blank value means ALL.
        return TextUtils.isEmpty(getSortType()) || SortType.ALL.equals(getSortType());
    }

    public static boolean isFriendSort() {
        // The null check comes before equals; an empty value matches none of FRIEND, LOVE or
        // SOULMATE.
        return getSortType() != null && getSortType().equals(SortType.FRIEND);
    }

    public static boolean isLoveSort() {
        return getSortType() != null && getSortType().equals(SortType.LOVE);
    }

    public static boolean isSoulmateSort() {
        return getSortType() != null && getSortType().equals(SortType.SOULMATE);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        String ALL = "ALL";
        String SOULMATE = "SOULMATE";
        String FRIEND = "FRIEND";
        String LOVE = "LOVE";
    }

    /**
     * 排序规则：
     * 1、置顶用户
     * 2、聊天轮数达标且在限定天数内聊过的会话
     * 3、其余会话
     * 各组内按最近聊天时间倒序
     */
    public static void sortConversations(List<ChatNoticeModel> originList) {
        List<String> pinnedUserIds = PinnedUserStore.getPinnedUserIds();// 置顶用户IDs
        List<Pair<Long, ChatNoticeModel>> pinnedList = new ArrayList<>(pinnedUserIds.size());
        List<Pair<Long, ChatNoticeModel>> firstList = new ArrayList<>();
        List<Pair<Long, ChatNoticeModel>> secondList = new ArrayList<>();
        // If either limit is null, the active group is skipped entirely and every unpinned
        // conversation goes to secondList.
        Integer roundCountLimit = SharedPrefs.INSTANCE.getInt("chat_order_rounds");
        Integer diffTimeLimit = SharedPrefs.INSTANCE.getInt("chat_order_days");
        for (ChatNoticeModel conversation : originList) {
            UserConversation info = conversation.getUserConversation();
            // Every model must have a conversation with a last message and roundInfo. A null
            // throws mid-loop, and originList is left untouched because it is only cleared after
            // the loop.
            long time = info.conversation.getLastMessage().timestamp;
            int roundCount = info.roundInfo.roundCount;
            // 置顶用户
            if (pinnedUserIds.contains(info.conversation.getTargetUserId())) {
                pinnedList.add(new Pair<>(time, conversation));
            } else if (roundCountLimit != null && diffTimeLimit != null && roundCount >= roundCountLimit && System.currentTimeMillis() - time <= 24L * 60L * 60L * 1000L * diffTimeLimit) {
                // The day limit is converted to milliseconds with long arithmetic, which avoids
                // int overflow from 25 days upward. Example: with rounds 10 and days 7, a
                // conversation with 12 rounds last active 3 days ago lands here (259,200,000 ≤
                // 604,800,000 ms).
                firstList.add(new Pair<>(time, conversation));
            } else {
                secondList.add(new Pair<>(time, conversation));
            }
        }
        sortPairs(pinnedList);
        sortPairs(firstList);
        sortPairs(secondList);
        // Cleared only after the groups are built, because the loop above reads originList;
        // clearing earlier would empty the input.
        originList.clear();
        for (Pair<Long, ChatNoticeModel> item : pinnedList) {
            originList.add(item.second);
        }
        for (Pair<Long, ChatNoticeModel> item : firstList) {
            originList.add(item.second);
        }
        for (Pair<Long, ChatNoticeModel> item : secondList) {
            originList.add(item.second);
        }
    }

    public static int comparePairs(Pair<Long, ChatNoticeModel> pair, Pair<Long, ChatNoticeModel> pair1) {
        Conversation conversation = pair.second.getUserConversation().conversation;
        Conversation anotherConversation = pair1.second.getUserConversation().conversation;
        // Priority target users are checked before timestamps, so such conversations lead their
        // group whatever their time.
        if (AvatarLoader.isPriorityUser(conversation.getTargetUserId())) {
            return -1;
        }
        if (AvatarLoader.isPriorityUser(anotherConversation.getTargetUserId())) {
            return 1;
        }
        // Equal times give 0; otherwise the newer one goes first. For example, pair at 2000 and
        // pair1 at 1000 returns -1, putting pair first.
        if (pair.first.equals(pair1.first)) {
            return 0;
        }
        if (pair1.first > pair.first) {
            return 1;
        } else {
            return -1;
        }
    }

    public static int compareByLastMessageTime(Conversation conversation, Conversation anotherConversation) {
        // Arguments are reversed for newest-first order: timestamps 1000 and 2000 return 1, so the
        // 2000 conversation goes first.
        return Long.compare(anotherConversation.getLastMessage().timestamp, conversation.getLastMessage().timestamp);
    }

    public static void sortPairs(List<Pair<Long, ChatNoticeModel>> conversationList) {
        if (CollectionUtil.isEmpty(conversationList)) {
            return;
        }
        Collections.sort(conversationList, (pair, pair1) -> comparePairs(pair, pair1));
    }

    public static void sortConversationList(List<Conversation> conversationList) {
        if (CollectionUtil.isEmpty(conversationList)) {
            return;
        }
        Collections.sort(conversationList, (conversation, anotherConversation) -> compareByLastMessageTime(conversation, anotherConversation));
    }

    public static void switchSortType() {
        // SOULMATE and any unrecognized value fall to default and become FRIEND; an empty stored
        // value also goes to FRIEND, even though isAllSort reads it as ALL.
        switch (getSortType()) {
            case SortType.ALL:
                SharedPrefsHelper.putString(SORT_TYPE_KEY, SortType.SOULMATE);
                break;
            case SortType.LOVE:
                SharedPrefsHelper.putString(SORT_TYPE_KEY, SortType.ALL);
                break;
            case SortType.FRIEND:
                SharedPrefsHelper.putString(SORT_TYPE_KEY, SortType.LOVE);
                break;
            default:
                SharedPrefsHelper.putString(SORT_TYPE_KEY, SortType.FRIEND);
                break;
        }
    }
}
