package com.cynevel.android.planet.match.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.match.RobotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.avatar.DataCenter;
import testing.BackEndTest;

public class VoiceMatchEndActivityTest extends BackEndTest {
    private static VoiceMatchEndActivity open(int status) {
        Intent intent = new Intent().putExtra("status", status).putExtra("targetUserId", "7");
        return Robolectric.buildActivity(VoiceMatchEndActivity.class, intent).setup().get();
    }

    @Test
    public void aMatchThatMayGoOnOffersAnotherVoiceMatchAndAnEndedOneOnlyStops() {
        initNetwork();
        Mine mine = new Mine();
        mine.userId = "31";
        DataCenter.onLogin(mine);
        VoiceMatchEndActivity activity = open(1);
        TextView next = activity.findViewById(R.id.continueOrFinish);
        assertEquals(activity.getString(R.string.planet_continue_match), next.getText().toString());
        next.performClick();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RobotActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isCall", false));

        VoiceMatchEndActivity stopped = open(3);
        TextView stop = stopped.findViewById(R.id.continueOrFinish);
        assertEquals(stopped.getString(R.string.planet_stop_match), stop.getText().toString());
        stop.performClick();
        assertTrue(stopped.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
