/*
 * Acts as an audio encode target for the capture pipeline and forwards byte-array PCM frames and
 * capture errors to a PCMOutputHandler. ByteBuffer frames and the audio-track flag are ignored.
 */
package com.cynevel.slmediasdkandroid.media;

import java.nio.ByteBuffer;

import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * 将SLMediaSdk 内部采集到的音频，编码成pcm传递到外部
 */
public class SLRecordAudioPCMTransfer implements TDFastImageAudioEncodeTarget {

    public interface PCMOutputHandler {
        void onPCMFrame(byte[] pcmBuffer, int pcmLen , long timestampUs);
        void onPCMCaptureError(int errorCode);
    }

    public PCMOutputHandler pcmListener;

    public SLRecordAudioPCMTransfer(PCMOutputHandler outPCMHandler){
        pcmListener = outPCMHandler;
    }

    @Override
    public void audioCaptureError(int errorCode) {
        if (pcmListener != null ){
            // The incoming errorCode is not passed on; the handler always receives -1.
            pcmListener.onPCMCaptureError(-1);
        }
    }

    // PCM format
    @Override
    public void encodeAudioFrame(byte[] buffer, int samRate, int encodeLen, long timestampUs) {
        if (pcmListener != null ){
            // The same array is handed on without the sample rate, so the handler must read only
            // the first encodeLen bytes.
            pcmListener.onPCMFrame(buffer , encodeLen , timestampUs);
        }
    }

    @Override
    public void encodeAudioFrame(ByteBuffer buffer, int size, long timestampUs) {
        //no-op
    }

    @Override
    public void setHasAudioTrack(boolean hasAudioTrac) {
        //no-op
    }
}
