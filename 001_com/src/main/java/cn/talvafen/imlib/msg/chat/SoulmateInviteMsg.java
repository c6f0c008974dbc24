package cn.talvafen.imlib.msg.chat;

public class SoulmateInviteMsg extends TopChatMsg {
    public int status;

    public SoulmateInviteMsg(int status) {
        this.status = status;
    }
}
