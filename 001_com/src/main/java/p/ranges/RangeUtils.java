/*
 * Final subclass of RangeUtilsBase that declares no members of its own.
 */
package p.ranges;

public final class RangeUtils extends RangeUtilsBase {
}
