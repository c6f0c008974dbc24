/*
 * Turns a sticker image file into an OpenGL texture and keeps that texture current over time. For
 * a still image, setUp decodes a bitmap. For a GIF, it creates a decoder and one ARGB_8888 bitmap
 * sized to the GIF. updateStickerTexture is called repeatedly: it uploads a still image once, or
 * advances GIF frames by wall-clock time while reusing the same texture id. release frees the
 * bitmap and the texture. A texture id of -1 means there is no texture, and all GL calls need a
 * current GL context on the calling thread.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.io.IOException;

import w.a.a.c_2;
import w.a.a.k_2;

public class DynamicStickerLoader {
    /**
     * This is a one-element array because glDeleteTextures takes an int array. The constructor
     * sets it to -1 after setUp, and -1 marks that no texture exists.
     */
    public final int[] textureId = new int[1];
    public Bitmap bitmap;
    public c_2 gifDecoder;
    public int frameCount;
    /**
     * Starts at -1 so that the first increment selects frame 0.
     */
    public int frameIndex = -1;
    public final boolean loop;
    public final boolean isGif;
    /**
     * -1 means timing has not started. Otherwise it holds the milliseconds of the last upload or
     * of the last loop restart.
     */
    public long currentTime = -1;
    /**
     * Read from frame 0 only, then used as the pacing for every frame and compared against
     * milliseconds.
     */
    public int frameDuration;
    public static final float PROCESS_LOSS_TIME = 0.5f;
    /**
     * While this is false, the first frame uploads at once without waiting for the delay.
     */
    public boolean firstReach;
    public boolean generateStaticSticker;

    public DynamicStickerLoader(String path, boolean isGif, boolean loop) {
        this.loop = loop;
        this.isGif = isGif;
        setUp(path, isGif);
        textureId[0] = -1;
    }

    /**
     * Passes -1 on the first upload and the existing id afterwards, then keeps whatever id
     * loadTexture returns.
     */
    private void uploadTexture() {
        if (textureId[0] == -1) {
            textureId[0] = EglUtil.loadTexture(bitmap, -1, false);
        } else {
            textureId[0] = EglUtil.loadTexture(bitmap, textureId[0], false);
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getTextureId() {
        return textureId[0];
    }

    /**
     * Clears the timing fields and the one-time upload flag so both start over. The bitmap becomes
     * null, so setUp has to run again before there is an image to upload.
     */
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (textureId[0] != -1) {
            GLES20.glDeleteTextures(1, textureId, 0);
        }
        currentTime = -1;
        generateStaticSticker = false;
        firstReach = false;
    }

    public void setUp(String path, boolean isGif) {
        if (isGif) {
            k_2.g_2 pathDataSource = new k_2.g_2(path);
            try {
                gifDecoder = new c_2(pathDataSource);
                frameCount = gifDecoder.h();
                int gifWidth = gifDecoder.j();
                int gifHeight = gifDecoder.f();
                frameDuration = gifDecoder.e(0);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                // On IOException, frameCount keeps its earlier value, which is 0 on a new loader.
                // The GIF branch of updateStickerTexture then does nothing.
                e.printStackTrace();
            }
        } else {
            if (bitmap != null) {
                bitmap.recycle();
            }
            // decodeFile returns null for an unreadable file. The static branch then sets the
            // texture id to -1 on every update.
            bitmap = BitmapFactory.decodeFile(path);
        }
    }

    public void updateStickerTexture() {
        if (isGif) {
            if (frameCount > 0) {
                if (currentTime == -1) {
                    currentTime = System.currentTimeMillis();
                }
                // Example: with frameDuration 100 the threshold is 50f. A call 40 ms after the
                // last upload returns early, and a call 60 ms after it advances a frame.
                if (!firstReach || System.currentTimeMillis() - currentTime > frameDuration * PROCESS_LOSS_TIME) {
                    firstReach = true;
                } else {
                    return;
                }
                frameIndex++;
                if (frameIndex >= frameCount) {
                    // With no looping, setting frameCount to -1 fails the frameCount > 0 check, so
                    // every later call does nothing and getTextureId returns -1.
                    if (!loop) {
                        //表示不是循环动画,不需要更新贴图了
                        currentTime = -1;
                        if (textureId[0] != -1) {
                            GLES20.glDeleteTextures(1, textureId, 0);
                        }
                        textureId[0] = -1;
                        frameCount = -1;
                        return;
                    } else {
                        frameIndex = 0;
                        currentTime = System.currentTimeMillis();
                    }
                }
                if (frameIndex < 0) {
                    frameIndex = 0;
                }
                if (gifDecoder != null) {
                    gifDecoder.m(frameIndex, bitmap);
                }
                if (bitmap != null) {
                    uploadTexture();
                    currentTime = System.currentTimeMillis();
                } else {
                    // Setting frameIndex to -1 makes the next call try frame 0 again.
                    textureId[0] = -1;
                    frameIndex = -1;
                }
            }
        } else {
            // The flag makes the still image upload only once, until release clears it.
            if (!generateStaticSticker) {
                if (bitmap != null) {
                    uploadTexture();
                    generateStaticSticker = true;
                } else {
                    textureId[0] = -1;
                }
            }
        }
    }
}
