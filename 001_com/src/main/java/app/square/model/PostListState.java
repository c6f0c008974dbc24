/*
 * Carries a post list's refreshable flag, tag and hasMore flag; the one-argument constructor
 * leaves tag null and hasMore false.
 */
package app.square.model;

public class PostListState {
    public boolean refreshable;
    public String tag;
    public boolean hasMore;

    public PostListState(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public PostListState(boolean refreshable, String tag, boolean hasMore) {
        this.refreshable = refreshable;
        this.tag = tag;
        this.hasMore = hasMore;
    }
}
