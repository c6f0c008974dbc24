package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.avatar.DataCenter;
import app.voice.call.VoiceCallManager;

import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.config.AppKeyConstant;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import testing.BackEndTest;

/** An incoming voice call shows who calls with the answer button; answered, it shows the call once the peer is in the channel. */
@Config(application = BackEndTest.App.class, shadows = VoiceChatViewActivityTest.VoiceKey.class)
public class VoiceChatViewActivityTest extends BackEndTest {
    /** The app's keys come from its native library, which can't be had: this test's voice engine gets an id of its own. */
    @Implements(AppKeyConstant.class)
    public static class VoiceKey {
        @Implementation
        protected static String getEncodeAppKey(Context context) {
            return "{\"agoraChatId\":\"voice-test\"}";
        }
    }

    @Test
    public void anAnsweredCallShowsConnectedWhenThePeerJoins() {
        // The voice engine is made with the app's keys, which the start reads.
        AppKeyConstant.initAppKeyInfo(org.robolectric.RuntimeEnvironment.getApplication());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        IMUser bob = new IMUser("42");
        bob.signature = "Bob";
        VoiceCallManager.getInstance().setPeerUser(bob);
        VoiceRtcEngine engine = VoiceRtcEngine.getInstance();
        engine.setCallState(VoiceRtcEngine.STATE_NONE);
        engine.engaged = false;

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceChatViewActivity.start(chat, "42", "7_100_42");
        VoiceChatViewActivity call = Robolectric.buildActivity(VoiceChatViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, call.answerLayout.getVisibility());
        assertTrue(call.statusTv.getText().toString().contains("Bob"));
        assertEquals("Bob", call.signatureTv.getText().toString());

        call.answerLayout.performClick();
        assertFalse(call.isFinishing());
        engine.engineEventHandler.onUserJoined(42, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, call.connectedLayout.getVisibility());
        assertEquals(View.GONE, call.callingLayout.getVisibility());
        engine.leaveChannel(0);
    }
}
