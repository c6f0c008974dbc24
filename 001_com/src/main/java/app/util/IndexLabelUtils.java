package app.util;

/**
 * Labels of list positions as letters: 0 is "A", 25 is "Z", 26 is "AA".
 */
public class IndexLabelUtils {

    public static String indexToLabel(int index) {
        StringBuilder label = new StringBuilder();
        for (int i = index; i >= 0; i = i / 26 - 1) {
            label.insert(0, (char) ('A' + i % 26));
        }
        return label.toString();
    }
}
