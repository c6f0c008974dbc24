/*
 * A non-final class with no members, so it can be subclassed.
 */
package app.util2;

public class EmptyHolder {
}
