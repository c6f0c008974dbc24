package com.faceunity.core.enumeration;

/**
 * Stand-in for the FaceUnity engine's camera facing.
 */
public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
