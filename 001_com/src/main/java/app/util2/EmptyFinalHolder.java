/*
 * A final class with no members, so it only defines a type.
 */
package app.util2;

public final class EmptyFinalHolder {
}
