/*
 * Turns frames that a decoder draws into a Surface into RGBA bitmaps, using OpenGL ES on the
 * shared context from RootEGLCore. The constructor creates an external OES texture, wraps it in a
 * SurfaceTexture and a Surface, and then builds two framebuffers plus the input, optional group
 * and output filters. For each frame, getBitmap makes the context current, blocks in awaitNewImage
 * until onFrameAvailable signals through lock, latches the image, and lets drawImage run it
 * through the three filter stages before reading the pixels back. The frameAvailable flag, shared
 * by the listener thread and the caller, allows one pending frame at a time; release frees the GL
 * objects.
 */
package com.cynevel.slmediasdkandroid.thumb;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.cynevel.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlThumbFilter;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;

import app.overlay.TextureUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;

public class ThumbnailSurface implements SurfaceTexture.OnFrameAvailableListener {

  /**
   * Output size of the framebuffers and bitmaps, already swapped by the constructor for 90 and 270
   * degree rotation.
   */
  public final int width;
  public final int height;
  /**
   * Direct buffer in native byte order, 4 bytes per RGBA pixel, reused by every glReadPixels call
   * in drawImage.
   */
  public final ByteBuffer pixelBuffer;
  /**
   * Monitor for frameAvailable: onFrameAvailable notifies on it and awaitNewImage waits on it.
   */
  public final Object lock = new Object();
  public final SurfaceTexture surfaceTexture;
  /**
   * Texture transform from the SurfaceTexture, refreshed on each latched frame and passed to the
   * OES filter.
   */
  public final float[] stMatrix = new float[16];
  public static final int TIMEOUT_MS = 10 * 1000;

  public boolean frameAvailable;
  public GlOesFilter inputFilter;
  public GlFilter groupFilter;
  public GlFilter outputFilter;
  public Surface surface;
  public Fbo inputFbo;
  public Fbo outputFbo;
  public int[] textureId;
  /**
   * Frames per second used to turn a timestamp into an effect filter index; it stays 30 unless the
   * constructor gets a positive rate.
   */
  public int rate = 30;

  public ThumbnailSurface(int inputWidth, int inputHeight, int rotation, int rate,
      GlFilter mGlFilterGroup) {
    if (inputWidth <= 0 || inputHeight <= 0) {
      throw new IllegalArgumentException("width or height must larger than 0!");
    }
    groupFilter = mGlFilterGroup;
    if (rate > 0) {
      this.rate = rate;
    }
    // Example: a 1920x1080 input with rotation 90 gives width 1080 and height 1920; a square input
    // comes out the same either way.
    if (rotation == 90 || rotation == 270) {
      width = inputHeight;
      height = inputWidth;
    } else {
      width = inputWidth;
      height = inputHeight;
    }
    // The result is kept so that the context is released only when this call made it current.
    boolean contextCurrent = RootEGLCore.getInstance().makeCurrContext();
    textureId = new int[1];
    GLES20.glGenTextures(1, textureId, 0);
    surfaceTexture = new SurfaceTexture(textureId[0]);
    surfaceTexture.setOnFrameAvailableListener(this);
    surface = new Surface(surfaceTexture);

    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
    // Sets the minifying and magnifying filters for the external texture just bound, which the OES
    // filter samples.
    EglUtil.setupSampler(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    if (contextCurrent) {
      RootEGLCore.getInstance().releaseContext();
    }

    // Example: 200x200 output needs 200*200*4 = 160000 bytes.
    pixelBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());

    // If the context cannot be made current, setup does nothing, and the framebuffers and filters
    // stay null.
    setup();
  }

