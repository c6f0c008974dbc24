package i.x.a.k.i.expression

/**
 * Immutable value pairing a trigger word with an emoji name and that emoji's image URL.
 */
data class ExpressionTriggerItem(
    val triggerWord: String,
    val emojiName: String,
    val imageUrl: String,
) {
    override fun toString(): String {
        return "ExpressionTriggerItem(triggerWord=" + triggerWord + "" + emojiName + ", imageUrl=" + imageUrl + ")"
    }
}
