/*
 * Single-method callback that hands back a Notice when an operation succeeds.
 */
package com.cynevel.android.main.notice;

import com.cynevel.android.main.bean.Notice;

public interface CallBackNotice {
    void onSuccess(Notice notice);
}
