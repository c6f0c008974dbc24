/*
 * Final subclass of Kotlin's StringsKt___StringsKt, adding no members of its own.
 */
package p.strings;

import kotlin.text.StringsKt___StringsKt;

public final class StringUtils2 extends StringsKt___StringsKt {
}
