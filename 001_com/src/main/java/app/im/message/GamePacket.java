/*
 * Converts the GameMsg content of a ChatMessage into a GAME chat command. The GameMessage id
 * repeats cmdId, and the game type and phase are translated from integer codes. An invite phase
 * also carries an InviteGameMessage. The result is merged into the parent's MsgCommand builder and
 * sealed by buildPacket.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.GameMsg;

import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.InviteGameMessage;
import com.cynevel.im.protos.MsgCommand;

import im.util.NullFilterUtils;

public class GamePacket extends ChatMsgPacket {

    public GamePacket(String encryptedUserId,String cmdId,String guid,ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.GAME, cmdId, guid,msg);

        GameMessage.Builder game = GameMessage.newBuilder();
        game.setId(cmdId==null? "":cmdId);
        // msg is dereferenced here, so it must be non-null. If its content is null, every game
        // field except the id is skipped.
        GameMsg gameMsg = (GameMsg) msg.getMsgContent();
        if(gameMsg!= null) {
            game.setGameId(gameMsg.gameId==null? "":gameMsg.gameId);
            // Only type 1 maps to DRAW_SOMETHING; every other type leaves the field at its
            // default.
            if (gameMsg.type == 1)
                game.setType(GameMessage.Type.DRAW_SOMETHING);

            // Phase 1 sets INVITE and phase 4 sets GAMEOVER; other phases stay unset. Example:
            // phase 1 with an inviteGameMsg present adds the inviter and invitee, each empty when
            // null.
            switch (gameMsg.phase) {
                case 1:
                    game.setPhase(GameMessage.Phase.INVITE);
                    if (gameMsg.inviteGameMsg != null) {
                        InviteGameMessage.Builder inviteGameMsg = InviteGameMessage.newBuilder();
                        inviteGameMsg.setInvitee(gameMsg.inviteGameMsg.invitee==null?"":gameMsg.inviteGameMsg.invitee);
                        inviteGameMsg.setInviter(gameMsg.inviteGameMsg.inviter==null?"":gameMsg.inviteGameMsg.inviter);
                        // The same filtered extension map is also copied onto the GameMessage
                        // below, so an invite carries it twice.
                        if(gameMsg.extMap!=null && !gameMsg.extMap.isEmpty()){
                            inviteGameMsg.putAllExtMap(NullFilterUtils.filterNullMap(gameMsg.extMap));
                        }
                        game.setInviteGameMessage(inviteGameMsg.build());
                    }
                    break;
                case 4:
                    game.setPhase(GameMessage.Phase.GAMEOVER);
                    break;
                default:
                    break;
            }

            if (gameMsg.extMap != null && !gameMsg.extMap.isEmpty()) {
                game.putAllExtMap(NullFilterUtils.filterNullMap(gameMsg.extMap));
            }
        }
        msgCommand = msgCommandBuilder.mergeGameMessage(game.build()).build();
        buildPacket();
    }

}
