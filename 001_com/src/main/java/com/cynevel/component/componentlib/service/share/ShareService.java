/*
 * Declares sharing operations. Most take the calling Activity and a ShareRequest, while the H5
 * image, link and post-image shares take a file path, a link, or IDs and a URL instead.
 */
package com.cynevel.component.componentlib.service.share;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.component.componentlib.service.IService;

import androidx.annotation.NonNull;

public interface ShareService extends IService {

    void sharePost(Activity activity, ShareRequest shareRequest);

    void shareTest(Activity activity, ShareRequest shareRequest);

    void shareAvatar(Activity activity, ShareRequest shareRequest);

    void shareTag(Activity activity, ShareRequest shareRequest);

    void shareH5Image(Activity activity, String filePath);

    void shareApp(Activity activity, ShareRequest shareRequest);

    void shareLink(Activity activity, String link);

    /**
     * Mirrors Activity.onActivityResult with the Activity added first, so a host can forward its
     * result call here.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void shareVPInvite(@NonNull Activity activity, ShareRequest request);

    void sharePostImage(Activity context, long postId, long currentPostId, String url);
}
