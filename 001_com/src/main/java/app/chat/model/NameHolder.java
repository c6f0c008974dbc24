/*
 * Wraps a single name string in a mutable public field.
 */
package app.chat.model;

public class NameHolder { public String name; public NameHolder(String name) { this.name = name; } }
