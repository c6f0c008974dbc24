/*
 * Final subclass of MapBase that declares no members of its own.
 */
package p.collections;

public final class MapUtils extends MapBase {
}
