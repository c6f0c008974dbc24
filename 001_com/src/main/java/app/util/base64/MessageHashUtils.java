/*
 * Derives a short key from a message's content. The code picks the text or media URL for the
 * message's type value, appends ClockUtils.timeDescription, hashes the result with
 * EncryptUtils.md5 and keeps three characters of the hash. Type values without a case, and a null
 * command, give an empty string. The key depends on both the content and the current
 * timeDescription, so the same content can give different keys if that suffix changes.
 */
package app.util.base64;

import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.imlib.encryption.EncryptUtils;

import com.cynevel.im.protos.MsgCommand;

import app.im.ClockUtils;
import app.im.IMClient;

/**
 * 消息键工具：
 * 从 MsgCommand 中提取键字符串（核心是 MD5，再取其中部分字符作为键）。
 */
public class MessageHashUtils {

    /**
     * 从完整 MD5 中抽取子键：
     * 从索引 9、19、29 各取一个字符拼接。
     */
    public static String extractKey(String s) {
        // Example: "abcdefghijklmnopqrstuvwxyz012345" gives "jt3" from indexes 9, 19 and 29.
        // Anything shorter than 30 characters gives "", because index 29 would be out of range.
        if (TextUtils.isEmpty(s) || s.length() < 30) return "";
        return String.valueOf(s.charAt(9)) + s.charAt(19) + s.charAt(29);
    }

    /**
     * 内容为空时返回空串，否则返回 null。
     */
    public static String buildMediaKey(String url, long distance) {
        if (TextUtils.isEmpty(url)) return "";
        return null;
    }

    /**
     * 消息键生成入口：
     * 依据消息类型抽取 URL/文本，追加 ClockUtils.timeDescription 后做 MD5，再取短子键。
     */
    public static String getMessageKey(MsgCommand command) {
        if (command == null)  return "";
        // The md5 call needs a Context, which is read from the IMClient singleton on every call.
        Context context = IMClient.getInstance().getContext();
        // Each case reads the one field that carries the content for that type value: text for 0,
        // the image URL for 1 and 7, the remote URL for 4 and 3, and the URL for 30. The key
        // covers only that string plus the suffix.
        switch (command.getTypeValue()) {
            case 0: {
                String urlLabel = command.getTextMsg().getText();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }
            case 1: {
                String urlLabel = command.getPicMessage().getImageUrl();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }
            case 7: {
                String urlLabel = command.getUserExpressionMessage().getImageUrl();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }
            case 4: {
                String urlLabel = command.getVoiceMessage().getRemoteUrl();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }
            case 3: {
                String urlLabel = command.getVideoMessage().getRemoteUrl();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }
            case 30: {
                String urlLabel = command.getMusicMessage().getUrl();
                return extractKey(EncryptUtils.md5(context, appendSalt(urlLabel)));
            }

            default:
                break;
        }
        return "";
    }

    /**
     * Picks the same field for each type value as getMessageKey, adds the same suffix and passes
     * the result to buildMediaKey with distance. It does not hash here.
     */
    public static String getMessageKeyWithTime(MsgCommand command, long distance) {
        if (command == null) return "";
        switch (command.getTypeValue()) {
            case 0: {
                return buildMediaKey(appendSalt(command.getTextMsg().getText()), distance);
            }
            case 1: {
                return buildMediaKey(appendSalt(command.getPicMessage().getImageUrl()), distance);
            }
            case 7: {
                return buildMediaKey(appendSalt(command.getUserExpressionMessage().getImageUrl()), distance);
            }
            case 4: {
                return buildMediaKey(appendSalt(command.getVoiceMessage().getRemoteUrl()), distance);
            }
            case 3: {
                return buildMediaKey(appendSalt(command.getVideoMessage().getRemoteUrl()), distance);
            }
            case 30: {
                return buildMediaKey(appendSalt(command.getMusicMessage().getUrl()), distance);
            }
            default:
                break;
        }
        return "";
    }

    /**
     * @param think  内容
     * @return  追加 ClockUtils.timeDescription 后的内容
     */
    public static String appendSalt(String think) {
        // Plain string concatenation, so a null input becomes the text "null" followed by the
        // suffix, not an exception.
        return think + ClockUtils.timeDescription;
    }

}
