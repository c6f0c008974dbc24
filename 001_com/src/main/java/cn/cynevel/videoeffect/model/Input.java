/*
 * Plain mutable request handed to AlbumTemplate.render: a list of clips plus a float duration,
 * long start and int index and end, each with a getter and setter and also public.
 */
package cn.cynevel.videoeffect.model;

import java.util.ArrayList;

public class Input {

    /**
     * Starts as an empty list rather than null; setClips stores the given list itself, so later
     * changes by the caller are seen here, and null can be set.
     */
    public ArrayList<Clip> clips = new ArrayList<>();

    public float duration;
    public long start;
    public int index;
    public int end;

    public ArrayList<Clip> getClips() {
        return clips;
    }

    public float getDuration() {
        return duration;
    }

    public long getStart() {
        return start;
    }

    public int getIndex() {
        return index;
    }

    public int getEnd() {
        return end;
    }

    public void setClips(ArrayList<Clip> clips) {
        this.clips = clips;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static class Clip {

        public int duration;
        public int start;
        /**
         * A clip's index defaults to -1 until set, while its other fields default to 0; code
         * reading clips can use -1 to tell an unset index.
         */
        public int index = -1;
        public int end;

        public int getDuration() {
            return duration;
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

        public void setDuration(int duration) {
            this.duration = duration;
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
