package app.grade.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GradeDialogTest {
    /**
     * The rating prompt, opened as the help page opens it: a rating below five sent without feedback turns to the
     * result panel with that rating; once it has been shown, the automatic prompt stays away for this version.
     */
    @Test
    public void aLowRatingShowsTheResultAndTheAutomaticPromptStaysAwayAfterwards() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        GradeDialog.showIfNeeded(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        View view = fm.findFragmentByTag("GradeDialog").requireView();

        ((RatingBar) view.findViewById(R.id.beforeGrade)).setRating(3);
        assertEquals(View.VISIBLE, view.findViewById(R.id.gradingLayout).getVisibility());
        view.findViewById(R.id.send).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.resultLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.gradingLayout).getVisibility());
        assertEquals(3f, ((RatingBar) view.findViewById(R.id.gradeResult)).getRating(), 0f);
        view.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("GradeDialog"));

        GradeDialog.showIfNeeded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("GradeDialog"));
        GradeDialog.showIfNeeded(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("GradeDialog"));
    }
}
