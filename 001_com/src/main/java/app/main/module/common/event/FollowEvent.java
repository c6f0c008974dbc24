package app.main.module.common.event;

/** Posted on the event bus after the user followed someone from a chat. */
public class FollowEvent {
}
