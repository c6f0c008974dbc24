/*
 * Builds the long-press popup menu for one chat message, choosing items from its status and type.
 * Delete always comes first, then report or recall based on status, then one type-specific item,
 * and resend last when the status matches. Each item carries a numeric id for the caller's click
 * listener. For example, a type 1 message with status 5 gets delete, recall, copy and resend.
 */
package app.chat.conversation;

import android.content.Context;
import android.view.View;

import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息长按菜单构建器。
 */
public class MessageMenuFactory {

    /** 构建消息长按弹出菜单 */
    public static PopupMenu createMenu(Context context, View anchorView, ImMessage message,
                                       boolean useHeadset, PopupMenu.OnMenuItemClickListener listener) {
        // The first four labels are padded with two spaces on each side, while the later ones are
        // not; the third argument is the id the listener receives.
        PopupMenu.MenuItem copy = new PopupMenu.MenuItem("  " + context.getString(R.string.common_copy) + "  ", 0, 0);
        PopupMenu.MenuItem delete = new PopupMenu.MenuItem("  " + context.getString(R.string.common_delete) + "  ", 0, 1);
        PopupMenu.MenuItem report = new PopupMenu.MenuItem("  " + context.getString(R.string.common_report) + "  ", 0, 2);
        PopupMenu.MenuItem recall = new PopupMenu.MenuItem("  " + context.getString(R.string.chat_recall_a_message) + "  ", 0, 3);
        PopupMenu.MenuItem resend = new PopupMenu.MenuItem(context.getString(R.string.common_resend), 0, 8);
        PopupMenu.MenuItem playSpeaker = new PopupMenu.MenuItem(context.getString(R.string.chat_phone_play), 0, 9);
        PopupMenu.MenuItem playListener = new PopupMenu.MenuItem(context.getString(R.string.chat_audio_play), 0, 10);
        PopupMenu.MenuItem silentPlay = new PopupMenu.MenuItem(context.getString(R.string.chat_slient_play), 0, 11);
        PopupMenu.MenuItem reply = new PopupMenu.MenuItem(context.getString(R.string.chat_reply), 0, 12);
        List<PopupMenu.MenuItem> optionArr = new ArrayList<>();
        optionArr.add(delete);
        // Status 2 shows report, and every other status shows recall.
        boolean receive = (message.getMsgStatus() == 2);
        if (receive) {
            optionArr.add(report);
        } else {
            optionArr.add(recall);
        }
        // Types 1 and 34 add copy, type 4 adds silent play, and type 5 adds one of the two play
        // modes; other types add nothing here.
        switch (message.getChatMessage().getMsgType()) {
            case 1:
            case 34:
                optionArr.add(copy);
                break;
            case 4:
                optionArr.add(silentPlay);
                break;
            case 5:
                // When useHeadset is false the playListener item is added, and when it is true the
                // playSpeaker item is added.
                if (!useHeadset) {
                    optionArr.add(playListener);
                } else {
                    optionArr.add(playSpeaker);
                }
                break;
            default:
                break;
        }
        // Resend is offered only when the message is not status 2 and its status is exactly 5.
        if (!receive) {
            if (message.getMsgStatus() == 5) {
                optionArr.add(resend);
            }
        }
        return new PopupMenu(context, optionArr, true, listener);
    }
}
