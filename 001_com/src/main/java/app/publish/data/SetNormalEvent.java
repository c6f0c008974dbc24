/*
 * Empty class with no fields, so instances differ only by identity.
 */
package app.publish.data;

public class SetNormalEvent {
}
