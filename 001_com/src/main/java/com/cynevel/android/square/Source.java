/*
 * Annotation type that serves only as a holder for string constants naming square sources. Each
 * constant's value equals its own name, the fields are implicitly public static final, and the
 * annotation declares no elements.
 */
package com.cynevel.android.square;

public @interface Source {

    String FOLLOW_SQUARE = "FOLLOW_SQUARE";

    String FOLLOW_SQUARE_REC = "FOLLOW_SQUARE_REC";

    String TXT_SQUARE = "TXT_SQUARE";

    String IMG_SQUARE = "IMG_SQUARE";

    String VIDEO_SQUARE = "VIDEO_SQUARE";

    String AUDIO_SQUARE = "AUDIO_SQUARE";

    String SEARCH_RESULT_SQUARE = "SEARCH_RESULT_SQUARE";

    String TAG_SQUARE = "TAG_SQUARE";

    String TOP_SQUARE = "TOP_SQUARE";

    String MAP_SQUARE = "MAP_SQUARE";

    String PLANET_SQUARE = "PLANET_SQUARE";

    String RECOMMEND_SQUARE = "RECOMMEND_SQUARE";
}
