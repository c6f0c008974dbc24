/*
 * Confirm-button handler for deleting the media items selected in MediaHistoryActivity. It gathers
 * their message ids and asks the conversation to delete them. In the callback it removes those
 * items from the activity's history list, passes the list to the adapter's r0 and leaves select
 * mode.
 */
package chat.conversation;

import com.cynevel.android.chat.bean.MediaHistory;
import com.cynevel.android.chat.ui.MediaHistoryActivity;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaDeleteConfirmListener implements DialogUtils.OnBtnClick {
    public final MediaHistoryActivity activity;

    public MediaDeleteConfirmListener(MediaHistoryActivity mediaHistoryActivity) {
        activity = mediaHistoryActivity;
    }

    @Override
    public void sure() {
        // With nothing selected, confirming does nothing and no delete request is made.
        if (ListUtils.isEmpty(MediaHistoryActivity.getMediaAdapter(activity).getSelectedItems())) {
            return;
        }
        // The ids feed the delete request, while the parallel item list is what the callback later
        // removes.
        List<String> ids = new ArrayList<>();
        List<MediaHistory> selected = new ArrayList<>();
        for (MediaHistory media : MediaHistoryActivity.getMediaAdapter(activity).getSelectedItems()) {
            ids.add(media.messageId);
            selected.add(media);
        }
        MediaHistoryActivity.getConversation(activity).deleteMessages(ids, () -> {
            // Only the items selected when the request was sent are removed from the list.
            for (MediaHistory media : selected) {
                MediaHistoryActivity.getMediaHistories(activity).remove(media);
            }
            activity.mediaAdapterLight.r0(MediaHistoryActivity.getMediaHistories(activity));
            MediaHistoryActivity.setSelectModeOf(activity, false);
        });
    }

    @Override
    public void cancel() {

    }
}
