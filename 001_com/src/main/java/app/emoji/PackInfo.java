/*
 * Mutable data holder for a pack: name, price, size, count, update time and a list of Stat
 * records, each with tag ints, view and like counts, a rank and a score. Every field is public
 * with a matching getter and setter, and no method validates a value or derives one value from
 * another.
 */
package app.emoji;

import java.util.ArrayList;

public class PackInfo {
    public String name;
    /**
     * Created empty for each instance; getDetails hands back this same list, and setDetails
     * replaces the reference outright, so null can be stored.
     */
    public ArrayList<Stat> details = new ArrayList<>();
    public float price;
    public int size;
    public int count;
    public long updatedTime;

    public String getName() {
        return name;
    }

    public ArrayList<Stat> getDetails() {
        return details;
    }

    public float getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetails(ArrayList<Stat> details) {
        this.details = details;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public static class Stat {
        public ArrayList<Integer> tags;
        public long views;
        public long likes;
        public int rank;
        public float score;

        public Stat() {
            // Only tags gets an explicit value; views, likes, rank and score start at 0.
            tags = new ArrayList<>();
        }

        public float getScore() {
            return score;
        }

        public long getLikes() {
            return likes;
        }

        public int getRank() {
            return rank;
        }

        public long getViews() {
            return views;
        }

        public ArrayList<Integer> getTags() {
            return tags;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setLikes(long likes) {
            this.likes = likes;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setViews(long views) {
            this.views = views;
        }

        public void setTags(ArrayList<Integer> tags) {
            this.tags = tags;
        }
    }
}
