/*
 * Source-retained annotation grouping three notice category ints, 1 to 3; it is discarded at
 * compile time.
 */
package com.cynevel.android.user.page.setting.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoticeCatgory {

    int CATEGORY_1 = 1;
    int CATEGORY_2 = 2;
    int CATEGORY_3 = 3;
}
