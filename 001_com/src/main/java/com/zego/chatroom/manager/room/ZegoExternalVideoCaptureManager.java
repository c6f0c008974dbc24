/*
 * Acts as an external video capture device that feeds decoded media-player frames into the
 * live-room encoder. handleExternalVideoCapture registers a factory that gives the SDK this same
 * instance. The SDK then calls allocateAndStart to supply the client, and startCapture or
 * stopCapture to attach or detach this object as the player's frame callback. onPlayVideoData
 * first updates the encode resolution and bitrate when they change, then forwards the frame to the
 * client. LOCK_VIDEO_CAPTURE_DEVICE_CLIENT guards mClient and LOCK_MEDIA_PLAYER guards
 * mMediaPlayer; release clears the cached sizes, the factory, the player and the room.
 */
package com.zego.chatroom.manager.room;

import android.view.View;

import com.zego.chatroom.manager.log.ZLog;
import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayWithIndexCallback;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;
import com.zego.zegoavkit2.ZegoVideoDataFormat;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

public class ZegoExternalVideoCaptureManager extends ZegoVideoCaptureDevice implements IZegoMediaPlayerVideoPlayWithIndexCallback {
    public static final String TAG = ZegoExternalVideoCaptureManager.class.getSimpleName();

    /**
     * Set by allocateAndStart and cleared under LOCK_VIDEO_CAPTURE_DEVICE_CLIENT by
     * stopAndDeAllocate; frames are forwarded only while it is non-null.
     */
    public ZegoVideoCaptureDevice.Client mClient;
    /**
     * Kept so that a player supplied later through handleMediaPlayerVideoDataSource gets the
     * current capture state applied to it.
     */
    public boolean isCapture = false;
    /**
     * Requested bitrate; a value below MIN_VIDEO_ENCODE_BITRATE, including the default 0, makes
     * getOptimizeEncodeBitrate choose a value from the resolution.
     */
    public int mSetEncodeBitrate = 0;
    /**
     * These last applied values are compared on every frame so setAVConfig runs only when
     * something changes; release resets them to 0 so the next frame applies the config again.
     */
    public int mLastVideoWidth = 0;
    public int mLastVideoHeight = 0;
    public int mLastEncodeBitrate = 0;
    public ZegoLiveRoom mLiveRoom;
    public ZegoMediaPlayer mMediaPlayer;

    public static final Object LOCK_VIDEO_CAPTURE_DEVICE_CLIENT = new Object();
    public static final Object LOCK_MEDIA_PLAYER = new Object();

    public static final int MIN_VIDEO_ENCODE_BITRATE = 100000;
    public static final int DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH = 540;

    public ZegoExternalVideoCaptureManager(ZegoLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }

    /**
     * 处理外部滤镜采集
     */
    public void handleExternalVideoCapture() {
        ZLog.d(TAG, "handleExternalVideoCapture");
        // Every device ID gets this one instance, and destroy does nothing, so the instance and
        // its state outlive the SDK's device lifecycle.
        ZegoExternalVideoCapture.setVideoCaptureFactory(new ZegoVideoCaptureFactory() {
            @Override
            public ZegoVideoCaptureDevice create(String deviceID) {
                return ZegoExternalVideoCaptureManager.this;
            }

            @Override
            public void destroy(ZegoVideoCaptureDevice device) {

            }
        }, 0);
    }

