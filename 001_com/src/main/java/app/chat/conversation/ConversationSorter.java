/*
 * Stores the conversation filter choice as a string preference under SORT_KEY, offers a check for
 * each value and a step to the next one, and sorts conversation and notice lists in place, newest
 * first. sortConversationNotices splits notices by whether their target user id is in
 * ChatPrefs.getStickedConversations, orders each part with sortPairsByTime, and refills the
 * caller's list with the matching part ahead of the rest.
 */
package app.chat.conversation;

import android.text.TextUtils;
import android.util.Pair;

import app.avatar.AvatarLoader;
import app.chat.item.ConversationPair;
import app.square.post.view.ChatPrefs;
import app.util.ListUtils;
import app.util.PreferenceUtils;

import cn.talvafen.imlib.Conversation;

import com.cynevel.android.chat.bean.ChatNoticeModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationSorter {
    public static final String SORT_KEY = "ConversationSortType";

    public static String getSortType() {
        return PreferenceUtils.getStringByKey(SORT_KEY);
    }

    public static boolean isSortAll() {
        // A missing or empty stored value counts as ALL, while the other checks need an exact
        // match.
        return TextUtils.isEmpty(getSortType()) || SortType.ALL_TYPE.equals(getSortType());
    }

    public static boolean isFriendSort() {
        return getSortType() != null && getSortType().equals(SortType.FRIEND_TYPE);
    }

    public static boolean isLoveSort() {
        return getSortType() != null && getSortType().equals(SortType.LOVE_TYPE);
    }

    public static boolean isSoulmateSort() {
        return getSortType() != null && getSortType().equals(SortType.SOULMATE_TYPE);
    }

    // ALL -> SOULMATE -> FRIEND -> LOVE -> ALL; anything else becomes FRIEND.
    public static void cycleSortType() {
        String current = getSortType();
        // A String switch needs a non-null value; an empty or unrecognised value takes the default
        // branch.
        switch (current) {
            case SortType.FRIEND_TYPE:
                PreferenceUtils.putString(SORT_KEY, SortType.LOVE_TYPE);
                break;
            case SortType.LOVE_TYPE:
                PreferenceUtils.putString(SORT_KEY, SortType.ALL_TYPE);
                break;
            case SortType.SOULMATE_TYPE:
                PreferenceUtils.putString(SORT_KEY, SortType.FRIEND_TYPE);
                break;
            case SortType.ALL_TYPE:
                PreferenceUtils.putString(SORT_KEY, SortType.SOULMATE_TYPE);
                break;
            default:
                PreferenceUtils.putString(SORT_KEY, SortType.FRIEND_TYPE);
                break;
        }
    }

    /**
     * Source retention drops the annotation itself at compile time; its members are compile-time
     * constant strings, which lets them serve as the case labels above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        String ALL_TYPE = "ALL";
        String SOULMATE_TYPE = "SOULMATE";
        String FRIEND_TYPE = "FRIEND";
        String LOVE_TYPE = "LOVE";
    }

    /**
     * Notices whose getUserConversation is null are skipped and so disappear from the list.
     * Example: A matching at time 5, B null, C not matching at 9 and D matching at 7 become D, A,
     * C.
     */
    public static void sortConversationNotices(List<ChatNoticeModel> list) {
        List<String> stickedConversations = ChatPrefs.getStickedConversations();
        List<Pair<Long, ChatNoticeModel>> sticked = new ArrayList<>(stickedConversations.size());
        List<Pair<Long, ChatNoticeModel>> unsticked = new ArrayList<>();

        for (ChatNoticeModel notice : list) {
            ConversationPair pair = notice.getUserConversation();
            if (pair == null) continue;
            if (stickedConversations.contains(pair.conversation.getToUserId())) {
                sticked.add(new Pair<>(pair.conversation.getImSession().timestamp, notice));
            } else {
                unsticked.add(new Pair<>(pair.conversation.getImSession().timestamp, notice));
            }
        }

        sortPairsByTime(sticked);
        sortPairsByTime(unsticked);

        // The list is cleared only after both parts hold their notices, so none are lost.
        list.clear();
        for (Pair<Long, ChatNoticeModel> pair : sticked) {
            list.add(pair.second);
        }
        for (Pair<Long, ChatNoticeModel> pair : unsticked) {
            list.add(pair.second);
        }
    }

    /**
     * Each pair's notice needs a non-null getUserConversation, which sortConversationNotices
     * ensures. A conversation whose target id AvatarLoader.isSpecialAvatarId accepts goes ahead;
     * the others go by descending time, so 3, 8, 5 become 8, 5, 3.
     */
    public static void sortPairsByTime(List<Pair<Long, ChatNoticeModel>> pairs) {
        if (ListUtils.isEmpty(pairs)) return;
        Collections.sort(pairs, (p1, p2) -> {
            Conversation c1 = p1.second.getUserConversation().conversation;
            Conversation c2 = p2.second.getUserConversation().conversation;
            if (AvatarLoader.isSpecialAvatarId(c1.getToUserId())) return -1;
            if (AvatarLoader.isSpecialAvatarId(c2.getToUserId())) return 1;
            // equals compares the boxed Long values, where == would compare references.
            if (p1.first.equals(p2.first)) return 0;
            return p2.first > p1.first ? 1 : -1;
        });
    }

    public static void sortConversationsByTime(List<Conversation> list) {
        if (ListUtils.isEmpty(list)) return;
        // Collections.sort is stable, so equal timestamps keep their earlier relative order.
        Collections.sort(list, (c1, c2) -> {
            if (c1.getImSession().timestamp == c2.getImSession().timestamp) return 0;
            return c2.getImSession().timestamp > c1.getImSession().timestamp ? 1 : -1;
        });
    }

    /**
     * Uses the notice's own timestamp, not its conversation's session time as the next method
     * does.
     */
    public static void sortNoticesByTimestamp(List<ChatNoticeModel> list) {
        if (ListUtils.isEmpty(list)) return;
        Collections.sort(list, (n1, n2) -> {
            if (n1.getTimestamp() == n2.getTimestamp()) return 0;
            return n2.getTimestamp() > n1.getTimestamp() ? 1 : -1;
        });
    }

    public static void sortNoticesByConversationTime(List<ChatNoticeModel> list) {
        if (ListUtils.isEmpty(list)) return;
        Collections.sort(list, (n1, n2) -> {
            // Any exception, such as a notice with no user conversation, makes the two compare
            // equal instead of ending the sort.
            try {
                Conversation c1 = n1.getUserConversation().conversation;
                Conversation c2 = n2.getUserConversation().conversation;
                if (c1.getImSession().timestamp == c2.getImSession().timestamp) return 0;
                return c2.getImSession().timestamp > c1.getImSession().timestamp ? 1 : -1;
            } catch (Exception e) {
                return 0;
            }
        });
    }

    /**
     * isSortAll treats this value as ALL, and cycleSortType moves it to FRIEND.
     */
    public static String emptySortType() {
        return "";
    }
}
