/*
 * CameraMessage subtype whose constructor fixes the action to ActionCode.CODE_204 and stores a
 * boolean flag plus a label.
 */
package app.camera.message;

public class FlaggedMessage extends CameraMessage {

    public boolean flag;
    public String label;

    public FlaggedMessage(boolean flag, String label) {
        super();
        this.action = ActionCode.CODE_204;
        this.flag = flag;
        this.label = label;
    }
}
