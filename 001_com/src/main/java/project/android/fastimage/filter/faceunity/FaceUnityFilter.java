/*
 * Runs each camera frame through a FaceUnity beauty pipeline on GLES 2.0 and, when configured,
 * replaces the result with a mosaic image. newTextureReady is the entry point. On the first frame,
 * setupRenderer compiles a passthrough program and a mosaic program, allocates four
 * framebuffer/texture pairs, builds the FURenderer and registers an accelerometer listener. Each
 * frame then draws the input into FBO 1, hands the NV21 bytes and that texture to the renderer,
 * may draw back through FBO 0, and may swap in a mosaic pass into FBO 2 or 3. Tracking callbacks,
 * a frame counter and accelerometer events share the face and rotation fields that this path
 * reads.
 */
package project.android.fastimage.filter.faceunity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.ArrayMap;

import com.faceunity.FURenderer;
import com.faceunity.wrapper.faceunity;

import app.overlay.TextureUtils;

import app.render.BeautyRenderer;
import app.render.RenderItem;
import app.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import project.android.fastimage.output.interfaces.OnRendererStatusListener;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import media.render.engine.event.dispatch.EventDispatcher;
import render.filter.base.support.gl.UserAccount;
import app.media.util.RenderContext;

/*
 * 接入FaceUnity美颜渲染的滤镜
 * 根据人脸检测状态决定输出美颜画面或马赛克画面
 */
public class FaceUnityFilter extends BaseFilter implements SensorEventListener, FURenderer.OnFUDebugListener, FURenderer.OnTrackingStatusChangedListener{
  /**
   * Item loaded from beautyFilter with an empty name in createRenderer and handed to the renderer;
   * it also receives rotationMode when FURenderer.j1 is 1.
   */
  public RenderItem inputSource;

  /**
   * Size the buffers were last built for; it starts at 0, so the size check in setupRenderer
   * passes on the first frame.
   */
  public int frameWidth;
  public int frameHeight;

  //帧缓存,用纹理实现
  public int textureCount = 4;
  /**
   * Parallel arrays of length textureCount, where framebuffers[i] renders into textures[i]; they
   * are null before allocateBuffers and after releaseBuffers.
   */
  public int[] framebuffers;
  public int[] textures;

  /**
   * Created in createRenderer; it supplies the face rect and expressions whenever faceunityMode is
   * not 0.
   */
  public BeautyRenderer beautyFilter;
  //渲染中心
  public FURenderer renderer;

  //纹理坐标缓冲已经webGl渲染工具
  public FloatBuffer[] texCoordBuffers = new FloatBuffer[]{null, null, null, null};
  /**
   * Direct buffer of 32 bytes, which is 8 floats or four 2D vertices, drawn as a triangle strip.
   */
  public FloatBuffer vertexBuffer;
  public Context context;
  //渲染器初始化完毕
  public boolean initialized = false;

  /**
   * Obtained in setupRenderer; destroy unregisters this listener from it.
   */
  public SensorManager sensorManager;
  /**
   * 为1时，未检测到人脸则输出马赛克画面
   */
  public int renderMode;
  /**
   * True only while the last tracking status was 1.
   */
  public boolean faceTracking = false;
  /**
   * Set true only after stabilization has counted enough frames while faceTracking holds; cleared
   * on tracking loss, or by resetFaceDetection when renderMode is 1.
   */
  public volatile boolean faceDetected;
  /**
   * Copied from FURenderer.j1 each time a camera frame is rendered. A value of 0 selects direct
   * faceunity queries and the extra output pass.
   */
  public int faceunityMode;
  /**
   * A value of 0 maps to angle 90 and any other value to 270 when the renderer is configured.
   */
  public int cameraOrientation;

  /**
   * 加载webGlProgram的数组
   */
  public ArrayList<ArrayMap<String, Integer>> programs;
  /**
   * Keys into each program's map; a program id of 0 means not compiled yet, and -1 means a
   * location has not been looked up.
   */
  public static final String PROGRAM_KEY = "program";
  public static final String POSITION_KEY = "position";
  public static final String INPUT_IMAGE_TEXTURE_KEY = "inputImageTexture";
  public static final String INPUT_TEXTURE_COORDINATE_KEY = "inputTextureCoordinate";

