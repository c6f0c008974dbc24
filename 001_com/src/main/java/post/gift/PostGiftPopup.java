/*
 * Shows a strip of six gifts in a popup next to an anchor view and sends the one the user picks
 * with a drag-and-swipe gesture. show loads the gift list from a cached JSON string or the
 * network, and showGifts chooses whether the popup sits above or below the anchor, fills the six
 * cells and opens the popup. Touches on the scroll bar arrive through onTouchEvent: sliding along
 * the bar highlights the cell whose centre in touchXs is under the finger, and swiping far enough
 * into the gift row sends the highlighted gift. The fields currentIndex, position and touchXs are
 * shared state between the layout code and the touch handling, so fillGifts must run before
 * touches are handled.
 */
package post.gift;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.business.R;
import com.cynevel.android.business.page.pay.SoulCoinPayDialog;
import com.cynevel.android.business.view.ScrollBarLayout;
import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.exts.MiddlewareViewExtKt;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.dictionary.JsonUtils;
import app.camera.message.CameraMessage;
import app.util.ListUtils;
import app.util.ScreenUtils;
import app.util.DensityUtils;
import app.util.event.EventBusUtils;

import app.service.square.SquareServiceProvider;

import i.x.a.business.pay.PayRepository;

import infra.app.common.ui.widget.touch.ScrollBarTouchHandler;

import java.util.List;

/**
 * Touch handler for the scroll bar; showGifts registers it after the popup is shown.
 */
public class PostGiftPopup extends PopupWindow implements ScrollBarTouchHandler {

    public static final int POSITION_ABOVE = 0;

    public static final int POSITION_BELOW = 1;

    public Context context;

    /**
     * Width of one of the six cells, set once in createContentView and equal to normalSize.
     */
    public int cellSize = 0;

    public int normalSize = 0;

    /**
     * Index of the highlighted cell, or -1 when none is highlighted; sendGift only runs while it
     * is not -1.
     */
    public int currentIndex = -1;

    // Screen x of each gift cell's centre, matched against the touch point on the scroll bar
    public float[] touchXs = new float[6];

    // Whether the popup is shown above or below the anchor
    public int position;

    public View contentView;

    public Post post;