    /**
     * Rotation 0 or 2 keeps the frame's width and height; any other value swaps them, so a
     * 1920x1080 frame with rotation 1 is treated as 1080x1920.
     */
    private void applyVideoConfigIfNeed(ZegoVideoDataFormat dataFormat) {
        int width, height;
        if (dataFormat.rotation == 0 || dataFormat.rotation == 2) {
            width = dataFormat.width;
            height = dataFormat.height;
        } else {
            width = dataFormat.height;
            height = dataFormat.width;
        }

        //视频宽高或者设置的码率变化时 重新设置 AVConfig
        if ((width != mLastVideoWidth) || (height != mLastVideoHeight) || (mSetEncodeBitrate != mLastEncodeBitrate)) {
            mLastVideoWidth = width;
            mLastVideoHeight = height;
            mLastEncodeBitrate = mSetEncodeBitrate;

            int shortSideLength = Math.min(width, height);
            // Shrinks the short side to 540 and keeps the aspect ratio, e.g. 1080x1920 becomes
            // 540x960. A square frame becomes 540x540.
            if (shortSideLength > DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH) {
                if (width < height) {
                    // Example: 720x1280 has a short side above 540, so height = 1280*540/720 = 960
                    // and width = 540; the float result is truncated to int.
                    height = (int) ((float) (height * DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH) / width);
                    width = DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH;
                } else {
                    width = (int) ((float) (width * DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH) / height);
                    height = DEFAULT_VIDEO_ENCODE_SHORT_SIDE_MAX_LENGTH;
                }
            }

            // The cached sizes are already updated, so with no room the config is not retried
            // until the size or requested bitrate changes again.
            if (mLiveRoom != null) {
                ZLog.d(TAG, "onPlayVideoData setAVConfig width: " + width + ", height: " + height);
                ZegoAvConfig config = new ZegoAvConfig(3);
                config.setVideoEncodeResolution(width, height);
                // Example: with no bitrate set and a 540x960 encode size, the short side 540 falls
                // in the below-720 band, giving 1200000.
                config.setVideoBitrate(getOptimizeEncodeBitrate(mLastEncodeBitrate, width, height));
                mLiveRoom.setAVConfig(config);
            }
        }
    }

    /**
     * Returns a requested bitrate of at least 100000 unchanged; otherwise returns a floor chosen
     * by the short side, e.g. 0 at 360x640 gives 600000.
     */
    private int getOptimizeEncodeBitrate(int encodeBitrate, int width, int height) {
        if (encodeBitrate >= MIN_VIDEO_ENCODE_BITRATE) {
            return encodeBitrate;
        }

        int minEncodeBitrate;
        int shortSideLength = Math.min(width, height);

        if (shortSideLength < 270) {
            minEncodeBitrate = 300000;
        } else if (shortSideLength < 360) {
            minEncodeBitrate = 400000;
        } else if (shortSideLength < 540) {
            minEncodeBitrate = 600000;
        } else if (shortSideLength < 720) {
            minEncodeBitrate = 1200000;
        } else if (shortSideLength < 1280) {
            minEncodeBitrate = 1500000;
        } else {
            minEncodeBitrate = 3000000;
        }

        return minEncodeBitrate;
    }

    private void setCaptureStatus(boolean isCapture) {
        ZLog.d(TAG, "setCaptureStatus isCapture: " + isCapture + ", this.isCapture: " + this.isCapture);
        // Repeated start or stop calls return early, so the player callback is not registered or
        // cleared twice.
        if (this.isCapture == isCapture) {
            return;
        }

        this.isCapture = isCapture;
        setCaptureStatusInner(isCapture);

    }

    /**
     * Registers this object as the frame callback while capturing and passes null otherwise; does
     * nothing until a player has been supplied.
     */
    private void setCaptureStatusInner(boolean isCapture) {
        ZLog.d(TAG, "setCaptureStatusInner isCapture: " + isCapture + ", mMediaPlayer: " + mMediaPlayer);
        synchronized (LOCK_MEDIA_PLAYER) {
            if (mMediaPlayer != null) {
                if (isCapture) {
                    mMediaPlayer.setVideoPlayWithIndexCallback(this, 5);
                } else {
                    mMediaPlayer.setVideoPlayWithIndexCallback(null, 5);
                }
            }
        }
    }

