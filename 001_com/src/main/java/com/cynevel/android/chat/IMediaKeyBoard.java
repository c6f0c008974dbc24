/*
 * Lets the holder of a media keyboard ask it to empty its text input.
 */
package com.cynevel.android.chat;

public interface IMediaKeyBoard {
    // 清除输入框内的内容
    void clearInputContent();
}
