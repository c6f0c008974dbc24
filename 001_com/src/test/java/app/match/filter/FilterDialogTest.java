package app.match.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.entity.user.Gender;
import com.cynevel.android.planet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.match.common.GenderPrefs;
import cn.talvafen.lib.basic.app.MartianApp;

/** The match filter keeps confirm off until the choice changes, then stores it and reports old and new. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FilterDialogTest.App.class)
public class FilterDialogTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void confirmStoresTheNewChoiceAndReportsTheChange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Gender> heard = new ArrayList<>();
        FilterDialog.showWithCallback(activity.getSupportFragmentManager(), (before, after) -> {
            heard.add(before);
            heard.add(after);
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialog dialog = (FilterDialog) activity.getSupportFragmentManager().findFragmentByTag("FilterDialog");
        assertFalse(dialog.requireView().findViewById(R.id.tvConfirm).isEnabled());

        ((RadioGroup) dialog.requireView().findViewById(R.id.rgGender)).check(R.id.rbFemale);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Gender.FEMALE, GenderPrefs.loadSavedGender());
        assertEquals(2, heard.size());
        assertEquals(Gender.UNKNOWN, heard.get(0));
        assertEquals(Gender.FEMALE, heard.get(1));
    }
}
