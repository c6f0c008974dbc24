/*
 * Declares an empty final class with no members.
 */
package app.post.vote;

public final class LoadMoreStatusMapper {
}
