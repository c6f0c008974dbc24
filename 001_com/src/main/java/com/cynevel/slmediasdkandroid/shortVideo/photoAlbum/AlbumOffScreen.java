/*
 * Renders the current album template into an offscreen framebuffer on the shared EGL context, then
 * returns that framebuffer. setVideoTemplate must succeed before drawImage, because drawImage
 * renders through albumTemplate. drawImage draws the template's output texture as a full-viewport
 * quad using program. Each GL step makes the shared context current first and releases it
 * afterwards. destroyed and getProfile are synchronized on this object, but drawImage and
 * setVideoTemplate are not.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum;

import android.opengl.GLES20;

import app.gl.egl.FramebufferTexture;
import app.gl.egl.SharedEglCore;
import app.emoji.EmojiGroup;
import app.emoji.PackInfo;

import cn.cynevel.videoeffect.jni.AlbumTemplate;

import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AlbumOffScreen {

    public AlbumTemplate albumTemplate;
    public final FloatBuffer cubeBuffer;
    public final FloatBuffer textureBuffer;
    public NormalProgram program;

    public AlbumOffScreen() {
        // 8 floats of 4 bytes each form four 2D corners in triangle-strip order, covering clip
        // space from -1 to 1.
        cubeBuffer = ByteBuffer.allocateDirect(8 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f
        }).position(0);

        textureBuffer = ByteBuffer.allocateDirect(8 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Texture coordinates map the corners to 0..1 in the same order, so the texture fills the
        // viewport without flipping.
        textureBuffer.put(new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        }).position(0);

        // The shader program must be created while a context is current, so it is built between
        // makeCurrent and releaseCurrent.
        SharedEglCore.getShared().makeCurrent();

        program = new NormalProgram();

        SharedEglCore.getShared().releaseCurrent();
    }

    public synchronized void destroyed() {
        if (program != null) {
            // If the context cannot be made current, nothing is released and program stays
            // non-null, so a later call can try again.
            boolean made = SharedEglCore.getShared().makeCurrent();
            if (made) {
                program.destroy();
                program = null;
                if (albumTemplate != null) {
                    albumTemplate.destroy();
                    albumTemplate = null;
                }
                SharedEglCore.getShared().releaseCurrent();
            }
        }
    }

    public FramebufferTexture drawImage(EmojiGroup emojis) {
        // The framebuffer is sized getTotal by getCount, and the viewport below uses the same
        // values.
        FramebufferTexture framebuffer =
                SharedEglCore.getShared().acquireFramebuffer(emojis.getTotal(), emojis.getCount());

        boolean made = SharedEglCore.getShared().makeCurrent();
        if (made) {
            int texture = albumTemplate.render(emojis);
            framebuffer.bind();
            GLES20.glViewport(0, 0, emojis.getTotal(), emojis.getCount());
            program.draw(texture, cubeBuffer, textureBuffer);
            // glFinish blocks until drawing completes, so the framebuffer is filled when it is
            // returned; if makeCurrent failed, it is returned undrawn.
            GLES20.glFinish();
            framebuffer.unbind();
            SharedEglCore.getShared().releaseCurrent();
        }
        return framebuffer;
    }


    public synchronized PackInfo getProfile() {
        if (albumTemplate == null) {
            return null;
        } else {
            return albumTemplate.getProfile();
        }
    }

    public boolean setVideoTemplate(String sn) {
        SharedEglCore.getShared().makeCurrent();

        if (albumTemplate != null) {
            albumTemplate.destroy();
        }
        // Any previous template is destroyed before it is replaced. On a failed prepare,
        // albumTemplate stays null and getProfile returns null.
        albumTemplate = new AlbumTemplate(sn);
        boolean result = albumTemplate.prepare();
        if (!result) {
            albumTemplate.destroy();
            albumTemplate = null;
        }
        SharedEglCore.getShared().releaseCurrent();
        return result;
    }
}
