package app.login.model;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

/** The code field of the code pages: when a typed code counts as complete, and when the field is empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class CodeInputWatcherTest {

    @Test
    public void codeIsCompleteFromFourCharactersAndEmptinessFollowsTheField() {
        List<String> events = new ArrayList<>();
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new CodeInputWatcher() {
            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                events.add("empty=" + isEmpty);
            }

            @Override
            public void onCodeComplete() {
                events.add("complete:" + field.getText());
            }
        });

        field.setText("123");
        field.setText("1234");
        field.setText("12345");
        field.setText("");

        assertEquals(List.of("empty=false", "empty=false", "complete:1234", "empty=false", "complete:12345", "empty=true"),
                events);
    }
}