  /**
   * Static arrays shared by every instance, written by updateFaceRect in mode 0; the getters
   * return these same arrays. landmarks holds 150 floats, which is 75 x,y pairs.
   */
  public static float[] faceRect = new float[4];
  public static float[] landmarks = new float[75 * 2];
  public static float[] eyeRotation = {0, 0, 0, 0};

  /**
   * Degrees (0, 90, 180 or 270) set from the accelerometer and copied to outputRotation each
   * frame.
   */
  public int rotation = 90;
  public OnRendererStatusListener statusListener;
  /**
   * With renderMode 1, useFaceFallback mosaics the frame when no face is detected, and
   * useRendererFallback mosaics it when renderer.r0() is false.
   */
  public boolean useRendererFallback = true;
  public boolean useFaceFallback = true;
  /**
   * Edge flag so that one continuous smile is counted once.
   */
  public boolean smiling;
  public float[] expressions = new float[46];
  public float[] lastFaceRect = new float[4];
  public int smileCount = 0;
  /**
   * While true, newTextureReady counts stableFrames before it sets faceDetected.
   */
  public boolean faceStabilizing = false;
  public int stableFrames = 0;
  /**
   * Compared with cameraOrientation each frame; a mismatch makes newTextureReady skip that frame.
   */
  public int lastOrientation = 0;

  //传感器方向
  public int rotationMode = 0;

  /**
   * 更新人脸位置信息
   */
  private void updateFaceRect(){
    if (renderer != null) {
      // Mode 0 reads face index 0 directly; the listener is notified only when the face_rect query
      // returns nonzero.
      if(faceunityMode == 0){
        int faceCode = faceunity.fuGetFaceInfo(0, "face_rect", lastFaceRect);
        faceunity.fuGetFaceInfo(0, "landmarks", landmarks);
        faceunity.fuGetFaceInfo(0, "eye_rotation", eyeRotation);
        faceunity.fuGetFaceInfo(0, "face_rect", faceRect);
        if (faceCode != 0) {
          if (statusListener != null) {
            // Passes elements in the order 1, 0, 3, 2, swapping the values within each pair.
            statusListener.onFaceRect((int) lastFaceRect[1], (int) lastFaceRect[0], (int) lastFaceRect[3], (int) lastFaceRect[2]);
          }
        }
      }else{
        // In the other mode, a null rect from beautyFilter means nothing is reported.
        float[] rectFaceArray = beautyFilter.getFaceRect();
        if(rectFaceArray != null){
          if(statusListener != null){
            statusListener.onFaceRect((int)rectFaceArray[1],(int)rectFaceArray[0],(int)rectFaceArray[3],(int)rectFaceArray[2]);
          }
        }
      }
    }
  }

  /**
   * 更新笑容信息
   */
  private void updateSmile(){
    if(renderer != null){
      if(faceunityMode == 0) {
        // Each value is scaled by 10, so a threshold of 5 means both raw values must exceed 0.5,
        // and the other mode needs 0.6. For example, 0.55 and 0.7 become 5.5 and 7, which fires in
        // mode 0 but not in the other mode.
        int faceCode = faceunity.fuGetFaceInfo(0, "expression", expressions);
        if(faceCode != 0) {
          float smileLeft = expressions[27] * 10;
          float smileRight = expressions[28] * 10;
          //同时大于某一值
          if (smileLeft > 5 && smileRight > 5) {
            // Fires once per smile, because smiling stays true until either side falls back to the
            // threshold. onFaceSmile gets the count before the increment, so the first smile
            // reports 0.
            if (!smiling) {
              if (statusListener != null) {
                statusListener.onFaceSmile(smileCount);
              }
              smileCount++;
              smiling = true;

              EventDispatcher.sendSmileEvent();
            }
          } else {
            smiling = false;
          }
        }
      }else{
        float[] smileArray= beautyFilter.getExpressions();
        if(smileArray != null){
          float smileLeft = smileArray[27] * 10;
          float smileRight = smileArray[28] * 10;

          if(smileLeft > 6 && smileRight > 6){
            if (!smiling) {
              if (statusListener != null) {
                statusListener.onFaceSmile(smileCount);
              }
              smileCount++;
              smiling = true;

              EventDispatcher.sendSmileEvent();
            }
          }else{
            smiling = false;
          }
        }
      }
    }
  }
  /**
   * 释放buffers
   */
  private void releaseBuffers(){
    //释放之前的缓冲
    if(textures != null){
      // Deletes all textureCount names and nulls the arrays, so drawQuad returns -1 until
      // allocateBuffers runs again.
      GLES20.glDeleteTextures(textureCount,textures,0);
      textures = null;
    }
    if(framebuffers != null){
      GLES20.glDeleteFramebuffers(textureCount,framebuffers,0);
      framebuffers = null;
    }
  }

