/*
 * Binds the rows of a list for picking users to mention, and keeps the picks in step with taps.
 * initData must run first. It stores the already-mentioned users as originUsers, preselects all of
 * them, copies them into fullUsers and creates atInfos, and the bind and tap code reads all of
 * these. Each tap toggles the user in selectedUsers and records the change as an AtInfo, judged
 * against the filter list. It then posts an IntHolder with the selected count and calls
 * adapter.h(). A row whose userId is ANONYMOUS_PUBLISH_ID is an anonymous option, and while it is
 * picked every other row shows its disableView.
 */
package app.detail.mention;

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
import com.cynevel.android.detail.R;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.user.User;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;
import app.util.ObjectUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lufficc.lightadapter.ViewHolderProvider;
import i.x.a.d.holder.IntHolder;

import java.util.ArrayList;
import java.util.List;

public class AtFollowAdapter extends ViewHolderProvider<User, AtFollowAdapter.AtFollowViewHolder> implements View.OnClickListener {

    /**
     * selectedUsers holds the current picks, matched by userId. originUsers is the very list
     * passed to initData, so the adds and removes made on it here reach the caller's list.
     * fullUsers is a copy of that list, filled once in initData and not changed afterwards.
     */
    public List<User> selectedUsers, fullUsers, originUsers;
    public LightAdapter adapter;
    /**
     * When true, containsInFilterList checks the fixed fullUsers snapshot instead of the changing
     * originUsers, which changes what unpicking and repicking record.
     */
    public boolean fullListMode = false;


    public int getSelectType() {
        return anonymousSelectType;
    }

    /**
     * 1 while the anonymous row is picked, 0 otherwise. Taps on the anonymous row set it, and
     * onBindViewHolder reads it to decide which rows show disableView.
     */
    public int anonymousSelectType = 0;
    /**
     * The anonymous row is usable only while this is above zero: with 0 or less it gets the static
     * avatar and, in type 0, its disableView.
     */
    public int anonymousCount = 0;
    /**
     * userId that marks the anonymous row. That row gets no type icon and is exempt from the
     * 50-user limit.
     */
    static final String ANONYMOUS_PUBLISH_ID = "ANONYMOUS_PUBLISH_ID";

