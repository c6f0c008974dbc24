/*
 * Reads each frame from its registered source back from the GPU as packed ARGB ints and hands them
 * to an ImageOutputHandler. newTextureReady runs on the caller's thread: it waits for upstream
 * drawing with glFinish, records the frame size and posts the draw onto a private GlRunner thread.
 * The draw triggers afterDraw, which fills pixelArray, and the task then passes that array to
 * outputBitmap. When the runner will not accept a new task, the frame is dropped and
 * outputFrameProcessTooSlow is called instead.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import imagekit.gpu.filter.gl.GlRunner;
import app.media.util.RenderContext;

public class FIARGB8888OutputRender extends BaseFilter {
    public static final String TAG = "FIARGB8888OutputRender";
    public interface ImageOutputHandler {
        void outputFrameProcessTooSlow();
        void outputBitmap(int[] pixels, int width, int height, long timestamp);
    }
    public IntBuffer pixelBuffer = null;
    public int[] pixelArray = null;
    public ImageOutputHandler outputHandler;

    public FIARGB8888OutputRender(RenderContext context, ImageOutputHandler outputHandler) {
        super(context);
        this.outputHandler = outputHandler;
        glRunner = new GlRunner(1);
        renderMode = 2;
        isOutputTarget = true;
        started = false;
        released = false;
    }

    public boolean started;
    public boolean released;

    @Override
    public void afterDraw() {
        super.afterDraw();
        if (outputHandler != null) {
            // Allocated on the first draw and reused while the frame size stays the same. The handler
            // therefore receives the same array each time and must copy it before the next frame
            // overwrites it.
            if(pixelArray == null || pixelArray.length != getWidth() * getHeight()){
                pixelArray = new int[getWidth() * getHeight()];
                pixelBuffer = IntBuffer.wrap(pixelArray);
            }
            // pixelBuffer wraps pixelArray, so the read lands directly in the array later given to
            // outputBitmap.
            GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        }
    }

    public GlRunner glRunner;

    @Override
    public void destroy() {
        // The base teardown is posted to the runner so it runs on that thread; glRunner is nulled
        // afterwards so newTextureReady stops posting new frames.
        glRunner.post(new Runnable() {
            @Override
            public void run() {
                released = true;
                FIARGB8888OutputRender.super.destroy();
            }
        });
        glRunner.quit();
        glRunner = null;
    }

    @Override
    public void newTextureReady(byte[] buf, final int textureIndex, FilterFrame frame, final boolean refreshData, final long timeUs) {
        if (released)
            return;
        if (!started && glRunner != null) {
            glRunner.start();
            started = true;
        }
        //等待前端绘制结束
        GLES20.glFinish();
        if(frame != registeredSource){
            throw new RuntimeException("this is not register source filter");
        }
        setWidth(frame.getWidth());
        setHeight(frame.getHeight());
        // The task uses this local copy, so destroy setting glRunner to null does not affect a
        // task already queued.
        final GlRunner runner = glRunner;
        if (runner == null) return;
        if (!runner.tryPost(new Runnable() {
            @Override
            public void run() {
                if (released)
                    return;
                runner.makeCurrent();
                // prepareFrame runs only when refreshData is true.
                if (refreshData) {
                    prepareFrame();
                }
                inputTexture = textureIndex;
                draw();
                runner.releaseCurrent();

                if (outputHandler != null && pixelArray != null) {
                    outputHandler.outputBitmap(pixelArray,getWidth(),getHeight(), timeUs);
                }

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {

                }
            }
        })) {
            if (outputHandler != null)
                outputHandler.outputFrameProcessTooSlow();
        }

    }

    @Override
    public String getFragmentShader() {
        // Swaps red and blue before readback: opaque red (1,0,0,1) is written as bytes 00 00 FF
        // FF, which a little-endian int reads as 0xFFFF0000, opaque red in ARGB.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   gl_FragColor.rgba = texture2D(u_Texture0,v_TexCoord).bgra;\n" +
                "}\n";
    }
}
