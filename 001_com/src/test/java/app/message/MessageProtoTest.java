package app.message;

import static org.junit.Assert.assertEquals;

import com.cynevel.im.protos.MusicMessage;
import com.cynevel.im.protos.TextMsg;

import org.junit.Test;

public class MessageProtoTest {

    /** A text message, printed through protobuf's reflection, shows each of its four fields. */
    @Test
    public void aTextMessagePrintsEachOfItsFields() {
        assertEquals("text: \"hi\"\ntype: 1\nimage_w: 120\nimage_h: 90\n",
                TextMsg.newBuilder().setText("hi").setType(1).setImageW(120).setImageH(90).build().toString());
    }

    /** A music message, printed through protobuf's reflection, shows its song and its platform. */
    @Test
    public void aMusicMessagePrintsItsPlatform() {
        assertEquals("name: \"song\"\nplatform: \"qq\"\n",
                MusicMessage.newBuilder().setName("song").setPlatform("qq").build().toString());
    }
}
