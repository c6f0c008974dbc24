/*
 * Source-retained integer codes for post lifecycle states; after compilation they are plain ints.
 */
package com.cynevel.android.middleware.post;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostState {
    int PENDING = 1;
    int PUBLISHED = 2;
    int REVIEWING = 3;
    int REJECTED = 4;
    int DELETED = 5;
}
