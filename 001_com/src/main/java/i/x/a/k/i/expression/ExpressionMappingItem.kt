/*
 * Immutable value pairing a mapping word with an emoji name and that emoji's image URL.
 */
package i.x.a.k.i.expression

data class ExpressionMappingItem(
    val mappingWord: String,
    val emojiName: String,
    val imageUrl: String,
) {
    override fun toString(): String {
        return "ExpressionMappingItem(mappingWord=" + mappingWord + "" + emojiName + ", imageUrl=" + imageUrl + ")"
    }
}
