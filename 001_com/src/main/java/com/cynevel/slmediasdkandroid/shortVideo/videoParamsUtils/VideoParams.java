package com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Video encoder settings; the size matches the default camera preview of RecordParams.
 */
public class VideoParams {

    public int width = 720;        //视频宽
    public int height = 1280;      //视频高
    public int fps = 30;           //帧率
    public int bitrate = 4500;     //视频码率 (kbps)
    public int gop = 10;           //关键帧间隔

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getGop() {
        return gop;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }
}
