/*
 * Stand-in for the TextSurface text-animation library (not served): steps played one after the
 * other.
 */
package cn.android.talvafen.lib.lib_anisurface;

import java.util.Arrays;
import java.util.List;

public class Sequential {
    final List<TextAnimation> steps;

    public Sequential(TextAnimation... steps) {
        this.steps = Arrays.asList(steps);
    }
}