    public PostGiftPopup(Context context) {
        super(context);
        this.context = context;
        // -1 and -2 are ViewGroup.MATCH_PARENT and WRAP_CONTENT, so the popup spans the screen
        // width and wraps its height.
        setWindowLayoutMode(-1, -2);
        contentView = createContentView(context);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets PopupWindow dismiss on outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void setPost(Post post) {
        this.post = post;
    }

    private void showGifts(View anchor, List<Commodity> gifts, NetCallBack callBack) {
        try {
            int[] anchorXy = new int[2];
            anchor.getLocationOnScreen(anchorXy);
            // Shown above only when the anchor's top is more than 172 dp from the screen top,
            // which is the room showAbove offsets the popup by.
            if (anchorXy[1] > DensityUtils.dp2px(172.0F)) {
                position = POSITION_ABOVE;
                fillGifts(gifts, position);
                showAbove(anchor, anchorXy);
            } else {
                position = POSITION_BELOW;
                fillGifts(gifts, position);
                showBelow(anchor, anchorXy);
            }
            // Success is reported before the touch listener is attached; any exception in layout
            // or showing reports false instead.
            callBack.onCallback(true, "");
            ((ScrollBarLayout) contentView.findViewById(R.id.scrollBar)).setTouchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onCallback(false, "");
        }
    }


    /**
     * Tests the raw screen point against the view's on-screen bounds, with edges counted as
     * inside. The bottom is extended by 8 dp, matching the gap between the scroll bar and the gift
     * row, so moving between them is not treated as leaving.
     */
    private boolean isTouchInside(MotionEvent event, View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        int x = xy[0];
        int y = xy[1];
        if (event.getRawX() < x) return false;
        if (event.getRawX() > x + view.getWidth()) return false;
        if (event.getRawY() < y) return false;
        if (event.getRawY() > y + view.getHeight() + DensityUtils.dp2px(8.0F)) return false;
        return true;
    }

    /**
     * The threshold is 100 raw pixels, not dp, measured from the scroll bar's top edge. Above the
     * anchor, the finger must rise more than 100 px above that edge. Below the anchor, it must be
     * more than 100 px under it.
     */
    private boolean isSwipedEnough(MotionEvent event) {
        View scrollBar = contentView.findViewById(R.id.scrollBar);
        int[] xy = new int[2];
        scrollBar.getLocationOnScreen(xy);
        int top = xy[1];
        if (position == POSITION_ABOVE) {
            return top - event.getRawY() > 100;
        } else {
            return event.getRawY() - top > 100;
        }
    }

    private View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.business_layout_post_gift, null);
        // Screen width minus 32 dp on each side, split into six. Example: 1080 px wide at density
        // 3 gives (1080 - 96 - 96) / 6 = 148 px.
        cellSize = normalSize = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(32.0F) - DensityUtils.dp2px(32.0F)) / 6;
        CardView background = (CardView) view.findViewById(R.id.background);
        // Half the cell size makes the background a pill with fully rounded ends.
        background.setRadius(normalSize / 2);
        ViewGroup.LayoutParams lp = background.getLayoutParams();
        lp.height = normalSize;
        return view;
    }

    private void highlightGift(int currentIndex) {
        try {
            // Move events arrive many times per cell, so returning on an unchanged index stops the
            // animation, haptic feedback and click sound from restarting each time.
            if (currentIndex == this.currentIndex) {
                return;
            }
            TextView tips = (TextView) contentView.findViewById(R.id.tips);
            View background = contentView.findViewById(R.id.background);
            ViewGroup.LayoutParams bgLP = background.getLayoutParams();
            // An index beyond the child count still changes the tip text and background height and
            // is stored, but leaves every cell as it was.
            if (currentIndex >= 0) {
                tips.setText(R.string.business_move_up_to_send_gift);
                // The background shrinks to 88% of a cell while the chosen gift grows to 166%.
                // With normalSize 148 that is 130 px and 245 px.
                bgLP.height = (int) (normalSize * 0.88);
                background.setLayoutParams(bgLP);
                LinearLayout giftContainer = (LinearLayout) contentView.findViewById(R.id.giftContainer);
                if (giftContainer.getChildCount() - 1 >= currentIndex) {
                    for (int i = 0; i < giftContainer.getChildCount(); i++) {
                        View giftView = giftContainer.getChildAt(i);
                        giftView.findViewById(R.id.price);
                        TextView giftName = (TextView) giftView.findViewById(R.id.giftName);
                        Commodity gift = (Commodity) giftView.getTag(R.id.key_data);
                        LottieAnimationView giftImage = (LottieAnimationView) giftView.findViewById(R.id.giftImage);
                        if (i == currentIndex) {
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftImage.getLayoutParams();
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(giftImage.getHeight(), (int) (normalSize * 1.66)).setDuration(200);
                            valueAnimator.addUpdateListener(animation -> {
                                lp.height = (Integer) animation.getAnimatedValue();
                                lp.width = (Integer) animation.getAnimatedValue();
                                giftImage.setLayoutParams(lp);
                            });
                            valueAnimator.start();
                            giftImage.playAnimation();
                            giftName.setVisibility(View.VISIBLE);
                            giftName.setText(gift.itemName);
                            giftView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            giftView.playSoundEffect(SoundEffectConstants.CLICK);
                        } else {
                            // Cells at or above cellSize are animated down to 88% over 200 ms,
                            // including cells still at normal size; smaller cells stay as they
                            // are.
                            if (giftImage.getHeight() >= cellSize) {
                                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftImage.getLayoutParams();
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(giftImage.getHeight(), (int) (normalSize * 0.88)).setDuration(200);
                                valueAnimator.addUpdateListener(animation -> {
                                    lp.height = (Integer) animation.getAnimatedValue();
                                    lp.width = (Integer) animation.getAnimatedValue();
                                    giftImage.setLayoutParams(lp);
                                });
                                valueAnimator.start();
                            }
                            giftName.setVisibility(View.GONE);
                            giftImage.pauseAnimation();
                        }
                    }
                }
            } else {
                // Clearing the highlight snaps every cell back to normalSize at once, without
                // animation.
                bgLP.height = normalSize;
                background.setLayoutParams(bgLP);
                tips.setText(R.string.business_scroll_to_choose);
                LinearLayout giftContainer = (LinearLayout) contentView.findViewById(R.id.giftContainer);
                for (int i = 0; i < giftContainer.getChildCount(); i++) {
                    View giftView = giftContainer.getChildAt(i);
                    giftView.findViewById(R.id.price);
                    TextView giftName = (TextView) giftView.findViewById(R.id.giftName);
                    LottieAnimationView giftImage = (LottieAnimationView) giftView.findViewById(R.id.giftImage);
                    giftImage.pauseAnimation();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftImage.getLayoutParams();
                    lp.height = normalSize;
                    lp.width = normalSize;
                    giftImage.setLayoutParams(lp);
                    giftName.setVisibility(View.GONE);
                }
            }
            // Stored only after the views are updated, so an exception keeps the previous index
            // and a later call retries.
            this.currentIndex = currentIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // A cell is picked only when the finger's raw x is within 5 px of its centre.
                // Between centres the previous highlight stays, so sliding along the bar steps
                // from cell to cell.
                if (isTouchInside(event, contentView.findViewById(R.id.scrollBar))) {
                    for (int i = 0; i < touchXs.length; i++) {
                        if (Math.abs(x - touchXs[i]) < 5) {
                            highlightGift(i);
                        }
                    }
                } else if (currentIndex != -1 && isTouchInside(event, contentView.findViewById(R.id.giftContainer))) {
                    if (isSwipedEnough(event)) {
                        sendGift();
                        highlightGift(-1);
                    }
                } else {
                    highlightGift(-1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                highlightGift(-1);
                break;
        }
    }

    private void sendGift() {
        if (post != null && post.id > 0) {
            // Passes the highlighted cell index (not a commodity field) and a quantity of 1. The
            // index is read when the call is made, before highlightGift(-1) clears it.
            SquareServiceProvider.getSquareService().sendPostGift(currentIndex, 1, post.id, post.authorId, (success, message) -> {
                // Whatever the result, the selection is cleared and the popup closes.
                currentIndex = -1;
                dismiss();
                if (success) {
                    // The interaction info is created when absent so the gift count and gifted
                    // flag can be set. Event 103 then carries the updated post to subscribers.
                    if (post.postInteractionInfoModel == null) {
                        post.postInteractionInfoModel = new PostInteractionInfo();
                    }
                    post.postInteractionInfoModel.giftCount++;
                    post.postInteractionInfoModel.gifted = true;
                    EventBusUtils.post(new CameraMessage(103, post));
                } else {
                    // On failure the coin payment dialog opens; this cast requires the popup to
                    // have been built with an Activity context.
                    SoulCoinPayDialog dialog = new SoulCoinPayDialog((Activity) context, 0);
                    dialog.show();
                }
            });
        }
    }

    // Above the anchor the price sits on top of the image, below the anchor underneath it
    private void layoutGiftItem(int which, View giftView) {
        View price = giftView.findViewById(R.id.price);
        View giftImage = giftView.findViewById(R.id.giftImage);
        ConstraintLayout.LayoutParams priceLP = (ConstraintLayout.LayoutParams) price.getLayoutParams();
        ConstraintLayout.LayoutParams giftImageLP = (ConstraintLayout.LayoutParams) giftImage.getLayoutParams();
        if (which == POSITION_ABOVE) {
            priceLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            priceLP.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            giftImageLP.topToBottom = R.id.price;
            giftImageLP.topToTop = ConstraintLayout.LayoutParams.UNSET;
            // The 6 dp gap always sits between price and image, whichever comes first.
            giftImageLP.topMargin = DensityUtils.dp2px(6.0F);
            priceLP.topMargin = 0;
        } else {
            priceLP.topToTop = ConstraintLayout.LayoutParams.UNSET;
            priceLP.topToBottom = R.id.giftImage;
            giftImageLP.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            giftImageLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            giftImageLP.topMargin = 0;
            priceLP.topMargin = DensityUtils.dp2px(6.0F);
        }
        price.setLayoutParams(priceLP);
        giftImage.setLayoutParams(giftImageLP);
    }

    private void showBelow(View anchor, int[] anchorXy) {
        View scrollBar = contentView.findViewById(R.id.scrollBar);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) scrollBar.getLayoutParams();
        // Below the anchor the scroll bar is pinned to the popup's top. The gift row hangs 8 dp
        // under it, and the background's top follows the row.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        scrollBar.setLayoutParams(lp);

        LinearLayout giftContainer = (LinearLayout) contentView.findViewById(R.id.giftContainer);
        giftContainer.setGravity(Gravity.TOP);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) giftContainer.getLayoutParams();
        lp2.topToBottom = scrollBar.getId();
        lp2.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        lp2.topMargin = DensityUtils.dp2px(8.0F);
        lp2.bottomMargin = 0;
        giftContainer.setLayoutParams(lp2);

        View background = contentView.findViewById(R.id.background);
        ConstraintLayout.LayoutParams lp3 = (ConstraintLayout.LayoutParams) background.getLayoutParams();
        lp3.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp3.topToTop = R.id.giftContainer;
        background.setLayoutParams(lp3);
        // The popup's top-left corner goes at the anchor's own screen position.
        showAtLocation(anchor, Gravity.NO_GRAVITY, anchorXy[0], anchorXy[1]);
    }

    private void showAbove(View anchor, int[] anchorXy) {
        View scrollBar = contentView.findViewById(R.id.scrollBar);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) scrollBar.getLayoutParams();
        // Mirror of showBelow: the scroll bar is pinned to the popup's bottom, the gift row sits 8
        // dp above it, and the background's bottom follows the row.
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
        scrollBar.setLayoutParams(lp);

        LinearLayout giftContainer = (LinearLayout) contentView.findViewById(R.id.giftContainer);
        giftContainer.setGravity(Gravity.BOTTOM);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) giftContainer.getLayoutParams();
        lp2.bottomToTop = scrollBar.getId();
        lp2.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp2.topMargin = 0;
        lp2.bottomMargin = DensityUtils.dp2px(8.0F);
        giftContainer.setLayoutParams(lp2);

        View background = contentView.findViewById(R.id.background);
        ConstraintLayout.LayoutParams lp3 = (ConstraintLayout.LayoutParams) background.getLayoutParams();
        lp3.bottomToBottom = R.id.giftContainer;
        lp3.topToTop = ConstraintLayout.LayoutParams.UNSET;
        background.setLayoutParams(lp3);
        // Lifted by the same 172 dp that showGifts requires above the anchor, so the popup stays
        // on screen.
        showAtLocation(anchor, Gravity.NO_GRAVITY, anchorXy[0], anchorXy[1] - DensityUtils.dp2px(172.0F));
    }

    // Always shows six gifts, repeating the first one when fewer are available
    private void fillGifts(List<Commodity> gifts, int which) {
        // The caller's list is padded in place. It must hold at least one item, which both paths
        // in show check; items past the sixth are ignored.
        while (gifts.size() < 6) {
            gifts.add(gifts.get(0));
        }
        LinearLayout giftContainer = (LinearLayout) contentView.findViewById(R.id.giftContainer);
        giftContainer.removeAllViews();
        for (int i = 0; i < 6; i++) {
            Commodity gift = gifts.get(i);
            // Inflated without a parent, so each cell gets explicit wrap-content parameters when
            // added to the row.
            View giftView = LayoutInflater.from(context).inflate(R.layout.business_item_post_gift, null);
            giftView.setTag(R.id.key_data, gift);
            layoutGiftItem(which, giftView);
            LottieAnimationView giftImage = (LottieAnimationView) giftView.findViewById(R.id.giftImage);
            ViewGroup.LayoutParams lp = giftImage.getLayoutParams();
            lp.width = lp.height = normalSize;
            MiddlewareViewExtKt.safeSetAnimationFromUrl(giftImage, gift.commodityDynamicUrl);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                lp2.leftMargin = DensityUtils.dp2px(4.0F);
                // Each centre is the previous one plus the 4 dp margin plus a cell width. With
                // normalSize 148 at density 3 the centres are 140, 300, 460 and so on.
                touchXs[i] = touchXs[i - 1] + lp2.leftMargin + normalSize;
            } else {
                // The first centre is half a cell plus 22 dp in from the left: 74 + 66 = 140 px in
                // the example above.
                touchXs[i] = normalSize / 2 + DensityUtils.dp2px(22.0F);
            }
            TextView price = (TextView) giftView.findViewById(R.id.priceOrBalance);
            ImageView icon = (ImageView) giftView.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.business_icon_coin_small);
            try {
                // The price is parsed as a float and truncated, so "9.9" shows as 9. If parsing
                // fails, the raw string is shown as it is.
                price.setText(String.valueOf((int) Float.parseFloat(gift.itemPriceModel.payPrice)));
            } catch (Exception e) {
                price.setText(gift.itemPriceModel.payPrice);
                e.printStackTrace();
            }
            giftContainer.addView(giftView, lp2);

        }
    }

    public void show(Post post, View anchor, NetCallBack callBack) {
        setPost(post);
        String cache = SquareServiceProvider.getSquareService().postGiftJson();
        // Gifts come from the cached JSON when present, otherwise from the network (an empty cache
        // serializes as "null"). An empty list on either path reports failure and shows nothing.
        if (TextUtils.isEmpty(cache) || "null".equals(cache)) {
            PayRepository.loadPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
                @Override
                public void onNext(List<Commodity> gifts) {
                    if (ListUtils.isEmpty(gifts)) {
                        callBack.onCallback(false, "");
                    } else {
                        showGifts(anchor, gifts, callBack);
                    }
                }
            });
        } else {
            // Parsing is synchronous here, so on this path the callback has run before show
            // returns.
            List<Commodity> gifts = JsonUtils.parseList(cache, Commodity.class);
            if (ListUtils.isEmpty(gifts)) {
                callBack.onCallback(false, "");
            } else {
                showGifts(anchor, gifts, callBack);
            }
        }

    }
}