  public static float[] getFaceRect() {
    return faceRect;
  }

  public static float[] getEyeRotation() {
    return eyeRotation;
  }


  public static float[] getLandmarks() {
    return landmarks;
  }

  private void setupRenderer(int width,int height){
    //默认视口
    GLES20.glViewport(0, 0, width, height);
    // The work runs only when the size differs from the stored one.
    if(frameWidth != width || frameHeight != height) {
      //创建程序
      loadProgram(
              "precision mediump float;\n" +
                      "varying highp vec2 textureCoordinate;\n" +
                      " \n" +
                      "uniform sampler2D inputImageTexture;\n" +
                      " \n" +
                      "void main()\n" +
                      "{\n" +
                      "     gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate).rgb, 1.0);\n" +
                      "}",
              programs.get(0));

      // The mosaic shader turns the texture coordinate into pixels, floors it to a multiple of
      // masoicSize and samples that block's corner. With 42-pixel blocks, pixel x = 100 becomes
      // floor(100/42)*42 = 84.
      loadProgram(
              "precision mediump float;\n" +
                      "varying highp vec2 textureCoordinate;\n" +
                      "uniform sampler2D inputImageTexture;\n" +
                      "uniform vec2 texSize;\n" +
                      "uniform float masoicSize;\n" +
                      "void main()\n" +
                      "{\n" +
                      "   vec2 blockSize = vec2(masoicSize,masoicSize);\n" +
                      "\tvec2 absXy = vec2(textureCoordinate.x*texSize.x, textureCoordinate.y*texSize.y);\n" +
                      "\tvec2 xy = vec2(floor(absXy.x/blockSize.x)*blockSize.x,floor(absXy.y/blockSize.y)*blockSize.y);\n" +
                      "\tvec2 uv = vec2(xy.x/texSize.x,xy.y/texSize.y);\n" +
                      "\tvec4 clr = texture2D(inputImageTexture,uv);\n" +
                      "\tgl_FragColor = clr;\n" +
                      "}", programs.get(1));
      // The size is stored before allocation, so newTextureReady's size check does not reallocate
      // on the same frame.
      frameWidth = width;
      frameHeight = height;
      allocateBuffers(width, height);

      //创建渲染器
      renderer = createRenderer();

      renderer.A1();
      renderer.e2(0);

      // Accelerometer events at normal delay drive onSensorChanged.
      sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

      initialized = true;
      // Applies the same orientation-to-angle mapping that createRenderer uses.
      setOrientation(cameraOrientation, cameraOrientation == 0 ? 90 : 270);
    }
  }

  private FURenderer createRenderer() {
    int cameraType = cameraOrientation;
    int cameraRotation = cameraType == 0 ? 90 : 270;
    FURenderer creator =
            new FURenderer.d_2(context)
                    .e(1)
                    .c(null)
                    .d(cameraRotation)
                    .k(true)
                    .j(true)
                    .p(this)
                    .r(this)
                    .a();
    FURenderer.o0(context);
    // beautyFilter wraps the new renderer, and the renderer is given back both the filter and the
    // loaded item.
    beautyFilter = new BeautyRenderer(context,creator);
    inputSource = beautyFilter.loadItem("");
    creator.g2(beautyFilter);

    creator.P1(inputSource);
    beautyFilter.setBeautyEnabled(true);
    beautyFilter.setTracking(true);
    return creator;
  }

  private void allocateBuffers(int width,int height){
    // releaseBuffers always leaves framebuffers null, so the block below always regenerates every
    // pair.
    releaseBuffers();
    if(framebuffers == null){
      framebuffers = new int[textureCount];
      textures = new int[textureCount];
      //创建帧缓存
      GLES20.glGenFramebuffers(textureCount, framebuffers, 0);
      GLES20.glGenTextures(textureCount, textures, 0);
      for(int i=0;i<textureCount;++i){
        //索引1的缓存宽高互换
        UserAccount.bindFramebufferTexture(textures[i], framebuffers[i], i==1?height:width, i==1?width:height);
      }


    }

  }

