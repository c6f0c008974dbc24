package game.message;

import static org.junit.Assert.assertEquals;

import com.cynevel.game.protos.AnswerResult;
import com.cynevel.game.protos.AnswerSetDonePsh;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameoverPsh;
import com.cynevel.game.protos.InviteDonePsh;
import com.cynevel.game.protos.RoundStartPsh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GameMessageTest {

    /** A game message, printed through protobuf's reflection, shows its id and its game. */
    @Test
    public void aGameMessagePrintsItsIdAndGame() {
        assertEquals("id: \"c1\"\ngameId: \"g1\"\ntype: DRAW_SOMETHING\n",
                GameMessage.newBuilder().setId("c1").setGameId("g1").setType(GameMessage.Type.DRAW_SOMETHING)
                        .build().toString());
    }

    /** The game's pushes and answer results print their time and rounds. */
    @Test
    public void pushesAndAnswerResultsPrintTheirTime() {
        assertEquals("ts: 5\n", InviteDonePsh.newBuilder().setTs(5).build().toString());
        assertEquals("nextRound: 2\nts: 6\n", AnswerSetDonePsh.newBuilder().setNextRound(2).setTs(6).build().toString());
        assertEquals("round: 1\nts: 7\n", RoundStartPsh.newBuilder().setRound(1).setTs(7).build().toString());
        assertEquals("ts: 8\n", GameoverPsh.newBuilder().setTs(8).build().toString());
        assertEquals("right: true\nts: 9\n", AnswerResult.newBuilder().setRight(true).setTs(9).build().toString());
    }
}
