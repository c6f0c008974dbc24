/*
 * Source-only annotation whose constants name the integer tab types 0 through 5.
 */
package app.chat.input;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
}
