/*
 * Final subclass of IterableBase that declares no members of its own.
 */
package p.collections;

public final class IterableUtils extends IterableBase {
}
