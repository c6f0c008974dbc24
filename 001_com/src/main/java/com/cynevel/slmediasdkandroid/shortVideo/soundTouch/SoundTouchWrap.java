/*
 * Maps a voice type number to SoundTouch settings. setVoiceType builds a new SoundTouch with that
 * type's tempo and semitone pitch. getPtsScale gives a timestamp factor equal to the type's tempo
 * times rate, for example 0.92 * 1.15 = 1.058 for TYPE_SWEET. Values outside 1 to 5, including
 * TYPE_NORMAL, fall back to neutral settings in both methods.
 */
package com.cynevel.slmediasdkandroid.shortVideo.soundTouch;

import cn.talvafen.android.libsoundtouch.SoundTouch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoundTouchWrap {

    /**
     * Marks int parameters that are expected to be one of the TYPE_ constants; with CLASS
     * retention it stays in class files but can't be read at run time.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SoundType {
    }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SWEET = 1;
    public static final int TYPE_UNCLE = 2;
    public static final int TYPE_LOLITA = 3;
    public static final int TYPE_MONSTER = 4;
    public static final int TYPE_ROBOT = 5;

    /**
     * Each call returns a newly created SoundTouch instance, so no settings carry over from an
     * earlier call.
     */
    public static SoundTouch setVoiceType(int srcRate, int chl, @SoundType int type) {
        VoiceType voiceType = VoiceType.newInstance(type);
        SoundTouch soundTouch = new SoundTouch();
        soundTouch.setTempo(voiceType.tempo);
        soundTouch.setPitchSemiTones(voiceType.pitchSemi);
        return soundTouch;
    }

    public static float getPtsScale(@SoundType int type) {
        switch (type) {
            case TYPE_SWEET:
                return 1.058f;
            case TYPE_UNCLE:
                return 0.91800004f;
            case TYPE_LOLITA:
                return 1.12f;
            case TYPE_MONSTER:
                return 1.1374999f;
            case TYPE_ROBOT:
                return 1.222f;
        }
        return 1.0f;
    }

    public static class VoiceType {

        public final float tempo;
        //升降调
        public final float pitchSemi;
        //采样率
        public final float rate;

        public VoiceType(float tempo, float pitchSemi, float rate) {
            this.tempo = tempo;
            this.pitchSemi = pitchSemi;
            this.rate = rate;
        }

        /**
         * Only TYPE_ROBOT shifts pitch, by 7 semitones; the other types change only tempo and rate
         * and keep pitch at 0.
         */
        public static VoiceType newInstance(@SoundType int type) {
            switch (type) {
                case TYPE_SWEET:
                    return new VoiceType(0.92f, 0, 1.15f);
                case TYPE_UNCLE:
                    return new VoiceType(1.08f, 0, 0.85f);
                case TYPE_LOLITA:
                    return new VoiceType(0.8f, 0, 1.4f);
                case TYPE_MONSTER:
                    return new VoiceType(1.75f, 0, 0.65f);
                case TYPE_ROBOT:
                    return new VoiceType(0.94f, 7, 1.3f);
            }
            return new VoiceType(1.0f, 0, 1.0f);
        }

    }
}
