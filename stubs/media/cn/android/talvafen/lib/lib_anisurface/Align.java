/*
 * Stand-in for the TextSurface text-animation library (not served): where a Text stands.
 */
package cn.android.talvafen.lib.lib_anisurface;

public final class Align {
    /** Centred on the surface. */
    public static final int SURFACE_CENTER = 1;

    private Align() {
    }
}
