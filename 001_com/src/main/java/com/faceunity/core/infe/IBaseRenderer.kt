/*
 * Declares the controls shared by renderers: frames to drop on a filter switch, render and draw
 * switches, small viewport, touch input and lifecycle callbacks.
 */
package com.faceunity.core.infe

interface IBaseRenderer {

    /** 设置切换滤镜时，抛几帧数据
     * @param   frameCount  抛几帧数据
     */
    fun setTransitionFrameCount(frameCount: Int)

    fun setFURenderSwitch(enable: Boolean)

    fun setDrawFrameSwitch(enable: Boolean)

    fun drawSmallViewport(enable: Boolean)

    fun onTouchEvent(x: Int, y: Int,action: Int)

    fun onResume()

    fun onPause()

    fun onDestroy()


}
