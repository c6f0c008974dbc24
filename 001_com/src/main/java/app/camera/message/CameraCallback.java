/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package app.camera.message;

public class CameraCallback {
}
