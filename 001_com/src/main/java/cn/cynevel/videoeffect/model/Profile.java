/*
 * Describes a loaded template as returned by AlbumTemplate.getProfile: name, width and height,
 * frame rate, total duration in milliseconds and an ordered list of Keyframe segments.
 * OutputSurface reads width and height to compute its aspect-fitted quad, and MediaProvider is
 * built around a single Keyframe. All fields are public and mutable, with plain accessors.
 */
package cn.cynevel.videoeffect.model;

import java.util.ArrayList;

public class Profile {

    public String name;
    /**
     * Height and width are used only as a ratio in OutputSurface.fitViewport; a zero height there
     * gives an infinite or NaN aspect ratio in float division.
     */
    public int height;
    public int width;
    public float frameRate;
    public long durationMs;
    /**
     * Defaults to an empty list; setSegments stores the given reference, so the caller's list is
     * shared rather than copied.
     */
    public ArrayList<Keyframe> segments = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<Keyframe> getSegments() {
        return segments;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSegments(ArrayList<Keyframe> segments) {
        this.segments = segments;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * One segment of a template: a kind code, a start timestamp, a duration, a float weight and a
     * list of frame numbers.
     */
    public static class Keyframe {

        public int kind;
        public long timestamp;
        public long duration;
        public float weight;
        /**
         * Frame numbers are held as boxed Integers; the list starts empty, and setFrames stores
         * the given list itself.
         */
        public ArrayList<Integer> frames = new ArrayList<>();

        public float getWeight() {
            return weight;
        }

        public long getDuration() {
            return duration;
        }

        public int getKind() {
            return kind;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public ArrayList<Integer> getFrames() {
            return frames;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setFrames(ArrayList<Integer> frames) {
            this.frames = frames;
        }
    }
}
