/*
 * Stand-in for the TextSurface text-animation library (not served): fades a shown text out.
 */
package cn.android.talvafen.lib.lib_anisurface;

public class Alpha implements TextAnimation {
    private final Text text;
    private final long duration;

    private Alpha(Text text, long duration) {
        this.text = text;
        this.duration = duration;
    }

    public static Alpha hide(Text text, int duration) {
        return new Alpha(text, duration);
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
        return (int) (255 * (1 - fraction));
    }
}
