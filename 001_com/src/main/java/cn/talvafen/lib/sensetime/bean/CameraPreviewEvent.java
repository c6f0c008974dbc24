/*
 * Event that carries whether the camera preview is running.
 */
package cn.talvafen.lib.sensetime.bean;

/**
 * Description 相机预览状态
 */
public class CameraPreviewEvent {
    /**
     * 是否在预览
     */
    public boolean isPreview;

    public CameraPreviewEvent(boolean preview) {
        isPreview = preview;
    }
}
