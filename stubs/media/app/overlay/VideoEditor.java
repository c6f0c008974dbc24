/*
 * Stand-in for the video editor engine (a GPU video encoder, not rebuilt here): it keeps the
 * watermark settings it is given but draws none; finish() copies the source video unchanged to the
 * destination (a path or a content Uri) and reports to the encoder listener.
 */
package app.overlay;

import android.content.Context;
import android.net.Uri;

import cn.talvafen.android.svideoedit.VideoEncoderListener;
import cn.talvafen.android.svideoedit.WaterMarkInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoEditor {

    private final WaterMarkInfo waterMarkInfo = new WaterMarkInfo();
    private Context context;
    private String source;
    private String destPath;
    private Uri destUri;
    private VideoEncoderListener listener;

    public WaterMarkInfo getWaterMarkInfo(long startTimeMs, long endTimeMs) {
        return waterMarkInfo;
    }

    public void setBackgroundMusic(Context context, String source, Uri dest, int bitrate) {
        this.context = context;
        this.source = source;
        this.destUri = dest;
    }

    public void applyFilterFile(String source, String dest, int bitrate) {
        this.source = source;
        this.destPath = dest;
    }

    public void setEncoderListener(VideoEncoderListener listener) {
        this.listener = listener;
    }

    public void finish() {
        if (source == null) {
            listener.onError(VideoEncoderListener.ERROR_NOT_CONFIGURED);
            return;
        }
        listener.onPrepare();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = destUri != null ? context.getContentResolver().openOutputStream(destUri) : new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onError(VideoEncoderListener.ERROR_DECODE_FAILED);
            return;
        }
        listener.onProgress(1f);
        listener.onFinish();
    }
}
