package app.planet.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.planet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Map;

import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

public class PlanetFragmentTest extends BackEndTest {
    /** The planet tab shows the server's cards, with the tip over the card that has one, and its users in the cloud. */
    @Test
    public void thePlanetTabShowsTheServersCardsAndUsers() throws Exception {
        initNetwork();
        addAccount(7, "Nova");
        PlanetHandler planet = server.handler("Planet");
        planet.cards.clear();
        planet.cards.add(Map.of("type", 2, "title", "Voice", "desc", "Talk now", "tips", "New"));
        planet.cards.add(Map.of("type", 4, "title", "Test", "desc", "Who are you"));

        // The cloud of users turns on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        PlanetFragment fragment = new PlanetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView cards = null;
        for (int i = 0; i < 300 && (cards == null || cards.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            cards = activity.findViewById(R.id.planet_card_list);
        }

        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tipsLayout).getVisibility());
        assertEquals("New", ((TextView) activity.findViewById(R.id.tips)).getText().toString());
        assertTrue(fragment.cardAdapter.getItems().get(1).getShow());
        for (int i = 0; i < 300 && fragment.tagAdapter.getCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, fragment.tagAdapter.getCount());
        assertEquals("Nova", fragment.tagAdapter.getPlanetUsers().get(0).signature);
    }
}
