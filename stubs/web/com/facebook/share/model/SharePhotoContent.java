/*
 * Stand-in for the Facebook SDK's SharePhotoContent: pictures to share, with their hashtag.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        super(builder.hashtag);
        photos = builder.photos;
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();
        private ShareHashtag hashtag;

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
