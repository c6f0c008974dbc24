/*
 * Confirm handler on a conversation-menu dialog that opens the report web page about the
 * activity's user. It builds two parameters, questionType fixed to "5" and targetId from
 * activity.userId, and passes them with the report URL to the H5 service.
 */
package chat.conversation;

import com.cynevel.android.chat.ui.ConversationMenuActivity;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.service.h5.H5ServiceProvider;
import app.sdk.constants.H5Urls;

import java.util.HashMap;
import java.util.Map;

public class ReportClickListener extends DialogUtils.NoOpBtnClick {
    public final ConversationMenuActivity activity;

    public ReportClickListener(ConversationMenuActivity menuActivity) {
        super();
        activity = menuActivity;
    }

    @Override
    public void sure() {
        // When no H5 service is available, the tap does nothing.
        if (H5ServiceProvider.getH5Service() != null) {
            Map<String, String> params = new HashMap<>(2);
            params.put("questionType", "5");
            params.put("targetId", String.valueOf(activity.userId));
            H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.Companion.getReportUrl(), params);
        }
    }
}
