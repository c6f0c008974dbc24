/*
 * Holds int constants ALIGN_1 to ALIGN_3, valued 1, 2 and 3.
 */
package i.x.a.k.def;

public @interface AlignDef {
    public static final int ALIGN_1 = 1;
    public static final int ALIGN_2 = 2;
    public static final int ALIGN_3 = 3;
}
