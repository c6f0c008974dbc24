/*
 * Builds the header shown above the chat list from one layout holding several sub-headers
 * (connection error, sort, system notice, empty, loading, recommended users, web login) and
 * exposes one toggle per sub-header. onCreateView must run first, because it fills every view
 * field the other methods read; most toggles return early while those fields are still null, but
 * setSortName does not. The empty and loading states share state: showEmpty hides loading and
 * showLoading hides empty. The recommended-user strip opens and closes by animating its height
 * between 0 and 70dp, tracked by the recommendShown flag and the shared animator field.
 */
package app.chat.row;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.entity.user.User;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import app.glide.ext.Glide2;
import app.camera.message.CameraMessage;
import app.util.DensityUtils;
import lib.basic.utils.view.header.BaseHeader;
import lib.basic.utils.ui.ViewUtils;

import app.chat.conversation.WebLoginManager;
import app.chat.navigation.LeftNavigationViewHolder;
import app.avatar.AvatarLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatHeader extends BaseHeader {
    public Context context;
    /**
     * All of these stay null until onCreateView inflates the layout and looks them up.
     */
    public View rootView,errorHeader,sortHeader,systemHeader,emptyHeader,loadingHeader,webLoginHeader;
    public ViewGroup recommendHeader;
    /**
     * Holds the latest recommend-strip height animation; each call to showRecommendUsers or
     * collapseRecommend replaces it.
     */
    public ValueAnimator animator;
    /**
     * Set by showRecommendUsers and cleared by collapseRecommend, so one collapse animation can
     * run for each show.
     */
    public boolean recommendShown;
    public LeftNavigationViewHolder navigationHolder;
    public TextView sortNameText,errorMsgText,emptyText;
    public ImageView systemNoticeIcon;
    /**
     * The context inflates layouts and reads strings, and showEmpty casts it to Activity, so it
     * must be an Activity.
     */
    public ChatHeader(Context context, LeftNavigationViewHolder leftNavigationViewHolder) {
        this.context = context;
        this.navigationHolder = leftNavigationViewHolder;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with attachToRoot false; the returned root is handed back for the caller to
        // place.
        rootView = LayoutInflater.from(context).inflate(R.layout.chat_layout_header, parent, false);
        errorHeader = getView().findViewById(R.id.header_error);
        sortHeader = getView().findViewById(R.id.header_sort);
        emptyHeader = getView().findViewById(R.id.header_empty);
        loadingHeader = getView().findViewById(R.id.header_loading);
        systemHeader = getView().findViewById(R.id.header_system);
        recommendHeader = getView().findViewById(R.id.header_recommend);
        webLoginHeader = getView().findViewById(R.id.header_web_login);
        // Tapping the system header hides the notice icon, which changes the value postNoticeEvent
        // sends for alert type 0.
        systemHeader.setOnClickListener(v -> {
            systemNoticeIcon.setVisibility(View.GONE);
        });
        sortNameText = sortHeader.findViewById(R.id.sortName);
        sortHeader.setOnClickListener(v -> {
            navigationHolder.onSortClick();
        });
        systemNoticeIcon = systemHeader.findViewById(R.id.systemNoticeIcon);
        // 连接信息
        errorMsgText = errorHeader.findViewById(R.id.tv_connect_errormsg);
        return rootView;
    }

    public int getHeaderHeight(){
        return getView().getHeight();
    }

    /**
     * Posts a code-301 CameraMessage on the default EventBus. For alertType 0 with the notice icon
     * visible, the third argument becomes -1 instead of 0. Examples: (0, icon visible) gives (301,
     * "", -1); (0, icon gone) gives (301, "", 0); any other alertType, such as 3, is sent as (301,
     * "", 3) whatever the icon shows.
     */
    public void postNoticeEvent(int alertType) {
        if (alertType == 0) {
            if (systemNoticeIcon != null&&systemNoticeIcon.getVisibility()==View.VISIBLE) {
                EventBus.getDefault().post(new CameraMessage(301, "", -1));
                return;
            }
        }
        EventBus.getDefault().post(new CameraMessage(301, "", alertType));
    }

    public void setSortName(String str) {
        sortNameText.setText(str);
    }

    public void showEmpty(boolean flag){
        if (emptyHeader == null) {
            return;
        }
        // Posting to the view's queue runs the change on the UI thread after pending work, in the
        // same order as showLoading's posts.
        emptyHeader.post(()->{
            // The empty state replaces the loading spinner, whichever flag is passed.
            loadingHeader.setVisibility(View.GONE);
            emptyText = emptyHeader.findViewById(R.id.tv_empty);
            emptyText.setText(context.getString(R.string.chat_msg_list_empty));
            emptyText.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            emptyHeader.setVisibility(flag? View.VISIBLE:View.GONE);
            // The illustration loads only when the empty header is being shown and the host
            // Activity has not been destroyed.
            if (flag && !((Activity) context).isDestroyed()) {
                Glide2.with(getView().getContext())
                        .asDrawable()
                        .load(R.drawable.pic_notice_empty)
                        .into((ImageView) getView().findViewById(R.id.iv_empty));
            }
        });


    }

    /**
     * Both overloads set the message text even when hiding, so the text is ready the next time the
     * header is shown.
     */
    public void showError(boolean show,int textRes){
        if(errorHeader!=null){
            errorHeader.setVisibility(show? View.VISIBLE:View.GONE);
            errorMsgText.setText(textRes);
        }
    }
    public void showError(boolean show,String text){
        if(errorHeader!=null){
            errorHeader.setVisibility(show? View.VISIBLE:View.GONE);
            errorMsgText.setText(text);
        }
    }
    public void showLoading(boolean flag){
        if (emptyHeader == null) {
            return;
        }
        // Hiding the empty header first means showLoading(false) leaves both hidden.
        emptyHeader.post(()->{
            emptyHeader.setVisibility(View.GONE);
            loadingHeader.setVisibility(flag? View.VISIBLE:View.GONE);
        });
    }

    /**
     * Animates the strip from 70dp to 0 over 500 ms only when isHide is false and the strip is
     * marked shown. Calling it with isHide true, or a second time, does nothing until
     * showRecommendUsers sets the flag again.
     */
    public void collapseRecommend(boolean isHide){
        if(recommendHeader!=null){
            if(!isHide&&recommendShown){
                recommendShown = false;
                animator = ValueAnimator.ofInt(DensityUtils.dpToPx(70), 0);
                animator.addUpdateListener(
                        animation -> {
                            // Writing the height and then calling requestLayout on each frame
                            // makes the parent lay the strip out again at the animated size.
                            recommendHeader.getLayoutParams().height =
                                    (Integer) animation.getAnimatedValue();
                            recommendHeader.requestLayout();
                        });
                animator.setDuration(500);
                animator.start();
            }
        }

    }
    /**
     * Consumes up to six users from the head of the list, so the caller's list shrinks. Example: 9
     * users in gives 6 items and leaves 3 in the list. An empty list still opens the strip, with
     * an empty container.
     */
    public void showRecommendUsers(List<User> users){
        recommendShown = true;
        LinearLayout container = recommendHeader.findViewById(R.id.container_recommend_user);
        container.removeAllViews();
        // Stops after six items or as soon as the list runs out.
        for (int i = 0; i < 6 && users.size() > 0; i++) {
            User user = users.remove(0);
            ViewGroup item =
                    (ViewGroup)
                            LayoutInflater.from(context)
                                    .inflate(
                                            R.layout.chat_item_recommend_chat_user, container, false);
            ImageView avatar = item.findViewById(R.id.recommend_user_avatar);
            AvatarLoader.loadUserAvatar(user.avatarUrl, avatar);
            TextView name = item.findViewById(R.id.recommend_user_name);
            name.setText(user.signature);

            // Each item captures its own user, so a tap opens the chat for that user's id.
            ViewUtils.setOnClick(
                    v ->
                    {
                        ConversationActivity.startChat(
                                user.userId);
                    },item);
            container.addView(item);
        }
        // The reverse of collapseRecommend: the height grows from 0 to 70dp over 500 ms.
        animator = ValueAnimator.ofInt(0, DensityUtils.dpToPx(70));
        animator.addUpdateListener(
                animation -> {
                    recommendHeader.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    recommendHeader.requestLayout();
                });
        animator.setDuration(500);
        animator.start();
    }
    /**
     * Reads the static WebLoginManager.isWebLogin flag and applies it on the UI thread, so it can
     * be called from any thread. It does nothing before onCreateView, while errorHeader is still
     * null.
     */
    public void updateWebLoginHeader(){
        if(errorHeader!=null){
            ViewUtils.runOnUiThread(v ->
                  webLoginHeader.setVisibility(WebLoginManager.isWebLogin? View.VISIBLE:View.GONE));
        }
    }



}
