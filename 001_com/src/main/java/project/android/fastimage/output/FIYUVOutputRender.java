/*
 * Takes a texture from one registered source filter, redraws it on a private GL thread with a
 * shader that puts Y, Cb and Cr into the red, green and blue channels, reads the result back as
 * RGBA bytes and has native code pack them into a YUV buffer for an ImageOutputHandler.
 * newTextureReady sets the size, starts the thread on first use and queues the work. afterDraw
 * allocates the arrays and does the readback, and the task then converts and calls outputBitmap.
 * Frames stamped before the time given to startAtPresentTimeUs are dropped. release quits the
 * thread and drops it, so nothing may be posted after it.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import project.android.fastimage.output.interfaces.IFastImageVideoTarget;
import project.android.fastimage.utils.thread.IExec;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import imagekit.gpu.filter.gl.GlRunner;
import app.media.util.RenderContext;

public class FIYUVOutputRender extends BaseFilter implements IFastImageVideoTarget{
    public static final String TAG = "FIYUVOutputRender";
    /**
     * Layout codes passed unchanged to the native converter; setFormat rejects any value outside 0
     * to 2 and keeps the old one.
     */
    public static final int FORMAT_PLANAR = 0;
    public static final int FORMAT_SEMI_PLANAR = 1;
    public static final int FORMAT_NV21 = 2;
    public GlRunner renderThread;
    public boolean threadStarted;
    public boolean released;
    public ImageOutputHandler outputHandler;
    public int format = FORMAT_PLANAR;
    /**
     * rgbaBuffer wraps rgbaBytes, so pixels read into the buffer land directly in the array the
     * converters read; yuvBytes receives the packed output.
     */
    public ByteBuffer rgbaBuffer = null;
    public byte[] rgbaBytes = null;
    public byte[] yuvBytes = null;

    public boolean waitForFrame = false;
    public long presentTimeUs = 0;
    public interface ImageOutputHandler {
        void outputBitmap(byte[] yuv,int w,int h,long fpt);
        void outputFrameProcessTooSlow();
    }

    private int convertRgba() {
        return convertRgbaToI420();
    }

    /**
     * The red byte of every pixel becomes Y. For pixels on even rows and even columns, the green
     * byte goes to the first chroma plane at frameSize and the blue byte to the second plane at
     * frameSize*5/4. For a 4x2 frame, frameSize is 8 and the second plane starts at 10. Pixels 0
     * and 2 give chroma, row 1 gives none, and 12 bytes are reported.
     */
    private int convertRgbaToI420() {
        int frameSize = getWidth()* getHeight();
        int vIndex = 0;
        int uvIndex = frameSize + frameSize / 4;
        long benchmarkTimeStamp =  System.nanoTime();
        for (int j = 0; j < frameSize; j++) {
            yuvBytes[j] = (rgbaBytes[j*4]);

            if(j % getWidth() % 2 ==0  && j / getWidth() % 2 == 0) {
                yuvBytes[frameSize + vIndex] = (rgbaBytes[j * 4 + 1]);
                yuvBytes[uvIndex + vIndex] = rgbaBytes[j * 4 + 2];
                vIndex++;
            }
        }
        String logString = "convert YUV frame takes time:" + (System.nanoTime() - benchmarkTimeStamp) / 1000000  + "ms";
        return getWidth()* getHeight()*3/2;
    }

    /**
     * Same sampling as the planar version, but the green and blue bytes of each even-row,
     * even-column pixel are written as adjacent pairs after the Y plane; for a 4x2 frame they land
     * at 8,9 and 10,11.
     */
    private int convertRgbaToNv12() {
        int frameSize = getWidth() * getHeight();
        if(frameSize * 4 > rgbaBytes.length) {
            String error = "error!! " + "pixelCount:"+frameSize + "width:"+getWidth()+"height:"+getHeight();
        }
        int j = 0;
        int uvCount = 0;
        long benchmarkTimeStamp =  System.nanoTime();
        for (j = 0; j < frameSize; j++) {
            yuvBytes[j] = (rgbaBytes[j*4]);
            if(j % getWidth() % 2 ==0  && j / getWidth() % 2 == 0) {
                yuvBytes[uvCount++ + frameSize] = (rgbaBytes[j * 4 + 1]);
                yuvBytes[uvCount++ + frameSize] = rgbaBytes[j * 4 + 2];
            }
        }
        String a = "convert YUV frame takes time:" + (System.nanoTime() - benchmarkTimeStamp) / 1000000  + "ms";
        return getWidth() * getHeight() * 3/2;
    }

    @Override
    public void afterDraw() {
        super.afterDraw();
        if(outputHandler == null) return;
        // Both arrays only grow, so a switch to a smaller frame reuses the larger arrays. The YUV
        // array is allocated at four bytes per pixel, above the 1.5 that the packed output needs.
        if(rgbaBytes == null || rgbaBytes.length < getWidth() * getHeight() * 4) {
            rgbaBytes = new byte[getWidth() * getHeight() * 4];
            rgbaBuffer = ByteBuffer.wrap(rgbaBytes);
        }
        if(yuvBytes == null || yuvBytes.length < getWidth() * getHeight() * 3 / 2) {
            yuvBytes = new byte[getWidth() * getHeight() * 4];
        }
        // reads the rendered frame back into rgbaBytes
        GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuffer);
    }


    /**
     * With a null handler afterDraw returns before allocating, so no readback or output ever
     * happens.
     */
    public FIYUVOutputRender(RenderContext renderContext,ImageOutputHandler handler){
       super(renderContext);
       outputHandler = handler;
        renderThread = new GlRunner(1);
        textureFilterMode = 2;
        mipmapEnabled = true;
        threadStarted = false;
        released = false;
    }

    private native int convertYUVPlanar(int format, int width, int height, byte[] rgbaData, byte[] yuvData);


    @Override
    public String getFragmentShader() {
        // converts RGB into YUV, stored in the r, g and b channels
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "    vec4 rgba = texture2D(u_Texture0,v_TexCoord).rgba;\n" +
                "    gl_FragColor.r = 0.257 * rgba.r + 0.504 * rgba.g + 0.098 * rgba.b + 0.0625;\n" +
                "    gl_FragColor.g = -0.148 * rgba.r - 0.291 * rgba.g + 0.439 * rgba.b + 0.5;\n"+
                "    gl_FragColor.b = 0.439 * rgba.r - 0.368 * rgba.g - 0.071 * rgba.b + 0.5;\n"+
                "    gl_FragColor.a = rgba.a;\n"+
                "}\n";
    }

    public void setWaitForFrame(boolean waitForFrame){
        this.waitForFrame = waitForFrame;
    }

    public boolean setFormat(int format) {
        if(format < 0|| format > 2){
            return false;
        }
        this.format = format;
        return true;
    }

    @Override
    public void release() {
        // The base release is queued on the GL thread, the same thread that does all of this
        // filter's drawing, before that thread is quit and cleared.
        renderThread.execute(() -> {
            released = true;
            super.release();
        },true);
        renderThread.quit();
        renderThread = null;
    }

    @Override
    public void newTextureReady(byte[] texBuffer, int texId, FilterFrame source, boolean newData, long frameTimeNanos) {
          if(released) return;
          // The default start time of 0 lets every non-negative frame time through.
          if(frameTimeNanos < presentTimeUs) {
              return;
          }
          if(!threadStarted){
              renderThread.startThread();
              threadStarted = true;
          }

          // Blocks until the caller's GL commands finish, so the texture is complete before the
          // render thread draws from it.
          GLES20.glFinish();
          if(source!= sourceFilter) {
              throw new RuntimeException("this is not register source filter");
          }
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        IExec task = () -> {
                 if (released) return;
                 renderThread.makeCurrent();
                 if (newData) {
                     updateFrameBuffer();
                 }
                 inputTextureId = texId;
                 drawFrame();
                 renderThread.releaseCurrent();
                 // Runs after drawFrame because the converter reads the RGBA bytes filled by the
                 // readback in afterDraw; outputBitmap is called only when it returns a positive
                 // count, with the frame time passed through unchanged.
                 if (null != outputHandler && null != yuvBytes &&
                     convertYUVPlanar(format, getWidth(),  getHeight(), rgbaBytes, yuvBytes) > 0) {
                     outputHandler.outputBitmap(yuvBytes,getWidth(),getHeight(),frameTimeNanos);
                 }
                 try {
                     Thread.sleep(1);
                 } catch (InterruptedException e) {
                 }
         };
        // Waiting mode blocks the caller until the task finishes; otherwise a failed post drops
        // the frame and tells the handler processing is too slow.
        if(waitForFrame) {
            renderThread.runAndWait(task);
        }else {
            if(!renderThread.tryPost(task)) {
                if(null != outputHandler) {
                    outputHandler.outputFrameProcessTooSlow();
                }
            }
        }

    }

    @Override
    public void startAtPresentTimeUs(long presentTimeUs) {
        this.presentTimeUs = presentTimeUs;
    }
}
