/*
 * Carries a number and a looked value; the one-argument constructor leaves looked at 0.
 */
package cn.talvafen.imlib.msg.chat;

public class DiceFingerMsg extends TopChatMsg {

    public int number;
    public int looked;

    public DiceFingerMsg(int number, int looked) {
        this.number = number;
        this.looked = looked;
    }

    public DiceFingerMsg(int number) {
        this.number = number;
    }
}
