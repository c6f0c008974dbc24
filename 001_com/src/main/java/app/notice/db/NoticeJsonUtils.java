/*
 * Room type converters that store notices, attachments, string lists and NotificationTypes values
 * as JSON text and read them back with Gson. Each toJson overload pairs with the parse method for
 * the same type, and Room picks a converter by its parameter and return types. A new Gson instance
 * is made on every call.
 */
package app.notice.db;

import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.middleware.post.Attachment;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.sdk.constants.NotificationTypes;

import java.lang.reflect.Type;
import java.util.List;

public class NoticeJsonUtils {

    @TypeConverter
    public static String toJson(Notice notice) {
        return new Gson().toJson(notice);
    }

    @TypeConverter
    public static Notice parseNotice(String json) {
        // The anonymous TypeToken captures the full target type; for plain classes this is the
        // same as passing the class.
        Type type = new TypeToken<Notice>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static Attachment parseAttachment(String json) {
        Type type = new TypeToken<Attachment>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static String toJson(List<String> items) {
        return new Gson().toJson(items);
    }

    @TypeConverter
    public static List<String> parseStringList(String json) {
        // Here the TypeToken matters, because it makes Gson build a List of String elements
        // instead of an untyped list.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static String toJson(NotificationTypes msg) {
        return new Gson().toJson(msg);
    }

    @TypeConverter
    public static NotificationTypes parseMessage(String json) {
        // If Gson is given a null column, it returns null.
        Type type = new TypeToken<NotificationTypes>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public static String toJson(Attachment attachment) {
        return new Gson().toJson(attachment);
    }
}
