/*
 * Callback for face-tracking outcomes: success, or failure with OVER_COUNT_CODE or
 * OVER_THRESHOLD_CODE.
 */
package com.faceunity;

public interface OnFaceTrackCallback {
    int OVER_COUNT_CODE = 0;
    int OVER_THRESHOLD_CODE = 1;

    void onFaceTackFailedForOverCount(int code);

    void onFaceTackFailedForOverThreshold(int code);

    void onFaceTackSuccess();
}
