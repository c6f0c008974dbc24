/*
 * Plain data tree for a scan result: a code and title plus a list of items. Each item carries
 * text, lang, pinyin, phonetic, source, level, tags, flags, translation, per-word entries, a
 * confidence double and nested bounds. Every field is public with no constructors or logic, so
 * instances are filled and read field by field.
 */
package app.camera.result;

import java.util.List;

public class ScanResult {

    public String code;
    public String title;
    public java.util.List<ScanItem> items;

    public static class ScanItem {
        public String type;
        public String text;
        public String lang;
        public ItemBounds bounds;
        public String pinyin;
        public String source;
        public int level;
        public List<String> tags;
        public String phonetic;
        public ItemFlags flags;
        public String translation;
        public List<WordInfo> words;
        public double confidence;

        /**
         * Per-word entry holding an int index, an int length, the word string and a list of
         * alternative strings.
         */
        public static class WordInfo {
            public int index;
            public int length;
            public String word;
            public List<String> alternatives;
        }

        public static class ItemFlags {
            public boolean visible;
            /**
             * The element type is left open, so readers must cast each entry.
             */
            public List<?>  extras;
        }

        /**
         * Bounds combine a center point with a size shape built from two coordinate pairs, first
         * and second. Each pair holds coordX and coordY as doubles, in separate but identical
         * nested classes.
         */
        public static class ItemBounds {
            public BoundsPoint center;
            public BoundsShape size;
            public static class BoundsPoint {
                public double coordX;
                public double coordY;
            }
            public static class BoundsShape {
                public ShapePoint first;
                public ShapeCorner second;
                public static class ShapePoint {
                    public double coordX;
                    public double coordY;
                }
                public static class ShapeCorner {
                    public double coordX;
                    public double coordY;
                }
            }
        }
    }
}
