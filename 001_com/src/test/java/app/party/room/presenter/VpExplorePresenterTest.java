package app.party.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.exception.ResponseException;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.cynevel.android.renroro.bean.PartyCreateRoomRequest;
import cn.cynevel.android.renroro.bean.PartyInfo;
import cn.cynevel.android.renroro.bean.RoomInfoData;
import cn.cynevel.android.renroro.presenter.IVpExploreFragView;
import io.reactivex.ObservableTransformer;
import renroro.repository.RenroRoRepository;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

public class VpExplorePresenterTest extends BackEndTest {
    private static void await(List<?> results) throws InterruptedException {
        await(() -> !results.isEmpty());
    }

    private static Map<String, Object> entry(int id, String key, String value) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put(key, value);
        return entry;
    }

    @Test
    public void aCreatedRoomShowsInTheExploreList() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.tags.add(entry(3, "name", "chat"));
        party.backgrounds.add(entry(5, "baseUrl", "bg.png"));
        PartyCreateRoomRequest request = new PartyCreateRoomRequest();
        request.setTopic(" late night tunes ");
        request.setTagId(3);
        request.setBackgroundImageId(5);
        List<PartyInfo> created = new ArrayList<>();
        RenroRoRepository.INSTANCE.createRenroRoRoom2(request, new SimpleHttpCallback<PartyInfo>() {
            @Override
            public void onNext(PartyInfo info) {
                created.add(info);
            }
        });
        await(created);

        List<Object> shown = new ArrayList<>();
        IVpExploreFragView view = new IVpExploreFragView() {
            @Override
            public void loadDataSucc(List<RoomInfoData> dataList, boolean isEnd, boolean isRefresh) {
                shown.add(dataList);
                shown.add(isEnd);
            }

            @Override
            public void loadDataFail(boolean isRefresh, ResponseException exception) {
                shown.add(exception);
            }

            @Override
            public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
                return upstream -> upstream;
            }

            @Override
            public void finish() {
            }
        };
        new VpExplorePresenter(view, new RoomListModel()).loadRoomList(new ArrayList<>(), true);
        await(shown);

        @SuppressWarnings("unchecked")
        List<RoomInfoData> rooms = (List<RoomInfoData>) shown.get(0);
        assertEquals(1, rooms.size());
        assertEquals(created.get(0).getRoomId(), rooms.get(0).getRoomId());
        assertEquals("late night tunes", rooms.get(0).getTopic());
        assertEquals("chat", rooms.get(0).getTag().getName());
        assertEquals(1, rooms.get(0).getRoomerNum());
        assertTrue((Boolean) shown.get(1));
    }
}
