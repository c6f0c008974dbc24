/*
 * Final subclass of CharSequenceBase that declares no members of its own.
 */
package p.strings;

public final class CharSequenceUtils extends CharSequenceBase {
}
