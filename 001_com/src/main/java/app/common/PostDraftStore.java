/*
 * Keeps post send records as one JSON array string under a single key in private SharedPreferences
 * named 'post_draft'. Each mutator reads the whole list through getDraft, edits it in memory and
 * writes it all back with apply(). getDraft gives null when the key was never written. clearDraft
 * stores an empty string rather than removing the key.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostRequest;

import app.camera.dictionary.JsonUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostDraftStore {

    private static final String POST_KEY = "post";
    private static final String POST_SHARED = "post_draft";

    public static void clearDraft() {
        MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE).edit().putString(POST_KEY, "").apply();
    }

    /**
     * 获取草稿
     */
    public static List<PostRequest> getDraft() {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE);
        String str = sharedPreferences.getString(POST_KEY, null);
        if (str != null) {
            List<PostRequest> list = JsonUtils.parseList(str, PostRequest.class);
            return list;
        } else {
            return null;
        }
    }

    /**
     * 保存草稿
     */
    public static void saveDraft(List<Post> postList) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE);
        // Stores Post objects under the same key that getDraft reads back as PostRequest, so the
        // JSON written for a Post must map onto PostRequest fields.
        String data = JsonUtils.toJsonList(postList);
        sharedPreferences.edit().putString(POST_KEY, data).apply();
    }

    /**
     * 删除帖子发送记录
     */
    public static void removePost(Post post, boolean success) {
        // A record matches on equal uuid or equal id. A failed send drops every match, while a
        // successful one drops only matches with sendStatus 1. A missing or empty list returns
        // without writing. post.uuid must not be null, since equals is called on it.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE);
        List<PostRequest> list = getDraft();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        Iterator<PostRequest> iterator = list.iterator();

        while (iterator.hasNext()) {
            PostRequest next = iterator.next();
            if (post.uuid.equals(next.uuid) || post.id == next.id) {
                if (next.sendStatus == 1 || !success) {
                    iterator.remove();
                }
            }
        }
        String data = JsonUtils.toJsonList(list);
        sharedPreferences.edit().putString(POST_KEY, data).apply();
    }

    /**
     * 删除帖子发送记录
     */
    public static void removeRequest(PostRequest post, boolean success) {
        // Same matching and removal rules as removePost, taking a PostRequest argument.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE);
        List<PostRequest> list = getDraft();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        Iterator<PostRequest> iterator = list.iterator();

        while (iterator.hasNext()) {
            PostRequest next = iterator.next();
            if (post.uuid.equals(next.uuid) || post.id == next.id) {
                if (next.sendStatus == 1 || !success) {
                    iterator.remove();
                }
            }
        }
        String data = JsonUtils.toJsonList(list);
        sharedPreferences.edit().putString(POST_KEY, data).apply();
    }

    /**
     * 添加或更新帖子发送记录
     */
    public static void saveRequest(PostRequest post) {
        // Replaces every entry with the same uuid. With no match, the record is inserted at the
        // front only when its sendStatus is 2, so records in other states are only ever updated,
        // never added.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(POST_SHARED, Context.MODE_PRIVATE);
        List<PostRequest> list = getDraft();
        if (ListUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        boolean isReplace = false;
        for (int i = 0; i < list.size(); i++) {
            PostRequest next = list.get(i);
            if (post.uuid.equals(next.uuid)) {
                list.set(i, post);
                isReplace = true;
            }
        }
        if (!isReplace && post.sendStatus == 2) {
            list.add(0, post);
        }

        String data = JsonUtils.toJsonList(list);
        sharedPreferences.edit().putString(POST_KEY, data).apply();
    }
}
