package app.chat.model;

// Mutable int holder.
public class IntHolder { public int value; public IntHolder(int value) { this.value = value; } }
