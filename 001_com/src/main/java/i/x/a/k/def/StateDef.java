/*
 * Holds int constants STATE_1 to STATE_4, valued 1 to 4.
 */
package i.x.a.k.def;

public @interface StateDef {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
}
