/*
 * Stand-in for the TextSurface text-animation library (not served): shows a text, fading it in
 * from its own alpha (the slide itself is not drawn).
 */
package cn.android.talvafen.lib.lib_anisurface;

public class Slide implements TextAnimation {
    private final Text text;
    private final long duration;

    private Slide(Text text, long duration) {
        this.text = text;
        this.duration = duration;
    }

    /** side: the edge the text would come from. */
    public static Slide showFrom(int side, Text text, int duration) {
        return new Slide(text, duration);
    }

    @Override
    public Text text() {
        return text;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public int alphaAt(float fraction) {
        return (int) (text.alpha + (255 - text.alpha) * fraction);
    }
}
