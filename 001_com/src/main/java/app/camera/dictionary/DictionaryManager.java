package app.camera.dictionary;

/**
 * Keeps the word dictionary that DictionaryMatcher matches against: refresh reads dictionary.txt
 * again and rebuilds the trie from it.
 */
public class DictionaryManager {

    private static final DictionaryManager INSTANCE = new DictionaryManager();

    public static DictionaryManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        DictionaryMatcher.words = DictionaryMatcher.loadDictionary();
        DictionaryMatcher.buildTrie(DictionaryMatcher.words);
    }
}
