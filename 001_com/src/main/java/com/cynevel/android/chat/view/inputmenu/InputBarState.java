/*
 * Source-retained annotation grouping six int constants, 0 through 5, so int fields and parameters
 * can be marked as taking one of them.
 */
package com.cynevel.android.chat.view.inputmenu;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InputBarState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_5 = 5;
}
