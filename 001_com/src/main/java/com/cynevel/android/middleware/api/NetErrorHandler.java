package com.cynevel.android.middleware.api;

/**
 * The app's handler of request errors, handed to the network layer by its SoulApiConfig.
 */
public class NetErrorHandler implements cn.talvafen.android.soulnet.NetErrorHandler {
}
