/*
 * Holds a URL and an optional referer; the one-argument constructor leaves referer null, and the
 * setters return this for chaining.
 */
package i.x.a.k.music.request;

public class Request {
    public String url;
    public String referer;

    public Request(String url) {
        this.url = url;
    }

    public Request(String url, String referer) {
        this.url = url;
        this.referer = referer;
    }

    public Request setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public Request setUrl(String url) {
        this.url = url;
        return this;
    }
}
