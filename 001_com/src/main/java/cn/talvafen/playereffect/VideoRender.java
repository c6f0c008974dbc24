/*
 * Connects Java surfaces to a native renderer reached through the handle nativePtr. startRender
 * must run first: it wraps the caller's SurfaceTexture as the native input and stores the handle
 * that every later native call takes. requestSurface then fetches the native SurfaceTexture on a
 * background thread, listens for its frames and gives the caller an output Surface on it. Each
 * available frame bumps frameCount and signals the native side.
 */
package cn.talvafen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

public abstract class VideoRender implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Zero until startRender stores the handle, so native calls made earlier receive 0.
     */
    public long nativePtr = 0;
    public Surface inputSurface;
    public Surface outputSurface;
    public SurfaceTexture surfaceTexture;
    /**
     * Counts onFrameAvailable calls; only VideoFilterRender.stop resets it.
     */
    public int frameCount;

    public interface IVideoRenderCall
    {
        void onSurface(Surface surface);
    }

    public abstract void prepare();

    /**
     * Reads the rotation of the first video track only. If setDataSource throws, rotation stays 0
     * and Rotate still runs. For example, 270 degrees gives 3 and 450 gives 5 % 4 = 1, while -90
     * gives -1 because Java's % keeps the sign.
     */
    public void applyRotationFromFile(String fileName)
    {
        int rotation = 0;

        MediaExtractor extractor = new MediaExtractor();
        try
        {
            extractor.setDataSource(fileName);
            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; ++i)
            {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/"))
                {
                    if (format.containsKey(MediaFormat.KEY_ROTATION))
                    {
                        rotation = format.getInteger(MediaFormat.KEY_ROTATION);
                    }
                    break;
                }
            }

            // degrees to quarter turns
            rotation /= 90;
            rotation %= 4;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Runs on both the success path and the IOException path.
        extractor.release();
        Rotate(nativePtr, rotation);
    }


    /**
     * The callback runs on the new thread, not the caller's. Polling repeats every 50 ms with no
     * limit until the native side returns a texture.
     */
    public void requestSurface(IVideoRenderCall call) {
        new Thread(()->{
            VideoRender.this.surfaceTexture = GetSurfaceTexture(nativePtr);
            // wait until the native renderer has created its texture
            while (VideoRender.this.surfaceTexture == null) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                }
                VideoRender.this.surfaceTexture = GetSurfaceTexture(nativePtr);
            }
            VideoRender.this.surfaceTexture.setOnFrameAvailableListener(VideoRender.this);
            // The listener is set before the surface is handed out, so frames drawn into it are
            // counted from the first one.
            VideoRender.this.outputSurface = new Surface(surfaceTexture);
            call.onSurface(VideoRender.this.outputSurface);
        }).start();
    }

    public void applyBitmap(Bitmap bitmap)
    {
        SetBitmap(nativePtr, bitmap);
    }

    public void setDisplaySize(int displayWidth, int displayHeight) {
        SetDisplaySize(nativePtr, displayWidth, displayHeight);
    }
    public void setFilterType(int filterType)
    {
        SetFilterType(nativePtr, filterType);
    }

    public long startRender(Object vr, SurfaceTexture surfaceTexture, int width, int height)
    {
        // inputSurface is kept so that release can free it later.
        inputSurface = new Surface(surfaceTexture);
        nativePtr = StartRender(vr, inputSurface, width, height);
        return nativePtr;
    }
    public void stopRender(long handle) {
        StopRender(handle);
    }

    public abstract int processFrame(int texture, int width, int height);

    public abstract void release();


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        ++frameCount;
        SetFrameAvailable(nativePtr);
    }

    public native SurfaceTexture GetSurfaceTexture(long handle);
    public native void Rotate(long handle, int rotate);
    public native long StartRender(Object vr, Surface inputSurface, int width, int height);
    public native void StopRender(long handle);
    public native void SetBitmap(long handle, Bitmap bitmap);
    public native void SetDisplaySize(long handle, int displayWidth, int displayHeight);
    public native void SetFilterType(long handle, int filterType);
    public native void SetFrameAvailable(long nativePTR);

    static {
        // Loading the library in the static initializer binds the native methods before any
        // instance can call them.
        System.loadLibrary("medialive");
    }
}
