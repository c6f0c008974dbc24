/*
 * Empty supertype extended by CameraMessage, ResetMessage and StopMessage.
 */
package app.camera.message;

public class BaseMessage {
}
