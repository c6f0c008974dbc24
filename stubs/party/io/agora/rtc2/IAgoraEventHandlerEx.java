/*
 * Stand-in for the RTC SDK's extra engine callbacks (recording service, media engine, token), the
 * ones IRtcEngineEventHandler2 overrides beside IAgoraEventHandler.
 */
package io.agora.rtc2;

public interface IAgoraEventHandlerEx {
    void onRefreshRecordingServiceStatus(int status);
    void onMediaEngineLoadSuccess();
    void onMediaEngineStartCallSuccess();
    void onRequestToken();
}
