/*
 * A character trie node: children maps each next character to its node, and endOfWord marks the
 * end of a stored word.
 */
package app.chat.sensitive.trie

data class DfaNode(
    val char: Char
) {

    /**
     * 子节点
     */
    var children: HashMap<Char, DfaNode>? = null

    /**
     * 是否是单词结尾
     */
    var endOfWord = false

    val isLeaf: Boolean
        get() = children.isNullOrEmpty()

    fun addChild(child: DfaNode) {
        val map = children ?: hashMapOf<Char, DfaNode>().also { children = it }
        map[child.char] = child
    }

    /**
     * Only char is compared, so nodes whose children or endOfWord differ still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DfaNode) return false

        if (char != other.char) return false

        return true
    }

    override fun hashCode(): Int {
        return char.hashCode()
    }


    override fun toString(): String {
        return "DfaNode(char=$char)"
    }


}
