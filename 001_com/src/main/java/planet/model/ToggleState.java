/*
 * Mutable holder for a single enabled flag, set through the constructor.
 */
package planet.model;

public class ToggleState {
    public boolean enabled;
    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
