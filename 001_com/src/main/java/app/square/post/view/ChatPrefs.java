/*
 * Static helpers that read and write chat-related settings through Android SharedPreferences,
 * opening the named preferences file from the MartianApp instance on every call instead of caching
 * it. Lists such as sticky conversations and handled empty conversations are stored as Gson JSON
 * strings and updated by reading, changing and writing them back. Flags and plain strings are
 * stored directly. Several files include DataCenter.getUserId() or a user id argument in their
 * name, so their values are kept apart by that id, while the default preferences hold app-wide
 * flags. Writes use apply(), which updates the in-memory copy at once and saves to disk in the
 * background.
 */
package app.square.post.view;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynevel.android.chat.bean.FeedbackMessage;
import com.cynevel.android.chat.bean.ImageRecognizeTag;
import com.cynevel.android.entity.user.Mine;

import app.avatar.DataCenter;
import app.log.Logger;
import app.util.ListUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatPrefs {

   /**
    * Merges the given ids into the stored sticky list. Existing order is kept and new ids are
    * appended in the order given. An id already stored, or repeated in the argument, is added
    * once. Null or empty input leaves storage untouched. Example: stored [a,b] and argument
    * [b,c,c] give [a,b,c].
    */
   public static void addStickedConversations(List<String> conversations) {
      if (conversations == null || conversations.size() < 1) {
         return;
      }
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("stick_conversation_list", Context.MODE_PRIVATE);
      List<String> list = getStickedConversations();
      if (list == null) {
         list = new ArrayList<String>();
      }
      for (String conversation : conversations) {
         if (!list.contains(conversation)) {
            list.add(conversation);
         }
      }
      // The TypeToken gives Gson the full List<String> type, and getStickedConversations reads
      // with the same token, so writer and reader agree on the format.
      String string = new Gson().toJson(list, new TypeToken<List<String>>() {
      }.getType());
      Logger.e("stick json after add = " + string);
      preferences.edit().putString("stick_list", string).apply();
   }


   /**
    * Stores only the push text and the current time, not the whole message, as one JSON entry per
    * message id in the feedback_message file. Messages without a push payload are skipped. Saving
    * the same id again overwrites the earlier entry.
    */
   public static void saveFeedbackMessage(ImMessage imMessage) {
      PushMsg pushMessage = imMessage.getPushMessage();
      if (pushMessage == null) {
         return;
      }

      FeedbackMessage feedbackMessage = new FeedbackMessage();
      feedbackMessage.content = pushMessage.text;
      feedbackMessage.time = System.currentTimeMillis();
      // The key is the prefix plus the message id, so id 77 gives feedback_message77.
      // removeFeedbackMessage rebuilds the same key, so callers pass it the bare id.
      MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE)
              .edit().putString("feedback_message" + imMessage.getMsgId(), JsonUtils.toJson(feedbackMessage)).apply();
   }

   /**
    * A null or empty list is stored as an empty string rather than as JSON, so the key still
    * exists afterwards.
    */
   public static void saveImageRecognizeTags(List<ImageRecognizeTag> tags) {
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("img_recognize_tag_" + DataCenter.getUserId(), Context.MODE_PRIVATE);
      String json = "";
      if (!ListUtils.isEmpty(tags)) {
         json = new Gson().toJson(tags, new TypeToken<List<ImageRecognizeTag>>() {
         }.getType());
      }
      preferences.edit().putString("json", json).apply();
   }

   /**
    * Writes nothing while DataCenter.getMine() is null, so the flag is recorded only when that
    * object is available. The file name carries the user id.
    */
   public static void setShowAnonymousPublishGuide(boolean showed) {
      Mine mine = DataCenter.getMine();
      if (mine == null) {
         return;
      }
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("sp_show_anonymous_publish_guide" + DataCenter.getUserId(), Context.MODE_PRIVATE);
      preferences.edit().putBoolean("show", showed).apply();
   }

   /**
    * Returns true until setChoiceUserPageShown has run once. The stored flag means "already shown"
    * and defaults to false, hence the negation.
    */
   public static boolean shouldShowChoiceUserPage() {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
      return !preferences.getBoolean("show_choice_user_page", false);
   }

   public static void setChoiceUserPageShown() {
      PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance()).edit()
              .putBoolean("show_choice_user_page", true).apply();
   }

   public static boolean isShowMatchUser() {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
      return preferences.getBoolean("show_match_user", false);
   }

   public static void setShowMatchUser(boolean isShow) {
      PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance()).edit()
              .putBoolean("show_match_user", isShow).apply();
   }


   /**
    * Defaults to true, so the dialog keeps showing until hideRemarkDialog writes false.
    */
   public static boolean shouldShowRemarkDialog() {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
      return preferences.getBoolean("show_remark_dialog", true);
   }

   public static void hideRemarkDialog() {
      PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance()).edit().putBoolean("show_remark_dialog", false).apply();
   }

   /**
    * Each conversation id is its own key in msg_draft, and an empty id is ignored. Passing a null
    * draft to putString removes the key, which getMsgDraft then reads back as an empty string.
    */
   public static void saveMsgDraft(String conversationId, String draft) {
      if (TextUtils.isEmpty(conversationId)) {
         return;
      }
      MartianApp.getInstance().getSharedPreferences("msg_draft", Context.MODE_PRIVATE)
              .edit().putString(conversationId, draft).apply();
   }

   public static String getMsgDraft(String conversationId) {
      if (TextUtils.isEmpty(conversationId)) {
         return "";
      }
      String draft = MartianApp.getInstance().getSharedPreferences("msg_draft", Context.MODE_PRIVATE)
              .getString(conversationId, "");
      return draft;
   }

   /**
    * Synchronized on the class, so this setter and the other synchronized shield and white-list
    * accessors run one at a time. The string is stored as given, without parsing.
    */
   public static synchronized void setContactShield(String shieldString) {
      MartianApp.getInstance().getSharedPreferences("contact_shield_" + DataCenter.getUserId(), Context.MODE_PRIVATE)
              .edit().putString("shield_string", shieldString).apply();
   }

   public static synchronized void setContactWhite(String whiteString) {
      MartianApp.getInstance().getSharedPreferences("contact_white_" + DataCenter.getUserId(), Context.MODE_PRIVATE)
              .edit().putString("white_string", whiteString).apply();
   }


   /**
    * Returns every entry of the feedback file. Keys are the prefix plus a message id, and values
    * are the JSON written by saveFeedbackMessage.
    */
   public static Map<String, ?> getFeedbackMessages() {
      return MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE).getAll();
   }

   public static void clearFeedbackMessages() {
      MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE)
              .edit().clear().apply();
   }

   public static void removeFeedbackMessage(String messageId) {
      MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE)
              .edit().remove("feedback_message" + messageId).apply();
   }

   /**
    * Returns null when nothing was ever saved. After saveImageRecognizeTags stores an empty
    * string, Gson's fromJson of an empty string also yields null.
    */
   public static List<ImageRecognizeTag> getImageRecognizeTags() {
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("img_recognize_tag_" + DataCenter.getUserId(), Context.MODE_PRIVATE);
      String json = preferences.getString("json", null);
      if (json == null) {
         return null;
      }
      return new Gson().fromJson(json, new TypeToken<List<ImageRecognizeTag>>() {
      }.getType());
   }

   public static synchronized String getContactShield() {
      return MartianApp.getInstance().getSharedPreferences("contact_shield_" + DataCenter.getUserId(), Context.MODE_PRIVATE)
              .getString("shield_string", "");
   }

   public static synchronized String getContactWhite() {
      return MartianApp.getInstance().getSharedPreferences("contact_white_" + DataCenter.getUserId(), Context.MODE_PRIVATE)
              .getString("white_string", "");
   }

   /**
    * Returns a new empty list instead of null when the value is missing or empty, so
    * addStickedConversations can append to the result directly.
    */
   public static List<String> getStickedConversations() {
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("stick_conversation_list", Context.MODE_PRIVATE);
      String stickList = preferences.getString("stick_list", null);
      if (TextUtils.isEmpty(stickList)) {
         return new ArrayList<>();
      }
      return new Gson().fromJson(stickList, new TypeToken<List<String>>() {
      }.getType());
   }

   /**
    * Removes every occurrence of each given id from the stored list and writes the rest back. With
    * nothing stored, it returns without writing.
    */
   public static void removeStickedConversations(List<String> conversations) {
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("stick_conversation_list", Context.MODE_PRIVATE);
      String string = preferences.getString("stick_list", null);
      Logger.e("stick json before remove = " + string);
      if (TextUtils.isEmpty(string)) {
         return;
      }
      List<String> list = new Gson().fromJson(string, new TypeToken<List<String>>() {
      }.getType());
      list.removeAll(conversations);
      String json = new Gson().toJson(list, new TypeToken<List<String>>() {
      }.getType());
      preferences.edit().putString("stick_list", json).apply();
   }

   /**
    * Uses the same JSON list format as the sticky list, under a key that matches the file's own
    * name.
    */
   public static List<String> getOperatedEmptyConversations() {
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("operated_empty_conversation", Context.MODE_PRIVATE);
      String shids = preferences.getString("operated_empty_conversation", null);
      if (TextUtils.isEmpty(shids)) {
         return new ArrayList<String>();
      }
      return new Gson().fromJson(shids, new TypeToken<List<String>>() {
      }.getType());
   }

   /**
    * Appends one id if it is absent. Empty ids and ids already present return without writing, so
    * the list holds each id once.
    */
   public static void addOperatedEmptyConversation(String conversation) {
      if (TextUtils.isEmpty(conversation)) {
         return;
      }
      SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("operated_empty_conversation", Context.MODE_PRIVATE);
      List<String> conversationShids = getOperatedEmptyConversations();
      if (conversationShids == null) {
         conversationShids = new ArrayList<String>();
      }
      if (conversationShids.contains(conversation)) {
         return;
      }
      conversationShids.add(conversation);
      String json = new Gson().toJson(conversationShids, new TypeToken<List<String>>() {
      }.getType());
      preferences.edit().putString("operated_empty_conversation", json).apply();
   }

    /**
     * saveChatAllUser and saveChatPath both write into the file chat_bg_ plus userId: this method
     * under chat_all_user, and saveChatPath under the target user id itself. The timestamp is
     * refreshed only for a non-empty value, so clearing the value keeps the old time.
     */
    public static void saveChatAllUser(String userId, String string) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        preferences.edit().putString("chat_all_user", string).apply();
        if (!TextUtils.isEmpty(string)) {
            preferences.edit().putLong(userId + "_all_time", System.currentTimeMillis()).apply();
        }
    }

    public static void saveChatPath(String userId, String toUserId, String string) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        Logger.e("path = " + string + "  toUser==" + toUserId);
        // The path and its timestamp are written by two separate apply() calls. The timestamp key
        // is the target id plus _time, which getChatTime reads back.
        preferences.edit().putString(toUserId, string).apply();
        preferences.edit().putLong(toUserId + "_time", System.currentTimeMillis()).apply();
    }

    public static String getChatAllUser(String userId) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        return preferences.getString("chat_all_user", null);

    }

    /**
     * Returns 0 when saveChatAllUser has never stored a non-empty value.
     */
    public static long getChatAllTime(String userId) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        return preferences.getLong(userId + "_all_time", 0);
    }

    public static String getChatBackgroundPath(String userId, String toUser) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        Logger.e("path = " + preferences.getString(toUser, null) + "  toUser==" + toUser);
        return preferences.getString(toUser, null);

    }

    /**
     * Returns the time saved with the path for toUser, or 0 if there is none. The log line shows
     * the stored path, not the time.
     */
    public static long getChatTime(String userId, String toUser) {
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userId, Context.MODE_PRIVATE);
        Logger.e("path = " + preferences.getString(toUser, null) + "  toUser==" + toUser);
        return preferences.getLong(toUser + "_time", 0);

    }

    /**
     * Reads an int switch from notify_open. When the key is unset, ALL_RECEIVE defaults to off (0)
     * and every other key defaults to on (1).
     */
    public static int getNotifyState(String key) {
        Application application = MartianApp.getInstance();
        SharedPreferences preferences = application.getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        int switchState;
        if (key.equals("ALL_RECEIVE")){
            switchState = preferences.getInt(key, 0);
        } else {
            switchState = preferences.getInt(key, 1);
        }
        // any non-zero stored value counts as switched on
        return switchState != 0 ? 1 : 0;
    }

    /**
     * Appends the current user's id to the key, so "notify" with user id 42 gives "notify_42".
     * Returns null when DataCenter.getMine() is null, so callers must handle a null key.
     */
    public static String buildUserScopedKey(String key) {
        Mine mine = DataCenter.getMine();
        if (mine == null){
            return null;
        }
        return key + "_" + mine.userId;
    }


}
