/*
 * Pairs a Coauthor with a boolean flag; the one-argument constructor leaves flag false, Java's
 * default.
 */
package app.publish.data;

import com.cynevel.android.middleware.post.Coauthor;

public class CoauthorHolder {
    public CoauthorHolder(Coauthor coauthor, boolean flag) {
        this.coauthor = coauthor;
        this.flag = flag;
    }

    public CoauthorHolder(Coauthor coauthor) {
        this.coauthor = coauthor;
    }

    public Coauthor coauthor;
    public boolean flag;
}