  private void loadProgram(String fragment,ArrayMap<String,Integer> arrayMap){
    // Compiles only while the stored id is 0, so a second call with the same map does nothing.
    // Both programs share this vertex shader, which passes the position and texture coordinate
    // through.
    if(arrayMap.get(PROGRAM_KEY) == 0){
      //创建程序
      int programId = UserAccount.createProgram(
              "attribute vec4 position;\n" +
                      "attribute vec4 inputTextureCoordinate;\n" +
                      "\n" +
                      "varying vec2 textureCoordinate;\n" +
                      "\n" +
                      "void main()\n" +
                      "{\n" +
                      "\ttextureCoordinate = inputTextureCoordinate.xy;\n" +
                      "\tgl_Position = position;\n" +
                      "}",
              fragment);
      arrayMap.put(PROGRAM_KEY,programId);
      arrayMap.put(POSITION_KEY, GLES20.glGetAttribLocation(programId, "position"));
      arrayMap.put(INPUT_IMAGE_TEXTURE_KEY, GLES20.glGetUniformLocation(programId, "inputImageTexture"));
      arrayMap.put(INPUT_TEXTURE_COORDINATE_KEY, GLES20.glGetAttribLocation(programId, "inputTextureCoordinate"));
    }
  }

  private int renderMosaic(int tex, int w, int h, int fboIndex){
    return renderMosaicPass(tex,w,h,fboIndex);
  }

  private int renderMosaicPass(int tex,int w,int h,int fboIndex){
    // Uniform locations are looked up on every call, and any that return -1 are skipped.
    GLES20.glViewport(0, 0, w, h);
    int programId= programs.get(1).get(PROGRAM_KEY);

    GLES20.glUseProgram(programId);

    int texSizeLocation = GLES20.glGetUniformLocation(programId, "texSize");
    if(texSizeLocation != -1){
      GLES20.glUniform2f(texSizeLocation, (float)w, (float)h);
    }

    int mosaicSizeLocation = GLES20.glGetUniformLocation(programId,"masoicSize");
    if(mosaicSizeLocation != -1){
      // Block size of 42 pixels, measured against the texSize set above.
      GLES20.glUniform1f(mosaicSizeLocation, 42f);
    }


    //draw
    return drawQuad(tex,fboIndex,1);
  }

  private int drawInputPass(int tex,int w,int h) {
    // A (h, w) viewport matches FBO 1's swapped allocation.
    GLES20.glViewport(0, 0, h, w);
    return drawQuad(tex,1,0);
  }

  private int renderFaceunityFrame(byte[] nv21,int tex,int w,int h){
    // Records j1 before rendering, so later steps in the same frame see the mode used. Width and
    // height arrive here already swapped by the caller.
    faceunityMode = FURenderer.j1;
    return renderer.y1(nv21, tex, w, h, TextureUtils.renderFlags);
  }

  /**
   * Returns -1 when the buffers are missing or the filter is not initialized; otherwise it returns
   * the texture backing fboIndex.
   */
  private int drawQuad(int tex, int fboIndex, int programIndex){

    //-1表示没有可用纹理
    if(framebuffers == null){
      return -1;
    }
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[fboIndex]);

    GLES20.glUseProgram(programs.get(programIndex).get(PROGRAM_KEY));
    if (!initialized) {
      return -1;
    }


    vertexBuffer.position(0);
    int positionId = programs.get(programIndex).get(POSITION_KEY);
    GLES20.glVertexAttribPointer(positionId, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionId);

    //注意这里不是按programId
    texCoordBuffers[fboIndex].position(0);
    int textureCoordinateId = programs.get(programIndex).get(INPUT_TEXTURE_COORDINATE_KEY);
    GLES20.glVertexAttribPointer(textureCoordinateId, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffers[fboIndex]);
    GLES20.glEnableVertexAttribArray(textureCoordinateId);

