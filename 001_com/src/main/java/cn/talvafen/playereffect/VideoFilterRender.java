/*
 * Passes each frame texture from the native renderer either to a caller-supplied callback or back
 * unchanged, and switches the native filter type between a bitmap mode (type 1) and a callback
 * mode (type 2). The constructor starts native rendering on the given SurfaceTexture at once; stop
 * halts it, and release frees the texture and both surfaces.
 */
package cn.talvafen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

public class VideoFilterRender extends VideoRender
{
    public volatile boolean stopped;
    public OnProcessEffectCallBack processEffectCallBack;

    public VideoFilterRender(SurfaceTexture surfaceTexture, int width, int height) {
        startRender(this,surfaceTexture,width,height);
    }

    @Override
    public void prepare() {

    }

    @Override
    public int processFrame(int texture, int width, int height) {
        if (!stopped && processEffectCallBack != null)
        {
            // frameCount is the number of onFrameAvailable calls since construction or the last
            // stop, so the first frame arrives as 1.
            return processEffectCallBack.onProcessEffect(frameCount,texture, width, height);
        }
        return texture;
    }

    @Override
    public void release() {
        if(this.surfaceTexture != null)
        {
            // The listener is cleared first so onFrameAvailable is no longer registered on a
            // texture being released.
            this.surfaceTexture.setOnFrameAvailableListener(null);
            this.surfaceTexture.release();
        }
        if(inputSurface != null)
        {
            inputSurface.release();
        }
        if(this.outputSurface != null)
        {
            this.outputSurface.release();
        }
    }



    public void stop()
    {
        // Setting stopped before stopRender makes any later processFrame call return its input
        // texture untouched.
        frameCount = 0;
        stopped = true;

        stopRender(nativePtr);
    }

    public void setBitmapFilter(Bitmap bitmap) {
        setFilterType(1);
        this.applyBitmap(bitmap);
    }

    public void setProcessEffectCallBack(OnProcessEffectCallBack processEffectCallBack) {
        setFilterType(2);
        this.processEffectCallBack = processEffectCallBack;
    }

    public interface OnProcessEffectCallBack
    {
        int onProcessEffect(int frameCount,int texture, int width, int height);
    }
}
