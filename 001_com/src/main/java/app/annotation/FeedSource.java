/*
 * Shared string constants for feed sources; with SOURCE retention the annotation itself is dropped
 * at compile time, but the constants stay usable as plain strings.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedSource {

    String HOMEPAGE = "HOMEPAGE";
    String PLANET = "PLANET";
    String SEARCH = "SEARCH";
    String TOP = "TOP";
    String RECENT = "RECENT";
    String RECOMMEND = "RECOMMEND";
    String TAG = "TAG";
    String FOLLOW_FEED = "FOLLOW";
    String FOLLOW_POST = "FOLLOW_POST";
    /**
     * Values do not always match the constant names: SOULMATE holds "SOULMAT", so compare against
     * the value.
     */
    String SOULMATE = "SOULMAT";
    String QUESTION = "QUESTION";
    String COCREATE_FEED = "COCRATE";
    String COCREATED_FEED = "COCREATED";


}
