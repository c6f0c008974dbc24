package app.chat.util;

/**
 * Carries a value that may be null through an RxJava 2 stream, which rejects null items
 * (IMUserProvider.fetchUser wraps the cached user, found or not).
 */
public class UserWrapper<T> {

    private final T user;

    public UserWrapper(T user) {
        this.user = user;
    }

    public T getUser() {
        return user;
    }
}
