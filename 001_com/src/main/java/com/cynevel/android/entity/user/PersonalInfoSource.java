/*
 * String source constants held in an annotation with default CLASS retention.
 */
package com.cynevel.android.entity.user;

public @interface PersonalInfoSource {

    String UNKNOWN = "UNKNOWN";

    String CHAT_DETAIL = "CHAT_DETAIL";



}
