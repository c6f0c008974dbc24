/*
 * Supplies the prefix that Camera2Manager puts in front of its log tag.
 */
package com.cynevel.slmediasdkandroid.capture;

/**
 * 调试常量
 */
public final class DebugConstant {

    public static final String DEBUG_PREFIX = "Soul-Media-";

}
