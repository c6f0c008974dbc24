/*
 * Base for chat message rows. It keeps the user given at construction, records the holder bound
 * last, and hands each message to the subclass's bindContent to fill that holder's views.
 * Subclasses also supply their layout resource, and their holders carry references back to the
 * owning row and the chat adapter.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.chat.bean.IMUser;

import androidx.annotation.LayoutRes;

import app.chat.adapter.ChatAdapter;
import app.chat.adapter.MessageRowBase;

/**
 * Desc:聊天对话中的所有消息实体的基类
 */
public abstract class BaseMessageItem<T extends BaseMessageItem.MessageViewHolder> extends MessageRowBase<ImMessage, T> {

  public BaseMessageItem(IMUser user) {
    this.user = user;
  }

  public IMUser user;
  public T currentHolder;

  @Override
  public void onBindViewHolder(@NonNull T holder, @NonNull ImMessage data) {
    // Only the latest holder is kept; binding this row to another holder replaces the reference.
    this.currentHolder = holder;
    bindContent(data, holder);
  }

  /**
   * 每种不同的消息类型应该去实现这个方法去把自己消息实体的内容设置到控件上
   */
  public abstract void bindContent(ImMessage data, T holder);

  @LayoutRes
  public abstract int getLayoutRes();

  public static class MessageViewHolder extends RecyclerView.ViewHolder {

    public BaseMessageItem owner;
    public ChatAdapter helper;

    public MessageViewHolder(@NonNull View itemView, BaseMessageItem owner, ChatAdapter helper) {
      super(itemView);
      this.helper = helper;
      this.owner = owner;
    }

  }
}
