package app.party.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.exception.ResponseException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.renroro.bean.PartyInfo;
import cn.cynevel.android.renroro.bean.RoomInfoData;
import cn.cynevel.android.renroro.presenter.IVpExploreFragView;
import io.reactivex.ObservableTransformer;
import testing.BackEndTest;

public class VpExplorePresenterTest extends BackEndTest {
    private static void await(List<?> results) throws InterruptedException {
        await(() -> !results.isEmpty());
    }

    @Test
    public void aCreatedRoomShowsInTheExploreList() throws Exception {
        initNetwork();
        PartyInfo created = createRoom(" late night tunes ", null);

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
        assertEquals(created.getRoomId(), rooms.get(0).getRoomId());
        assertEquals("late night tunes", rooms.get(0).getTopic());
        assertEquals("chat", rooms.get(0).getTag().getName());
        assertEquals(1, rooms.get(0).getRoomerNum());
        assertTrue((Boolean) shown.get(1));
    }
}
