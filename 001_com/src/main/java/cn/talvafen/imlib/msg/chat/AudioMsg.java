package cn.talvafen.imlib.msg.chat;

/**
 * A voice message: the uploaded file's url, the local recording, its length in seconds and the
 * text recognised from it.
 */
public class AudioMsg extends TopChatMsg {
    public String url;
    public String localUrl;
    public int duration;
    public String word;

    public AudioMsg(String url, String localUrl, int duration, String word) {
        this.url = url;
        this.localUrl = localUrl;
        this.duration = duration;
        this.word = word;
    }
}
