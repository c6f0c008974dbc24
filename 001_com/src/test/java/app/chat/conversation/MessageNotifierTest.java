package app.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.common.AppForegroundTracker;
import app.common.SoundEffectPlayer;
import app.im.IMClient;
import app.message.queue.MessageDispatcher;

import com.cynevel.android.chat.receiver.NotifierClickReceiver;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.TextMsg;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * A chat message that comes while the app is in the background is shown as the combined chat notification;
 * its tap opens the sender's conversation through the click receiver.
 */
@Config(application = BackEndTest.App.class)
public class MessageNotifierTest extends BackEndTest {

    @After
    public void backToTheForeground() {
        AppForegroundTracker.inBackground = false;
    }

    @Test
    public void aMessageInTheBackgroundIsNotifiedAndItsTapOpensTheConversation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        IMClient.getInstance().init(app, "frank");
        // The notifier keeps the first app that asked for it: this test's app.
        MessageNotifier.instance = null;
        ImNotifier.getInstance().init();
        AppForegroundTracker.inBackground = true;
        // The notifier plays the new-message sound on its worker thread after the notification is shown, maybe after
        // this test has ended: the process-wide player is made now, while this test's app lives.
        SoundEffectPlayer.getInstance();

        MessageDispatcher.getInstance().enqueue(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.MSG).setCmdId("note-1").setMsgCommand(MsgCommand.newBuilder()
                        .setType(MsgCommand.Type.TEXT).setFrom("erin").setTo("frank").setTextMsg(TextMsg.newBuilder().setText("are you there?"))))
                .build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).getNotification(MessageNotifier.defaultNotifyId) != null);
        Notification notification = shadowOf(manager).getNotification(MessageNotifier.defaultNotifyId);
        assertEquals("1 contacts sent 1 messages", shadowOf(notification).getContentText().toString());

        new NotifierClickReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("erin", opened.getStringExtra("userId"));
    }
}
