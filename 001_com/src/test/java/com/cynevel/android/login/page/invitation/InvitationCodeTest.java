package com.cynevel.android.login.page.invitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.MeasureGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import app.planet.PlanetAppLike;
import app.service.registry.ServiceRegistry;
import com.cynevel.android.planet.measure.MeasureResultActivity;
import stub.server.parts.LoginHandler;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;
import org.robolectric.shadows.ShadowToast;

/**
 * The measure guide opens the invitation page; a code the server does not know is refused and the page stays usable,
 * a known one shows the measure result with the planet the account comes from.
 */
public class InvitationCodeTest extends BackEndTest {
    @Test
    public void aKnownCodeShowsThePlanetItComesFrom() throws Exception {
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        try {
            server.<LoginHandler>handler("Login").invitationCodes.put("FRIEND1", 100002L);
            openWith("FRIEND1");
            Intent shown = nextStarted();
            assertEquals(MeasureResultActivity.class.getName(), shown.getComponent().getClassName());
            MeasureResultActivity result = Robolectric.buildActivity(MeasureResultActivity.class, shown).setup().get();
            PlanetHandler planet = server.handler("Planet");
            assertEquals("From #" + planet.planets.get((int) (100002L % planet.planets.size())),
                    ((TextView) result.findViewById(com.cynevel.android.planet.R.id.planetFrom)).getText().toString());
        } finally {
            ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        }
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        InvitationCodeActivity page = openWith("NOPE42");
        await(() -> "invalid invitation code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("invalid invitation code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.next).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lotLoading).getVisibility());
    }

    /** The invitation page as the measure guide opens it, with the code sent. */
    private static InvitationCodeActivity openWith(String code) {
        initNetwork();
        MeasureGuideActivity guide = Robolectric.buildActivity(MeasureGuideActivity.class).setup().get();
        guide.findViewById(R.id.inviteCode).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), next.getComponent().getClassName());

        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.codeInput)).setText(code);
        page.findViewById(R.id.next).performClick();
        return page;
    }
}
