package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.im.IMClient;
import app.ui.dialog.ios.IosBottomDialog;
import app.message.queue.MessageDispatcher;

import chat.conversation.ConversationListFragment;

import com.cynevel.android.chat.R;
import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.LoginReportCommand;
import com.cynevel.im.protos.ReportCommand;

import i.x.a.chat.ChatServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.BackEndTest;

/**
 * Web IM login: the IM server's login report of the web client shows the messages tab's web-login bar, which
 * opens the web login screen; its exit sheet signs the web client out, and the logout report hides the bar.
 */
@Config(application = BackEndTest.App.class)
public class WebImLoginActivityTest extends BackEndTest {

    private static void report(LoginReportCommand.LoginType type) {
        MessageDispatcher.getInstance().enqueue(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.REPORT).setCmdId("web-" + type).setReportCommand(ReportCommand.newBuilder()
                        .setType(ReportCommand.Type.LOGIN_REPORT).setLoginReportCommand(LoginReportCommand.newBuilder()
                                .setClientType(ClientType.WEB).setLoginType(type).setFrom("7").setTo("7")))).build());
    }

    @Test
    public void theWebClientsLoginShowsTheBarWhoseScreenSignsItOut() throws Exception {
        initNetwork();
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "7");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new ChatServiceImpl().getMsgFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View bar = ((ConversationListFragment) page).header.webLoginHeader;
        assertEquals(View.GONE, bar.getVisibility());

        report(LoginReportCommand.LoginType.LOGIN);
        await(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.performClick();
        WebImLoginActivity screen = Robolectric.buildActivity(WebImLoginActivity.class, nextStarted()).setup().get();
        screen.findViewById(R.id.tv_exit).performClick();
        IosBottomDialog sheet = (IosBottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // the sheet's one item sends the kick-out order to the web client
        sheet.listView.performItemClick(sheet.listView.getAdapter().getView(0, null, sheet.listView), 0, 0);

        report(LoginReportCommand.LoginType.LOGOUT);
        await(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
