package com.cynevel.slmediasdkandroid.graph;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * The graph side that a media writer binds to: it hands the writer its audio and video frames and
 * opens or closes the audio input.
 */
public interface IAvWriter {
    void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget audioTarget);

    void setMediaWriterVideoTarget(GLTextureInputRenderer target);

    boolean openAudioInput();

    void closeAudioInput();

    void muteAudio(boolean mute);
}
