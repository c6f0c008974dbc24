/*
 * Mutable box for one int that anyone sharing the reference can change.
 */
package app.publish.data;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
