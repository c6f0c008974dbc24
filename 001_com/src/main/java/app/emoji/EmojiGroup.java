/*
 * Plain mutable data holder: a group carries a timestamp, a count, a total, a progress value and a
 * list of Span entries, each Span holding start, length, end and index ints. Every field is public
 * and also reachable through getters and setters. No method checks that end equals start plus
 * length, or that count matches the items.
 */
package app.emoji;

import java.util.ArrayList;

public class EmojiGroup {
    public long timestamp;
    public int count;
    public int total;
    public float progress;
    /**
     * Starts as an empty list, so getItems returns null only after setItems(null); getItems
     * returns this same list, so adding to it changes the group.
     */
    public ArrayList<Span> items = new ArrayList<>();

    public ArrayList<Span> getItems() {
        return items;
    }

    public float getProgress() {
        return progress;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(ArrayList<Span> items) {
        this.items = items;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public static class Span {
        public int start;
        public int length;
        public int index;
        public int end;

        public Span() {
            // Only index gets a starting value here; start, length and end keep Java's default 0.
            index = -1;
        }


        public int getLength() {
            return length;
        }

        public int getStart() {
            return start;
        }

        public int getIndex() {
            return index;
        }

        public int getEnd() {
            return end;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