    @Override
    public void onBindViewHolder(final Context context, final User user, final AtFollowViewHolder holder, final int position) {
        holder.typeIconView.setTag(user);
        // Selection is looked up by userId, so a rebound row shows the right state even for a
        // distinct User object with the same id.
        if (isSelected(user)) {
            holder.checkView.setImageResource(R.drawable.list_icon_select);
            holder.typeIconView.setVisibility(user.userId.equals(ANONYMOUS_PUBLISH_ID) ? View.GONE : View.VISIBLE);
            // The SECRET type gets the _pre icon, and any other type the plain one. This reads
            // atUserNew.type, so every selected user needs a non-null atUserNew.
            holder.typeIconView.setImageResource(user.atUserNew.type.equals("SECRET") ? R.drawable.btn_at_qq_pre : R.drawable.btn_at_qq);
        } else {
            holder.checkView.setImageResource(R.drawable.list_icon_unselect);
            holder.typeIconView.setVisibility(View.GONE);
        }
        // The row position is stored under key_data on both avatar views.
        holder.avatarView.setTag(R.id.key_data, position);
        holder.avatarBgLayout.setTag(R.id.key_data, position);
        if (ANONYMOUS_PUBLISH_ID.equals(user.userId)) {
            // The animated avatar is used only when originUsers is empty or starts with the
            // anonymous row, and anonymousCount is positive. For example, an empty originUsers
            // with anonymousCount 3 gives the GIF, while anonymousCount 0 gives the static image.
            if((originUsers.size() == 0 || originUsers.get(0).userId.equals(ANONYMOUS_PUBLISH_ID)) && anonymousCount > 0 ){
                // A custom target has to start the GifDrawable itself, or the GIF would not
                // animate.
                Glide.with(MartianApp.getInstance())
                        .asGif()
                        .circleCrop()
                        .priority(Priority.HIGH)
                        .load(R.drawable.img_soulavatar_anonymity)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                holder.avatarBgLayout.setBackground(null);
                                holder.avatarView.setImageDrawable(resource);
                                resource.start();
                            }
                        });
            }else {
                Glide.with(MartianApp.getInstance())
                        .asDrawable()
                        .circleCrop()
                        .priority(Priority.HIGH)
                        .load(R.drawable.img_icon_soulavatar_anonymity)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.avatarView.setImageDrawable(resource);
                            }
                        });
            }
            // The background is cleared here at once as well as in the GIF callback, so the static
            // branch also ends with no background.
            holder.avatarBgLayout.setBackground(null);
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        // With the anonymous row not picked, only that row can be disabled: for example,
        // anonymousCount 3 with one user in originUsers disables it, and so does anonymousCount 0.
        // With it picked, every row except the anonymous one (when anonymousCount is above zero)
        // shows disableView.
        if (anonymousSelectType == 0) {
            if (user.userId.equals(ANONYMOUS_PUBLISH_ID) && (originUsers.size() > 0 || anonymousCount <= 0)) {
                holder.disableView.setVisibility(View.VISIBLE);
            } else {
                holder.disableView.setVisibility(View.GONE);
            }
        } else {
            if (user.userId.equals(ANONYMOUS_PUBLISH_ID) && anonymousCount > 0) {
                holder.disableView.setVisibility(View.GONE);
            } else {
                holder.disableView.setVisibility(View.VISIBLE);
            }
        }
        holder.signView.setText(user.signature);

        // Each bind installs a fresh listener that captures this row's user and holder, replacing
        // the one from the row's previous binding.
        holder.contentLayout.setOnClickListener(v -> {
            if (selectedUsers == null) {
                selectedUsers = new ArrayList<>();
            }
            if (isSelected(user)) {
                if (user.userId.equals(ANONYMOUS_PUBLISH_ID)) {
                    // Unpicking the anonymous row lets the other rows be enabled again on their
                    // next bind.
                    anonymousSelectType = 0;
                }
                holder.checkView.setImageResource(R.drawable.list_icon_unselect);
                holder.typeIconView.setVisibility(View.GONE);
                AtInfo atInfo = new AtInfo();
                atInfo.userId = user.userId;
                atInfo.type = user.atUserNew.type;
                atInfo.signature = "@" + user.signature;
                removeSelectedUser(user);
                // Deselecting a previously mentioned user is recorded as a removal
                if (containsInFilterList(user)) {
                    // Any pending entry for this userId is dropped first, so the tap handler keeps
                    // at most one entry per user. For example, with fullListMode off, an initial
                    // user who is unpicked gets an operationType 1 entry and leaves originUsers.
                    // Picking them again finds them outside the filter list, so operationType 0
                    // replaces that entry.
                    if (containsAtInfo(atInfo)) {
                        removeAtInfo(atInfo);
                    }
                    atInfo.operationType = 1;
                    atInfos.add(atInfo);
                    originUsers.remove(user);
                    onSelectionChanged();
                } else {
                    // For a user outside the filter list, unpicking only drops any pending entry
                    // and records nothing new.
                    if (containsAtInfo(atInfo)) {
                        removeAtInfo(atInfo);
                    }
                }
            } else {
                // Set before the limit check, which the anonymous row is exempt from, so this pick
                // is never refused.
                if (user.userId.equals(ANONYMOUS_PUBLISH_ID)) {
                    anonymousSelectType = 1;
                }
                // A non-anonymous pick is refused once 50 users are already selected.
                // The anonymous row is exempt. The refusal returns before the count event is
                // posted.
                if (selectedUsers != null && selectedUsers.size() >= 50 && !user.userId.equals(ANONYMOUS_PUBLISH_ID)) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.detail_please_at_most_at_fifty));
                    return;
                } else {
                    holder.checkView.setImageResource(R.drawable.list_icon_select);
                    if (!user.userId.equals(ANONYMOUS_PUBLISH_ID)) {
                        holder.typeIconView.setVisibility(View.VISIBLE);
                    }
                    AtInfo atInfo = new AtInfo();
                    atInfo.userId = user.userId;
                    atInfo.type = user.atUserNew.type;
                    atInfo.signature = "@" + user.signature;
                    selectedUsers.add(user);
                    // Picking a user from the filter list only cancels a pending entry, so with
                    // fullListMode on, unpicking and repicking an initial user leaves atInfos as
                    // it began. A user outside the list joins originUsers and gets an
                    // operationType 0 entry.
                    if (containsInFilterList(user)) {
                        if (containsAtInfo(atInfo)) {
                            removeAtInfo(atInfo);
                        }
                    } else {
                        originUsers.add(user);
                        if (containsAtInfo(atInfo)) {
                            removeAtInfo(atInfo);
                        }
                        atInfo.operationType = 0;
                        atInfos.add(atInfo);
                        onSelectionChanged();
                    }
                }
            }

            // Posted after both picks and unpicks, carrying the count after the change; for
            // example, unpicking one of three selected users posts 2.
            EventBusUtils.post(new IntHolder(selectedUsers.size()));
            adapter.h();
        });

    }

    /**
     * Decides by userId whether a user belongs to the filter list: the fixed fullUsers snapshot in
     * fullListMode, otherwise originUsers, which grows and shrinks with taps. An empty list gives
     * false.
     */
    private boolean containsInFilterList(User user) {
        if (fullListMode) {
            for (User tempUser : fullUsers) {
                if (ObjectUtils.equalsNullSafe(tempUser.userId, user.userId)) {
                    return true;
                }
            }
            return false;
        } else {
            for (User tempUser : originUsers) {
                if (ObjectUtils.equalsNullSafe(tempUser.userId, user.userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes the first selected user with the same userId, then breaks at once, so the loop never
     * goes on over the list it just changed.
     */
    private void removeSelectedUser(User user) {
        for (User u : selectedUsers) {
            if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                selectedUsers.remove(u);
                break;
            }
        }
    }

    /**
     * Removes only the first entry with a matching userId and calls onSelectionChanged, then
     * breaks so iteration stops after the removal.
     */
    private void removeAtInfo(AtInfo atInfo) {
        for (AtInfo info : atInfos) {
            if (ObjectUtils.equalsNullSafe(info.userId, atInfo.userId)) {
                atInfos.remove(info);
                onSelectionChanged();
                break;
            }
        }
    }

    /**
     * A null or empty selectedUsers means nothing is selected. Otherwise a null-safe userId
     * compare decides.
     */
    private boolean isSelected(User user) {
        if (ListUtils.isEmpty(selectedUsers)) {
            return false;
        }
        for (User u : selectedUsers) {
            if (ObjectUtils.equalsNullSafe(u.userId, user.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries with a null or empty userId are skipped and so never match.
     */
    private boolean containsAtInfo(AtInfo atInfo) {
        for (AtInfo info : atInfos) {
            if (!TextUtils.isEmpty(info.userId)) {
                if (info.userId.equals(atInfo.userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pending mention changes, each flagged by operationType. It is null until initData runs.
     */
    public List<AtInfo> atInfos;

    /**
     * Returns the live list, so callers also see changes from later taps.
     */
    public List<AtInfo> getAtInfos() {
        return atInfos;
    }

    @Override
    public AtFollowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AtFollowViewHolder(
                inflater.inflate(R.layout.detail_item_at_follow, parent, false)
        );
    }

    /**
     * Looks up the row's views once per inflated row and sends type-icon clicks to this provider's
     * onClick.
     */
    public class AtFollowViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView tipView;
        public View disableView;
        public LinearLayout contentLayout;
        public ImageView checkView;
        public FrameLayout avatarBgLayout;
        public TextView signView;
        public ImageView typeIconView;

        public AtFollowViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.follow_head);
            tipView = (TextView) itemView.findViewById(R.id.tv_tip);
            disableView = itemView.findViewById(R.id.disableView);
            contentLayout = itemView.findViewById(R.id.contentView);
            checkView = (ImageView) itemView.findViewById(R.id.at_check);
            avatarBgLayout = (FrameLayout) itemView.findViewById(R.id.follow_head_bg);
            signView = (TextView) itemView.findViewById(R.id.follow_sign);
            typeIconView = (ImageView) itemView.findViewById(R.id.icon_at_type);
            typeIconView.setOnClickListener(AtFollowAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Takes effect only on rows bound afterwards, because nothing here rebinds the rows already
     * shown.
     */
    public void setAnonymousCount(int count) {
        this.anonymousCount = count;
    }

    /**
     * Read in containsInFilterList, so it affects only taps made afterwards.
     */
    public void setFullListMode(boolean fullListMode) {
        this.fullListMode = fullListMode;
    }

    /**
     * Must run before any row is bound. Every user in users starts selected and in fullUsers, and
     * originUsers is users itself. A null or empty users leaves both copies empty, and atInfos
     * always starts empty.
     */
    public void initData(List<User> users, int anonymousType, int anonymousCount, LightAdapter adapter) {
        this.originUsers = users;
        this.selectedUsers = new ArrayList<>();
        this.fullUsers = new ArrayList<>();
        this.anonymousSelectType = anonymousType;
        this.anonymousCount = anonymousCount;
        this.adapter = adapter;
        if (!ListUtils.isEmpty(users)) {
            fullUsers.addAll(users);
            selectedUsers.addAll(users);
        }
        atInfos = new ArrayList<>();
    }

    /**
     * Called after each change to atInfos. The body here is empty, so reacting to changes means
     * overriding it.
     */
    public void onSelectionChanged() {

    }
}