  /**
   * Each wait lasts up to 10000 ms, and waking with the flag still unset throws. An interrupt is
   * printed and the loop waits again. The flag is cleared before updateTexImage so that the next
   * frame can be signalled. The GL context must be current, because updateTexImage writes into the
   * texture.
   */
  private void awaitNewImage() {
    final int maxWaitTimeMs = 10000;
    synchronized (lock) {
      while (!frameAvailable) {
        try {
          lock.wait(maxWaitTimeMs);
          if (!frameAvailable) {
            throw new RuntimeException("frame wait timed out");
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      frameAvailable = false;
      // Latch the data.
      surfaceTexture.updateTexImage();
      surfaceTexture.getTransformMatrix(stMatrix);
    }
  }

  /**
   * Returns the first GlEffectFilter inside a GlFilterGroup. It returns null when groupFilter is
   * not a group or the group holds no effect filter.
   */
  private GlEffectFilter getEffectFilter() {
    if (groupFilter instanceof GlFilterGroup) {
      Collection<GlFilter> filterGroup = ((GlFilterGroup) groupFilter).getFilters();
      if (filterGroup != null && filterGroup.size() > 0) {
        for (GlFilter filter : filterGroup) {
          if (filter instanceof GlEffectFilter) {
            return (GlEffectFilter) filter;
          }
        }
      }
    }
    return null;
  }

  /**
   * Framebuffers and filters are all sized to width x height, so every pass in drawImage runs at
   * the output size.
   */
  private void setup() {
    if (RootEGLCore.getInstance().makeCurrContext()) {
      inputFbo = new Fbo();
      inputFbo.setup(width, height);
      outputFbo = new Fbo();
      outputFbo.setup(width, height);
      inputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
      inputFilter.setup();
      inputFilter.setFrameSize(width, height);
      if (groupFilter != null) {
        groupFilter.setup();
        groupFilter.setFrameSize(width, height);
      }
      outputFilter = new GlThumbFilter();
      outputFilter.setup();
      outputFilter.setFrameSize(width, height);
      RootEGLCore.getInstance().releaseContext();
    }
  }

  /**
   * Three passes. The OES texture goes into inputFbo, then through the optional group filter, then
   * the thumb filter draws into outputFbo, which is read back into a new ARGB_8888 bitmap. The
   * caller must hold the GL context and have latched a frame.
   */
  public Bitmap drawImage(long presentationTimeUs) {
    inputFbo.bindFbo();
    GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
    GLES20.glClearColor(0, 0, 0, 1);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    inputFilter.draw(textureId[0], TextureUtils.textureBuffer, stMatrix);
    inputFbo.unBindFbo();
    // 经过滤镜组处理后的纹理
    int inputTexture = inputFbo.getTextureId();
    if (groupFilter != null) {
      GlEffectFilter effectFilter = getEffectFilter();
      if (effectFilter != null) {
        // Example: presentationTimeUs 2500000 at rate 30 gives 2.5 * 30 = index 75.
        effectFilter.setFilterIndex((int) (presentationTimeUs / 1000000f * rate));
      }
      // The group's draw returns the texture holding its result, and that texture replaces the
      // input for the output pass.
      inputTexture = groupFilter.draw(inputTexture, inputFbo.getWidth(), inputFbo.getHeight(),
          presentationTimeUs, true);
    }
    // Binds and clears the default framebuffer before the output pass binds outputFbo.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    outputFbo.bindFbo();
    outputFilter
        .draw(inputTexture, inputFbo.getWidth(), inputFbo.getHeight(), presentationTimeUs, false);
    pixelBuffer.clear();
    // Read while outputFbo is still bound, so the pixels come from the thumb filter's output.
    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
    outputFbo.unBindFbo();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // Rewinds so that copyPixelsFromBuffer starts at byte 0; ARGB_8888 stores bytes in the same
    // RGBA order as read.
    pixelBuffer.rewind();
    bitmap.copyPixelsFromBuffer(pixelBuffer);
    return bitmap;
  }

  /**
   * Blocks until the decoder renders a frame, then returns it as a bitmap. It returns null when
   * the context cannot be made current. The finally block releases the context even when the wait
   * times out and throws.
   */
  public Bitmap getBitmap(long presentationTimeUs) {
    if (RootEGLCore.getInstance().makeCurrContext()) {
      try {
        awaitNewImage();
        return drawImage(presentationTimeUs);
      } finally {
        RootEGLCore.getInstance().releaseContext();
      }
    }
    return null;
  }

  public Surface getSurface() {
    return surface;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture1) {
    synchronized (lock) {
      if (frameAvailable) {
        throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
      }
      frameAvailable = true;
      lock.notifyAll();
    }
  }

  /**
   * The Surface and SurfaceTexture are released first; the filters, framebuffers and texture are
   * deleted only after the context is made current.
   */
  public void release() {
    if (surface != null) {
      surface.release();
      surface = null;
    }
    surfaceTexture.release();
    boolean contextCurrent = RootEGLCore.getInstance().makeCurrContext();
    if (groupFilter != null) {
      groupFilter.release();
      groupFilter = null;
    }
    if (inputFilter != null) {
      inputFilter.release();
      inputFilter = null;
    }
    if (inputFbo != null) {
      inputFbo.release();
      inputFbo = null;
    }
    if (outputFbo != null) {
      outputFbo.release();
      outputFbo = null;
    }
    if (outputFilter != null) {
      outputFilter.release();
      outputFilter = null;
    }
    if (textureId != null) {
      GLES20.glDeleteTextures(1, textureId, 0);
      textureId = null;
    }
    if (contextCurrent) {
      RootEGLCore.getInstance().releaseContext();
    }
  }
}
