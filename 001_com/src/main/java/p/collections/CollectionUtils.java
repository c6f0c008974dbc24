/*
 * Final subclass of Kotlin's CollectionsKt___CollectionsKt, adding no members of its own.
 */
package p.collections;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class CollectionUtils extends CollectionsKt___CollectionsKt {
}
