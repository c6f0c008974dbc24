package gift.effect.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.cynevel.android.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.talvafen.lib.basic.app.MartianApp;
import i.x.a.business.BusinessServiceImpl;
import skin.support.SkinCompatManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = WreathEffectDialogTest.App.class)
public class WreathEffectDialogTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
            SkinCompatManager.withoutActivity(this);
        }
    }

    @Test
    public void aWreathBetweenOthersNamesBoth() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as a chat's gift message hands it on: the effect as JSON, type 800 for a wreath
        new BusinessServiceImpl().showEffectDialog("{\"sender\":\"Ann\",\"senderID\":\"300\",\"receiver\":\"Bo\","
                + "\"receiverID\":\"400\",\"itemName\":\"Rose wreath\"}", false, activity.getSupportFragmentManager(), 800);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Ann gave Bo a wreath", ((TextView) dialog.requireView().findViewById(R.id.sender)).getText().toString());
        assertEquals("Rose wreath", ((TextView) dialog.requireView().findViewById(R.id.wreathName)).getText().toString());
    }
}
