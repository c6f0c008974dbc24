/*
 * A class with no members; instances carry only their type.
 */
package app.chat.model;

public class StopRecordingEvent {
}
