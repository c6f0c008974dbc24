/*
 * Source-only annotation holding int constants for text, voice and mixed types.
 */
package app.planet.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchStatus {
    int TYPE_TEXT = 0;
    int TYPE_VOICE = 1;
    int TYPE_MIXED = 2;
}
