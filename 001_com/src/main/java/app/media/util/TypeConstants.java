/*
 * Three consecutive int codes: TYPE_A is 0, TYPE_B 1, TYPE_C 2.
 */
package app.media.util;

public class TypeConstants {

    public static final int TYPE_A = 0;
    public static final int TYPE_B = TYPE_A + 1;
    public static final int TYPE_C = TYPE_B + 1;
}
