/*
 * Runs each camera frame through a callback and then draws either the callback's output or the raw
 * camera texture. renderFrame stores the frame state that draw reads afterwards, so renderFrame
 * must run first for each frame.
 */
package com.faceunity.pta;

import app.render.program.FaceDrawer;
import app.render.program.GlResource;

public class NameRenderer {
    public FaceDrawer sceneRenderer;
    public GlResource alternateRenderer;
    public byte[] frameBuffer;
    public int textureId;
    public int drawResult;
    public OnCameraRendererStatusListener statusListener;

    public void draw(float mvpMatrix[], float modelViewMatrix[]) {
        // A positive callback result is drawn as a texture id by the scene renderer; zero or
        // negative falls back to the camera texture. For example, a result of 0 makes
        // alternateRenderer draw cameraTexture.
        if (drawResult > 0) {
            sceneRenderer.drawFrame(drawResult, mvpMatrix, modelViewMatrix);
        } else {
            alternateRenderer.drawFrame(textureId, mvpMatrix, modelViewMatrix);
        }
    }

    public void setRenderers(FaceDrawer sceneRenderer, GlResource alternateRenderer) {
        this.sceneRenderer = sceneRenderer;
        this.alternateRenderer = alternateRenderer;
    }

    public int renderFrame(byte[] cameraData, int cameraTexture, int width, int height, OnCameraRendererStatusListener statusListener) {
        textureId = cameraTexture;
        // The buffer is reused across frames and reallocated only when the frame size changes.
        if (frameBuffer == null || frameBuffer.length != cameraData.length) {
            frameBuffer = new byte[cameraData.length];
        }

        System.arraycopy(cameraData, 0, frameBuffer, 0, cameraData.length);
        // Uses the listener passed as a parameter, not the statusListener field.
        drawResult = statusListener.onDrawFrame(frameBuffer, cameraTexture, width, height, 0);
        return drawResult;
    }

    public void setStatusListener(OnCameraRendererStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface OnCameraRendererStatusListener {
        int onDrawFrame(byte[] image, int textureId, int width, int height, int origin);
    }

}
