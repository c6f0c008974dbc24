package app.chat.navigation;

import i.x.a.b.conversation.ConversationListPresenter;

/**
 * The messages tab's navigation: its sort bar moves the conversations to the next sort type and lists them again.
 */
public class LeftNavigationViewHolder {
    public final ConversationListPresenter presenter;

    public LeftNavigationViewHolder(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSortClick() {
        presenter.refreshAll();
    }
}
