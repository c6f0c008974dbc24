/*
 * Plays a numbered image sequence as an overlay. Each call to draw decodes the frame file that is
 * due, uploads it into one GL texture and alpha-blends it as a quad onto the default framebuffer,
 * then returns its second texture argument unchanged. setSizeAndRotation copies the sequence
 * settings from the SpriteInfo, and onDraw then compiles the program once. onInit deletes the
 * program and the texture. Frame timing runs off lastFrameTimeUs, frameIndex and playing, which
 * draw updates from one call to the next.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import cn.talvafen.android.svideoedit.SpriteInfo;

public class SpriteFilter extends GlTextureFilter{

    public final String label = "SpriteFilter";
    /**
     * Callers fill this object after adding the filter; its fields are read only in
     * setSizeAndRotation, so changes made after that call have no effect.
     */
    public SpriteInfo info = new SpriteInfo();
    public String imageDir;
    public String imageName;
    public String imageFormat;
    public int frameCount;
    /**
     * Zero-based index of the next frame to load; file names use frameIndex+1, so index 0 reads
     * "name_001.format".
     */
    public int frameIndex;
    public int frameDurationMs;

    /**
     * Time of the last frame switch in microseconds; -1 means no frame of the current cycle has
     * been loaded yet.
     */
    public long lastFrameTimeUs = -1;
    public Bitmap bitmap = null;
    public boolean playing;
    public int[] textureIds;
    public boolean enabled;
    public boolean loop = true;
    public float alpha2;

    public int viewWidth;
    public int viewHeight;
    public int rotation=0;

    /**
     * Width and height stay -1 until setViewport runs from setSizeAndRotation.
     */
    public Region viewport = new Region(0,0,-1,-1);

    public SpriteInfo getInfo(){
        return info;
    }

    public void setAlpha2(float alpha2){
        this.alpha2 = alpha2;
    }

    private void uploadTexture(){
        int width = bitmap.getWidth();
        int height =  bitmap.getHeight();

        // The texture is allocated once, at the size of the first bitmap, and later frames are
        // uploaded into the same texture id.
        if(textureIds==null){
            textureIds = new int[1];
            TextureUtils.allocateTexture(width, height, textureIds, GLES20.GL_TEXTURE_2D);
        }
        if (bitmap != null) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureIds[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }

    }

    /**
     * Both times are ignored here; a programId of -1 makes onDraw build the program on its first
     * call.
     */
    public SpriteFilter(long startTimeMs,long endTimeMs) {
        super();

        this.programId = -1;
    }

    public void setImageSequence(String imageDir, String imageName, String imageFormat, int frameCount, int frameDurationMs){
        this.imageDir = imageDir;
        this.imageName = imageName;
        this.imageFormat = imageFormat;
        this.frameCount = frameCount;
        this.frameDurationMs = frameDurationMs;
        playing = true;
    }

    public void setLoop(boolean loop){
        this.loop = loop;
    }

    public void setViewSize(int width, int height){
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setViewport(int width, int height){
        viewport.y = 0;
        viewport.x = 0;
        viewport.width = width;
        viewport.height = height;
    }

    @Override
    public void onInit() {
        super.deleteProgram();
        if(textureIds!=null && textureIds[0]!=-1){
            GLES20.glDeleteTextures(1,textureIds,0);
        }
    }

    @Override
    public void onDraw() {
        if(programId==-1){
            // The sampler uniform is bound to texture unit 0, and draw binds the sprite texture on
            // whatever unit is active.
            programId = super.createProgram(vertexShaderSource, fragmentShaderSource);
            GLES20.glUseProgram(programId);

            int textureHandle = GLES20.glGetUniformLocation(programId, "u_Texture");

            GLES20.glUniform1i(textureHandle, 0);
        }
    }

    @Override
    public void setSizeAndRotation(int width, int height, int rotation) {
        // A count of 0 leaves the sequence unset, so draw takes the single-upload branch.
        if(info.mCount>0){
            setImageSequence(info.mImagePath, info.mImageName, info.mImageFormat, info.mCount, info.mFrameDuration);
        }
        setViewport(width, height);
        setLoop(info.mLoop);
        super.setSizeAndRotation(width, height, rotation);

        this.rotation = rotation;
    }

    @Override
    public int draw(int textureId1, int textureId2, int width, int height, long timeUs) {
        if(playing){
            if(frameCount>0){
                // -1 marks the start of a cycle; wrapping a loop resets it, so the first frame is
                // loaded on the next call.
                if(lastFrameTimeUs == -1){
                    lastFrameTimeUs = timeUs;

                    bitmap = BitmapFactory.decodeFile(String.format("%s/%s_%03d."+imageFormat, imageDir, imageName, frameIndex+1));
                    if(bitmap!=null){
                        uploadTexture();
                        frameIndex++;
                        if(frameIndex>frameCount-1){
                            if(loop){
                                frameIndex=0;
                                lastFrameTimeUs = -1;
                            }else {
                                playing = false;

                            }
                        }
                    }

                }

                // advance to the next frame once its duration has passed
                if(timeUs-lastFrameTimeUs > frameDurationMs*1000){
                    bitmap = BitmapFactory.decodeFile(String.format("%s/%s_%03d."+imageFormat, imageDir, imageName, frameIndex+1));
                    lastFrameTimeUs = timeUs;
                    if(bitmap!=null){
                        uploadTexture();
                    }
                    frameIndex++;
                    if(frameIndex>frameCount-1){
                        if(loop){
                            frameIndex=0;
                            lastFrameTimeUs = -1;
                        }else {
                            playing = false;
                        }
                    }
                }
            }else{
                // With no sequence configured, the current bitmap is uploaded once and playback
                // stops.
                uploadTexture();
                playing = false;
            }
        }else if(frameCount>0 && frameIndex>frameCount-1){
            return textureId2;
        }
        if(bitmap==null){
            return textureId2;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glUseProgram(programId);
        super.enableAttribs();

        // With x and y at 0 from setViewport, this gives a viewport of (0, height -
        // viewport.height); a 1080-high target with a full viewport gives y 0. Rotations other
        // than 0, 90, 180 and 270 leave the GL viewport unchanged.
        if(rotation==0 || rotation==180){
            GLES20.glViewport(viewport.y,height-viewport.x-viewport.height, viewport.width, viewport.height);
        }else if(rotation==90 || rotation==270){
            GLES20.glViewport(viewport.x,viewport.y, viewport.width, viewport.height);
        }
        GLES20.glBindFramebuffer (GLES20.GL_FRAMEBUFFER, 0);

        textureId = 0;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        super.disableAttribs();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glDisable(GLES20.GL_BLEND);

        return textureId2;
    }
}
