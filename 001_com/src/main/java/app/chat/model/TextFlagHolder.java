package app.chat.model;

// Holds a text and a flag.
public class TextFlagHolder { public String text; public boolean enabled; public TextFlagHolder(String text, boolean enabled) { this.text = text; this.enabled = enabled; } }
