package cn.cynevel.android.service.audio_service;

/**
 * Who holds the audio output: a name and a priority level (see AudioHolder).
 */
public interface HolderType {

    int getLevel();

    String getName();
}
