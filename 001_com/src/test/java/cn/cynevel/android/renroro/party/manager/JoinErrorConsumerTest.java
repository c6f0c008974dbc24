package cn.cynevel.android.renroro.party.manager;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.middleware.exception.NetConnectionException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class JoinErrorConsumerTest {

    @Test
    public void joinFailuresAreSortedByCause() {
        List<String> failures = new ArrayList<>();
        JoinRoomCallback callback = new JoinRoomCallback() {
            @Override
            public void onJoinFailed(int code, String msg) {
                failures.add(code + " " + msg);
            }

            @Override
            public void onJoinSuccess() {
            }
        };
        JoinErrorConsumer consumer = new JoinErrorConsumer(callback);

        consumer.accept(new NetConnectionException(19009, "room closed"));
        consumer.accept(new NetConnectionException(500, "timeout"));
        consumer.accept(new IllegalStateException("bug"));

        assertEquals(List.of("104 room closed", "102 timeout", "101 null"), failures);
    }
}
