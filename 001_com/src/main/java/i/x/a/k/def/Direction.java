/*
 * Holds int constants DIRECTION_0 to DIRECTION_2, valued 0 to 2.
 */
package i.x.a.k.def;

public class Direction {
    public static final int DIRECTION_0 = 0;
    public static final int DIRECTION_1 = 1;
    public static final int DIRECTION_2 = 2;
}
