/*
 * A Serializable holder that carries a MediaHistory list as one intent extra, as
 * PreviewActivity.start does.
 */
package com.cynevel.android.chat.ui.preview;

import com.cynevel.android.chat.bean.MediaHistory;

import java.io.Serializable;
import java.util.List;

public class MediaHistoryWrapper implements Serializable {
    public List<MediaHistory> mediaHistoryList;
    public MediaHistoryWrapper(List<MediaHistory> data) {
        this.mediaHistoryList = data;
    }
}
