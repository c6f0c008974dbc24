/*
 * Carries an expression image URL with its width and height, set either through the constructor or
 * from a protobuf UserExpressionMessage.
 */
package cn.talvafen.imlib.msg.chat;

import com.cynevel.im.protos.UserExpressionMessage;

public class ExpressionMsg extends TopChatMsg {
    public String imageUrl;
    public int imageW;
    public int imageH;

    /**
     * The arguments take height before width, the reverse of the field order.
     */
    public ExpressionMsg(String imageUrl, int h, int w) {
        this.imageUrl = imageUrl;
        this.imageH = h;
        this.imageW = w;
    }

    /**
     * Width and height are narrowed to int by a cast; the argument must not be null because it is
     * read directly.
     */
    public static ExpressionMsg convert(UserExpressionMessage userExpressionMessage) {
        ExpressionMsg imgMsg = new ExpressionMsg();
        imgMsg.imageUrl = userExpressionMessage.getImageUrl();
        imgMsg.imageW = (int) userExpressionMessage.getImageW();
        imgMsg.imageH = (int) userExpressionMessage.getImageH();
        return imgMsg;
    }

    public ExpressionMsg() {
    }
}
