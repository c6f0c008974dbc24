/*
 * Stand-in for the Facebook SDK's ShareDialog: no Facebook SDK runs here, so the content goes to the
 * Facebook app as a plain ACTION_SEND intent (the link or the picture, with the hashtag and quote as
 * text). The app's answer comes back through the CallbackManager it was registered on: RESULT_OK is a
 * success, any other result a cancel; without the Facebook app the callback gets an error at once.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(ShareContent content) {
        StringBuilder text = new StringBuilder();
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_PACKAGE);
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            append(text, link.getQuote());
            append(text, link.getContentUrl() == null ? null : link.getContentUrl().toString());
            intent.setType("text/plain");
        } else if (content instanceof SharePhotoContent && !((SharePhotoContent) content).getPhotos().isEmpty()) {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    ((SharePhotoContent) content).getPhotos().get(0).getBitmap(), "share", null);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            }
            intent.setType("image/*");
        }
        if (content.getShareHashtag() != null) {
            append(text, content.getShareHashtag().getHashtag());
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onError(new FacebookException("the Facebook app is not installed"));
            }
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static void append(StringBuilder text, String part) {
        if (part != null && !part.isEmpty()) {
            text.append(text.length() == 0 ? "" : "\n").append(part);
        }
    }
}
