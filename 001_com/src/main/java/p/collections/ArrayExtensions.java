/*
 * Final subclass of Kotlin's ArraysKt___ArraysKt, adding no members of its own.
 */
package p.collections;

import kotlin.collections.ArraysKt___ArraysKt;

public final class ArrayExtensions extends ArraysKt___ArraysKt {
}
