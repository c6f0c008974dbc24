/*
 * Integer post type codes; values are out of declaration order, with VOTE being 3 and VIDEO 4.
 */
package com.cynevel.android.middleware.post;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostType {
    int NORMAL = 1;
    int IMAGE = 2;
    int VIDEO = 4;
    int VOTE = 3;
    int ARTICLE = 5;
}
