/*
 * Source-retained int constants for three call match types, valued zero to two.
 */
package app.match.voice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallMatchType {

    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
    int TYPE_THIRD = 2;
}
