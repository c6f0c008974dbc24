/*
 * Wraps a single int in a mutable public value field.
 */
package app.chat.model;

public class PositionHolder { public int value; public PositionHolder(int value) { this.value = value; } }
