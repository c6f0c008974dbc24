package cn.cynevel.android.renroro.party.block.group;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.party.frame.PartyContainer;
import cn.cynevel.android.base.block_frame.block.Block;
import cn.cynevel.android.renroro.R;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

/** The room's emoji guide (a float block group that nothing in the built room holds, so a container of its own). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class FloatEmojiGuideBlockTest {

    private static View guideOn(MartianActivity room) {
        FrameLayout root = new FrameLayout(room);
        new PartyContainer(room, root) {
            @Override
            public List<Class<? extends Block>> blockClasses() {
                return Collections.singletonList(FloatEmojiGuideBlock.class);
            }
        };
        return root.findViewById(R.id.lottie_emoji_guide);
    }

    @Test
    public void theEmojiGuideShowsOnceADay() {
        MartianActivity room = Robolectric.buildActivity(MartianActivity.class).setup().get();

        assertEquals(View.VISIBLE, guideOn(room).getVisibility());
        assertEquals(View.GONE, guideOn(room).getVisibility());
    }
}
