package com.cynevel.android.planet.card.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.PlanetConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import testing.BackEndTest;

public class CardSettingActivityTest extends BackEndTest {

    @Test
    public void theCardsShowWithTheTipOfTheirVoiceCardAndConfirmingHandsTheConfigBack() {
        PlanetConfig config = new Gson().fromJson("{\"cards\":[{\"type\":1,\"title\":\"Soul match\",\"show\":true},"
                + "{\"type\":2,\"title\":\"Voice match\",\"tips\":\"New\",\"show\":true}]}", PlanetConfig.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardSettingActivity.Companion.start(host, config, 7);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);

        CardSettingActivity settings = Robolectric.buildActivity(CardSettingActivity.class, opened.intent).setup().get();
        RecyclerView cards = settings.findViewById(R.id.rcCardList);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tipsLayout).getVisibility());
        assertEquals("New", ((TextView) settings.findViewById(R.id.tips)).getText().toString());

        settings.findViewById(R.id.settingConfirm).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        PlanetConfig back = (PlanetConfig) result.getSerializableExtra("config");
        assertEquals("Voice match", back.cards.get(1).getTitle());
    }
}
