package app.main.module.common.config;

/**
 * Where the user came from to the chat now open: "RECOMMEND_WANT_CHAT" (ChatEventUtils'
 * SOURCE_RECOMMEND_WANT_CHAT) makes an empty conversation open with a recommendation message.
 */
public class RecommendConfig {
    public static String recommendType;
}
