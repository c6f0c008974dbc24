package app.main.module.chat.util;

import com.cynevel.android.chat.bean.IntimacyRule;
import com.cynevel.android.entity.user.UserIntimacy;

/**
 * Works out locally where a chat pair stands from its round count, so that the chat notices a new
 * level before it asks the server again. The letters of SOULMATE are earned in order; each letter X
 * has three round counts in the rule: X1 and X2 give the first and second heart, X3 gives the
 * letter itself and the hearts start again. grade is the number of these steps reached.
 */
public class IntimacyCalculator {

    private static final String LETTERS = "soulmate";

    public static UserIntimacy calculate(IntimacyRule rule, UserIntimacy intimacy) {
        int[][] steps = {
                {rule.S1, rule.S2, rule.S3}, {rule.O1, rule.O2, rule.O3}, {rule.U1, rule.U2, rule.U3},
                {rule.L1, rule.L2, rule.L3}, {rule.M1, rule.M2, rule.M3}, {rule.A1, rule.A2, rule.A3},
                {rule.T1, rule.T2, rule.T3}, {rule.E1, rule.E2, rule.E3}};
        int letters = 0;
        int hearts = 0;
        for (int[] letter : steps) {
            hearts = 0;
            while (hearts < 3 && intimacy.roundCount >= letter[hearts]) {
                hearts++;
            }
            if (hearts < 3) {
                break;
            }
            letters++;
            hearts = 0;
        }
        intimacy.letterValue = LETTERS.substring(0, letters);
        intimacy.heartCount = hearts;
        intimacy.grade = letters * 3 + hearts;
        return intimacy;
    }
}
