/*
 * Provides a static hook that takes a conversation menu view; its body does nothing.
 */
package i.x.a.chat.menu;

import com.cynevel.android.chat.IView.IConversationMenuView;

public final class ConversationMenuHelper {

    // Default no-op behaviour for IConversationMenuView
    public static void cancelSoulmateSuccess(IConversationMenuView iConversationMenuView) {
    }
}
