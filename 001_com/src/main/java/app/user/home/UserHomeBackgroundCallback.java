/*
 * Finishes the background picker once the server accepts the new background. On success it deletes
 * the local file, writes the new URL into the picker's user, and returns that user under KEY_USER
 * with RESULT_OK. Then it closes the activity.
 */
package app.user.home;

import android.app.Activity;
import android.content.Intent;

import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.user.page.home.UserHomeBackgroundPickerActivity;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.net.result.Response2;
import app.user.model.UserInfoResult;

public class UserHomeBackgroundCallback extends SimpleHttpCallback<UserInfoResult> {

    public final UserHomeBackgroundPickerActivity activity;

    public final Response2 saveResponse;

    public final String backgroundUrl;

    public UserHomeBackgroundCallback(UserHomeBackgroundPickerActivity activity, Response2 saveResponse, String backgroundUrl) {
        this.activity = activity;
        this.saveResponse = saveResponse;
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    public void onNext(UserInfoResult userInfoResult) {
        // The title of saveResponse is used as the path of the local file to delete.
        FileUtil.deleteFile(saveResponse.getTitle());
        Intent intent = new Intent();
        // The user object is changed in place before it goes into the intent, so the returned
        // extra already carries the new backgroundUrl.
        UserHomeBackgroundPickerActivity.getUser(activity).backgroundUrl = backgroundUrl;
        intent.putExtra("KEY_USER", UserHomeBackgroundPickerActivity.getUser(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
