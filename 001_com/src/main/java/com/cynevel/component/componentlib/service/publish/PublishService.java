/*
 * Declares publishing operations: opening the publish page from an Intent, two state checks,
 * clearing a draft and resending a post by string ID.
 */
package com.cynevel.component.componentlib.service.publish;

import android.content.Context;
import android.content.Intent;

import com.cynevel.component.componentlib.service.IService;

public interface PublishService extends IService {

    void toPublishPage(Intent intent);

    boolean inPublish();

    boolean canPublish();

    void clearDraft();

    void publishResend(Context context, String postId);
}
