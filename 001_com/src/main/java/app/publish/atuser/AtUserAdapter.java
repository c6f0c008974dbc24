/*
 * Drives a checkable list of users who can be @-mentioned, tracking which users are selected and a
 * list of mention changes that have not been sent yet. setup must run before any binding: it keeps
 * the caller's list as users, copies it into originalUsers and selectedUsers so those users start
 * checked, and creates selectedAtInfos. Tapping a row selects or deselects that user and keeps
 * users, selectedUsers and selectedAtInfos in step, then posts the selected count on the event bus
 * and calls adapter.h(). Tapping the type icon switches a selected user between a NORMAL and a
 * SECRET mention. A row whose userId is ANONYMOUS_PUBLISH_ID gets its own avatar, a tip and enable
 * rules set by anonymousState and anonymousCount.
 */
package app.publish.atuser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.Transition;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.publish.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import app.util.ListUtils;
import app.util.ObjectUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.model.IntHolder;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lufficc.lightadapter.ViewHolderProvider;

import java.util.ArrayList;
import java.util.List;

public class AtUserAdapter extends ViewHolderProvider<User, AtUserAdapter.AtUserViewHolder> implements View.OnClickListener {

    /**
     * A snapshot of the list given to setup. isUserInCandidates checks it when keepSelection is
     * true.
     */
    public List<User> originalUsers;
    /**
     * This is the same list object passed to setup, not a copy, so the adds and removes below also
     * change the caller's list.
     */
    public List<User> users;
    /**
     * Users that are currently checked, matched by userId. A row tap will not add a non-anonymous
     * user once this list holds 50.
     */
    public List<User> selectedUsers;
    /**
     * Mention changes still to be sent, at most one per userId. operationType is 0 for an added
     * user outside the candidates, 1 for a removed candidate and 2 for a type change on a
     * candidate.
     */
    public List<AtInfo> selectedAtInfos;
    /**
     * When true, candidates come from originalUsers and clearAtInfos does nothing, so
     * selectedAtInfos keeps building up.
     */
    public boolean keepSelection = false;
    /**
     * Set to 1 when the anonymous row is selected and to 0 when it is deselected. It picks which
     * rule decides the disabled overlay.
     */
    public int anonymousState = 0;
    public int anonymousCount = 0;
    public LightAdapter adapter;

    @Override
    public void onClick(View view) {

    }

    /**
     * Caches the views of one publish_item_at_follow row, so binding does not look them up again.
     */
    public class AtUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView headView;
        public LinearLayout contentLayout;
        public FrameLayout headBgLayout;
        public ImageView atTypeView;
        public ImageView checkView;
        public TextView signView;
        public View disableView;
        public TextView tipView;

