/*
 * Mutable box for one String that anyone sharing the reference can replace.
 */
package app.publish.data;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
