/*
 * Mutable box holding one int in a public field.
 */
package app.model;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
