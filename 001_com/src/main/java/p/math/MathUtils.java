/*
 * Final subclass of MathUtilsBase. It adds double constants for Euler's number and pi, and two
 * static methods with empty bodies.
 */
package p.math;

import runtime.SinceVersion;

public final class MathUtils extends MathUtilsBase {
    public static final double E = 2.718281828459045d;
    public static final double PI = 3.141592653589793d;

    @SinceVersion(version = "1.2")
    public static void noOpFirst() {
    }

    @SinceVersion(version = "1.2")
    public static void noOpSecond() {
    }
}
