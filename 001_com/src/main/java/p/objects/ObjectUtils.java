/*
 * Final subclass of UtilsBase that declares no members of its own.
 */
package p.objects;

public final class ObjectUtils extends UtilsBase {
}
