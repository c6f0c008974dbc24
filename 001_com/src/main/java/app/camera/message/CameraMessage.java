/*
 * General message extending BaseMessage that bundles an action code with optional text, a payload
 * object, a tag and an int value. Each constructor fills a different subset and leaves the rest at
 * Java defaults, null or zero, and nothing here sets tag.
 */
package app.camera.message;

public class CameraMessage  extends BaseMessage{

    public int action;
    public String text;
    public Object payload;
    public String tag;
    public int value;

    /**
     * Prints only action, text and payload, labelled str and obj; tag and value are left out.
     */
    @Override
    public String toString() {
        return "CameraMessage{" +
                "action=" + action +
                ", str='" + text + '\'' +
                ", obj=" + payload +
                '}';
    }

    public CameraMessage() {
    }
    public CameraMessage(int action) {
        this.action = action;
    }
    public CameraMessage(int action, String text) {
        this.action = action;
        this.text = text;
    }
    public CameraMessage(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }
    public CameraMessage(int action, String text, Object payload) {
        this.action = action;
        this.text = text;
        this.payload = payload;
    }
    /**
     * This overload sets value instead of text, so text stays null.
     */
    public CameraMessage(int action, int value, Object payload) {
        this.action = action;
        this.payload = payload;
        this.value = value;
    }
}
