package cn.cynevel.android.base.block_frame.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ContainerTest {

    static final List<Object> received = new CopyOnWriteArrayList<>();
    static CountDownLatch delivered;

    public static class CounterBlock extends Block {
        public CounterBlock(Container container) {
            super(container);
        }

        @Override
        public boolean canReceiveMessage(int msgType) {
            return msgType == 1;
        }

        @Override
        public void onReceiveMessage(int msgType, Object msg) {
            received.add(msg);
            delivered.countDown();
        }

        @Override
        public void initView(ViewGroup root) {
        }
    }

    static class Room extends Container {
        Room() {
            super(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        }

        @Override
        public List<Class<? extends Block>> blockClasses() {
            return List.of(CounterBlock.class);
        }
    }

    @Test
    public void blocksGetOnlyTheMessagesTheyTakeAndShareTheProvidedValues() throws InterruptedException {
        received.clear();
        delivered = new CountDownLatch(1);
        Room room = new Room();

        room.sendMessage(2, "ignored");
        room.sendMessage(1, "taken");
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("taken"), received);

        List<Object> seen = new CopyOnWriteArrayList<>();
        room.provide(3);
        room.observe(Integer.class).addObserver(seen::add);
        room.observe(Integer.class).update(value -> value + 1);
        assertEquals(Integer.valueOf(4), room.get(Integer.class));
        assertEquals(List.of(4), seen);
    }
}
