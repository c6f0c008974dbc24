/*
 * Declares post-detail, video and media-preview navigation, with overloads accepting a post ID as
 * either a long or a String.
 */
package com.cynevel.component.componentlib.service.detail;

import android.content.Intent;

import com.cynevel.component.componentlib.service.IService;

public interface DetailService extends IService {

    void commentRequest();

    /**
     * Returns an Intent for the same long ID and params that toPostDetail(long, String) takes,
     * instead of returning nothing.
     */
    Intent getPostDetailIntent(long postId, String params);

    void toPostDetail(long postId, String params);

    void toPostDetail(String postId, String params);

    void toPostDetail(long postId, String params, boolean showKeyboard, boolean focusReportAd);

    void toPostDetail(String postId, boolean showKeyboard, boolean focusReportAd);

    void toVideoPlay(String videoUrl);

    void toVideoPlay(String videoUrl, String title, String cover);

    void toPostMediaPreview(String imageUrl);

    void toPostMediaPreview(String image, String imageCache);
}
