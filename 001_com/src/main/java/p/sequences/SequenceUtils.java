/*
 * Final subclass of Kotlin's SequencesKt___SequencesKt, adding no members of its own.
 */
package p.sequences;

import kotlin.sequences.SequencesKt___SequencesKt;

public final class SequenceUtils extends SequencesKt___SequencesKt {
}
