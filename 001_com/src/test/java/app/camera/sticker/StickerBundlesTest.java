package app.camera.sticker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.net.progress.ProgressListener;
import testing.BackEndTest;

public class StickerBundlesTest extends BackEndTest {
    @Test
    public void aBundleWhoseConnectionDropsLeavesNoFileAndCanBeFetchedAgain() throws Exception {
        initNetwork();
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread cutOff = new Thread(() -> {
                try (Socket client = host.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = request.readLine()) != null && !line.isEmpty()) {
                    }
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\npart of it".getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            });
            cutOff.start();
            String url = "http://localhost:" + host.getLocalPort() + "/stickers/cut.bundle";

            StickerBundles.downloadStickerBundle(url, "", new ProgressListener() {
            });
            cutOff.join(10000);
            await(() -> StickerBundles.httpClient.dispatcher().runningCallsCount() == 0);

            assertNull(StickerBundles.downloading.get(url));
            assertFalse(StickerBundles.getBundleFile(url).exists());
        }
    }
}
