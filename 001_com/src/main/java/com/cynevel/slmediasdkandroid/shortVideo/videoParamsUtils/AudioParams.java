/*
 * Mutable holder for audio encoding settings, preset to the values noted on each field. Every
 * setter stores any int without a range check, so callers must pass values their encoder can
 * accept.
 */
package com.cynevel.slmediasdkandroid.shortVideo.videoParamsUtils;

public class AudioParams {

    public int sample = 44100;     //音频采样率
    public int bitrate = 64;       //音频码率
    public int channel = 2;        //声道数量
    public int sampleBit = 16;     //采样位数

    public int getSample() {
        return sample;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getChannel() {
        return channel;
    }

    public int getSampleBit() {
        return sampleBit;
    }

    public void setSample(int sample) {
        this.sample = sample;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSampleBit(int sampleBit) {
        this.sampleBit = sampleBit;
    }

}
