/*
 * Holds int constants TYPE_1 to TYPE_5, valued 1 to 5; with SOURCE retention the annotation is
 * absent from compiled classes.
 */
package i.x.a.k.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeDef {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
}
