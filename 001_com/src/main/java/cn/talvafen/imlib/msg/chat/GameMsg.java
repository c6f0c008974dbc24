/*
 * Converts a game command into a GameMsg by reading the GameMessage nested in the command's
 * message command. The phase decides which sub-message is filled: phase 1 fills inviteGameMsg,
 * while phase 4 with game type 1 fills gameoverGameMsg with draw-something answer results. The
 * nested Serializable classes mirror those protobuf sub-messages. The two annotations hold the
 * only phase and type values the converter recognises.
 */
package cn.talvafen.imlib.msg.chat;

import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameoverGameMessage;
import com.cynevel.game.protos.InviteGameMessage;
import com.cynevel.im.protos.CommandMessage;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameMsg extends TopChatMsg {
    public String id;
    public int phase;
    public String gameId;
    public Map<String, String> extMap;
    public InviteGameMsg inviteGameMsg;
    public GameoverGameMsg gameoverGameMsg;
    public int type;

    /**
     * The id comes from the command itself, while gameId, extMap and type come from the nested
     * game message.
     */
    public static GameMsg convert(CommandMessage command) {
        GameMessage gameMessage = command.getMsgCommand().getGameMessage();
        GameMsg gameMsg = new GameMsg();
        gameMsg.id = command.getCmdId();
        gameMsg.gameId = gameMessage.getGameId();
        // The case labels are the GamePhase constants, so wire values 1 and 4 match directly. Any
        // other phase leaves phase at 0 and both sub-messages null.
        switch (gameMessage.getPhaseValue()) {
            case GamePhase.PHASE_1:
                gameMsg.phase = GamePhase.PHASE_1;
                InviteGameMsg inviteGameMsg = new InviteGameMsg();
                InviteGameMessage inviteGameMessage = gameMessage.getInviteGameMessage();
                inviteGameMsg.invitee = inviteGameMessage.getInvitee();
                inviteGameMsg.inviter = inviteGameMessage.getInviter();
                inviteGameMsg.extMap = inviteGameMessage.getExtMapMap();
                gameMsg.inviteGameMsg = inviteGameMsg;
                break;
            // For phase 4 the sub-message is built only when the game type is GAME_TYPE_1; other
            // types leave gameoverGameMsg null while phase is still 4.
            case GamePhase.PHASE_4:
                gameMsg.phase = GamePhase.PHASE_4;
                switch (gameMessage.getTypeValue()) {
                    case GameType.GAME_TYPE_1:
                        GameoverGameMessage gameoverGameMessage = gameMessage.getGameoverGameMessage();
                        GameoverGameMsg gameoverGameMsg = new GameoverGameMsg();
                        GameoverGameMsg.DrawSomethingGameoverGameMsg drawSomethingGameoverGameMsg = new GameoverGameMsg.DrawSomethingGameoverGameMsg();
                        List<GameoverGameMsg.DrawSomethingGameoverGameMsg.AnswerResult> answerResults = new ArrayList<>();
                        // Each protobuf AnswerResult is converted in list order, so answerResults
                        // keeps the incoming order. An empty list gives an empty, non-null list.
                        for (com.cynevel.game.protos.AnswerResult answerResult : gameoverGameMessage.getDrawSomethingGameoverGameMessage()
                                .getAnswerResults().getAnswerResultsList()) {
                            GameoverGameMsg.DrawSomethingGameoverGameMsg.AnswerResult answerResult1 = GameoverGameMsg.DrawSomethingGameoverGameMsg.AnswerResult.convert(answerResult);
                            answerResults.add(answerResult1);
                        }
                        drawSomethingGameoverGameMsg.answerResults = answerResults;
                        gameoverGameMsg.drawSomethingGameoverGameMsg = drawSomethingGameoverGameMsg;
                        gameMsg.gameoverGameMsg = gameoverGameMsg;
                    // After the GAME_TYPE_1 branch, control continues into this default, which
                    // only breaks, so the outcome matches an explicit break.
                    default:
                        break;
                }
            default:
                break;
        }
        // This is set whatever the phase, including unmatched ones, so extMap reflects the game
        // message even when no sub-message was built.
        gameMsg.extMap = gameMessage.getExtMapMap();

        // type is set apart from the phase switch, so a phase 1 invite of type 1 also gets
        // GAME_TYPE_1; other types stay at 0.
        switch (gameMessage.getTypeValue()) {
            case GameType.GAME_TYPE_1:
                gameMsg.type = GameType.GAME_TYPE_1;
                break;
        }

        return gameMsg;
    }


    public static class InviteGameMsg implements Serializable {

        public String invitee;
        public String inviter;
        public Map<String, String> extMap;

    }

    public static class GameoverGameMsg implements Serializable {

        public DrawSomethingGameoverGameMsg drawSomethingGameoverGameMsg;

        public static class DrawSomethingGameoverGameMsg implements Serializable {

            public List<AnswerResult> answerResults;

            public static class AnswerResult implements Serializable {

                public String question;
                public String questionDesc;
                public String answer;
                public String answerDesc;
                public boolean right;
                public long ts;

                public Map<String, String> extMap;

                /**
                 * Copies every field of the protobuf answer result, including the right flag, the
                 * ts long and the ext map, into a new instance.
                 */
                public static AnswerResult convert(com.cynevel.game.protos.AnswerResult answerResult) {
                    AnswerResult answerResult1 = new AnswerResult();
                    answerResult1.question = answerResult.getQuestion();
                    answerResult1.questionDesc = answerResult.getQuestionDesc();
                    answerResult1.answer = answerResult.getAnswer();
                    answerResult1.answerDesc = answerResult.getAnswerDesc();
                    answerResult1.right = answerResult.getRight();
                    answerResult1.ts = answerResult.getTs();
                    answerResult1.extMap = answerResult.getExtMapMap();
                    return answerResult1;
                }

            }

        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GamePhase {
        int PHASE_1 = 1;
        int PHASE_4 = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameType {
        int GAME_TYPE_1 = 1;
    }
}
