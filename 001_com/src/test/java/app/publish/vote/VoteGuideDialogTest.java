package app.publish.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.publish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.DensityUtils;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VoteGuideDialogTest {

    @Test
    public void theGuidePointsBelowTheGivenSpotAndOnlyItsButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        VoteGuideDialog.Companion.show(activity.getSupportFragmentManager(), new int[]{120, 30});
        shadowOf(Looper.getMainLooper()).idle();
        VoteGuideDialog dialog = (VoteGuideDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        View image = dialog.requireView().findViewById(R.id.voteGuideImage);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        assertEquals(120 + DensityUtils.dpToPxInt(4f), params.topMargin);
        assertEquals(30, params.leftMargin);
        assertEquals(false, dialog.isCancelable());

        dialog.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
    }
}
