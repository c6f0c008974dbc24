package furender;

import com.faceunity.core.enumeration.CameraFacingEnum;

/**
 * Stand-in for the FaceUnity engine's camera set-up: which camera and its frame size (a device
 * setting that the renderer would open the camera with).
 */
public class CameraConfig {
    public CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;
}
