/*
 * Single-method listener that receives recording events as an integer code plus a Bundle.
 */
package com.cynevel.slmediasdkandroid.interfaces;

import android.os.Bundle;

public interface ISLMediaRecordListener {
    /**
     * 录制事件回调
     */
    void onRecordEvent(int eventCode, Bundle bundle);
}
