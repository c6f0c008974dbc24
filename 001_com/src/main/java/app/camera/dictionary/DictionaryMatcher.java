/*
 * Loads a word list from the app's dictionary.txt asset when the class initialises, builds a
 * character trie from it, and uses that trie to find, mask or detect those words in text. Static
 * initialisers run in textual order, so words is loaded first and the static block then builds
 * trie from it. matchLength walks the trie from one position, and findWords, replaceWords and
 * containsWord call it at each scan position. All state is static and shared by every caller.
 */
package app.camera.dictionary;

import cn.talvafen.lib.basic.app.MartianApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DictionaryMatcher {

    public static int MODE_MAX = 1;
    public static int MODE_MIN = 2;

    public static String text;
    public static Set<String> words = loadDictionary();
    public static Map<String, String> trie;
    static {
        // This block must stay after the words initializer, because static initialisers run in
        // textual order and words would still be null otherwise.
        buildTrie(words);
    }

    /**
     * Each trie node is a HashMap whose Character keys lead to child nodes, plus the String key
     * isEnd holding "1" or "0". For example, words ab and abc give a → b (isEnd 1) → c (isEnd 1).
     * An empty line adds nothing, because the loop never runs.
     */
    public static void buildTrie(Set<String> words) {
        trie = new HashMap<>(words.size());
        for (String word : words) {
            Map currentMap = trie;
            for (int i = 0; i < word.length(); i++) {
                char currentChar = word.charAt(i);
                Map node;
                if (currentMap.get(currentChar) != null) {
                    node = (Map) currentMap.get(currentChar);
                } else {
                    node = new HashMap<>();
                    node.put("isEnd", "0");
                    currentMap.put(currentChar, node);
                }
                currentMap = node;
                // Only the last character is marked. A node created earlier keeps its "1" when a
                // longer word passes through it, because "0" is written only into new nodes.
                if (i == word.length() - 1) {
                    currentMap.put("isEnd", "1"); // 单词结束
                }
            }
        }
    }

    // Length of the dictionary word starting at start, 0 if none; MODE_MAX stops at the first word end
    public static int matchLength(String content, int start, int mode) {
        Map currentMap = trie;
        int matchLen = 0;
        int wordLen = 0;

        // With words ab and abc and content abcd from start 0, MODE_MAX returns 2, while any other
        // mode keeps walking and returns 3, the longest ending it saw. A start at or past the end
        // returns 0.
        for (int i = start; i < content.length(); i++) {
            // The char is boxed to a Character, which matches the keys buildTrie stored.
            currentMap = (Map) currentMap.get(content.charAt(i));
            if (currentMap == null) break;

            matchLen++;
            if ("1".equals(currentMap.get("isEnd"))) {
                wordLen = matchLen;
                if (MODE_MAX == mode) {
                    break;
                }
            }
        }
        return wordLen;
    }

    public static Set<String> findWords(String text, int mode) {
        Set<String> res = new HashSet<>();
        for (int i = 0; i < text.length(); i++) {
            int length = matchLength(text, i, mode);

            if (length > 0) {
                res.add(text.substring(i, i + length));
                // The scan resumes right after the match, with the loop's i++ supplying the last
                // step, so found words never overlap.
                i = i + length -1;
            }
        }
        return res;
    }

    public static String replaceWords(String text, int mode, String stuff) {
        Set<String> words = findWords(text, mode);
        for (String word : words) {
            // String.replace swaps every occurrence of the word anywhere in the text, not just
            // where it was found, for stuff repeated once per character; for example, abc with
            // stuff * becomes ***.
            text = text.replace(word, repeatString(stuff, word.length()));
        }
        return text;
    }

    /**
     * For a length of 1 or less this returns stuff unchanged.
     */
    public static String repeatString(String stuff, int length) {
        String res = stuff;
        for (int i = 1; i < length; i++) {
            res += stuff;
        }
        return res;
    }


    public static boolean containsWord(String text, int mode) {
        boolean match = false;
        for (int i = 0; i < text.length(); i++) {
            if (matchLength(text, i, mode) > 0) {
                match = true;
            }
        }
        return match;
    }

    /**
     * Reads one word per line as UTF-8. On any exception it prints the trace and returns whatever
     * was read so far, so a missing asset leaves an empty trie and nothing ever matches.
     */
    public static Set<String> loadDictionary() {
        Set<String> words = new HashSet<>();
        BufferedReader in = null;
        try {

            in = new BufferedReader(new InputStreamReader(MartianApp.getInstance().getAssets().open("dictionary.txt"), "UTF-8"));
            String str;
            while ((str = in.readLine()) != null) {
                words.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return words;
    }
}
