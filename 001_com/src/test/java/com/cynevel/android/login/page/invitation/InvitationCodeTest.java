package com.cynevel.android.login.page.invitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.MeasureGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import testing.BackEndTest;
import org.robolectric.shadows.ShadowToast;

/** The measure guide opens the invitation page; a code the server does not know is refused and the page stays usable. */
public class InvitationCodeTest extends BackEndTest {
    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        initNetwork();
        MeasureGuideActivity guide = Robolectric.buildActivity(MeasureGuideActivity.class).setup().get();
        guide.findViewById(R.id.inviteCode).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), next.getComponent().getClassName());

        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.codeInput)).setText("NOPE42");
        page.findViewById(R.id.next).performClick();
        await(() -> "invalid invitation code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("invalid invitation code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.next).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lotLoading).getVisibility());
    }
}
