/*
 * Shows the posts of one topic tag in a single-page ViewPager, with a bottom bar whose follow and
 * share buttons trade widths through one shared ValueAnimator. initData reads the topic, tag id,
 * selfie id, activity type and rec-tag flag from the intent and keeps the topic minus its first
 * character for requests. It then builds the pager and asks the server whether the tag is
 * followed. The `following` flag and the text of the follow label together decide what
 * updateFollowUi, toggleFollow and the two width animations do, and follow changes are posted as
 * TagFollowEvent. onNewIntent reloads the existing fragment for a new topic, and showNetError
 * overlays a reload view that fetches the follow state and posts again.
 */
package com.cynevel.android.square.page.tagpost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.annotation2.Register;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;

import cn.talvafen.android.lib.common.utils.AnimUtil;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.post.Banner;
import com.cynevel.android.middleware.view.NetErrorView;
import com.cynevel.android.square.R;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.service.h5.H5ServiceProvider;
import app.service.publish.PublishServiceProvider;
import app.service.share.ShareServiceProvider;
import app.square.api.SquareApiRequests;
import app.square.model.TagFollowEvent;
import i.x.a.p.l.tagpost.TagPostFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import skin.support.content.res.SkinCompatResources;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One onClick method handles the back, banner, share, more and follow taps, choosing the action by
 * view id.
 */
