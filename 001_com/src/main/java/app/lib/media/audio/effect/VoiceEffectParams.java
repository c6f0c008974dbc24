package app.lib.media.audio.effect;

/**
 * One voice effect for SoundTouch: the tempo, speed and pitch (in semitones) to apply, and the
 * file read and the file written.
 */
public class VoiceEffectParams {
    public float tempo;
    public float speed;
    public float pitch;
    public String inputPath;
    public String outputPath;
}
