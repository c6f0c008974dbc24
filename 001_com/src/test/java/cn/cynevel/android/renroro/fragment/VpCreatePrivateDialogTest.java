package cn.cynevel.android.renroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import kotlin.Unit;
import testing.BackEndTest;

/** The private room's password: confirm opens at four characters and hands the password on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VpCreatePrivateDialogTest {

    @Test
    public void confirmOpensAtFourCharactersAndHandsThePasswordOn() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        List<String> passwords = new ArrayList<>();
        VpCreatePrivateDialog.Companion.show(activity, password -> {
            passwords.add(password);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        VpCreatePrivateDialog dialog = (VpCreatePrivateDialog) activity.getSupportFragmentManager().findFragmentByTag("VpCreatePrivateDialog");
        EditText input = dialog.requireView().findViewById(R.id.etCreatePwd);
        View confirm = dialog.requireView().findViewById(R.id.tvPwdConfirm);

        assertFalse(confirm.isEnabled());
        input.setText("123");
        assertFalse(confirm.isEnabled());
        input.setText("1234");
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1234"), passwords);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VpCreatePrivateDialog"));
    }
}
