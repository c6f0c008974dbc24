/*
 * Pairs a display text with an int action code that the ActionType annotation limits to 1 through
 * 14 at compile time.
 */
package com.cynevel.android.detail.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActionSheetItem {
    @ActionType
    public int actionType;
    public String text;

    public ActionSheetItem(@ActionType int actionType, String text) {
        this.actionType = actionType;
        this.text = text;
    }

    /**
     * Source-retained, so the annotation is absent from the class file and nothing checks the
     * range at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int ACTION_1 = 1;
        int ACTION_2 = 2;
        int ACTION_3 = 3;
        int ACTION_4 = 4;
        int ACTION_5 = 5;
        int ACTION_6 = 6;
        int ACTION_7 = 7;
        int ACTION_8 = 8;
        int ACTION_9 = 9;
        int ACTION_10 = 10;
        int ACTION_11 = 11;
        int ACTION_12 = 12;
        int ACTION_13 = 13;
        int ACTION_14 = 14;
    }
}
