/*
 * Declares a BaseMessage subtype that adds no fields or methods.
 */
package app.chat.model;

import app.camera.message.BaseMessage;

public class ChatSessionInfo extends BaseMessage {
}
