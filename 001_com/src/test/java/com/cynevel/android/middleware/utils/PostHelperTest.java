package com.cynevel.android.middleware.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stub.server.parts.CoreHandler;
import testing.BackEndTest;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class PostHelperTest extends BackEndTest {
    /** A reply picture is shrunk to the comment's bounds, then uploaded; the callback gets the uploaded object's address. */
    @Test
    public void aReplyPictureIsShrunkThenUploaded() throws Exception {
        initNetwork();
        File picture = File.createTempFile("reply", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(2000, 1300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final Object[] result = new Object[3];

        PostHelper.prepareImageForUpload(picture.getPath(), (isSuccess, path, fileUrl, duration, commentFile) -> {
            result[0] = isSuccess;
            result[1] = path;
            result[2] = commentFile;
        });
        await(() -> result[0] != null);

        assertEquals(true, result[0]);
        CommentFile file = (CommentFile) result[2];
        assertTrue(file.width > 0 && file.width < 2000);
        assertTrue(((CoreHandler) server.handler("Core")).objects.containsKey((String) result[1]));
    }

    /** The addresses handed to a post's preview are those of its attachments, in their order. */
    @Test
    public void aPostsAttachmentUrlsComeInItsOrder() {
        Post post = new Post();
        post.attResModelList = new ArrayList<>();
        for (String url : new String[]{"a", "b"}) {
            Attachment attachment = new Attachment();
            attachment.type = 1;
            attachment.fileUrl = url;
            post.attResModelList.add(attachment);
        }

        assertEquals(Arrays.asList("a", "b"), PostHelper.getAttachmentUrls(post));
    }
}
