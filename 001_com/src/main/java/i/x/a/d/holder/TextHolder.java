/*
 * Mutable box for one String, changeable through its public field.
 */
package i.x.a.d.holder;

public class TextHolder {
    public String text;
    public TextHolder(String text) {
        this.text = text;
    }
}
