package com.cynevel.android.middleware.utils.download;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.Test;

import testing.BackEndTest;

public class ImageDownloaderTest extends BackEndTest {
    /** A batch download reports its start, then success when a picture came and failure when none did. */
    @Test
    public void aBatchReportsWhetherAnyPictureCame() throws Exception {
        byte[] gif = "GIF89a frames".getBytes();
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.gif");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? gif.length : -1);
            if (found) exchange.getResponseBody().write(gif);
            exchange.close();
        });
        images.start();
        String host = "http://127.0.0.1:" + images.getAddress().getPort();
        StringBuilder events = new StringBuilder();
        ImageDownloader.DownloadCallback callback = new ImageDownloader.DownloadCallback() {
            @Override
            public void onDownloadStart() {
                events.append("start ");
            }

            @Override
            public void onDownloadSuccess() {
                events.append("success ");
            }

            @Override
            public void onDownloadFailure() {
                events.append("failure ");
            }
        };
        try {
            ImageDownloader.downloadImages(Collections.singletonList(host + "/a.gif"), null, callback);
            await(() -> events.toString().endsWith("success "));
            ImageDownloader.downloadImages(Collections.singletonList(host + "/gone.gif"), null, callback);
            await(() -> events.toString().endsWith("failure "));
        } finally {
            images.stop(0);
        }

        assertEquals("start success start failure ", events.toString());
    }
}
