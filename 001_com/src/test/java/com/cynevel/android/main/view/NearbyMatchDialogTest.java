package com.cynevel.android.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.main.R;
import com.cynevel.android.main.bean.NearbyMatchedCardInfo;
import com.cynevel.android.middleware.utils.sp.UserSpUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import testing.BackEndTest;

public class NearbyMatchDialogTest extends BackEndTest {
    /**
     * The nearby match card shows the distance in kilometres, shared interests first and checked, the others once;
     * chatting keeps the distance for that user and closes the card.
     */
    @Test
    public void theCardShowsTheMatchAndChattingKeepsTheDistance() {
        signInAs("7");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        NearbyMatchedCardInfo.InterestTag music = new NearbyMatchedCardInfo.InterestTag("music");
        NearbyMatchedCardInfo info = new NearbyMatchedCardInfo(
                new NearbyMatchedCardInfo.User("42", null, "Mars", "Kyoto"), 87,
                Collections.singletonList(music),
                Arrays.asList(music, new NearbyMatchedCardInfo.InterestTag("tea")));

        NearbyMatchDialog.launch(activity, info, "1500");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("matchNearbyDialog");
        Spanned distance = (Spanned) ((TextView) dialog.requireView().findViewById(R.id.tv_distance_match_dialog)).getText();
        ForegroundColorSpan[] marked = distance.getSpans(0, distance.length(), ForegroundColorSpan.class);
        assertEquals("1.5", distance.subSequence(distance.getSpanStart(marked[0]), distance.getSpanEnd(marked[0])).toString());
        ChipGroup chips = dialog.requireView().findViewById(R.id.chip_group_match_dialog);
        assertEquals(2, chips.getChildCount());
        assertEquals("music", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals(true, ((Chip) chips.getChildAt(0)).isChecked());
        assertEquals(false, ((Chip) chips.getChildAt(1)).isChecked());

        dialog.requireView().findViewById(R.id.tv_chat_nearby_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1500", UserSpUtils.INSTANCE.getString("sp_key_nearby_distance_pre_42", ""));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("matchNearbyDialog"));
    }
}
