package com.cynevel.android.user.page.setting.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.user.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.avatar.DataCenter;
import com.cynevel.android.middleware.utils.sp.UserSpUtils;
import testing.BackEndTest;

public class SelectGenderFlagActivityTest extends BackEndTest {
    /** The gender page's "more" opens the flags; the flags chosen are kept and shown chosen when the page opens again. */
    @Test
    public void theChosenFlagsAreKept() throws Exception {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeGenderActivity.class)
                .putExtra(ChangeGenderActivity.EXTRA_CHOSE_GENDER, false);
        ChangeGenderActivity gender = Robolectric.buildActivity(ChangeGenderActivity.class, intent).setup().get();
        gender.findViewById(R.id.tv_more_change_gender).performClick();
        Intent more = nextStarted();
        SelectGenderFlagActivity flags = Robolectric.buildActivity(SelectGenderFlagActivity.class, more).setup().get();
        chip(flags, "Agender").performClick();
        chip(flags, "Other").performClick();
        flags.findViewById(R.id.tv_confirm_more_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flags.isFinishing());

        SelectGenderFlagActivity again = Robolectric.buildActivity(SelectGenderFlagActivity.class, more).setup().get();
        assertTrue(chip(again, "Agender").isChecked() && chip(again, "Other").isChecked());
        assertEquals(false, chip(again, "Man").isChecked());
    }

    /** With five flags kept, the page opens at the limit: a flag listed after them can't be chosen as a sixth. */
    @Test
    public void fiveKeptFlagsLockTheRest() {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        UserSpUtils.putString(SelectGenderFlagActivity.spKeyFlagMap, "Man,Woman,Agender,Androgynous,Bigender");
        SelectGenderFlagActivity flags = Robolectric.buildActivity(SelectGenderFlagActivity.class).setup().get();
        assertFalse(chip(flags, "Two spirit").isClickable());
    }

    private static Chip chip(SelectGenderFlagActivity page, String text) {
        ChipGroup group = page.findViewById(R.id.cg_reflow_more_gender);
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (text.contentEquals(chip.getText())) {
                return chip;
            }
        }
        throw new AssertionError("no flag " + text);
    }
}
