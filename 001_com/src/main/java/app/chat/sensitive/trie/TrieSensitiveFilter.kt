/*
 * Keeps the word list as DfaNode tries keyed by each word's first character and searches text
 * against them. addWord and scan both trim and lowercase with the default locale, so stored words
 * and scanned text compare in the same form. scan starts a match at every non-punctuation
 * position, walks forward through the trie while skipping punctuation, and reports each word end
 * it reaches through the callback.
 */
package app.chat.sensitive.trie

import android.content.Context

import com.cynevel.android.middleware.demand.chat.sensitive.SensitiveFilterCallback

import app.chat.sensitive.SensitiveWordFilter

import java.util.Locale

class TrieSensitiveFilter(
    context: Context
) : SensitiveWordFilter(context) {

    private val roots: HashMap<Char, DfaNode> = hashMapOf()


    override fun clearWords() {
        roots.clear()
    }

    override fun scan(text: String?, callback: SensitiveFilterCallback): Boolean {
        if (text.isNullOrEmpty() || text.isBlank()) return false
        val txt = text.trim().lowercase(Locale.getDefault())

        val size = txt.length
        for (i in 0 until size) {
            val char = txt[i]
            if (isPunctuation(char)) continue

            var node = roots[char]

            /**
             * 1. 只有一个字的情况
             * 如: '啊'
             */
            if (node != null && node.endOfWord) {
                // A single-character word is reported as just the character at i.
                if (callback.call(txt.substring(i, i + 1))) {
                    return true
                }
            }

            /**
             * 2. 只有一个节点
             * 如: '啊'
             */
            if (node != null && node.isLeaf) {
                // No longer word starts with this character, so the inner walk is skipped.
                continue
            }


            /**
             * 3. 大于等于两个节点
             * 如: '啊啊'
             */
            var j = i + 1
            while (j < size) {
                val charAt = txt[j]
                if (isPunctuation(charAt)) {
                    j++
                    continue
                }
                // A missing child, or no root node for the start character, ends the walk from i.
                node = node?.children?.get(charAt) ?: break
                // The reported span runs from i to j inclusive, so skipped punctuation stays
                // inside it: with the word "ab", the text "a,b" reports "a,b".
                if (node.endOfWord && callback.call(txt.substring(i, j + 1))) {
                    return true
                }
                if (node.isLeaf) {
                    break
                }
                j++
            }
        }

        return false
    }

    /**
     * Example: [男笨蛋]
     *
     *```
     * map [男:男] -> map [笨:笨] -> map [蛋:蛋]
     * ```
     */
    override fun addWord(word: String?) {
        if (word.isNullOrEmpty() || word.isBlank()) return

        // 削头去尾
        val txt = word.trim().lowercase(Locale.getDefault())
        val char = txt.first()

        // 构造头節點
        var node = roots[char] ?: DfaNode(char).also { roots[char] = it }


        // 一個字的情況
        if (txt.length < 2) {
            node.endOfWord = true;
            return;
        }

        for (i in 1 until txt.length) {
            val charAt = txt[i]

            // Reusing an existing child lets words that share a prefix share nodes: adding "abc"
            // after "ab" walks a→b and creates only c.
            val child = (if (node.isLeaf) null else node.children?.get(charAt)) ?: DfaNode(charAt)

            // 1. 配對, 再次添加重複字節
            node.addChild(child)

            // 2. 倒數第一個字節標記 endOfWord = true
            if (i == txt.length - 1) {
                child.endOfWord = true
            }

            node = child
        }
    }
}
