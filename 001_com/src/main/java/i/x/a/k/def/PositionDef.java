/*
 * Holds int constants POSITION_1 to POSITION_5, valued 1 to 5; SOURCE retention drops the
 * annotation at compile time, not the constants.
 */
package i.x.a.k.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PositionDef {
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;
}
