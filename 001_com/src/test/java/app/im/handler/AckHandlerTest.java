package app.im.handler;

import static org.junit.Assert.assertEquals;

import app.im.IMClient;
import app.message.queue.MessageDispatcher;

import com.cynevel.im.protos.AckCommand;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgFin;

import im.util.ImPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * The server's acks (command 3) of a sync: while messages remain the sync goes on from the acked position, and
 * the last ack of a sync marks the app's sync done; the acked position is kept for the next login's first sync.
 */
@Config(application = BackEndTest.App.class)
public class AckHandlerTest extends BackEndTest {

    private static void ack(String msgId, boolean remain) {
        MessageDispatcher.getInstance().enqueue(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.ACK).setCmdId("ack-" + msgId).setAckCommand(AckCommand.newBuilder()
                        .setReadLastMsgId(msgId).setTimestamp("1000" + msgId).setRemain(remain).setTypeValue(1))).build());
    }

    @Test
    public void aSyncGoesOnWhileMessagesRemainAndTheLastAckMarksItDone() throws Exception {
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "erin");
        AckHandler.setStatus(MsgFin.Status.TODO);
        ack("m1", true);
        await(() -> AckHandler.status == MsgFin.Status.DOING);
        assertEquals(MsgFin.Status.DOING, AckHandler.status);
        assertEquals("m1", ImPreferences.getAckMsgId());

        ack("m2", false);
        await(() -> AckHandler.status == MsgFin.Status.DONE);
        assertEquals(MsgFin.Status.DONE, AckHandler.status);
        assertEquals("m2", ImPreferences.getAckMsgId());
        assertEquals("1000m2", ImPreferences.getAckTimestamp());
    }
}