@Register
@Shared(isSame = true)
public class TagSquareActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys read by initData and onNewIntent. startWithRecTag writes "selfieId" and
     * "isRecTag" as literals, and initData reads them under the same strings.
     */
    public static final String TOPIC_KEY = "topic";
    public static final String SELFIE_ID_KEY = "selfieId";
    public static final String TAG_ID_KEY = "tagId";
    public static final String ACTIVITY_TYPE_KEY = "activityType";
    public TextView topicTitle;
    public TextView followText;
    public ImageView followIcon;
    public TextView shareText;
    public RelativeLayout followLayout;
    public RelativeLayout shareLayout;
    public ValueAnimator followAnimator;
    /**
     * Tag id from the intent, 0 when the extra is absent. It is used in follow requests, share
     * data and params().
     */
    public long tagId;
    /**
     * Collapsed width of a bottom button, 40 dp converted to pixels.
     */
    public int startWidth;
    /**
     * Expanded width, the screen width less 96 dp in pixels. For example, a 1080 px screen at 3x
     * density gives 1080 - 288 = 792, against a startWidth of 120.
     */
    public int fullWidth;
    public ImageView shareIcon;
    public View shareMiddleView;
    /**
     * After initData this holds the topic without its first character, while the title view shows
     * the full string.
     */
    public String topic;
    public TagPostFragment contentFragment;
    /**
     * Follow state as last returned by the server or accepted by a follow or unfollow request. It
     * gates toggleFollow and animateBottomBar.
     */
    public boolean following;
    public LottieAnimationView followAnimView;
    public View followMiddleView;
    public FrameLayout contentLayout;
    /**
     * Replaced in initData by getStringExtra, which gives null when the extra is missing.
     * TextUtils.isEmpty treats null and "" alike, so both mean no activity.
     */
    public String activityType = "";
    public ImageView activityImage;
    public TextView bannerDescription;
    public ViewPager viewPager;
    public TagPagerAdapter pagerAdapter;
    public ViewStub emptyLayout;
    public NetErrorView netErrorView;
    /**
     * Set while a NetErrorView is on screen, so repeated calls to showNetError add only one view.
     */
    public boolean reloading = false;
    public long selfieId;
    /**
     * Defaults to true when the intent carries no "isRecTag" extra.
     */
    public boolean isRecTag = true;
    public TextView titleCount;

    /**
     * Expands the follow button from startWidth to fullWidth while the share button shrinks by the
     * same amount. At the end, share shows only its icon and follow shows the unfollow label
     * without an icon.
     */
    private void runUnfollowAnimation()
    {
        // The animator is shared with playShareAnimation. Without clearing, that method's
        // listeners would also fire and set the widths the other way.
        followAnimator.removeAllListeners();
        followAnimator.removeAllUpdateListeners();
        followAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                followLayout.setBackgroundResource(R.drawable.square_shape_bottom_btn_disable_bg);
            }

            @Override public void onAnimationEnd(Animator animation)
            {
                setShareButton(R.drawable.square_icon_tag_share, "", false);
                setFollowButton(-1, getString(R.string.common_unfollow), true);
            }
        });
        // The two widths always add up to fullWidth + startWidth. With 120 and 792, a frame value
        // of 120 makes share 792 wide and follow 120; at 792 they swap.
        followAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setLayoutWidth(shareLayout, fullWidth + startWidth - value);
            setLayoutWidthAnimated(followLayout, value);
        });
        followAnimator.setDuration(300);
        followAnimator.start();

        // The check runs 3300 ms after the start, which is 3 s after the 300 ms expand ends. If
        // the label still reads unfollow, the button folds back into the share layout.
        RxUtils.emitTrueDelayed(tick -> {
            if(followText.getText().equals(getString(R.string.common_unfollow)))
            {
                playShareAnimation();
            }
        }, 3300, TimeUnit.MILLISECONDS);
    }

    /**
     * Below 1000 it returns an empty string, and updateTitleCount hides the view for those counts.
     */
    private String formatCount(int count)
    {
        if(count >= 1000)
        {
            // The count is cut to tenths of a thousand before the float division, so one decimal
            // remains. For example, 1500 gives "1.5K" and 2345 gives "2.3K", each followed by
            // the post suffix.
            return ((float) (count / 100) / 10) + "K" + ResourceUtils.getString(R.string.common_post);
        }

        return "";
    }

    /**
     * Only onNext is handled. The Boolean answer is stored and then drives updateFollowUi.
     * initData, onNewIntent and the net-error reload all call this.
     */
    private void fetchFollowState()
    {

        SquareApiRequests.hasFollowedTag(tagId, new SimpleHttpCallback<Boolean>() {
            @Override public void onNext(Boolean hasFollow)
            {
                TagSquareActivity.this.following = hasFollow;
                updateFollowUi(TagSquareActivity.this.following);
            }
        });
    }

    /**
     * Must run before any width animation or updateFollowUi, because those use startWidth,
     * fullWidth and followAnimator. initData calls it right after initView.
     */
    private void initAnimator()
    {
        fullWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(96);
        startWidth = (int) ScreenUtils.dp2px(40);
        // This one animator is reused by both width animations. Each run replaces the listeners
        // with its own and starts it again with a 300 ms duration.
        followAnimator = ValueAnimator.ofInt(startWidth, fullWidth);
    }

    /**
     * With no activity type, the publish page opens with the tag. With a type, a confirm dialog
     * appears first, and on confirm the publish page gets the tag plus fromActivity and postType.
     */
    private void onMoreClick(View v)
    {
        if(TextUtils.isEmpty(activityType))
        {
            // The publish service can be null, and then the tap does nothing.
            if(PublishServiceProvider.getPublishService() != null)
            {
                Intent intent = new Intent();
                intent.putExtra("tag", topic);
                if(canAttachSticker(topic))
                {
                    intent.putExtra("stickerTag", topic);
                }
                PublishServiceProvider.getPublishService().toPublishPage(intent);
            }
        }
        else
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // The prompt depends on the type string "1", "2" or "3". Any other value keeps the
            // default, which matches type "1".
            String message = "请发布图片，参与该活动";
            switch (activityType) {
                case "1":
                    message = "请发布图片，参与该活动";
                    break;
                case "2":
                    message = "请发布音频，参与该活动";
                    break;
                case "3":
                    message = "请发布视频，参与该活动";
                    break;
            }
            dialog.setMessage(message)
                    .setPositiveButton(getString(R.string.common_confirm_upper), (dialog1, which) -> {
                        if(PublishServiceProvider.getPublishService() != null)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("tag", topic);
                            intent.putExtra("fromActivity", true);
                            // postType is activityType parsed as an int, so this path relies on
                            // the type string being numeric.
                            intent.putExtra("postType", Integer.parseInt(activityType));
                            if(canAttachSticker(topic))
                            {
                                intent.putExtra("stickerTag", topic);
                            }
                            PublishServiceProvider.getPublishService().toPublishPage(intent);
                        }
                        dialog1.dismiss();
                    })
                    .setNegativeButton(getString(R.string.square_cancel), (dialog12, which) -> dialog12.dismiss());

            dialog.show();
        }
    }

    /**
     * Only the topic is sent, so tagId reads as 0 in initData.
     */
    public static void start(String topic)
    {
        ActivityUtils.startActivityWithBuilder(TagSquareActivity.class, intent -> intent.putExtra(TOPIC_KEY, topic));
    }

    public static void startWithTagId(String topic, long tagId)
    {
        ActivityUtils.startActivityWithBuilder(TagSquareActivity.class, intent -> {
            intent.putExtra(TOPIC_KEY, topic);
            intent.putExtra(TAG_ID_KEY, tagId);
        });
    }

    public static void startWithActivityType(String topic, String activityType)
    {
        ActivityUtils.startActivityWithBuilder(TagSquareActivity.class, intent -> {
            intent.putExtra(TOPIC_KEY, topic);
            intent.putExtra(ACTIVITY_TYPE_KEY, activityType);
        });
    }

    /**
     * The selfie id goes to the fragment that getItem creates. isRecTag is passed to newInstance
     * and reloadWithTag.
     */
    public static void startWithRecTag(String topic, boolean isRecTag, long selfieId)
    {
        ActivityUtils.startActivityWithBuilder(TagSquareActivity.class, intent -> {
            intent.putExtra(TOPIC_KEY, topic);
            intent.putExtra("isRecTag", isRecTag);
            intent.putExtra("selfieId", selfieId);
        });
    }

    /**
     * Restores the wide follow look after an unfollow is accepted. It sets the label, white text
     * and follow icon, but leaves the layout widths unchanged.
     */
    private void resetFollowView()
    {
        followLayout.setBackgroundResource(R.drawable.square_shape_bottom_btn_bg);
        followText.setVisibility(View.VISIBLE);
        followText.setText(getString(R.string.common_follow));
        followText.setTextColor(getResources().getColor(R.color.white));
        followIcon.setVisibility(View.VISIBLE);
        followIcon.setImageResource(R.drawable.square_icon_tag_follow);
    }

    /**
     * A drawableId of -1 hides the icon. `visible` switches both the label and the spacer view
     * beside it.
     */
    private void setFollowButton(int drawableId, String text, boolean visible)
    {
        if(drawableId != -1)
        {
            followIcon.setVisibility(View.VISIBLE);
            followIcon.setImageResource(drawableId);
        }
        else
        {
            followIcon.setVisibility(View.GONE);
        }
        followText.setVisibility(visible ? View.VISIBLE : View.GONE);
        followText.setText(text);
        followText.setTextColor(SkinCompatResources.getColor(this, R.color.color_s_02));
        followMiddleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the share icon every time. The label and spacer show only when `visible` is true.
     */
    private void setShareButton(int drawableId, String text, boolean visible)
    {
        shareText.setText(text);
        shareText.setVisibility(visible ? View.VISIBLE : View.GONE);
        shareMiddleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.shareIcon.setImageResource(drawableId);
    }

    /**
     * Changes the existing LayoutParams in place. requestLayout makes the new width apply on the
     * next layout pass, once per animation frame.
     */
    private void setLayoutWidth(RelativeLayout layout, int width)
    {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        layout.requestLayout();
    }

    private void setLayoutWidthAnimated(RelativeLayout layout, int width)
    {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        layout.requestLayout();
    }

    /**
     * Applies the state without animation. In the followed branch the label is set and then
     * cleared by setFollowButton, so followText ends empty, which toggleFollow reads as the
     * collapsed state. The not-followed branch leaves the widths as they were.
     */
    private void updateFollowUi(boolean following)
    {
        if(following)
        {
            followLayout.setBackgroundResource(R.drawable.square_shape_bottom_btn_disable_bg);
            followText.setTextColor(SkinCompatResources.getColor(this, R.color.color_s_02));
            followText.setText(R.string.common_unfollow);
            setShareButton(R.drawable.square_icon_tag_share, getString(R.string.common_share), true);
            setFollowButton(R.drawable.square_icon_tag_more, "", false);
            setLayoutWidth(followLayout, startWidth);
            setLayoutWidthAnimated(shareLayout, fullWidth);
        }
        else
        {
            followLayout.setBackgroundResource(R.drawable.square_shape_bottom_btn_bg);
            followText.setTextColor(getResources().getColor(R.color.white));
            followText.setText(R.string.common_follow);
            followIcon.setImageResource(R.drawable.square_icon_tag_follow);
        }
    }

    /**
     * The label text encodes the button's form. An empty label means the collapsed "more" icon,
     * and a tap there only expands the button through runUnfollowAnimation, without a request. A
     * visible label sends the unfollow request when following, or the follow request when not.
     */
    private void toggleFollow()
    {
        if(following)
        {
            if(followText.getText().equals(""))
            {
                runUnfollowAnimation();
                return;
            }
            //请求取消关注
            SquareApiRequests.unfollowTag(tagId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object data)
                {
                    // The flag is set only after the server accepts the change. Other screens are
                    // told about the new follow state through the event bus, keyed by tagId.
                    following = false;
                    EventBusUtils.post(new TagFollowEvent(tagId, false));
                    resetFollowView();
                }
            });
        }
        else
        {
            if(followText.getText().equals(""))
            {
                runUnfollowAnimation();
                return;
            }
            SquareApiRequests.followTag(tagId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object data)
                {
                    // The flag is set only after the server accepts the change. A follow label still
                    // showing means the button is in its wide form, so it animates into the share
                    // layout. Otherwise it expands back out.
                    following = true;
                    if(followText.getText().equals(getString(R.string.common_follow)))
                    {
                        EventBusUtils.post(new TagFollowEvent(tagId, true));
                        playShareAnimation();
                    }
                    else
                    {
                        runUnfollowAnimation();
                    }
                }
            });
        }
    }

    /**
     * The reverse of runUnfollowAnimation. The follow button shrinks from fullWidth to startWidth
     * while share grows to fullWidth, ending with the share label shown and the follow button
     * collapsed to the more icon.
     */
    public void playShareAnimation()
    {
        followAnimator.removeAllListeners();
        followAnimator.removeAllUpdateListeners();
        followAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                followLayout.setBackgroundResource(R.drawable.square_shape_bottom_btn_disable_bg);
                // The label and icon are hidden for the whole shrink. setFollowButton in
                // onAnimationEnd then shows the new icon.
                followText.setVisibility(View.INVISIBLE);
                followIcon.setVisibility(View.INVISIBLE);
            }

            @Override public void onAnimationEnd(Animator animation)
            {
                setShareButton(R.drawable.square_icon_tag_share, getString(R.string.common_share), true);
                setFollowButton(R.drawable.square_icon_tag_more, "", false);
            }
        });
        followAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Here follow gets the mirrored width and share gets the frame value, so share goes
            // from 120 to 792 in the earlier example.
            setLayoutWidth(followLayout, fullWidth + startWidth - value);
            setLayoutWidthAnimated(shareLayout, value);
        });
        followAnimator.setDuration(300);
        followAnimator.start();
    }

    /**
     * Only looks up views through viewFinder. Listeners and state are set later in initData.
     */
    @Override
    public void initView()
    {
        topicTitle = viewFinder.getView(R.id.topic_title);
        activityImage = viewFinder.getView(R.id.ivActivity);
        viewPager = viewFinder.getView(R.id.viewpager);
        bannerDescription = viewFinder.getView(R.id.bannerDescription);
        followIcon = viewFinder.getView(R.id.ic_follow);
        followText = viewFinder.getView(R.id.tv_follow);
        followLayout = viewFinder.getView(R.id.rl_follow);
        shareIcon = viewFinder.getView(R.id.ic_share);
        shareMiddleView = viewFinder.getView(R.id.view_share_middle);
        followMiddleView = viewFinder.getView(R.id.view_follow_middle);
        shareText = viewFinder.getView(R.id.tv_share);

        shareLayout = viewFinder.getView(R.id.rl_share);
        titleCount = viewFinder.getView(R.id.title_count);

        contentLayout = viewFinder.getView(R.id.contentLayout);

        followAnimView = viewFinder.getView(R.id.lotFollow);
    }

    /**
     * The order matters. The layout, views and animator must exist before the intent is read, and
     * the fields from the intent must be set before the pager adapter and fetchFollowState use
     * them.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        setContentView(R.layout.square_act_tag_post);
        // The views are looked up here, since the lines below use them before the base's later pass.
        initView();
        initAnimator();
        activityImage.setScaleType(ImageView.ScaleType.FIT_XY);
        emptyLayout = findViewById(R.id.empty_layout);
        topic = getIntent().getStringExtra(TOPIC_KEY);
        selfieId = getIntent().getLongExtra("selfieId", 0L);
        tagId = getIntent().getLongExtra(TAG_ID_KEY, 0L);
        activityType = getIntent().getStringExtra(ACTIVITY_TYPE_KEY);
        isRecTag = getIntent().getBooleanExtra("isRecTag", true);

        // With no topic there is nothing to show, so the activity finishes before any listener or
        // request is set up.
        if(TextUtils.isEmpty(topic))
        {
            finish();
            return;
        }
        findViewById(R.id.topic_back).setOnClickListener(this);
        activityImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        viewFinder.setOnClickListener(R.id.ivMore, this);

        pagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        topicTitle = findViewById(R.id.topic_title);
        topicTitle.setText(topic);
        // The title keeps the full topic, and later requests use the rest. For example, "xcats" is
        // shown as is and stored as "cats". The empty check above ensures substring(1) has at
        // least one character to drop.
        this.topic = topic.substring(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                onPageChanged(position);
            }
        });

        // onPageSelected is not called for the page shown first, so position 0 is handled
        // directly.
        onPageChanged(0);
        fetchFollowState();
    }

    private boolean canAttachSticker(String topic)
    {
        return true;
    }

    private void onPageChanged(int position)
    {

    }

    @Override
    public BasePresenter createPresenter()
    {
        return null;
    }

    /**
     * Passes results on to the share service, if present, so share flows started from this screen
     * receive their results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(id == R.id.rl_share)
        {
            // The share tap plays a bounce on the button, then sends tagId and the stored topic as
            // a TAG share that needs a channel chosen.
            AnimUtil.playScaleBounce(shareLayout, null);
            if(ShareServiceProvider.getShareService() != null) {
                ArrayMap<String,Object> shareData = new ArrayMap<>();
                shareData.put("tagId", tagId);
                shareData.put("tagName", topic);
                ShareServiceProvider.getShareService().shareTag(this, new ShareRequest(SoulShareType.TAG, SoulShareChannel.NeedToSelect, shareData, -1, ShareFrom.TAG_SQUARE_SHARE));
            }
        }
        else if(id == R.id.ivMore)
        {
            onMoreClick(v);
        }
        else if(id == R.id.rl_follow || id == R.id.lotFollow)
        {
            toggleFollow();
        }
        else if(id == R.id.ivActivity)
        {
            // The Banner comes from the view's tag under key_data. An empty url ends the click,
            // and a missing H5 service ends it too.
            Banner banner = (Banner) v.getTag(R.id.key_data);
            if(TextUtils.isEmpty(banner.url))
            {
                return;
            }
            if(H5ServiceProvider.getH5Service() != null) {
                H5ServiceProvider.getH5Service().launchH5Activity(banner.url);
            }
        }
        else if(id == R.id.topic_back)
        {
            finish();
        }
    }

    /**
     * Reuses this activity for a new topic. An empty topic or one equal to the stored value does
     * nothing. Otherwise the banner views are hidden, the title updated, the fragment reloaded and
     * scrolled to top, and the follow state fetched again.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String topic = intent.getStringExtra(TOPIC_KEY);
        if(TextUtils.isEmpty(topic) || topic.equals(this.topic))
        {
            return;
        }

        if(activityImage != null)
        {
            activityImage.setVisibility(View.GONE);
        }

        if(bannerDescription != null)
        {
            bannerDescription.setVisibility(View.GONE);
        }

        this.topic = topic;
        if(topicTitle != null)
        {
            topicTitle.setText(topic);
        }

        // The local variable is also reassigned, so reloadWithTag gets the value without the first
        // character, as in initData.
        topic = this.topic = topic.substring(1);
        // A new intent without these extras resets tagId to 0 and isRecTag to true.
        tagId = intent.getLongExtra(TAG_ID_KEY, 0L);
        isRecTag = intent.getBooleanExtra("isRecTag", true);

        if(contentFragment != null)
        {
            contentFragment.reloadWithTag(topic, tagId, isRecTag);
            contentFragment.scrollToTop();
        }

        fetchFollowState();
    }

    /**
     * The view shows only from 1000 up. For example, 999 is hidden, and 1000 gives 1000/100 = 10,
     * then 10/10 = 1.0, so "1.0K" plus the post suffix.
     */
    public void updateTitleCount(int count)
    {
        viewFinder.setVisible(R.id.title_count, count >= 1000);
        viewFinder.setText(R.id.title_count, formatCount(count));
    }

    /**
     * Holds exactly one page, the TagPostFragment kept in contentFragment.
     */
    public class TagPagerAdapter extends FragmentPagerAdapter
    {

        public TagPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i)
        {
            switch (i)
            {
                case 0:
                    if(contentFragment == null)
                    {
                        // Built once, from the field values at the time the pager first asks for
                        // the page.
                        contentFragment = TagPostFragment.newInstance(i, topic, tagId, isRecTag, selfieId);
                    }
                    return contentFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount()
        {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The FragmentManager may return a fragment it already holds instead of calling
            // getItem. Storing the result keeps contentFragment pointing at the page that is
            // actually shown.
            Object item = super.instantiateItem(container, position);
            if(position == 0)
            {
                contentFragment = (TagPostFragment) item;
            }
            return item;
        }
    }

    @Override public String id()
    {
        return "PostSquare_Tag";
    }

    /**
     * Reports tagId under "tId" and the stored topic under "tag".
     */
    @Override public Map<String, Object> params()
    {
        Map<String, Object> params = new HashMap<>(2);
        params.put("tId", tagId);
        params.put("tag", topic);
        return params;
    }

    /**
     * Does nothing when the tag is not followed. Otherwise it slides the bottom bar by its own
     * height over 500 ms, down to hide it or up to show it.
     */
    public void animateBottomBar(boolean isShow)
    {
        if(!following)
        {
            return;
        }

        RelativeLayout rl = viewFinder.getView(R.id.llBottom);

        if(isShow)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(rl, "translationY", rl.getHeight(), 0);
            animator.setDuration(500);
            animator.start();
        }
        else
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(rl, "translationY", 0, rl.getHeight());
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * The Lottie animation plays only while its view is visible.
     */
    public void playFollowAnimation()
    {
        if(followAnimView.getVisibility() != View.VISIBLE)
        {
            return;
        }

        followAnimView.playAnimation();
    }

    /**
     * Adds a NetErrorView over the content. Reload removes it, clears the flag, fetches the follow
     * state again and, if the fragment exists, calls loadPosts(true).
     */
    public void showNetError()
    {
        if(reloading)
        {
            return;
        }

        reloading = true;

        netErrorView = new NetErrorView(this);
        netErrorView.setOnReloadListener(() -> {
            contentLayout.removeView(netErrorView);
            reloading = false;
            fetchFollowState();
            if(contentFragment != null)
            {
                contentFragment.loadPosts(true);
            }
        });

        contentLayout.addView(netErrorView);
    }
}
