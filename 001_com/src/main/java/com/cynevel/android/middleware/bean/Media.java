/*
 * Ten media kinds, kept separate from MediaType, which lists six.
 */
package com.cynevel.android.middleware.bean;

public enum Media {
    IMAGE,
    AUDIO,
    VIDEO,
    HEAD,
    TEXT,
    CHAT,
    NONE,
    ACTV_LOTT,
    FILE,
    IMG_VDO_MIX

}
