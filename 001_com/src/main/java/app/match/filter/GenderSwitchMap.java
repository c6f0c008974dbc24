/*
 * Maps each Gender constant, by ordinal, to a switch branch number: MALE 1, UNKNOWN 2, FEMALE 3;
 * any constant not set here keeps 0.
 */
package app.match.filter;

import com.cynevel.android.entity.user.Gender;

public final class GenderSwitchMap {

    // 按 Gender 的 ordinal 取 switch 分支序号
    public static final int[] GENDER_CASES = new int[Gender.values().length];

    static {
        GENDER_CASES[Gender.MALE.ordinal()] = 1;
        GENDER_CASES[Gender.UNKNOWN.ordinal()] = 2;
        GENDER_CASES[Gender.FEMALE.ordinal()] = 3;
    }
}
