/*
 * Declares a renderer for a custom camera that renders either from a camera set up by CameraConfig
 * or from a texture of given size, with frame-rate and camera controls.
 */
package com.faceunity.core.infe

import furender.CameraConfig

//专为自定义相机使用的渲染器接口
interface ICustomRenderer{

    fun setFPS(targetFps:Int)

    //暂停使用相机
    fun closeCamera()

    //恢复使用相机
    fun reopenCamera()


    //切换摄像头
    fun switchCamera()


    /**
     * @param config 相机配置
     */
    fun rendererWithCamera(config: CameraConfig);


    /**
     * @param width      Default 1280
     * @param height     Default 720
     */
    fun rendererWithTexture(width: Int = 1280, height: Int = 720)




}
