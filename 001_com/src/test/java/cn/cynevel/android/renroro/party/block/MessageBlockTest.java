package cn.cynevel.android.renroro.party.block;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.party.frame.ActivityPartyContainer;
import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MessageBlockTest extends BackEndTest {

    @Test
    public void aTextSentInTheRoomShowsInItsMessageList() throws Exception {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RoomMessageManager messages = new RoomMessageManager(42);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, messages);
        RenroRoHelper.INSTANCE.onCreate(activity);
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(activity, root));

        messages.sendText("hello room");
        RecyclerView list = root.findViewById(R.id.rvMiddleMessage);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = list.getChildAt(0).findViewById(R.id.tvCommonContent);
        assertEquals("hello room", row.getText().toString());
        RenroRoHelper.INSTANCE.onDestroy(activity);
        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomMessageManager.class);
    }
}
