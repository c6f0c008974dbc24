/*
 * Mutable int box whose value can change after construction.
 */
package i.x.a.d.holder;

public class IntHolder {
    public int value;
    public IntHolder(int value) {
        this.value = value;
    }
}
