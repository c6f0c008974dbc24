package cn.talvafen.android.soulnet;

/**
 * The handler of request errors that the app hands to the network layer through
 * {@link cn.talvafen.android.net.SoulApiConfig#getNetErrorHandler()}.
 */
public interface NetErrorHandler {
}
