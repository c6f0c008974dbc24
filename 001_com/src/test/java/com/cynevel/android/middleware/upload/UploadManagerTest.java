package com.cynevel.android.middleware.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.bean.UploadToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;
import stub.server.parts.CoreHandler;

public class UploadManagerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Uploads and waits for the callback; true for success. */
    private static boolean upload(String bucket, String key, String path) throws Exception {
        UploadToken token = new UploadToken();
        token.publicEndPoint = server.baseUrl();
        token.bucketName = bucket;
        token.securityToken = "token";
        final boolean[] success = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        UploadManager.getInstance().upload(token, key, path, new UploadManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess() {
                success[0] = true;
                done.countDown();
            }

            @Override
            public void onUploadFailed() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return success[0];
    }

    @Test
    public void uploadStoresTheFileUnderTheTokenKey() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));

        assertTrue(upload(CoreHandler.BUCKET, "avatar/a.png", file.getPath()));
        CoreHandler core = server.handler("Core");
        assertEquals("photo bytes", core.objects.get("avatar/a.png"));
    }

    @Test
    public void missingFileOrUnknownBucketFails() throws Exception {
        assertFalse(upload(CoreHandler.BUCKET, "k", "/no/such/file"));
        File file = File.createTempFile("upload", ".txt");
        assertFalse(upload("no-bucket", "k", file.getPath()));
    }
}
