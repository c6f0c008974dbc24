/*
 * Kinds of shared media; ChatShareInfo parcels them by ordinal, so the order of the constants
 * matters.
 */
package com.cynevel.android.middleware.bean;

public enum MediaType {
    IMAGE,
    AUDIO,
    VIDEO,
    TEXT,
    EXPRESSION,
    LINK
}
