/*
 * Carries a user card's fields plus a post count and a day count, all assigned directly.
 */
package cn.talvafen.imlib.msg.chat;

public class UserCardMsg extends TopChatMsg {
    public String userId;         //用户ID
    public String userSignature;    //用户openly签名
    public String userAvatarName;   //用户头像
    public String userAvatarColor;  //用户头像框
    public int postCount;
    public int useDayNum;
}
