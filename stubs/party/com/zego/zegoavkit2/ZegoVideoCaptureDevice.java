/*
 * Stand-in for the voice-room SDK's external video capture device: the app implements it and hands
 * captured frames to the client the SDK gives it.
 */
package com.zego.zegoavkit2;

import android.view.View;

public abstract class ZegoVideoCaptureDevice {

    public static class VideoCaptureFormat {
        public int width;
        public int height;
        public int rotation;
        public int pixel_format;
        public int[] strides = new int[4];
    }

    public interface Client {
        void destroy();

        void onByteBufferFrameCaptured(byte[] data, int length, VideoCaptureFormat format, long referenceTimeMs, int referenceTimeScale);
    }

    public abstract void allocateAndStart(Client client);

    public abstract void stopAndDeAllocate();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract int supportBufferType();

    public abstract int setFrameRate(int framerate);

    public abstract int setResolution(int width, int height);

    public abstract int setFrontCam(int bFront);

    public abstract int setView(View view);

    public abstract int setViewMode(int mode);

    public abstract int setViewRotation(int rotation);

    public abstract int setCaptureRotation(int rotation);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int enableTorch(boolean enable);

    public abstract int takeSnapshot();

    public abstract int setPowerlineFreq(int freq);
}
