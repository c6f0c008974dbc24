/*
 * Wraps a single text string in a mutable public field.
 */
package app.chat.model;

public class TextHolder { public String text; public TextHolder(String text) { this.text = text; } }
