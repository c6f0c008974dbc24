/*
 * Drives the planet screen: a rotating tag cloud of users, an exposure view and a two-page
 * ViewPager2 of cards. initViews wires the views and calls initPager, which builds the card
 * adapter and pager and starts a one-shot timer that moves the pager. The presenter reports back
 * through the PlanetView callbacks, and mapPlanetConfig keeps the latest card list in cards, which
 * card-setting mode re-renders from. onResume starts a one-second tick that shows a shake guide
 * and reloads cards; onPause cancels the timer, resets the tick and leaves edit mode. EventBus
 * messages and activity results trigger exposure refreshes or card reloads.
 */
package app.planet.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import cn.talvafen.android.lib.analyticsV2.IPageParams;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.utils.sp.UserSpUtils;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.PlanetCard;
import com.cynevel.android.planet.card.adapter.PlanetCardAdapter;
import com.cynevel.android.planet.card.adapter.PlanetViewpagerAdapter;
import com.cynevel.android.planet.exposure.ExposureView;
import com.cynevel.android.planet.index.PlanetView;
import com.cynevel.android.planet.view.tagcloud.TagCloudView;

import app.annotation2.Register;
import app.camera.dictionary.JsonUtils;
import app.camera.message.CameraMessage;
import app.common.PageScroller;
import app.match.common.GenderPrefs;
import app.match.filter.FilterDialog;
import app.planet.entry.CardOpener;
import app.planet.model.IntHolder;
import app.planet.tagcloud.PlanetTagsAdapter;
import app.planet.transform.RotatePageTransformer;
import app.service.chat.ChatServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.user.UserServiceProvider;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 星球模块主页面
 */
@Register
public class PlanetFragment extends LazyFragment<PlanetIndexPresenter> implements PlanetView, IPageParams {

    public PlanetTagsAdapter tagAdapter;
    public TagCloudView tagCloud;
    public ExposureView exposureView;

    public ViewPager2 viewPager;
    /**
     * Moves the tips bubble from 0 to -10 px vertically; mapPlanetConfig sets it to repeat in
     * reverse every 500 ms, so the bubble bobs up and down.
     */
    public TranslateAnimation tipsAnimation = new TranslateAnimation(0, 0, 0, -10);

    /**
     * Tick counter for tickRunnable; it starts at 1, and onPause puts it back to 1 so each resume
     * counts afresh.
     */
    public int tickCount = 1;
    public Handler handler = new Handler();
    /**
     * Created and started only in initPager; onPause cancels it and nothing in this class restarts
     * it.
     */
    public CountDownTimer pageTimer;

    /**
     * Latest list given to mapPlanetConfig, null until the first config arrives; card-setting mode
     * re-renders from it.
     */
    public List<PlanetCard> cards;
    public PlanetCardAdapter cardAdapter;


    @Override
    public PlanetIndexPresenter createPresenter() {
        return new PlanetIndexPresenter(this, new PlanetPresenterModel());
    }

