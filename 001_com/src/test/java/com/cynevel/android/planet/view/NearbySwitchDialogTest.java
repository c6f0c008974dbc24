package com.cynevel.android.planet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.middleware.config.ConfigHelper;
import com.cynevel.android.planet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

public class NearbySwitchDialogTest extends BackEndTest {
    private static CheckedTextView open(FragmentActivity activity, List<Boolean> switched) {
        NearbySwitchDialog dialog = new NearbySwitchDialog();
        dialog.setCallback(switched::add);
        dialog.show(activity.getSupportFragmentManager(), "nearby");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView().findViewById(R.id.tv_switch_nearby_dialog);
    }

    /** With location allowed, nearby matching starts on; the switch turns it off, saves that for the config flag and closes. */
    @Test
    public void theSwitchSavesTheNearbyFlagAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> switched = new ArrayList<>();

        CheckedTextView toggle = open(activity, switched);
        assertTrue(toggle.isChecked());
        assertEquals(activity.getString(R.string.planet_search_nearby_popup_button_turn_off), toggle.getText().toString());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false]", switched.toString());
        assertEquals("false", ConfigHelper.getFlag());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("nearby"));

        toggle = open(activity, switched);
        assertFalse(toggle.isChecked());
        assertEquals(activity.getString(R.string.planet_search_nearby_popup_button_turn_on), toggle.getText().toString());
    }
}
