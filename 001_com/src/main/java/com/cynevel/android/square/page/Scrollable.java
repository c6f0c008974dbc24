/*
 * Single-method interface; implementers answer noScroll with a boolean.
 */
package com.cynevel.android.square.page;

public interface Scrollable {

    boolean noScroll();
}
