/*
 * Empty BaseMessage subtype with no fields, so only its type tells it apart.
 */
package app.camera.message;

public class ResetMessage extends BaseMessage {
}
