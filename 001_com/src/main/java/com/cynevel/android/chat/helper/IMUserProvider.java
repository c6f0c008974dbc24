/*
 * Loads chat user profiles and conversation entries in two stages. First it reads the local IMUser
 * database and reports the result to the listener as cached. Then it asks the server, reports that
 * result as fresh and writes it back to the database. Both pipelines switch to the main thread for
 * listener callbacks and to the io scheduler for network and database work, so listeners run on
 * the main thread. Converters between IMUser and ConversationInfo map signature to chatName and
 * also update the sticky-conversation sets in ChatPrefs, so converting a record has side effects
 * beyond the returned object.
 */
package com.cynevel.android.chat.helper;

import android.text.TextUtils;

import app.chat.api.ChatRequests;
import app.chat.cache.IMUserDao;
import app.chat.conversation.ChatFromManager;
import app.square.post.view.ChatPrefs;
import app.chat.util.UserWrapper;
import app.log.Logger;
import app.util.ListUtils;
import app.rx.consumer.ConsumerObserver;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.chat.bean.ChatConversationInfo;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.request.UserBatchRequestInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IMUserProvider {
    public interface OnGetUserListener {
        /**
         * get user 回调函数
         *
         * @param user   获取到的 user
         * @param cached 是否是内存或者数据库中去取的user，true：内存或者数据库 false：网络端请求的user
         */
        void onGetUser(IMUser user, boolean cached);
    }

    /**
     * 获取 用户 资料，如果本地没有找到 user 或者其头像、签名为空的话才会尝试向服务器请求该用户的数据
     *
     * @param targetUserId 目标 userId
     * @param sync         是否要和服务器同步数据，即使之前已经有该 user 的数据了, true：要同步服务器数据，onGetUser 执行次数可能会大于1
     * @param userListener 结果回调
     */
    public static void fetchUser(String targetUserId, boolean sync, OnGetUserListener userListener) {
        // A null or empty id returns at once and the listener is never called.
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }

        // No subscribeOn is applied, so this database lookup runs on the thread that calls
        // fetchUser; the wrapper lets a missing user travel down the stream, since RxJava 2
        // rejects null items.
        Observable.just(targetUserId).map(s -> {
            IMUser imUser = IMUserDao.queryUserById(targetUserId);
            return new UserWrapper<>(imUser);
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(userWrapper -> {
            // The local result is reported first even when it is null, so listeners must handle a
            // null user arriving with cached true.
            userListener.onGetUser(userWrapper.getUser(), true);
            // For example, a stored user with an avatar but an empty signature still goes on to
            // the server request, as does any user when sync is true.
            boolean interrupt = userWrapper.getUser() != null
                    && !TextUtils.isEmpty(userWrapper.getUser().avatarUrl)
                    && !TextUtils.isEmpty(userWrapper.getUser().signature)
                    && !sync;
            // 本地资料完整且无需同步时，抛出异常以中断后续的网络请求
            if (interrupt) {
                // The exception ends the chain in onError, which only logs it. Otherwise the chain
                // fetches from the server on io, reports that user on the main thread with cached
                // false, and then saves it on io.
                throw new RuntimeException("user do not need update");
            }

        }).observeOn(Schedulers.io()).flatMap(userWrapper -> ChatRequests.getUserInfo(targetUserId, ChatFromManager.getCurrentChatFrom())).map(HttpResult::getData).observeOn(AndroidSchedulers.mainThread()).doOnNext(imUser -> userListener.onGetUser(imUser, false)).observeOn(Schedulers.io()).doOnNext(IMUserDao::insertOrReplaceUser).subscribe(new Observer<IMUser>() {

            // The subscriber only logs; results reach the caller through the listener, and the
            // database write happens in the chain before onNext.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IMUser userInfo) {

            }

            @Override
            public void onError(Throwable e) {
                // Logs both real failures and the deliberate stop thrown when no update is needed.
                Logger.error("user single onError() called with: e = [" + e.getMessage() + "]");
            }

            @Override
            public void onComplete() {
                Logger.info("onComplete() called");
            }
        });
    }

    /**
     * Called first with the database list (cached true), then with the server list (cached false).
     */
    public interface OnGetConversationListListener {
        void onGetUserList(List<ConversationInfo> conversationInfos, boolean cached);
    }

    /**
     * Only the list under key 0 of requestParam is sent to the server. Because subscribeOn(io)
     * sits in the chain, the initial database query also runs on io. The local list is converted
     * without touching ChatPrefs, while the server list is converted with sticky updates enabled.
     */
    public static void fetchConversationList(Map<Integer, List<String>> requestParam, OnGetConversationListListener onGetUserListListener) {
        Observable.just(requestParam)
                .map(integerListMap -> toConversationInfos(IMUserDao.queryAllUsers(), false))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(conversationInfos -> onGetUserListListener.onGetUserList(conversationInfos, true))
                .observeOn(Schedulers.io())
                .flatMap(conversationInfos -> ChatRequests.fetchUserDetailList(new UserBatchRequestInfo(requestParam.get(0))))
                .map(userInfoListHttpResult -> {
                    // Missing data becomes an empty list, so the server stage still hands the
                    // listener a non-null, possibly empty list.
                    List<IMUser> imUserList = userInfoListHttpResult.getData();
                    if (imUserList == null) {
                        imUserList = new ArrayList<>();
                    }
                    return new ArrayList<>(toConversationInfos(imUserList, true));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(conversationInfos -> onGetUserListListener.onGetUserList(conversationInfos, false))
                .observeOn(Schedulers.io())
                .doOnNext(conversationInfos -> {
                    // toConversationInfo sets chatType 0 on every entry it builds, so all server
                    // results are stored, each going through toIMUser and its ChatPrefs updates.
                    for (ConversationInfo info : conversationInfos) {
                        if (info.chatType == 0) {
                            IMUser user = toIMUser(info);
                            IMUserDao.insertOrReplaceUser(user);
                        }
                    }
                }).subscribe(new ConsumerObserver<List<ConversationInfo>>() {

                    @Override
                    public void onNext(List<ConversationInfo> userInfoList) {
                        // Only logs; listeners already received the data in the earlier doOnNext
                        // steps.
                        Logger.info("conversation list onNext() called with: infoList = [" + userInfoList + "]");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("onError() called with: e = [" + e + "]");
                    }
                });
    }


    /**
     * Returns null for a null list and an empty list for an empty one; otherwise each user maps to
     * one entry in the same order.
     */
    public static List<ConversationInfo> toConversationInfos(List<IMUser> imUserList, boolean shieldingOperation) {
        if (imUserList == null) {
            return null;
        }
        List<ConversationInfo> list = new ArrayList<>();
        if (!ListUtils.isEmpty(imUserList)) {
            for (IMUser user : imUserList) {
                ConversationInfo info = toConversationInfo(user, shieldingOperation);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Builds a database user from a conversation, storing chatName as signature; intimacy is
     * copied only when the entry is a ChatConversationInfo.
     */
    public static IMUser toIMUser(ConversationInfo conversationInfo) {
        if (conversationInfo == null) {
            return null;
        }
        IMUser imUser = new IMUser(conversationInfo.chatId);
        imUser.avatarUrl = conversationInfo.avatarUrl;
        imUser.signature = conversationInfo.chatName;
        imUser.top = conversationInfo.top;
        imUser.garlandUrl = conversationInfo.garlandUrl;
        imUser.vip = conversationInfo.vip;
        if (conversationInfo instanceof ChatConversationInfo) {
            imUser.userIntimacy = ((ChatConversationInfo) conversationInfo).intimacy;
        }
        // If the id is in both the operated-empty set and the sticked set, addStickedConversations
        // is called for it; otherwise a non-top entry is removed from sticked. Example: top false
        // with the id only in sticked, it is removed; top true with the same sets, nothing
        // changes.
        if (conversationInfo.top) {
            if (ChatPrefs.getOperatedEmptyConversations().contains(conversationInfo.chatId) && ChatPrefs.getStickedConversations().contains(conversationInfo.chatId)) {
                ChatPrefs.addStickedConversations(Collections.singletonList(conversationInfo.chatId));
            }
        } else {
            if (ChatPrefs.getOperatedEmptyConversations().contains(conversationInfo.chatId) && ChatPrefs.getStickedConversations().contains(conversationInfo.chatId)) {
                ChatPrefs.addStickedConversations(Collections.singletonList(conversationInfo.chatId));
            } else {
                ChatPrefs.removeStickedConversations(Collections.singletonList(conversationInfo.chatId));
            }
        }
        imUser.chatFrom = conversationInfo.chatFrom;
        imUser.followRelation = conversationInfo.followRelation;
        return imUser;
    }

    /**
     * Reverse of toIMUser: signature becomes chatName, chatType is fixed at 0 and intimacy is
     * always copied. The ChatPrefs sticky rule runs only when shieldingOperation is true, which
     * fetchConversationList uses for server data but not for database data.
     */
    public static ConversationInfo toConversationInfo(IMUser imUser, boolean shieldingOperation) {
        if (imUser == null) {
            return null;
        }
        ChatConversationInfo info = new ChatConversationInfo(imUser.userId);
        info.avatarUrl = imUser.avatarUrl;
        info.chatName = imUser.signature;
        info.top = imUser.top;
        info.chatType = 0;
        info.intimacy = imUser.userIntimacy;
        info.garlandUrl = imUser.garlandUrl;
        info.vip = imUser.vip;
        if (shieldingOperation) {
            if (info.top) {
                if (ChatPrefs.getOperatedEmptyConversations().contains(imUser.userId) && ChatPrefs.getStickedConversations().contains(imUser.userId)) {
                    ChatPrefs.addStickedConversations(Collections.singletonList(imUser.userId));
                }
            } else {
                if (ChatPrefs.getOperatedEmptyConversations().contains(imUser.userId) && ChatPrefs.getStickedConversations().contains(imUser.userId)) {
                    ChatPrefs.addStickedConversations(Collections.singletonList(imUser.userId));
                } else {
                    ChatPrefs.removeStickedConversations(Collections.singletonList(imUser.userId));
                }
            }
        }
        info.chatFrom = imUser.chatFrom;
        info.followRelation = imUser.followRelation;
        return info;
    }
}
