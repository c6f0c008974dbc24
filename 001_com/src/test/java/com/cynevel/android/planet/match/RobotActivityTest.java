package com.cynevel.android.planet.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cynevel.android.entity.user.Gender;
import com.cynevel.android.planet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.post.vote.ForbidDialog;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

public class RobotActivityTest extends BackEndTest {
    /** An account barred from matching gets the ban's reason and time left, and no match; confirming closes the page. */
    @Test
    public void aBarredAccountIsToldWhyAndTheWaitCloses() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PlanetHandler planet = server.handler("Planet");
        planet.matchBan = "too many reports";
        planet.matchBanSeconds = 3725;

        RobotActivity waiting = Robolectric.buildActivity(RobotActivity.class, RobotActivity.createIntent(Gender.MALE, false, 0)).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof ForbidDialog);
        Dialog ban = ShadowDialog.getLatestDialog();
        assertEquals("too many reports", ((TextView) ban.findViewById(R.id.text_reason)).getText().toString());
        assertEquals("01:02:05", ((TextView) ban.findViewById(R.id.text_countdown)).getText().toString());
        assertNull(planet.matching);
        ban.findViewById(R.id.confirm).performClick();
        assertTrue(waiting.isFinishing());
    }
}
