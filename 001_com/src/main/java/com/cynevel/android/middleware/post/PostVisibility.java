/*
 * Integer visibility levels from PUBLIC (1) to PRIVATE (3).
 */
package com.cynevel.android.middleware.post;

public @interface PostVisibility {
    int PUBLIC = 1;
    int FRIENDS = 2;
    int PRIVATE = 3;
}
