package com.cynevel.android.planet.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.R;
import com.cynevel.android.user.page.setting.general.LanguageSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.api.ApiClient;
import app.avatar.DataCenter;
import app.planet.PlanetServiceImpl;
import app.share.ShareApplicationLike;
import app.util.PreferenceUtils;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

public class MeasureActivityTest extends BackEndTest {

    @Test
    public void answeringEveryQuestionSubmitsTheGradeAndShowsItsResult() throws Exception {
        initNetwork();
        ApiClient.CDN_BASE_URL = server.baseUrl() + "/cdn/";
        Mine mine = new Mine();
        mine.userId = "41";
        DataCenter.onLogin(mine);
        PlanetHandler planet = server.handler("Planet");
        planet.tests.put(1, List.of(
                Map.of("id", "q1", "name", "Parties or books?", "a", "Parties", "b", "Books"),
                Map.of("id", "q2", "name", "Sea or mountains?", "a", "Sea", "b", "Mountains")));

        new PlanetServiceImpl().launchMeasure(false, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MeasureActivity quiz = Robolectric.buildActivity(MeasureActivity.class, opened).setup().get();
        await(() -> quiz.findViewById(R.id.measure_cardView) != null
                && ((ViewPager) quiz.findViewById(R.id.measure_cardView)).getAdapter() != null);
        ViewPager pager = quiz.findViewById(R.id.measure_cardView);
        assertEquals(2, pager.getAdapter().getCount());

        for (int page = 0; page < 2; page++) {
            int current = page;
            View card = pager.getChildAt(page);
            assertEquals(page == 0 ? "Parties or books?" : "Sea or mountains?",
                    ((TextView) card.findViewById(R.id.card_ab_txt_title)).getText().toString());
            card.findViewById(R.id.flCardOne).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            if (page == 0) {
                await(() -> pager.getCurrentItem() == current + 1);
            }
        }
        await(() -> planet.grades == 1);
        assertEquals(1, planet.grades);

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent shown = started[0];
        assertEquals(MeasureResultActivity.class.getName(), shown.getComponent().getClassName());
        MeasureResult2 result = (MeasureResult2) shown.getSerializableExtra(MeasureResultActivity.EXTRA_RESULT);
        assertEquals(1, result.grades);
        MeasureResultActivity page = Robolectric.buildActivity(MeasureResultActivity.class, shown).setup().get();
        TextView subTitle = page.findViewById(R.id.subTitle);
        assertTrue(subTitle.getText().toString().contains(page.getString(R.string.planet_test_primacy)));
        // Both answers liked: the planet of code 2.
        assertEquals("From #" + planet.planets.get(2), ((TextView) page.findViewById(R.id.planetFrom)).getText().toString());
    }

    /** The result's invite shares the quiz's link in the language chosen in the settings. */
    @Test
    public void theResultsInviteLinkCarriesTheChosenLanguage() throws Exception {
        initNetwork();
        new ShareApplicationLike().onCreate();
        PreferenceUtils.putString("language", "EN");
        LanguageSettingActivity languages = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        languages.findViewById(R.id.setting_language_ja).performClick();
        languages.findViewById(R.id.done).performClick();
        // the device's own language (English), as a configuration change gives it back to the process
        Locale.setDefault(Locale.ENGLISH);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeasureResultFragment result = new MeasureResultFragment();
        result.setArguments(new MeasureResultFragmentArgs(new MeasureResult2()).toBundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();

        result.requireView().findViewById(R.id.tv_invite_result_measure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_more).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("?lang=ja&"));
    }
}
