/*
 * Carries a reposted post's URL, content, author details, song id, type, post id and official tag,
 * with no constructor logic.
 */
package cn.talvafen.imlib.msg.chat;

public class RePostMsg extends TopChatMsg {
    public String url;              //帖子原文
    public String content;
    public String userSignature;    //用户openly签名
    public String userAvatarName;   //用户头像
    public String userAvatarColor;  //用户头像框
    public String songMId;
    public String type;
    public long postId;
    public int officialTag;
}
