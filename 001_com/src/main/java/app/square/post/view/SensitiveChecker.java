package app.square.post.view;

import app.chat.sensitive.trie.TrieSensitiveFilter;
import cn.talvafen.lib.basic.app.MartianApp;
import com.cynevel.android.middleware.demand.chat.sensitive.ISensitiveFilter;

/**
 * The checks a text goes through before it is sent, all over the one sensitive-word list
 * (assets/chat_sensitive_words.json). A text that holds a listed word is blocked; the confirm and
 * marked levels ask the same list, so they hold only for what the list holds.
 */
public class SensitiveChecker {

    private static ISensitiveFilter filter;

    public static synchronized ISensitiveFilter getFilter() {
        if (filter == null) {
            filter = new TrieSensitiveFilter(MartianApp.getInstance());
        }
        return filter;
    }

    /** Loads the word list. */
    public static void init() {
        getFilter().init();
    }

    public static boolean isBlocked(String text) {
        return getFilter().contains(text);
    }

    public static boolean needsConfirm(String text) {
        return getFilter().contains(text);
    }

    public static boolean isMarked(String text) {
        return getFilter().contains(text);
    }
}
