/*
 * Shows template-driven picture frames on a GLTextureView by handing each frame across two
 * threads. The player calls onDraw with a timestamp and the cached bitmaps. onDraw loops the
 * timestamp over the template length, uploads every bitmap whose time window is active, and has
 * the album compose them into one texture. It then requests a render and waits on the shared lock
 * until the GL thread's onDrawFrame has drawn that texture and notified. setTemplatePath must
 * succeed before onDraw runs, because getInput reads profile without a null check.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.AlbumOffScreen;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnErrorListener;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnStopListener;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler.SchedulerUtil;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.utils.CacheList;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import app.gl.egl.FramebufferTexture;
import app.gl.egl.SharedEglCore;
import app.emoji.EmojiGroup;
import app.emoji.PackInfo;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class PictureRenderer implements GLTextureView.Renderer, PicturePlayer.Renderer {

    public final WeakReference<GLTextureView> glTextureView;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer coordinateBuffer;

    public PackInfo profile;
    public int textureId;
    public NormalProgram program;
    public OnErrorListener onErrorListener;
    public OnUpdateListener onUpdateListener;
    public OnStopListener onStopListener;
    /**
     * Guards textureId and the drawing hand-off between the player thread (onDraw) and the GL
     * thread (onDrawFrame).
     */
    public final Object lock = new Object();
    public AlbumOffScreen album = new AlbumOffScreen();
    public int surfaceWidth, surfaceHeight;
    /**
     * Size last fitted by adjustPosition; zero forces the next call to recompute.
     */
    public int txtWidth, txtHeight;
    public int outputWidth, outputHeight;

    public PictureRenderer(WeakReference<GLTextureView> glTextureView) {
        // The view may not be laid out yet, so these can be zero; onSurfaceChanged overwrites them
        // with the real size.
        surfaceWidth = glTextureView.get().getWidth();
        surfaceHeight = glTextureView.get().getHeight();
        this.glTextureView = glTextureView;
        final float[] vertexArray = {
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f
        };
        // Direct buffers in native order, 4 bytes per float, so GL can read them; each vertex
        // pairs with the texture coordinate at the same index.
        vertexBuffer = ByteBuffer.allocateDirect(vertexArray.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexArray).position(0);

        final float[] coordArray = {
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        };
        coordinateBuffer = ByteBuffer.allocateDirect(coordArray.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        coordinateBuffer.put(coordArray).position(0);
    }

    /**
     * Letterboxes the quad so a w x h image keeps its aspect ratio, shrinking only the axis that
     * would overflow. For a 1080x1920 surface and 1920x1080 output, imageRatio 1.78 > 0.5625, so
     * ratioH = (1920 - 607.5) / 1920 ≈ 0.684, giving y from -0.316 to 0.316 (607.5 px tall).
     */
    private void adjustPosition(final int w, final int h) {
        if (h == txtHeight && w == txtWidth) {
            return;
        }
        float ratioH = 0.0f;
        float ratioW = 0.0f;

        final float imageRatio = w / (float) h;
        final float glRatio = surfaceWidth / (float) surfaceHeight;
        if (imageRatio > glRatio) {
            ratioH = (surfaceHeight - surfaceWidth / imageRatio) / surfaceHeight;
        } else {
            ratioW = (surfaceWidth - surfaceHeight * imageRatio) / surfaceWidth;
        }

        vertexBuffer.clear();
        vertexBuffer.put(new float[]{
                -1.0f + ratioW, -1.0f + ratioH,
                1.0f - ratioW, -1.0f + ratioH,
                -1.0f + ratioW, 1.0f - ratioH,
                1.0f - ratioW, 1.0f - ratioH
        }).position(0);

        txtWidth = w;
        txtHeight = h;
    }

    /**
     * Resets the buffer's position and limit only; the vertex values themselves are left as they
     * were.
     */
    private void clearScale() {
        vertexBuffer.clear();
    }

    @Override
    public void onDraw(long timestamp, CacheList<Bitmap> frames) {
        // Nothing to draw without frames; this also keeps getBitmap from receiving an empty list.
        if (frames.size() == 0) {
            return;
        }
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(timestamp);
        }
        synchronized (lock) {
            textureId = getTextureId(getInput(timestamp, frames));
            glTextureView.get().requestRender();
            // Blocks the player until onDrawFrame draws this texture and calls notify, so
            // textureId is not replaced mid-draw.
            SchedulerUtil.lockWait(lock);
        }
    }

    public void drawClear() {
        glTextureView.get().requestRender();
    }

    @Override
    public void onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (lock) {
            glDraw();
            // Releases the player thread waiting in onDraw.
            lock.notify();
        }
    }

    @Override
    public void onError(final String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(message);
        }
    }

    @Override
    public void onStop() {
        clearScale();
        if (onStopListener != null) {
            onStopListener.onStop();
        }
        if (program != null) {
            program.destroy();
            program = null;
        }
        // -1 makes glDraw skip drawing until onDraw produces a new texture.
        textureId = -1;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Zeroing the fitted size makes adjustPosition recompute the quad for the new surface.
        txtWidth = 0;
        txtHeight = 0;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated() {
        // A fully transparent clear colour, so areas outside the letterboxed quad stay
        // see-through.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);

        if (program == null) {
            program = new NormalProgram();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        SharedEglCore.getInstance().release();
        SharedEglCore.getInstance().destroy();
        if (album != null) {
            album.destroyed();
            album = null;
        }
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStopListener(final OnStopListener listener) {
        onStopListener = listener;
    }

    public void setOnUpdateListener(final OnUpdateListener listener) {
        onUpdateListener = listener;
    }

    public static Bitmap getBitmap(final CacheList<Bitmap> frames, final int index) {
        return frames != null && !frames.isEmpty() ? frames.get(index) : null;
    }

    public int getElementSize() {
        return profile != null ? profile.getDetails().size() : 0;
    }

    public boolean setTemplatePath(final String path) {
        if (album.setVideoTemplate(path)) {
            profile = album.getProfile();
            return true;
        }
        return false;
    }

    public PackInfo getProfile() {
        return album.getProfile();
    }

    private FramebufferTexture getImageTexture(final PackInfo.Stat item, final CacheList<Bitmap> frames, final long timestamp) {
        FramebufferTexture texture = null;
        // An item is active in the half-open window [getViews, getViews + getLikes) of the looped
        // time; getRank is 1-based into frames.
        if (timestamp >= item.getViews() && timestamp < item.getViews() + item.getLikes()) {
            final Bitmap bitmap = getBitmap(frames, item.getRank() - 1);
            texture = SharedEglCore.getInstance().obtainTexture(bitmap.getWidth(), bitmap.getHeight());
            texture.uploadBitmap(bitmap);
        }
        return texture;
    }

    private EmojiGroup getInput(final long timestamp, final CacheList<Bitmap> frames) {
        final EmojiGroup input = new EmojiGroup();
        // Loops playback over the template length, e.g. 12500 % 10000 = 2500; a zero length would
        // throw ArithmeticException.
        final long loopedTimestamp = timestamp % profile.getUpdatedTime();
        input.setTimestamp(loopedTimestamp);
        input.setTotal(profile.getCount());
        input.setCount(profile.getSize());
        input.setProgress(profile.getPrice());
        final ArrayList<EmojiGroup.Span> spans = new ArrayList<>();
        for (final PackInfo.Stat item : profile.getDetails()) {
            final FramebufferTexture texture = getImageTexture(item, frames, loopedTimestamp);
            if (texture == null) {
                continue;
            }
            final EmojiGroup.Span span = new EmojiGroup.Span();
            span.setEnd(texture.getWidth());
            span.setLength(texture.getHeight());
            span.setIndex(texture.getTextureId());
            // Each span carries the texture's width, height and id plus the item's rank; items
            // outside their window add no span.
            span.setStart(item.getRank());
            spans.add(span);
            texture.recycle();
        }
        input.setItems(spans);
        return input;
    }

    private int getTextureId(final EmojiGroup input) {
        if (input != null) {
            // Stored for glDraw, which fits the quad to this output size.
            outputWidth = input.getTotal();
            outputHeight = input.getCount();

            final FramebufferTexture texture = album.drawImage(input);

            final int textureId = texture.getTextureId();
            texture.recycle();
            return textureId;
        }
        // -1 is the same "nothing to draw" marker that onStop sets.
        return -1;
    }

    private void glDraw() {
        if (textureId != -1) {
            adjustPosition(outputWidth, outputHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            program.draw(textureId, vertexBuffer, coordinateBuffer);
        }
    }
}
