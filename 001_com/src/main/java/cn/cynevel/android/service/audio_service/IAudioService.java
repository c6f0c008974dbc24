package cn.cynevel.android.service.audio_service;

/**
 * A player or call that holds the audio output; AudioController asks the running one to close
 * when another holder wants to play.
 */
public interface IAudioService {

    HolderType getHolderType();

    boolean isRunning();

    /** Whether close may be asked of it now. */
    boolean canClose();

    /** Stops the audio; true when it did. */
    boolean close(Reason reason);
}
