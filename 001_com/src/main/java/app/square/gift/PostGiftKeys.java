/*
 * Six string constants for post gift contexts named latest, tag, follow, top, search and planet;
 * with source retention the annotation is dropped at compile time, while the constants stay
 * usable.
 */
package app.square.gift;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostGiftKeys {

    String LATEST_GIFT = "ANDROID_POST_LATEST_GIFT";

    String TAG_GIFT = "ANDROID_POST_TAG_GIFT";

    String FOLLOW_GIFT = "ANDROID_POST_FOLLOW_GIFT";

    String TOP_GIFT = "ANDROID_POST_TOP_GIFT";

    String SEARCH_GIFT = "ANDROID_POST_SEARCH_GIFT";

    String PLANET_GIFT = "ANDROID_POST_PLANET_GIFT";
}