    // A tex of -1 skips binding the input sampler.
    if (tex != -1) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
      GLES20.glUniform1i(programs.get(programIndex).get(INPUT_IMAGE_TEXTURE_KEY), 0);
    }

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionId);
    GLES20.glDisableVertexAttribArray(textureCoordinateId);

    //释放
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

    return textures[fboIndex];
  }

  private int drawOutputPass(int tex,int w,int h) {
    // Called with (tex, h, w), so the viewport becomes (w, h), matching FBO 0's unswapped size.
    GLES20.glViewport(0, 0, h, w);
    return drawQuad(tex,0,0);
  }

  public void applyMirrorRotation(String str) {
    // Only takes effect for cameraOrientation 0 and a string containing "mirror".
    if(cameraOrientation == 0){
      if(str != null && str.contains("mirror")){
        renderer.V("rotationAngle", 90);
        renderer.V("rotationMode", 2);
      }
    }
  }

  public FURenderer getRenderer(){
    return this.renderer;
  }

  public int getRotation(){
    return rotation;
  }

  public SensorManager getSensorManager(){
    return sensorManager;
  }

  @Override
  public void destroy(){
    // Cleared first, so any drawQuad call during teardown returns -1.
    initialized = false;

    if (beautyFilter != null) {
      beautyFilter.setBeautyEnabled(false);
      beautyFilter.setTracking(false);
    }
    if (renderer != null) {
      renderer.B1();
      renderer = null;
    }

    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
    if (texCoordBuffers != null) {
      for (FloatBuffer buffer : texCoordBuffers ) buffer.clear();
      texCoordBuffers = null;
    }
    if (vertexBuffer != null) {
      vertexBuffer.clear();
      vertexBuffer = null;
    }

    releaseBuffers();
    // Deletes every compiled program id and then empties the list.
    for(int i=0;i<programs.size();++i){
      int programId = programs.get(i).get(PROGRAM_KEY);
      GLES20.glDeleteProgram(programId);
    }
    programs.clear();

    super.destroy();
  }

  public boolean isDetectingFace() {
    Logger.log("isDetectFace:"+faceDetected);
    return faceDetected;
  }

  public void setOrientation(int orientation,int angle){
    cameraOrientation = orientation;
    if(renderer != null){
      renderer.w1(cameraOrientation,angle);
    }
  }

  public void resetFaceDetection() {
    // Only in mode 1, this restarts stabilization. faceDetected returns to true after the frame
    // count passes, but only if faceTracking is still set.
    if (renderMode == 1) {
      faceDetected = false;
      faceStabilizing = true;
      stableFrames = 0;
    }
  }

  @Override
  //! ************** 对外接口 ***************!
  public void newTextureReady(byte[] nv21, int tex, final FilterFrame sourceFrame, boolean updateTexImage, long time){
    // Only frames from the registered sourceFilter are accepted.
    if(sourceFrame != sourceFilter){
      throw new RuntimeException("this is not register source filter");
    }

    //1.初始化
    int textureOut = tex;
    outputRotation = rotation;
    int textureInWidth = sourceFrame.getWidth();
    int textureInHeight = sourceFrame.getHeight();

    if(!initialized){
      setupRenderer(textureInWidth,textureInHeight);
    }
    if(textureInWidth != frameWidth || textureInHeight != frameHeight){
      allocateBuffers(textureInWidth, textureInHeight);
      frameWidth = textureInWidth;
      frameHeight = textureInHeight;
    }

    // On an orientation change the new value is recorded and the method returns without output, so
    // that frame is dropped.
    if(lastOrientation != cameraOrientation){
      lastOrientation = cameraOrientation;
      return;
    }else {
      // Rewrites the coordinates for FBOs 1 and 0 each frame: orientation 1 uses textureCoords[0]
      // and [1], and orientation 0 uses [4] and [5]. FBOs 2 and 3 keep the coordinates set in the
      // constructor.
      if (lastOrientation == 1) {
        texCoordBuffers[1].put(UserAccount.textureCoords[0]).position(0);
        texCoordBuffers[0].put(UserAccount.textureCoords[1]).position(0);
      } else if (lastOrientation == 0) {
        texCoordBuffers[1].put(UserAccount.textureCoords[4]).position(0);
        texCoordBuffers[0].put(UserAccount.textureCoords[5]).position(0);
      }
    }
    //2.判断是否有摄像头数据
    if(nv21.length == (int)(textureInWidth*textureInHeight*1.5)){
      textureOut = drawInputPass(tex,textureInWidth,textureInHeight);
      textureOut = renderFaceunityFrame(nv21,textureOut,textureInHeight,textureInWidth);
    }

    // faceunityMode keeps its earlier value when the block above was skipped.
    if(faceunityMode == 0) {
      textureOut = drawOutputPass(textureOut, textureInHeight, textureInWidth);
    }

    if(faceStabilizing) {
      // The post-increment compares the old value, so the test passes when stableFrames was 6,
      // which is the seventh stabilizing frame.
      if (stableFrames++ > 5) {
        stableFrames = 0;
        faceStabilizing = false;
        if (faceTracking) {
          faceDetected = true;
        }
      }
    }
    if(updateTexImage){
      refreshFrame();
    }

    //判断渲染的图像
    if(renderMode == 1){
      // The mosaic is built from the original tex, not the beauty output, into FBO 3 for
      // orientation 1 and FBO 2 otherwise.
      if((!faceDetected && useFaceFallback) || (useRendererFallback && !renderer.r0())){
        int fboIndex = lastOrientation == 1 ? 3 : 2;
        textureOut = renderMosaic(tex, textureInWidth, textureInHeight, fboIndex);
      }
    }
    // Publishes the chosen texture, then reports smile and face data after targets are notified.
    outputTexture = textureOut;
    this.timestamp = time;
    setRenderSize(textureInWidth, textureInHeight);
    notifyTargets();
    updateSmile();
    updateFaceRect();
  }

  public void setCameraType(int cameraType) {
    cameraOrientation = cameraType;
  }

  @Override
  public void onFpsChange(double fps, double renderTime) {
    if(statusListener != null){
      statusListener.onFpsChange(fps, renderTime);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor paramSensor, int paramInt) {

  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      FURenderer currentRenderer = renderer;
      if (currentRenderer != null) {
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        // Readings where both |x| and |y| are at most 3 keep the previous rotation. For example, x
        // = -8 and y = 2 pick the x axis, giving rotation 180 and mode 3.
        if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {
          if (Math.abs(x) > Math.abs(y)) {
            currentRenderer.i2(x > 0 ? 0 : 180);
            rotation = x > 0 ? 0 : 180;
            rotationMode = x > 0 ? 1 : 3;

            if(beautyFilter != null){
              beautyFilter.setRotationMode(rotationMode);
            }
            // When j1 is 1, the mode is also pushed to inputSource and set as the faceunity
            // default.
            if (FURenderer.j1 == 1) {
              inputSource.setRotationMode(rotationMode);
              com.faceunity.wrapper.faceunity.fuSetDefaultRotationMode(rotationMode);
            }
          } else {
            currentRenderer.i2(y > 0 ? 90 : 270);
            rotation = y > 0 ? 90 : 270;
            rotationMode = y > 0 ? 0 : 2;

            if(beautyFilter != null){
              beautyFilter.setRotationMode(rotationMode);
            }
            if (FURenderer.j1 == 1) {
              inputSource.setRotationMode(rotationMode);
              com.faceunity.wrapper.faceunity.fuSetDefaultRotationMode(rotationMode);
            }
          }
        }
      }
    }
  }

  @Override
  public void onTrackingStatusChanged(int status) {
    if(statusListener != null){
      statusListener.onDetectFace(status);
    }
    // Loss of tracking clears detection at once, while gaining it only starts stabilization, so
    // faceDetected rises frames later.
    faceTracking = status == 1;
    if (!faceTracking) {
      faceDetected = false;
      faceStabilizing = false;
      stableFrames = 0;
    } else {
      faceStabilizing = true;
    }
  }
  public void setRenderMode(int mode) {
    renderMode = mode;
  }

  public void setUseFaceFallback(boolean enable) {
    useFaceFallback = enable;
  }

  public void setUseRendererFallback(boolean enable) {
    useRendererFallback = enable;
  }

  public void setOnRendererStatusListener(OnRendererStatusListener listener) {
    statusListener = listener;
  }

  public FaceUnityFilter(Context context,RenderContext renderContext) {
    super(renderContext);
    this.context = context;
    //预留程序资源
    programs = new ArrayList<ArrayMap<String,Integer>>(5) {
      {
        for (int i = 0; i < 2; i++) {
          ArrayMap<String, Integer> arr = new ArrayMap<>();
          arr.put(PROGRAM_KEY, 0);
          arr.put(POSITION_KEY, -1);
          arr.put(INPUT_IMAGE_TEXTURE_KEY, -1);
          arr.put(INPUT_TEXTURE_COORDINATE_KEY, -1);
          add(arr);
        }
      }
    };
    // 32 bytes holds 8 floats; each coordinate buffer i starts with textureCoords[i].
    vertexBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(UserAccount.vertexCoords).position(0);

    for(int i=0;i<textureCount;++i) {
      texCoordBuffers[i] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
      texCoordBuffers[i].put(UserAccount.textureCoords[i]).position(0);
    }

  }
}
