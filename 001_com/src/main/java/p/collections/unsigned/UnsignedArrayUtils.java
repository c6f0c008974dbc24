/*
 * Final subclass of Kotlin's UArraysKt___UArraysKt, adding no members of its own.
 */
package p.collections.unsigned;

import kotlin.collections.unsigned.UArraysKt___UArraysKt;

public final class UnsignedArrayUtils extends UArraysKt___UArraysKt {
}
