/*
 * Integer codes 1 to 5 for card kinds; with source retention the annotation is dropped at compile
 * time and only tags int values.
 */
package com.cynevel.android.entity.planet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlanetCardType {

    int TYPE_SOUL_MATCH = 1;//心灵匹配

    int TYPE_VOICE_MATCH = 2;

    int TYPE_CAMERA = 3;

    int TYPE_TEST = 4;//Soul Test

    int TYPE_VIRTUAL_PARTY = 5;//虚拟派对
}
