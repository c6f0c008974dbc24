package i.x.a.k.music.request;

/**
 * The one-argument constructor leaves referer null. Setters return this for chaining.
 */
public class Request {
    public String url;
    public String referer;

    public Request(String url2) {
        this.url = url2;
    }

    public Request(String url2, String referer2) {
        this.url = url2;
        this.referer = referer2;
    }

    public Request setReferer(String referer2) {
        this.referer = referer2;
        return this;
    }

    public Request setUrl(String url2) {
        this.url = url2;
        return this;
    }
}
