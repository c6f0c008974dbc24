/*
 * Gives typed access to the item_reminder_room_list layout: a NestedScrollableHost, a RecyclerView
 * and a TextView under a ConstraintLayout root. Both inflate overloads inflate the view detached,
 * optionally add the root to the parent, and then call bind. bind looks up the three children by
 * id through c_2.a. A holder is built only when all three are found; otherwise bind throws with
 * the resource name of the first missing id.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;

import com.cynevel.android.middleware.view.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;

public final class ItemReminderRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost nslReminderCardContainer;

  @NonNull
  public final RecyclerView recyclerReminderRoom;

  @NonNull
  public final TextView tvPartyReminder;

  /**
   * Private, so the only way to get an instance is bind, after every view has been checked.
   */
  private ItemReminderRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost nslReminderCardContainer,
      @NonNull RecyclerView recyclerReminderRoom, @NonNull TextView tvPartyReminder) {
    this.rootView = rootView;
    this.nslReminderCardContainer = nslReminderCardContainer;
    this.recyclerReminderRoom = recyclerReminderRoom;
    this.tvPartyReminder = tvPartyReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the view is added by hand below; that step needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderRoomListBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the exception can name it.
    int id;
    missingId: {
      id = R.id.nsl_reminder_card_container;
      NestedScrollableHost nslReminderCardContainer = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (nslReminderCardContainer == null) {
        break missingId;
      }

      id = R.id.recycler_reminder_room;
      RecyclerView recyclerReminderRoom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerReminderRoom == null) {
        break missingId;
      }

      id = R.id.tv_party_reminder;
      TextView tvPartyReminder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartyReminder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemReminderRoomListBinding((ConstraintLayout) rootView,
          nslReminderCardContainer, recyclerReminderRoom, tvPartyReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing list gives "Missing required view with ID: " followed by the resource
    // name of R.id.recycler_reminder_room.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
