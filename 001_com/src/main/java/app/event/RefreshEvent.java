package app.event;

/** EventBus event: the me tab reloads its first page of posts. */
public class RefreshEvent {
}
