package app.util;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RecyclerViewUtilsTest {

    @Test
    public void theVerticalAndHorizontalHelpersLayOutTheirOwnWay() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerViewUtils.setVerticalLayout(RuntimeEnvironment.getApplication(), list);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        RecyclerViewUtils.setHorizontalLayout(RuntimeEnvironment.getApplication(), list);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
    }
}
