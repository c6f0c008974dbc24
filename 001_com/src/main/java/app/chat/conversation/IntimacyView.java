/*
 * Drives the conversation header's intimacy display for one chat partner: heart icons, a looping
 * grade animation, a soulmate letter badge, and a drop animation on upgrade. Construction binds
 * the views, loads the cached intimacy on an IO thread, then fetches the server value and the
 * grade rule. Each render reads user.userIntimacy, so the fetches store into that field before
 * rendering. updateGrade advances a local copy per message round against the rule and reloads from
 * the server only when the computed grade changes.
 */
package app.chat.conversation;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.lib.basic.utils.glide.GlideUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.IntimacyRule;
import com.cynevel.android.chat.view.DropAnimationView;
import com.cynevel.android.entity.user.UserIntimacy;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.dictionary.NumberUtils;
import app.util.DensityUtils;
import app.chat.api.ChatRequests;
import app.chat.cache.IntimacyDao;
import app.main.module.chat.util.IntimacyCalculator;
import app.chat.util.UserWrapper;

import app.log.Logger;
import chat.conversation.ConversationFragment;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IntimacyView {

    public ConversationFragment host;
    public IMUser user;

    public LottieAnimationView intimacyAnim;
    public ImageView heartIcon1;
    public ImageView heartIcon2;
    public ImageView heartIcon3;
    public ImageView soulmateIcon;
    public View soulmateLayout;
    public TextView speedUpText;

    public DropAnimationView dropAnimation;

    /**
     * Set when a load starts and cleared in the server callbacks. While it is set, loadIntimacy
     * returns immediately.
     */
    public boolean intimacyLoading;

    public IntimacyRule rule;

    /**
     * The last roundCount seen by updateGrade, or -1 before its first call.
     */
    public int lastValue = -1;

    /**
     * A working copy advanced locally by updateGrade, so the value stored in user only changes on
     * server fetches.
     */
    public UserIntimacy localIntimacy;
    /**
     * The grade used as the comparison baseline in updateGrade, or -1 until it is first computed.
     */
    public int displayedGrade = -1;

    /**
     * bindViews needs host's view, so this must be constructed only after the fragment's view
     * exists.
     */
    public IntimacyView(ConversationFragment host, IMUser user) {
        bindViews(host.getView());

        this.host = host;
        this.user = user;

        loadIntimacy();
        loadIntimacyRule();
    }

    private void bindViews(View view) {
        intimacyAnim = view.findViewById(R.id.gif_intimacy);
        heartIcon1 = view.findViewById(R.id.img_collect_heart1);
        heartIcon2 = view.findViewById(R.id.img_collect_heart2);
        heartIcon3 = view.findViewById(R.id.img_collect_heart3);
        soulmateIcon = view.findViewById(R.id.gif_soulmate);
        soulmateLayout = view.findViewById(R.id.soulmateLayout);
        speedUpText = view.findViewById(R.id.soulmateSpeedUp);

        dropAnimation = view.findViewById(R.id.drop_animation_view);
    }

    /**
     * With a speed above 1, the layout and the speed text always show, the speed formatted with
     * one decimal (2 shows as 2.0). Otherwise the layout follows v and the text is hidden. The
     * icon follows v in both cases.
     */
    private void updateSoulmate(boolean v) {
        if (user.soulmateSpeed > 1) {
            soulmateIcon.setVisibility(v ? View.VISIBLE : View.GONE);
            soulmateLayout.setVisibility(View.VISIBLE);
            speedUpText.setVisibility(View.VISIBLE);
            speedUpText.setText(speedUpText.getContext().getString(R.string.chat_soulmate_speed_up,
                NumberUtils.formatNumber(Float.valueOf(user.soulmateSpeed), "########.0")));
        } else {
            soulmateIcon.setVisibility(v ? View.VISIBLE : View.GONE);
            soulmateLayout.setVisibility(v ? View.VISIBLE : View.GONE);
            speedUpText.setVisibility(View.GONE);
        }
    }

    /**
     * An upgrade means more hearts or a longer letter string, where null letters count as length
     * 0. If either snapshot is null the result is false, so the first fetch never animates.
     */
    private boolean isIntimacyUpgraded(UserIntimacy before, UserIntimacy after) {
        boolean upgraded = false;

        if (before != null && after != null) {
            int lastLetterLength = before.letterValue == null ? 0 : before.letterValue.length();
            int currentLetterLength = after.letterValue == null ? 0 : after.letterValue.length();
            if (before.heartCount < after.heartCount || currentLetterLength > lastLetterLength) {
                upgraded = true;
            }
        }
        return upgraded;
    }

    private boolean shouldShowSoulmateHint(UserIntimacy before, UserIntimacy current) {
        if (user.followRelation > 0) {
            return false;
        }

        boolean showHint = false;
        if (before != null && current != null) {
            int lastLetterLength = before.letterValue == null ? 0 : before.letterValue.length();
            int currentLetterLength = current.letterValue == null ? 0 : current.letterValue.length();
            if (before.heartCount == 2 && current.heartCount == 0 && currentLetterLength == 1) {
                showHint = true;
            } else if (before.heartCount < current.heartCount && lastLetterLength > 0 && currentLetterLength > 0) {
                showHint = true;
            }
        }
        return showHint;
    }

    private void loadIntimacy() {
        if (intimacyLoading) {
            return;
        }

        Logger.debug("loadUserIntimacy() called");
        intimacyLoading = true;

        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }

        // The cached value is read on the IO scheduler and wrapped so that a null result can still
        // pass through the stream. The server fetch then starts on the main thread. On success the
        // old and new values decide the drop animation, and the new value is stored and rendered.
        // On error the cached value is stored without a render.
        Observable.just(user.userId)
            .map(userId -> {
                UserIntimacy intimacy = IntimacyDao.queryIntimacy(userId);
                return new UserWrapper<>(intimacy);
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserWrapper<UserIntimacy>>() {
                @Override
                public void accept(final UserWrapper<UserIntimacy> holder) {
                    ChatRequests
                        .fetchUserIntimacy(user.userId, new SimpleHttpCallback<UserIntimacy>() {
                            @Override
                            public void onNext(UserIntimacy userIntimacy) {
                                intimacyLoading = false;
                                boolean upgraded =
                                    isIntimacyUpgraded(user.userIntimacy, userIntimacy);

                                user.userIntimacy = userIntimacy;
                                renderIntimacy(upgraded);
                            }

                            @Override
                            public void onError(int errCode, String msg) {
                                super.onError(errCode, msg);
                                intimacyLoading = false;
                                user.userIntimacy = holder.getUser();
                            }
                        });
                }
            });
    }

    /**
     * Each rule response triggers a re-render without the drop animation.
     */
    private void loadIntimacyRule() {
        ChatRequests.fetchIntimacyRule(new SimpleHttpCallback<IntimacyRule>() {
            @Override
            public void onNext(IntimacyRule intimacyRule) {
                rule = intimacyRule;
                renderIntimacy(false);
            }
        });
    }

    /**
     * The drop animation starts, when upgraded, even if the null check below then defers rendering
     * to a load.
     */
    private void renderIntimacy(boolean upgraded) {
        if (upgraded) {
            dropAnimation.setDrawables(new int[]{R.drawable.img_drop_1,
                    R.drawable.img_drop_2,
                    R.drawable.img_drop_3,
                    R.drawable.img_drop_4});
            dropAnimation.start(8000);
        }

        UserIntimacy userIntimacy = user.userIntimacy;
        if (userIntimacy == null) {
            loadIntimacy();
            return;
        }

        final int grade = userIntimacy.grade;

        boolean isLike = userIntimacy.heartCount > 0;
        int heartCount = userIntimacy.heartCount;
        int animRes;

        ViewGroup.MarginLayoutParams lp =
            (ViewGroup.MarginLayoutParams) intimacyAnim.getLayoutParams();

        // The right margin is 20dp when there are hearts and 8dp otherwise.
        lp.rightMargin = DensityUtils.dpToPx(heartCount > 0 ? 20.0F : 8.0F);
        intimacyAnim.setLayoutParams(lp);

        intimacyAnim.setVisibility(View.VISIBLE);
        // Grades 1 to 5 use their own raw file, and any other positive grade uses the first. With
        // grade 0 or less, the first file plays if there are hearts or letters; otherwise the view
        // becomes invisible but keeps its space. In the letter case nothing plays once the
        // activity is destroyed.
        if (grade > 0) {
            switch (grade) {
                case 1:
                    animRes = R.raw.intimacy_bt_1;
                    break;
                case 2:
                    animRes = R.raw.intimacy_bt_2;
                    break;
                case 3:
                    animRes = R.raw.intimacy_bt_3;
                    break;
                case 4:
                    animRes = R.raw.intimacy_bt_4;
                    break;
                case 5:
                    animRes = R.raw.intimacy_bt_5;
                    break;
                default:
                    animRes = R.raw.intimacy_bt_1;
            }
            intimacyAnim.setAnimation(animRes);
            intimacyAnim.playAnimation();
            intimacyAnim.setRepeatCount(ValueAnimator.INFINITE);
        } else if (heartCount > 0) {
            intimacyAnim.setAnimation(R.raw.intimacy_bt_1);
            intimacyAnim.playAnimation();
            intimacyAnim.setRepeatCount(ValueAnimator.INFINITE);
        } else if (!TextUtils.isEmpty(user.userIntimacy.letterValue)) {
            if (!GlideUtils.isActivityDestroyed(intimacyAnim.getContext())) {
                intimacyAnim.setAnimation(R.raw.intimacy_bt_1);
                intimacyAnim.playAnimation();
                intimacyAnim.setRepeatCount(ValueAnimator.INFINITE);
            }
        } else {
            intimacyAnim.setVisibility(View.INVISIBLE);
        }

        // The host's follow UI follows whether there is at least one heart.
        host.updateFollowUi(isLike);

        // Icons show cumulatively: a count of 2 shows icons 1 and 2, and 3 or more shows all
        // three.
        heartIcon1.setVisibility(heartCount > 0 ? View.VISIBLE : View.GONE);
        heartIcon2.setVisibility(heartCount > 1 ? View.VISIBLE : View.GONE);
        heartIcon3.setVisibility(heartCount > 2 ? View.VISIBLE : View.GONE);

        // A letter string of length 1 to 8 selects the drawable for that length. A longer string
        // leaves the icon's current image in place.
        if (!TextUtils.isEmpty(user.userIntimacy.letterValue)) {
            updateSoulmate(true);
            switch (user.userIntimacy.letterValue.length()) {
                case 1:
                    soulmateIcon.setImageResource(R.drawable.s);
                    break;
                case 2:
                    soulmateIcon.setImageResource(R.drawable.so);
                    break;
                case 3:
                    soulmateIcon.setImageResource(R.drawable.sou);
                    break;
                case 4:
                    soulmateIcon.setImageResource(R.drawable.soul);
                    break;
                case 5:
                    soulmateIcon.setImageResource(R.drawable.soulm);
                    break;
                case 6:
                    soulmateIcon.setImageResource(R.drawable.soulma);
                    break;
                case 7:
                    soulmateIcon.setImageResource(R.drawable.soulmat);
                    break;
                case 8:
                    soulmateIcon.setImageResource(R.drawable.soulmate);
                    break;
            }
        } else {
            updateSoulmate(false);
        }
    }

    /**
     * The first call only records the count, and later calls with an unchanged count return. Each
     * change advances the local copy by exactly one round, however far the count moved, then
     * recomputes it through the rule. For example, counts 5, 5, 7 mean: record 5, return, add one
     * round. Without a rule, or without a server value, the call requests the missing data and
     * drops this round; in the second case lastValue has already been updated.
     */
    public void updateGrade(int roundCount) {

        if (rule == null) {
            loadIntimacyRule();
            return;
        }

        if (lastValue == -1) {
            lastValue = roundCount;
        }
        if (roundCount == lastValue) {
            return;
        }
        lastValue = roundCount;
        if (user.userIntimacy == null) {
            loadIntimacy();
            return;
        }
        // The copy is taken once from the server value, and later calls keep advancing the same
        // copy.
        if (localIntimacy == null) {
            localIntimacy = new UserIntimacy();
            localIntimacy.grade = user.userIntimacy.grade;
            localIntimacy.letterValue = user.userIntimacy.letterValue;
            localIntimacy.heartCount = user.userIntimacy.heartCount;
            localIntimacy.roundCount = user.userIntimacy.roundCount;
        }
        localIntimacy.roundCount += 1;
        localIntimacy = IntimacyCalculator.calculate(rule, localIntimacy);
        // The first computed grade becomes the baseline, so the first counted round never triggers
        // a reload.
        if (displayedGrade == -1) {
            displayedGrade = localIntimacy.grade;
        }
        Logger.verbose("grade = " + localIntimacy.grade);
        if (localIntimacy.grade != displayedGrade) {
            loadIntimacy();
            displayedGrade = localIntimacy.grade;
        }
    }
}
