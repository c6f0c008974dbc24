/*
 * Immutable description of a media file, made through builders. VideoParam holds video duration,
 * bitrate, width, height, rotation and frame rate, and AudioParam holds audio duration, bitrate,
 * channel count and sample rate; MediaParam pairs one of each. Each builder setter stores a value
 * and returns the builder for chaining, and build copies the current values into a new object with
 * final fields. Later builder changes therefore do not alter objects already built. Values never
 * set keep Java defaults: 0 for numbers and null for either part of a MediaParam.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

public final class MediaParam {
    public final VideoParam videoParam;
    public final AudioParam audioParam;

    /**
     * Only Builder can call this constructor; either part may be null when its setter was not
     * called.
     */
    private MediaParam(Builder builder) {
        videoParam = builder.videoParam;
        audioParam = builder.audioParam;
    }

    public AudioParam getAudioParam() {
        return audioParam;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public static class Builder {
        public VideoParam videoParam;
        public AudioParam audioParam;


        /**
         * This setter is named after its type, so a call reads new
         * MediaParam.Builder().VideoParam(v).AudioParam(a).build().
         */
        public Builder VideoParam(VideoParam videoParam) {
            this.videoParam = videoParam;
            return this;
        }

        public Builder AudioParam(AudioParam audioParam) {
            this.audioParam = audioParam;
            return this;
        }


        /**
         * A builder can be reused: each call returns a new MediaParam holding the values set so
         * far.
         */
        public MediaParam build() {
            return new MediaParam(this);
        }
    }

    public static final class VideoParam {
        public final long videoDuration;
        public final long bitrate;
        public final int width;
        public final int height;
        public final int rotation;
        public final int frameRate;

        /**
         * Copies all six builder fields; the builder can then change without affecting this
         * object.
         */
        private VideoParam(VideoBuilder builder) {
            videoDuration = builder.videoDuration;
            width = builder.width;
            height = builder.height;
            rotation = builder.rotation;
            bitrate = builder.bitrate;
            frameRate = builder.frameRate;
        }

        public long getBitrate() {
            return bitrate;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Example: new VideoBuilder().width(1280).height(720).build() gives width 1280, height
         * 720, and 0 for duration, bitrate, rotation and frame rate.
         */
        public static class VideoBuilder {
            public long videoDuration;
            public long bitrate;
            public int width;
            public int height;
            public int rotation;
            public int frameRate;

            public VideoBuilder videoDuration(long videoDuration) {
                this.videoDuration = videoDuration;
                return this;
            }

            public VideoBuilder width(int width) {
                this.width = width;
                return this;
            }

            public VideoBuilder height(int height) {
                this.height = height;
                return this;
            }

            public VideoBuilder rotation(int rotation) {
                this.rotation = rotation;
                return this;
            }

            public VideoBuilder bitrate(long bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public VideoBuilder frameRate(int frameRate) {
                this.frameRate = frameRate;
                return this;
            }


            /**
             * Each call creates a separate VideoParam from the current builder values.
             */
            public VideoParam build() {
                return new VideoParam(this);
            }
        }
    }

    public static final class AudioParam {
        public final long audioDuration;
        public final int bitrate;
        public final int channel;
        public final int sampleRate;

        /**
         * Copies all four builder fields into final fields.
         */
        private AudioParam(AudioBuilder builder) {
            audioDuration = builder.audioDuration;
            sampleRate = builder.sampleRate;
            channel = builder.channel;
            bitrate = builder.bitrate;
        }

        public long getAudioDuration() {
            return audioDuration;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getChannel() {
            return channel;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        /**
         * Example: new AudioBuilder().sampleRate(44100).channel(2).build() gives sampleRate 44100
         * and channel 2, with duration and bitrate left at 0.
         */
        public static class AudioBuilder {
            public long audioDuration;
            public int sampleRate;
            public int channel;
            public int bitrate;

            public AudioBuilder audioDuration(long audioDuration) {
                this.audioDuration = audioDuration;
                return this;
            }

            public AudioBuilder sampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }

            public AudioBuilder channel(int channel) {
                this.channel = channel;
                return this;
            }

            public AudioBuilder bitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }


            /**
             * Each call creates a separate AudioParam from the current builder values.
             */
            public AudioParam build() {
                return new AudioParam(this);
            }
        }
    }
}
