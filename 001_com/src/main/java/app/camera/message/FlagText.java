/*
 * Pairs a public boolean enabled flag with a text string.
 */
package app.camera.message;

public class FlagText {
    public boolean enabled;
    public String text;
    public FlagText(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }
}
