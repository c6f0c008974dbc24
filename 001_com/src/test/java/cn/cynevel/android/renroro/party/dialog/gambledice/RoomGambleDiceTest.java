package cn.cynevel.android.renroro.party.dialog.gambledice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.avatar.DataCenter;
import app.party.room.CurrentUserConfig;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import app.util.ResourceUtils;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.bean.GambleDiceInfo;
import cn.cynevel.android.renroro.bean.MicroState;
import cn.cynevel.android.renroro.bean.MicroSwitchState;
import cn.cynevel.android.renroro.bean.RoomGambleDiceProcessInfo;
import cn.cynevel.android.renroro.bean.RoomGambleDiceState;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import com.cynevel.android.entity.renroro.RoomUserRole;
import stub.server.parts.PartyHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The room's dice game: a dealer starts it, bettors bet from their wallet, the server rolls the dice. */
@Config(application = BackEndTest.App.class)
public class RoomGambleDiceTest extends BackEndTest {

    private MartianActivity roomPage;
    private PartyHandler party;
    private PayHandler wallet;
    private PartyHandler.Room room;

    @Before
    public void enterRoom() {
        initNetwork();
        party = server.handler("Party");
        wallet = server.handler("Pay");
        party.dice.clear();
        room = serverRoom(77);
        roomPage = openRoomPage(new RoomConfig(room.id, party.selfUserId, "", "", "", "chat", "dice", "", "", "", 1),
                new CurrentUserConfig(RoomUserRole.OWNER, MicroState.SEAT_DOWN, MicroSwitchState.CLOSED, 0));
    }

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(roomPage);
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
    }

    private Fragment shown(String tag) throws InterruptedException {
        await(() -> roomPage.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return roomPage.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View sendDialog(String players, String coins) throws InterruptedException {
        RoomSendGambleDiceDialog.Companion.show(roomPage);
        View view = shown("RoomSendGambleDiceDialog").getView();
        TextView balance = view.findViewById(R.id.tv_dealer_coin);
        await(() -> balance.getText().toString().equals(String.valueOf(wallet.coins)));
        ((EditText) view.findViewById(R.id.et_person_num)).setText(players);
        ((EditText) view.findViewById(R.id.et_bet_coin)).setText(coins);
        view.findViewById(R.id.iv_game_send).performClick();
        return view;
    }

    @Test
    public void theDealerStartsAGameWithTheStakeFromTheWallet() throws Exception {
        wallet.coins = 500;
        sendDialog("3", "100");
        await(() -> !party.dice.isEmpty());

        PartyHandler.Dice game = party.dice.values().iterator().next();
        assertEquals(party.selfUserId, game.dealerId);
        assertEquals(3, game.maxParticipant);
        assertEquals(200, wallet.coins);
        await(() -> roomPage.getSupportFragmentManager().findFragmentByTag("RoomSendGambleDiceDialog") == null);
        assertNull(roomPage.getSupportFragmentManager().findFragmentByTag("RoomSendGambleDiceDialog"));
    }

    @Test
    public void aStakeAboveTheBalanceStartsNothing() throws Exception {
        wallet.coins = 500;
        sendDialog("3", "200");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ResourceUtils.getString(R.string.business_toast_lack_coin), ShadowToast.getTextOfLatestToast());
        assertTrue(party.dice.isEmpty());
        assertEquals(500, wallet.coins);
    }

    /** A game in the room by dealerId, open for bets, as the bet dialog gets it. */
    private RoomGambleDiceProcessInfo game(String dealerId) {
        PartyHandler.Dice game = new PartyHandler.Dice();
        game.id = 900;
        game.roomId = room.id;
        game.dealerId = dealerId;
        game.maxParticipant = 3;
        game.coin = 100;
        party.dice.put(game.id, game);
        GambleDiceInfo info = new GambleDiceInfo(game.id, dealerId, "Dealer Dan", "", "", room.id, 3, 100, null);
        return new RoomGambleDiceProcessInfo(RoomGambleDiceState.BETTING, info, null, null, 0, 0, 60_000L, null);
    }

    /** Betting ends: the dice roll on the server, animate, and the result dialog follows. */
    private View resultOnceBettingEnds() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (int i = 0; i < 200 && roomPage.getSupportFragmentManager().findFragmentByTag("RoomGambleDiceResultDialog") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return shown("RoomGambleDiceResultDialog").getView();
    }

    private View betDialog(String coins) throws InterruptedException {
        RoomBetGambleDiceDialog.Companion.show(roomPage, game("300"));
        View view = shown("RoomBetGambleDiceDialog").getView();
        TextView balance = view.findViewById(R.id.tv_coin_num);
        await(() -> balance.getText().toString().equals(String.valueOf(wallet.coins)));
        view.findViewById(R.id.cl_bet_big).performClick();
        ((EditText) view.findViewById(R.id.et_bet_coin)).setText(coins);
        view.findViewById(R.id.layout_bet_dice).performClick();
        return view;
    }

    @Test
    public void aBetThenTheServersRollShowsTheOutcome() throws Exception {
        wallet.coins = 1000;
        betDialog("50");
        await(() -> party.dice.get(900L).bets.containsKey(party.selfUserId));
        assertEquals("BIG", party.dice.get(900L).bets.get(party.selfUserId)[0]);
        assertEquals(950, wallet.coins);

        // betting ends: the dice roll on the server, then the result shows
        View result = resultOnceBettingEnds();
        int point = party.dice.get(900L).point;
        TextView dice = result.findViewById(R.id.tv_bettor_dice);
        assertEquals(ResourceUtils.getFormattedString(R.string.virtual_party_dice_game_result_popup_game_point, point), dice.getText().toString());
        assertEquals(point >= 4 ? 1050 : 950, wallet.coins);
        assertNull(roomPage.getSupportFragmentManager().findFragmentByTag("RoomBetGambleDiceDialog"));
    }

    @Test
    public void aBetAboveTheBalanceIsNotPlaced() throws Exception {
        wallet.coins = 30;
        betDialog("50");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ResourceUtils.getString(R.string.business_toast_lack_coin), ShadowToast.getTextOfLatestToast());
        assertTrue(party.dice.get(900L).bets.isEmpty());
        assertEquals(30, wallet.coins);
    }

    @Test
    public void theDealerSeesTheRoundsTotalsAndGetsTheStakeBackWithTheLosersCoins() throws Exception {
        // the app's user is the dealer; the signed-in account is put back afterwards
        java.lang.reflect.Field mine = DataCenter.class.getDeclaredField("mine");
        mine.setAccessible(true);
        Object signedIn = mine.get(null);
        signInAs(party.selfUserId);
        try {
            RoomGambleDiceProcessInfo info = game(party.selfUserId);
            party.dice.get(900L).bets.put("300", new Object[]{"BIG", 40});
            party.dice.get(900L).bets.put("301", new Object[]{"SMALL", 60});
            wallet.coins = 0;
            RoomBetGambleDiceDialog.Companion.show(roomPage, info);
            View result = resultOnceBettingEnds();

            int point = party.dice.get(900L).point;
            int won = point >= 4 ? 40 : 60;
            assertEquals(View.VISIBLE, result.findViewById(R.id.layout_profit_dealer).getVisibility());
            assertEquals(ResourceUtils.getFormattedString(R.string.virtual_party_dice_game_result_popup_game_point, point),
                    ((TextView) result.findViewById(R.id.tv_dealer_dice)).getText().toString());
            assertEquals(String.valueOf(won), ((TextView) result.findViewById(R.id.tv_profit_won_coin)).getText().toString());
            assertEquals(1, ((RecyclerView) result.findViewById(R.id.rv_won_list)).getAdapter().getItemCount());
            assertEquals(300 + 100 - 2 * won, wallet.coins);
        } finally {
            mine.set(null, signedIn);
        }
    }

    @Test
    public void aClosedDiceDialogNoLongerTakesTheBalance() throws Exception {
        wallet.coins = 500;
        RoomSendGambleDiceDialog.Companion.show(roomPage);
        DialogFragment send = (DialogFragment) shown("RoomSendGambleDiceDialog");
        TextView sendBalance = send.requireView().findViewById(R.id.tv_dealer_coin);
        await(() -> sendBalance.getText().toString().equals("500"));
        send.dismiss();
        RoomBetGambleDiceDialog.Companion.show(roomPage, game("300"));
        DialogFragment bet = (DialogFragment) shown("RoomBetGambleDiceDialog");
        TextView betBalance = bet.requireView().findViewById(R.id.tv_coin_num);
        await(() -> betBalance.getText().toString().equals("500"));
        bet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // the next dice dialog reads the wallet again: only it shows the new balance
        wallet.coins = 700;
        RoomSendGambleDiceDialog.Companion.show(roomPage);
        TextView balance = shown("RoomSendGambleDiceDialog").requireView().findViewById(R.id.tv_dealer_coin);
        await(() -> balance.getText().toString().equals("700"));
        assertEquals("700", balance.getText().toString());
        assertEquals("500", sendBalance.getText().toString());
        assertEquals("500", betBalance.getText().toString());
    }
}
