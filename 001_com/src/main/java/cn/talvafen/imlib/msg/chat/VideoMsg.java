/*
 * Carries a video's remote URL and local path; the two-argument constructor leaves width and
 * height at 0.
 */
package cn.talvafen.imlib.msg.chat;

public class VideoMsg extends TopChatMsg {
    public String url;
    public String localUrl;
    public int width;
    public int height;

    public VideoMsg(String url, String localUrl) {
        this.url = url;
        this.localUrl = localUrl;
    }

    public VideoMsg(String url, String localUrl, int width, int height) {
        this.url = url;
        this.localUrl = localUrl;
        this.width = width;
        this.height = height;
    }
}