    public void refreshPlanet() {
        // Exposure refresh used by lazy load, the filter dialog and EventBus actions;
        // onActivityResult is the one caller that passes true instead.
        presenter.reportExposure(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_planet;
    }

    @Override
    public void initViews() {
        tagCloud = vh.getView(R.id.planet_tagcloud);
        exposureView = vh.getView(R.id.exposureView);

        viewPager = vh.getView(R.id.planet_viewpager);
        // The adapter gets the presenter's user collection once; setPlanetUsers later only
        // notifies it, so new users must land in that same collection.
        tagAdapter = new PlanetTagsAdapter(presenter.getPlanetUsers());
        tagCloud.setAdapter(tagAdapter);
        tagCloud.setOnTagClickListener((parent, view, position) -> presenter.onUserClick(position));
        initPager();
        bindClick(R.id.soul_match_filter, v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The two gender values from the dialog are ignored; any confirmed filter change
                // just refreshes the exposure data.
                FilterDialog.showWithCallback(activity.getSupportFragmentManager(), (gender, gender2) -> {
                    refreshPlanet();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage event) {
        if (event == null) {
            return;
        }
        switch (event.action) {
            case 1006:
            case 1701:
            case 1702:
                // These three actions record the exposure tips as clicked in user preferences
                // before refreshing.
                UserSpUtils.putBoolean("SP_PLANET_EXPOSURE_TIPS_CLICK", true);
                refreshPlanet();
                break;
            case 1801: {
                if (presenter != null) {
                    presenter.loadPlanetCards();
                }
                break;
            }
            case 1001:
                // The payload must be an Integer; any other type throws ClassCastException here.
                GenderPrefs.errorCount = (Integer) event.payload;
                break;
            default:
                break;
        }
    }

    @Override
    public void setBuyTimes(List<PlanetCard> list, boolean flag) {
        // Rewrites the description of every type-1 card in place, using the buy-times string when
        // flag is true and the recharge string otherwise, then renders the list.
        for (PlanetCard planetCard : list) {
            if (planetCard.getType() == 1) {
                planetCard.setDesc(flag ? getString(R.string.planet_buy_times) : getString(R.string.planet_recharge));
            }
        }
        mapPlanetConfig(list);
    }

    @Override
    public void setPlanetExposureTime(Long startTime, Long endTime) {
        // If either bound is missing, the exposure view keeps its previous time.
        if (startTime != null && endTime != null) {
            exposureView.setExposureTime(startTime, endTime);
        }
    }

    /**
     * Returns half the text width measured at a 12 px text size, plus 5 dp; mapPlanetConfig
     * subtracts it from a card centre to shift the bubble left.
     */
    private int measureTipsWidth(String text) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(12);
        return (int) (textPaint.measureText(text)) / 2 + DensityUtils.dp2px(5);
    }

    @Override
    public void mapPlanetConfig(List<PlanetCard> list) {
        cards = list;
        // The adapter items are always replaced, even when no card carries tips.
        cardAdapter.setItems(list);
        for (PlanetCard planetCard : list) {
            // Only type-2 cards with non-empty tips show the bubble; the tips view is shared, so
            // with several such cards the last one decides the text and position.
            if (planetCard.getType() == 2 && !TextUtils.isEmpty(planetCard.getTips())) {
                // Resets the horizontal scroll that the pager's scroll callback accumulated on
                // tipsLayout.
                vh.getView(R.id.tipsLayout).scrollTo(0, 0);
                vh.getView(R.id.tipsLayout).setVisibility(View.VISIBLE);
                vh.setText(R.id.tips, planetCard.getTips());
                // Cards occupy 84 dp slots and 42 dp is a slot's centre; for example, 3 cards on a
                // 1080 px screen at 3 px per dp give offset (1080 - 756) / 2 = 162, so the second
                // card's bubble margin is 162 + 378 minus measureTipsWidth.
                List<PlanetCard> items = cardAdapter.getItems();
                // 卡片不超过 4 张时居中排列，否则使用固定左边距
                int offset = cardAdapter.getItemCount() <= 4 ? (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(items.size() * 84)) / 2 : DensityUtils.dp2px(32);
                ((FrameLayout.LayoutParams) vh.getView(R.id.tips).getLayoutParams()).leftMargin = offset + DensityUtils.dp2px(42 + 84 * items.indexOf(planetCard)) - measureTipsWidth(planetCard.getTips());

                tipsAnimation.setRepeatCount(Animation.INFINITE);
                tipsAnimation.setRepeatMode(Animation.REVERSE);
                tipsAnimation.setDuration(500);
                // Clearing first makes each render restart the bob from its beginning.
                vh.getView(R.id.tips).clearAnimation();
                vh.getView(R.id.tips).startAnimation(tipsAnimation);
            }
        }
    }

    @Override
    public void setPlanetUsers(Runnable runnable) {
        // The runnable is posted to the tag cloud rather than run here, so it executes later from
        // the view's message queue, after this notification.
        tagAdapter.notifyDataChanged();
        tagCloud.post(runnable);
    }

    @Override
    public String id() {
        return "Plant_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public void showSetting() {
        vh.setVisible(R.id.cardSetting, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Only a successful result with request code 105 refreshes exposure, passing true;
        // anything else is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 105) {
            presenter.reportExposure(true);
        }
    }

    @Override
    public void toUserHome(String userId, String labels) {
        // Each service is checked separately: the chat origin is marked PLANET before the user
        // home opens, and either step is skipped if its service is missing.
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().markChatFrom(ChatFrom.PLANET);
        }
        if (UserServiceProvider.getUserService() != null) {
            UserServiceProvider.getUserService().launchUserHome(getActivity(), userId, "PLANET");
        }
    }

    public void onDataEmpty() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tagCloud != null) {
            tagCloud.pauseRotate();
        }
        // Stops the pending page move and the tick loop, and makes the adapter non-editable again
        // before the fragment returns.
        pageTimer.cancel();
        tickCount = 1;
        handler.removeCallbacks(tickRunnable);
        cardAdapter.setEditable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tagCloud != null) {
            Logger.e("resume");
            tagCloud.resumeRotate();
        }
        if (isLoadingShowing()) {
            dismissLoading();
        }
        handler.post(tickRunnable);
        // Cards are reloaded on every resume, not only on first load.
        presenter.loadPlanetCards();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshPlanet();
    }


    private void initPager() {
        cardAdapter = new PlanetCardAdapter(getContext(), false);
        // A card click opens a destination that CardOpener picks from the card's type alone.
        cardAdapter.setCardClickListener(card -> CardOpener.openByType(getActivity(), card.getType()));
        // The scroll callback shifts tipsLayout horizontally by dx and ignores dy, so the bubble
        // follows the cards as they move.
        PlanetViewpagerAdapter adapter = new PlanetViewpagerAdapter(getActivity(),
                (dx, dy) -> vh.getView(R.id.tipsLayout).scrollBy(dx, 0),
                new PlanetViewpagerAdapter.InterfaceCardSetting() {
                    @Override
                    public void onCardSetting() {
                        // Edit mode is only entered once a non-empty card list exists, because
                        // enterCardSetting re-renders from cards.
                        if (!ListUtils.isEmpty(cards)) {
                            enterCardSetting();
                        }
                    }

                    @Override
                    public void onFinishCardSetting() {
                        resetCardSetting();
                    }
                }, cardAdapter);

        // Two pages identified by 1 and 2; an offscreen limit of 2 keeps both pages built.
        List<IntHolder> holders = new ArrayList<>();
        holders.add(new IntHolder(1));
        holders.add(new IntHolder(2));
        adapter.setList(holders);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(new RotatePageTransformer());
        // One-shot 3 s timer: the tick interval equals the total, so onTick does nothing, and
        // onFinish hands the pager to PageScroller with arguments 1 and 1500.
        pageTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                PageScroller.animatePageScroll(viewPager, 1, 1500);
            }
        }.start();
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from onResume: run 1 at 0 s moves the count to 2, run 2 at 1 s moves it to 3,
            // and run 3 at 2 s shows the guide; removeCallbacks only clears pending posts, so the
            // repost below keeps ticking past 3 until onPause removes it.
            if (tickCount == 3) {
                showShakeGuide();
                handler.removeCallbacks(this);
            }
            tickCount++;
            handler.postDelayed(this, 1000);
        }
    };

    private void showShakeGuide() {
        // Counts every showing in preferences; nothing here reads the count back.
        int shakeShow = PreferenceUtils.getIntByResId(R.string.sp_shake_guide_show);
        PreferenceUtils.putIntByResId(R.string.sp_shake_guide_show, shakeShow + 1);

        LottieAnimationView shakeGuide = vh.getView(R.id.lotShakeGuide);
        shakeGuide.setVisibility(View.VISIBLE);
        // Hides the guide again once the animation ends; each call adds another listener to the
        // same view.
        shakeGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shakeGuide.setVisibility(View.GONE);
            }
        });
        shakeGuide.playAnimation();
    }

    private void enterCardSetting() {
        // Enter and reset mirror each other: they turn the toolbar mask and card mask on or off,
        // swap the setting and confirm buttons, flip adapter editability, then re-render from
        // cards.
        MainServiceProvider.getMainService().showToolbarMask(getParentFragment(), true);
        vh.setVisible(R.id.cardSettingMask, true);
        vh.setVisible(R.id.cardSetting, false);
        vh.setVisible(R.id.settingConfirm, true);
        cardAdapter.setEditable(true);
        mapPlanetConfig(cards);
    }

    private void resetCardSetting() {
        MainServiceProvider.getMainService().showToolbarMask(getParentFragment(), false);
        vh.setVisible(R.id.cardSettingMask, false);
        vh.setVisible(R.id.cardSetting, true);
        vh.setVisible(R.id.settingConfirm, false);
        cardAdapter.setEditable(false);
        // Saves the adapter's current items as JSON under the local card preference before
        // re-rendering.
        PreferenceUtils.putStringByResId(R.string.sp_local_planet_card, JsonUtils.toJsonList(cardAdapter.getItems()));
        mapPlanetConfig(cards);
    }


}
