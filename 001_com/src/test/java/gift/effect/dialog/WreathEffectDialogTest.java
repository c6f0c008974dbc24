package gift.effect.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.cynevel.android.business.R;
import com.cynevel.android.entity.business.GiftEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.talvafen.lib.basic.app.MartianApp;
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
        GiftEffect effect = new GiftEffect();
        effect.sender = "Ann";
        effect.senderID = "300";
        effect.receiver = "Bo";
        effect.receiverID = "400";
        effect.itemName = "Rose wreath";

        WreathEffectDialog.Companion.show(effect, null, activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Ann gave Bo a wreath", ((TextView) dialog.requireView().findViewById(R.id.sender)).getText().toString());
        assertEquals("Rose wreath", ((TextView) dialog.requireView().findViewById(R.id.wreathName)).getText().toString());
    }
}
