package cn.cynevel.android.service.audio_service;

/**
 * Why a holder is asked to close its audio: SUBJECTIVE when another holder starts playing.
 */
public enum Reason {
    SUBJECTIVE
}
