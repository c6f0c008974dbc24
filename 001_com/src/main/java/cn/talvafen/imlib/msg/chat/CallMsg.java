/*
 * Builds a CallMsg from a protobuf CallMessage. It translates the wire enum numbers for the
 * message kind and the call kind into the int constants declared below, then converts the nested
 * voice chat payload through VoiceChatMsg.convert. The two nested annotations have source-level
 * retention only, so at run time both fields are plain ints.
 */
package cn.talvafen.imlib.msg.chat;

import com.cynevel.im.protos.CallMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CallMsg extends TopChatMsg {

    public int type;
    public int callType;
    public VoiceChatMsg voiceChatMsg;

    /**
     * Returns null for a null input. Otherwise a wire value that no switch case matches leaves
     * that field at 0.
     */
    public static CallMsg convert(CallMessage callMessage) {
        if (callMessage == null) {
            return null;
        }
        CallMsg callMsg = new CallMsg();
        // Wire values map one to one except 3, 4 and 5: for example, wire 3 becomes MESSAGE_TYPE_4
        // and wire 5 becomes MESSAGE_TYPE_3. An unrecognised value keeps type at 0, the same as
        // MESSAGE_TYPE_0.
        switch (callMessage.getTypeValue()) {
            case 0:
                callMsg.type = CallMessageType.MESSAGE_TYPE_0;
                break;
            case 1:
                callMsg.type = CallMessageType.MESSAGE_TYPE_1;
                break;
            case 2:
                callMsg.type = CallMessageType.MESSAGE_TYPE_2;
                break;
            case 3:
                callMsg.type = CallMessageType.MESSAGE_TYPE_4;
                break;
            case 4:
                callMsg.type = CallMessageType.MESSAGE_TYPE_5;
                break;
            case 5:
                callMsg.type = CallMessageType.MESSAGE_TYPE_3;
                break;
            case 6:
                callMsg.type = CallMessageType.MESSAGE_TYPE_6;
                break;
            case 7:
                callMsg.type = CallMessageType.MESSAGE_TYPE_7;
                break;
            default:
                break;
        }
        // Only wire values 0 to 4 are matched, so this conversion never produces CALL_TYPE_5; any
        // other value leaves callType at 0.
        switch (callMessage.getCallTypeValue()) {
            case 0:
                callMsg.callType = CallType.CALL_TYPE_0;
                break;
            case 1:
                callMsg.callType = CallType.CALL_TYPE_1;
                break;
            case 2:
                callMsg.callType = CallType.CALL_TYPE_2;
                break;
            case 3:
                callMsg.callType = CallType.CALL_TYPE_3;
                break;
            case 4:
                callMsg.callType = CallType.CALL_TYPE_4;
                break;
        }
        VoiceChatMsg voiceChatMsg = VoiceChatMsg.convert(callMessage.getVoiceChatMessage());
        callMsg.voiceChatMsg = voiceChatMsg;
        return callMsg;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallMessageType {
        int MESSAGE_TYPE_0 = 0;
        int MESSAGE_TYPE_1 = 1;
        int MESSAGE_TYPE_2 = 2;
        int MESSAGE_TYPE_3 = 3;
        int MESSAGE_TYPE_4 = 4;
        int MESSAGE_TYPE_5 = 5;
        int MESSAGE_TYPE_6 = 6;
        int MESSAGE_TYPE_7 = 7;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface CallType {
        int CALL_TYPE_0 = 0;
        int CALL_TYPE_1 = 1;
        int CALL_TYPE_2 = 2;
        int CALL_TYPE_3 = 3;
        int CALL_TYPE_4 = 4;
        int CALL_TYPE_5 = 5;
    }

}
