package com.faceunity.core.media.photo;

/**
 * Stand-in for the FaceUnity renderer's photo callback, handed to a single-camera renderer's
 * takePhoto; no caller implements a member of it.
 */
public interface OnPhotoRecordingListener {
}
