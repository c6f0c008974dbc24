/*
 * Final subclass of StringUtilsExtBase that declares no members of its own.
 */
package p.text;

public final class StringUtilsExt extends StringUtilsExtBase {
}
