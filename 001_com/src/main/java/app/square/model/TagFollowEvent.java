package app.square.model;

public class TagFollowEvent {
    public boolean followed;
    public long tagId;

    /**
     * The constructor takes the tag id first and the flag second, the reverse of the field order.
     */
    public TagFollowEvent(long tagId, boolean followed) {
        this.tagId = tagId;
        this.followed = followed;
    }
}
