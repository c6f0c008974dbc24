/*
 * Bundles the fields of a post to publish: text, an integer type, visibility, and optionally a
 * title, an extra string and a co-author. Each constructor sets only its own subset, so anything
 * it doesn't take stays at its default: strings and coauthor null, isPublic false, hasCoauthor
 * false. Only the constructor taking a Coauthor sets the co-author fields, and it leaves title
 * null.
 */
package app.publish.data;

import com.cynevel.android.middleware.post.Coauthor;

public class PublishParams {
    public String title;
    public String text;
    public String extra;
    public int type;
    public boolean isPublic;
    /*是否合作发布*/
    public boolean hasCoauthor = false;
    /*合作发布者*/
    public Coauthor coauthor;

    public PublishParams(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public PublishParams(String text, int type, boolean isPublic) {
        this.text = text;
        this.type = type;
        this.isPublic = isPublic;
    }

    public PublishParams(String title, String text, int type, boolean isPublic) {
        this.text = text;
        this.type = type;
        this.isPublic = isPublic;
        this.title = title;
    }

    public PublishParams(String text, int type, boolean isPublic, boolean hasCoauthor, Coauthor coauthor) {
        this.text = text;
        this.type = type;
        this.isPublic = isPublic;
        this.hasCoauthor = hasCoauthor;
        this.coauthor = coauthor;
    }

    public PublishParams(String title, String text, int type, boolean isPublic, String extra) {
        this.text = text;
        this.type = type;
        this.isPublic = isPublic;
        this.title = title;
        this.extra = extra;
    }
}