        public AtUserViewHolder(View itemView) {
            super(itemView);
            this.headView = itemView.findViewById(R.id.follow_head);
            this.tipView = itemView.findViewById(R.id.tv_tip);
            this.disableView = itemView.findViewById(R.id.disableView);
            this.contentLayout = itemView.findViewById(R.id.contentView);
            this.checkView = itemView.findViewById(R.id.at_check);
            this.headBgLayout = itemView.findViewById(R.id.follow_head_bg);
            this.signView = itemView.findViewById(R.id.follow_sign);
            this.atTypeView = itemView.findViewById(R.id.icon_at_type);
            // onBindViewHolder sets its own listener on this view for every bound user, and that
            // replaces this one.
            this.atTypeView.setOnClickListener(AtUserAdapter.this);
        }
    }

    /**
     * Refreshes the row from the current selection state, then installs listeners that capture
     * this user and holder. Those listeners change the shared lists directly.
     */
    @Override
    public void onBindViewHolder(final Context context, final User user, final AtUserViewHolder holder, int i) {
        holder.atTypeView.setTag(user);
        // The type icon shows only for a selected user who is not the anonymous one. The pressed
        // image marks a SECRET mention.
        if (isUserSelected(user)) {
            holder.checkView.setImageResource(R.drawable.publish_list_icon_select);
            holder.atTypeView.setVisibility(user.userId.equals("ANONYMOUS_PUBLISH_ID") ? View.GONE : View.VISIBLE);
            holder.atTypeView.setImageResource(user.atUserNew.type.equals("SECRET") ?
                    R.drawable.publish_btn_at_qq_pre : R.drawable.publish_btn_at_qq);
        } else {
            holder.checkView.setImageResource(R.drawable.publish_list_icon_unselect);
            holder.atTypeView.setVisibility(View.GONE);
        }

        holder.headView.setTag(R.id.key_data, i);
        holder.headBgLayout.setTag(R.id.key_data, i);

        // The anonymous row uses the animated GIF avatar only when anonymousCount > 0 and users is
        // either empty or starts with the anonymous user. In every other case it uses the static
        // image.
        if ("ANONYMOUS_PUBLISH_ID".equals(user.userId)) {
            if ((users.size() <= 0 || users.get(0).userId.equals("ANONYMOUS_PUBLISH_ID")) && anonymousCount > 0) {
                Glide.with(MartianApp.getInstance())
                        .asGif()
                        .circleCrop()
                        .priority(Priority.HIGH)
                        .load(R.drawable.img_soulavatar_anonymity)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource,
                                    @Nullable Transition<? super GifDrawable> transition) {
                                holder.headBgLayout.setBackground(null);
                                holder.headView.setImageDrawable(resource);
                                resource.start();
                            }
                        });
            } else {
                Glide.with(MartianApp.getInstance())
                        .asDrawable()
                        .circleCrop()
                        .priority(Priority.HIGH)
                        .load(R.drawable.publish_img_icon_soulavatar_anonymity)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.headView.setImageDrawable(resource);
                            }
                        });
            }
            // The background is also cleared right away, so a reused row does not keep an old
            // background while the image loads.
            holder.headBgLayout.setBackground(null);
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        // In state 0 only the anonymous row can be disabled, and that happens when users is not
        // empty or no anonymous uses remain. For example, with 3 users listed, the anonymous row
        // is covered. In state 1 every row is covered except the anonymous one, and that one stays
        // open only while anonymousCount > 0. With a count of 0, all rows are covered.
        if (anonymousState == 0) {
            holder.disableView.setVisibility(user.userId.equals("ANONYMOUS_PUBLISH_ID") &&
                    (users.size() > 0 || anonymousCount <= 0) ?
                    View.VISIBLE : View.GONE);
        } else {
            holder.disableView.setVisibility(user.userId.equals("ANONYMOUS_PUBLISH_ID") &&
                    anonymousCount > 0 ?
                    View.GONE : View.VISIBLE);
        }
        holder.signView.setText(user.signature);

        holder.contentLayout.setOnClickListener(view -> {
            if (selectedUsers == null) {
                selectedUsers = new ArrayList<>();
            }
            // Deselect path. The AtInfo built here describes the mention being removed. For
            // example, a NORMAL user with signature "Ann" gives "@Ann", and a SECRET user gets the
            // publish_silent_only text in front.
            if (isUserSelected(user)) {
                if (user.userId.equals("ANONYMOUS_PUBLISH_ID")) {
                    anonymousState = 0;
                }
                holder.checkView.setImageResource(R.drawable.publish_list_icon_unselect);
                holder.atTypeView.setVisibility(View.GONE);
                AtInfo atInfo = new AtInfo();
                atInfo.userId = user.userId;
                atInfo.type = user.atUserNew.type;
                atInfo.signature = (atInfo.type.equals("SECRET") ?
                        ResourceUtils.getString(R.string.publish_silent_only) : "") +
                        "@" + user.signature;
                removeSelectedUser(user);
                // For a candidate, a removal record (type 1) replaces any earlier record for that
                // userId. Because clearAtInfos follows, the record only survives when
                // keepSelection is true.
                if (isUserInCandidates(user)) {
                    if (containsAtInfo(atInfo)) {
                        removeAtInfo(atInfo);
                    }
                    atInfo.operationType = 1;
                    selectedAtInfos.add(atInfo);
                    users.remove(user);
                    clearAtInfos();
                } else {
                    if (containsAtInfo(atInfo)) {
                        removeAtInfo(atInfo);
                    }
                    users.remove(user);
                }
            } else {
                // Select path. The anonymous user is exempt from the 50-user cap. Hitting the cap
                // returns early, so no event is posted and adapter.h() is not called.
                if (user.userId.equals("ANONYMOUS_PUBLISH_ID")) {
                    anonymousState = 1;
                }
                if (selectedUsers != null &&
                        selectedUsers.size() >= 50 &&
                        !user.userId.equals("ANONYMOUS_PUBLISH_ID")) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.publish_please_at_most_at_fifty));
                    return;
                } else {
                    holder.checkView.setImageResource(R.drawable.publish_list_icon_select);
                    if (!user.userId.equals("ANONYMOUS_PUBLISH_ID")) {
                        holder.atTypeView.setVisibility(View.VISIBLE);
                    }
                    AtInfo atInfo = new AtInfo();
                    atInfo.userId = user.userId;
                    atInfo.type = user.atUserNew.type;
                    atInfo.signature = (atInfo.type.equals("SECRET") ?
                            ResourceUtils.getString(R.string.publish_silent_only) : "") +
                            "@" + user.signature;
                    selectedUsers.add(user);
                    // A candidate only loses its pending record and is added to users if it is not
                    // already there. Any other user is appended to users and recorded as an
                    // addition (type 0), and clearAtInfos then keeps that record only when
                    // keepSelection is true.
                    if (isUserInCandidates(user)) {
                        if (containsAtInfo(atInfo)) {
                            removeAtInfo(atInfo);
                        }
                        if (!users.contains(user)) {
                            users.add(user);
                        }
                    } else {
                        users.add(user);
                        if (containsAtInfo(atInfo)) {
                            removeAtInfo(atInfo);
                        }
                        atInfo.operationType = 0;
                        selectedAtInfos.add(atInfo);
                        clearAtInfos();
                    }
                }
            }
            // 发消息
            EventBusUtils.post(new IntHolder(selectedUsers.size()));
            adapter.h();

        });

        // Switches between NORMAL and SECRET. The type is written both to the matching object in
        // selectedUsers and to this user, so the two agree even if they are different objects with
        // the same userId.
        holder.atTypeView.setOnClickListener(view -> {
            if (user.atUserNew.type.equals("NORMAL")) {
                holder.atTypeView.setImageResource(R.drawable.publish_btn_at_qq_pre);
                findSelectedUser(user).atUserNew.type = "SECRET";
                user.atUserNew.type = "SECRET";
                AtInfo atInfo = new AtInfo();
                atInfo.userId = user.userId;
                atInfo.type = "SECRET";
                atInfo.signature = ResourceUtils.getString(R.string.publish_silent_only) + "@" + user.signature;
                if (containsAtInfo(atInfo)) {
                    removeAtInfo(atInfo);
                }
                // The change record replaces any earlier one for the user. It is type 2 for a
                // candidate, and otherwise type 0, with the user also appended to users.
                atInfo.operationType = isUserInCandidates(user) ? 2 : 0;
                selectedAtInfos.add(atInfo);
                if (!isUserInCandidates(user)) {
                    users.add(user);
                }
                clearAtInfos();
            } else {
                findSelectedUser(user).atUserNew.type = "NORMAL";
                user.atUserNew.type = "NORMAL";
                holder.atTypeView.setImageResource(R.drawable.publish_btn_at_qq);
                AtInfo atInfo = new AtInfo();
                atInfo.userId = user.userId;
                atInfo.type = "NORMAL";
                atInfo.signature = "@" + user.signature;
                if (containsAtInfo(atInfo)) {
                    removeAtInfo(atInfo);
                }
                atInfo.operationType = isUserInCandidates(user) ? 2 : 0;
                if (!isUserInCandidates(user)) {
                    users.add(user);
                }
                selectedAtInfos.add(atInfo);
                clearAtInfos();
            }
        });
    }

    /**
     * Linear search by userId. Returns null when no selected user matches.
     */
    private User findSelectedUser(final User user) {
        for (User u : selectedUsers) {
            if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Matches on userId only and ignores type. Entries with an empty userId never match. Callers
     * remove before they add, which keeps one record per user.
     */
    private boolean containsAtInfo(final AtInfo atInfo) {
        for (AtInfo info : selectedAtInfos) {
            if (!TextUtils.isEmpty(info.userId)) {
                if (info.userId.equals(atInfo.userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without keepSelection, "candidate" means the user is currently in users. With it, the user
     * must have been in the list given to setup.
     */
    private boolean isUserInCandidates(final User user) {
        if (keepSelection) {
            for (User originalUser : originalUsers) {
                if (ObjectUtils.equalsNullSafe(originalUser.userId, user.userId)) {
                    return true;
                }
            }
        } else {
            for (User u : users) {
                if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false for a null or empty selection. Otherwise it compares by userId.
     */
    private boolean isUserSelected(final User user) {
        if (ListUtils.isEmpty(selectedUsers)) {
            return false;
        } else {
            for (User u : selectedUsers) {
                if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes only the first record with the same userId. Leaving the for-each loop right after
     * removing avoids the ConcurrentModificationException that the next iteration would throw. It
     * also calls clearAtInfos.
     */
    private void removeAtInfo(AtInfo atInfo) {
        for (AtInfo u : selectedAtInfos) {
            if (ObjectUtils.equalsNullSafe(u.userId, atInfo.userId)) {
                selectedAtInfos.remove(u);
                clearAtInfos();
                break;
            }
        }
    }

    /**
     * Stops after the first match, for the same for-each removal reason as removeAtInfo.
     */
    private void removeSelectedUser(final User user) {
        for (User u : selectedUsers) {
            if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                selectedUsers.remove(u);
                break;
            }
        }
    }

    /**
     * Must be called before the first bind. A null or empty list leaves both snapshots empty, and
     * any earlier selection and pending changes are dropped.
     */
    public void setup(List<User> u, int anonymousState, int anonymousCount, LightAdapter adapter) {
        users = u;
        selectedUsers = new ArrayList<>();
        originalUsers = new ArrayList<>();
        this.anonymousState = anonymousState;
        this.anonymousCount = anonymousCount;
        this.adapter = adapter;
        if (!ListUtils.isEmpty(u)) {
            originalUsers.addAll(u);
            selectedUsers.addAll(u);
        }
        selectedAtInfos = new ArrayList<>();
    }

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    public void setAnonymousCount(int anonymousCount) {
        this.anonymousCount = anonymousCount;
    }

    public int getAnonymousState() {
        return anonymousState;
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<AtInfo> getSelectedAtInfos() {
        return selectedAtInfos;
    }

    public List<AtInfo> buildAtInfos() {
        List<AtInfo> atInfos = new ArrayList<>();
        for (User user : users) {
            if (user.signature.contains(ResourceUtils.getString(R.string.publish_silent_only) + "@")) {
                user.signature = user.signature.replace(ResourceUtils.getString(R.string.publish_silent_only) + "@", "");
            }
            if (user.signature.contains("@")) {
                user.signature = user.signature.replace("@", "");
            }
            AtInfo atInfo = new AtInfo();
            atInfo.userId = user.userId;
            atInfo.type = user.atUserNew.type;
            atInfo.signature = (atInfo.type.equals("SECRET") ?
                    ResourceUtils.getString(R.string.publish_silent_only) : "") +
                    "@" + user.signature;
            atInfos.add(atInfo);
        }
        return atInfos;
    }

    @Override
    public AtUserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AtUserViewHolder(inflater.inflate(R.layout.publish_item_at_follow, parent, false));
    }

    /**
     * With keepSelection true, pending changes are kept across taps. Otherwise each call empties
     * them.
     */
    public void clearAtInfos() {
        if (keepSelection) {
            return;
        }
        selectedAtInfos.clear();
    }
}
