/*
 * Declares a single-camera renderer that opens and switches the camera, reports photos to a
 * listener, and follows lifecycle callbacks.
 */
package com.faceunity.core.infe

import com.faceunity.core.media.photo.OnPhotoRecordingListener

//用于拍照和录制视频动画
interface ISingleCameraRenderer {

    fun openCamera()

    fun takePhoto(listener: OnPhotoRecordingListener)

    fun closeCamera()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun switchCamera()

}
