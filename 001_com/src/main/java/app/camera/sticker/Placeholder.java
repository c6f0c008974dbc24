/*
 * Declares an empty class with no fields or methods.
 */
package app.camera.sticker;

public class Placeholder {
}
