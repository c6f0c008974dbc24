/*
 * Keeps two independent drafts, a regular one and a soulmate one, each under its own preference
 * key. Saving null removes that key instead of writing to it, and loading parses whatever string
 * is stored back into a PostRequest.
 */
package app.publish.media;

import com.cynevel.android.middleware.post.PostRequest;

import app.util.PreferenceUtils;

import app.util.JsonUtils;

/**
 * 草稿帖子的读写，PostRequest 以 JSON 字符串形式保存。
 */
public class DraftPostStore {

    private static final String KEY_DRAFT_POST = "draftPost";
    private static final String KEY_SOULMATE_DRAFT_POST = "soulmateDraftPost";

    public static void saveDraftPost(PostRequest request) {
        if(request==null){
            PreferenceUtils.remove(KEY_DRAFT_POST);
        }else{
            PreferenceUtils.putString(KEY_DRAFT_POST, new JsonUtils().toJson(request));
        }
    }

    public static void saveSoulmateDraftPost(PostRequest request) {
        if(request==null){
            PreferenceUtils.remove(KEY_SOULMATE_DRAFT_POST);
        }else{
            PreferenceUtils.putString(KEY_SOULMATE_DRAFT_POST, new JsonUtils().toJson(request));
        }
    }

    /**
     * After a null save the key is gone, so the result then depends on what getStringByKey and
     * fromJson return for a missing value.
     */
    public static PostRequest loadDraftPost() {
        String stringJson = PreferenceUtils.getStringByKey(KEY_DRAFT_POST);
        return new JsonUtils().fromJson(stringJson, PostRequest.class);
    }

    public static PostRequest loadSoulmateDraftPost() {
        String stringJson = PreferenceUtils.getStringByKey(KEY_SOULMATE_DRAFT_POST);
        return new JsonUtils().fromJson(stringJson, PostRequest.class);
    }
}
