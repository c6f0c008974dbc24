/*
 * Scenario names passed to SensorInfo.start; the value becomes the JSON key and the daily counter
 * prefix, and decides batch size and when sampling stops.
 */
package cn.talvafen.android.soulpower.collection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SensorType {
    // 注册时收集
    String REGISTER = "Register";
    // 每次登录
    String LOGIN = "Login";
    // 星遇匹配时
    String SOUL_MATCH = "SoulMatch";
    // 语音匹配时
    String SPEECH_MATCH = "SpeechMatch";
    // 视频匹配时
    String FACE_MATCH = "FaceMatch";
    // 进入权限聊天时
    String PRI_CHAT = "PriChat";
}
