package com.cynevel.android.middleware.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.bean.UploadToken;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.parts.CoreHandler;
import testing.BackEndTest;

public class UploadManagerTest extends BackEndTest {
    /** Uploads and waits for the callback; true for success. */
    private static boolean upload(String bucket, String key, String path) throws Exception {
        UploadToken token = new UploadToken();
        token.publicEndPoint = server.baseUrl();
        token.bucketName = bucket;
        token.securityToken = "token";
        final Boolean[] success = new Boolean[1];
        UploadManager.getInstance().upload(token, key, path, new UploadManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess() {
                success[0] = true;
            }

            @Override
            public void onUploadFailed() {
                success[0] = false;
            }
        });
        await(() -> success[0] != null);
        return success[0];
    }

    @Test
    public void uploadStoresTheFileUnderTheTokenKey() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));

        assertTrue(upload(CoreHandler.BUCKET, "avatar/a.png", file.getPath()));
        CoreHandler core = server.handler("Core");
        assertEquals("photo bytes", new String(core.objects.get("avatar/a.png"), StandardCharsets.UTF_8));
    }

    @Test
    public void missingFileOrUnknownBucketFails() throws Exception {
        assertFalse(upload(CoreHandler.BUCKET, "k", "/no/such/file"));
        File file = File.createTempFile("upload", ".txt");
        assertFalse(upload("no-bucket", "k", file.getPath()));
    }
}
