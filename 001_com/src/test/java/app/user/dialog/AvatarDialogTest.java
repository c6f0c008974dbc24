package app.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.UserAvatar;
import com.cynevel.android.user.bean.UserAvatarExtra;
import com.cynevel.android.user.page.avatar.AvatarHistoryActivity;

import java.util.Collections;

import app.avatar.DataCenter;
import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
import app.service.registry.ServiceRegistry;
import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class AvatarDialogTest {

    @Test
    public void theDialogSpansTheScreenAndCancelClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvatarDialog dialog = new AvatarDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }

    /** The avatar menu shows its history button only with old avatars, and it opens the history with them. */
    @Test
    public void theAvatarMenuOpensTheHistoryOfOldAvatars() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarDialogFragment.Companion.show(activity.getSupportFragmentManager(), new UserAvatarExtra());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(View.GONE, menu.requireView().findViewById(R.id.avatarHistory).getVisibility());
        menu.dismiss();

        UserAvatarExtra extra = new UserAvatarExtra();
        extra.avatarModelList = Collections.singletonList(new UserAvatar());
        AvatarDialogFragment.Companion.show(activity.getSupportFragmentManager(), extra);
        shadowOf(Looper.getMainLooper()).idle();
        menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        menu.requireView().findViewById(R.id.avatarHistory).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AvatarHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, ((UserAvatarExtra) history.getSerializableExtra(AvatarHistoryActivity.KEY_EXTRA)).avatarModelList.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
    }

    /** With the storage granted, the custom-avatar button opens the avatar maker. */
    @Test
    public void theCustomAvatarButtonOpensTheAvatarMaker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        DataCenter.onLogin(new Mine());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarDialogFragment.Companion.show(activity.getSupportFragmentManager(), new UserAvatarExtra());
        shadowOf(Looper.getMainLooper()).idle();

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).requireView()
                .findViewById(R.id.customAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
        assertTrue(page.getStringExtra("url").startsWith(H5Urls.Companion.getAvatarCreateUrl()));
    }
}
