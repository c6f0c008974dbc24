/*
 * Source-only annotation grouping int constants for the idle, waiting and matched modes.
 */
package app.planet.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VoiceMatchStatus {
    int MODE_IDLE = 0;
    int MODE_WAITING = 1;
    int MODE_MATCHED = 2;
}