    /**
     * Applies the stored capture state at once, so a player supplied after startCapture still
     * starts delivering frames.
     */
    public void handleMediaPlayerVideoDataSource(ZegoMediaPlayer mediaPlayer) {
        ZLog.d(TAG, "handleMediaPlayerVideoDataSource mediaPlayer: " + mediaPlayer);
        mMediaPlayer = mediaPlayer;
        setCaptureStatusInner(isCapture);
    }

    @Override
    public int supportBufferType() {
        return 1;
    }

    @Override
    public int takeSnapshot() {
        return 0;
    }

    @Override
    public int startCapture() {
        setCaptureStatus(true);
        return 0;
    }

    @Override
    public int stopCapture() {
        setCaptureStatus(false);
        return 0;
    }

    @Override
    public void allocateAndStart(Client client) {
        // onPlayVideoData drops frames while mClient is null, so frames are forwarded only after
        // this runs.
        mClient = client;
    }

    @Override
    public void stopAndDeAllocate() {
        // Holding the lock that onPlayVideoData uses means no frame can reach the client while it
        // is being destroyed.
        synchronized (LOCK_VIDEO_CAPTURE_DEVICE_CLIENT) {
            mClient.destroy();
            mClient = null;
        }
    }

    /**
     * The preview, camera and view controls here have no effect because frames come only from the
     * media player; each returns 0.
     */
    @Override
    public int startPreview() {
        return 0;
    }

    @Override
    public int stopPreview() {
        return 0;
    }

    @Override
    public int setFrontCam(int i) {
        return 0;
    }

    @Override
    public int enableTorch(boolean b) {
        return 0;
    }

    @Override
    public int setView(View view) {
        return 0;
    }

    @Override
    public int setViewMode(int i) {
        return 0;
    }

    @Override
    public int setViewRotation(int i) {
        return 0;
    }

    @Override
    public int setCaptureRotation(int i) {
        return 0;
    }

    @Override
    public int setResolution(int i, int i1) {
        return 0;
    }

    @Override
    public int setFrameRate(int i) {
        return 0;
    }

    @Override
    public int setPowerlineFreq(int i) {
        return 0;
    }

    /**
     * The new value takes effect on the next frame, when applyVideoConfigIfNeed sees that it
     * differs from the last applied bitrate.
     */
    public void setMvVideoEncodeBitrate(int encodeBitrate) {
        mSetEncodeBitrate = encodeBitrate;
    }

    @Override
    public void onPlayVideoData(byte[] videoData, int i, ZegoVideoDataFormat format, int index) {
        // Runs for each decoded player frame; the encoder config is updated before the frame is
        // handed on.
        applyVideoConfigIfNeed(format);

        // Passes on the frame's own unrotated width and height; the orientation travels in the
        // rotation field.
        VideoCaptureFormat captureFormat = new VideoCaptureFormat();
        captureFormat.height = format.height;
        captureFormat.pixel_format = format.pixel_format;
        captureFormat.width = format.width;
        captureFormat.rotation = format.rotation;
        captureFormat.strides = format.strides;

        synchronized (LOCK_VIDEO_CAPTURE_DEVICE_CLIENT) {
            // 时间戳单位为毫秒
            if (mClient != null) {
                mClient.onByteBufferFrameCaptured(videoData, i, captureFormat, System.currentTimeMillis(), 1000);
            }
        }
    }

    public void release() {
        ZLog.d(TAG, "release mMediaPlayer: " + mMediaPlayer);
        mSetEncodeBitrate = 0;
        mLastVideoWidth = 0;
        mLastVideoHeight = 0;
        mLastEncodeBitrate = 0;

        // Unregistering the factory keeps the SDK from obtaining this instance again after
        // release.
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);

        synchronized (LOCK_MEDIA_PLAYER) {
            if (mMediaPlayer != null) {
                mMediaPlayer.uninit();
                mMediaPlayer = null;
            }
        }

        // With the room cleared, applyVideoConfigIfNeed stops calling setAVConfig; mClient and
        // isCapture are not reset here.
        mLiveRoom = null;
    }
}
