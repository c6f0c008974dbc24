/*
 * Hosts a movable card (pickView) plus a list of card views and a list of tag views, and turns
 * touches into drags, pinch scaling and twist rotation of them. dispatchTouch sends one-pointer
 * events to handleSingleTouch. That method drags whichever of pickView, a tag or a card is under
 * the finger, and reports presses, moves and releases to operateListener. handleMultiTouch reads
 * two-pointer events: on the second finger down it records the pointer spread and angle, and on
 * each move it applies the change. The hit-test methods share state with the handlers: they write
 * cardIndex, tagIndex and multiTouchHit, and callers then index the lists with those fields, so a
 * hit test must run before each lookup.
 */
package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvevio.photoedit.R;

import com.bumptech.glide.Glide;

import app.util.ListUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PickCardLayout extends CardPatternView {
    public boolean dragging;

    /**
     * Pixel distance a single move step must exceed on either axis before
     * operateListener.isViewMove is called; the view itself is moved on every step regardless.
     */
    public int moveSlop = 10;
    /**
     * Index into clothTagViews of the tag last hit by hitTestTagList, or -1 after a miss.
     */
    public int tagIndex = -1;
    /**
     * Index into cardTextViews written by the hit tests: hitTestCardList leaves 0 after a miss,
     * hitTestScaleList leaves -1.
     */
    public int cardIndex = 0;
    public List<CardPickView> cardTextViews;
    public List<CardPickView> clothTagViews;
    /**
     * True when the last hitTestScaleList found both pointers inside one card.
     */
    public boolean multiTouchHit;
    /**
     * These gate pinch scaling and twist rotation of the cards; the separate scaleEnable and
     * rotateEnable fields gate pickView.
     */
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    /**
     * Scale and rotation of the card under the fingers when the second finger went down; each move
     * applies the gesture relative to these.
     */
    public float startScale = 0;
    public float startRotation = 0;
    /**
     * Set while a second pointer is down; it stops single-finger card drags and makes
     * onInterceptTouchEvent claim the gesture.
     */
    public boolean twoFingerActive;

    public PickCardLayout(Context context) {
        super(context);
    }

    public PickCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void handleMultiTouch(MotionEvent event) {
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever pointer changed.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {

            case MotionEvent.ACTION_DOWN:

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Clears the flag at once and also hands RxUtils a callback, with a 1000 ms delay
                // argument, that clears it again.
                RxUtils.emitTrueDelayed(values -> {
                    twoFingerActive = false;
                },1000,TimeUnit.MILLISECONDS);
                twoFingerActive = false;

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                twoFingerActive = true;
                // Spread and angle of pointer 1 relative to pointer 0; atan2 is given (x, y), so 0
                // degrees points along +y, and a move changes rotation by initialAngle minus
                // currentAngle.
                float x = event.getX(1) - event.getX(0);
                float y = event.getY(1) - event.getY(0);
                currentDistance = initialDistance = (float) Math.sqrt(x * x + y * y);
                initialAngle = (float) Math.toDegrees(Math.atan2(x, y));

                if(pickView != null ){
                    initialScale = pickView.getScale();
                    initialRotation = pickView.getRotation();
                }
                // Skipped unless cardTextViews is non-null and cardIndex lies inside it.
                if (cardTextViews != null && cardIndex >= 0 && cardIndex < cardTextViews.size()
                        && cardTextViews.get(cardIndex) != null) {
                    startScale = cardTextViews.get(cardIndex).getScale();
                    startRotation = cardTextViews.get(cardIndex).getRotation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                x = event.getX(1) - event.getX(0);
                y = event.getY(1) - event.getY(0);
                currentDistance = (float) Math.sqrt(x * x + y * y);
                currentAngle = (float) Math.toDegrees(Math.atan2(x, y));
                float scaleMultiplier = currentDistance / initialDistance;
                float rotationOld;
                // Example: initialRotation 30, initialAngle 45, currentAngle 15 gives 60.
                // Math.round snaps to whole degrees, and the % 360 below keeps the sign, so -400
                // becomes -40.
                rotationOld = Math.round((initialRotation + (initialAngle - currentAngle)) / 1f);

                if(isMultiTouchInside(pickView,event)){
                    if (pickView != null && scaleEnable) {
                        // the card itself is not scaled here
                    }
                    if(rotateEnable){
                        pickView.setRotation(rotationOld % 360);

                    }
                }

                // Card scale is the starting scale times the spread ratio: startScale 1.2 with the
                // spread going from 200 to 300 gives 1.8.
                float newScaleMultiplier =  (startScale * scaleMultiplier);
                float cardRotationMultiplier = Math.round((startRotation + (initialAngle - currentAngle)) / 1f);

                // hitTestScaleList also sets cardIndex to the card that holds both pointers, and
                // the lines below use that index. A card is scaled when the fingers are off
                // pickView and rotated only when they are also on pickView, so one move never does
                // both to a card.
                if (!isMultiTouchInside(pickView, event) && hitTestScaleList(cardTextViews, event)) {
                    if (cardTextViews.get(cardIndex) != null) {
                        if(scaleEnabled){
                            cardTextViews.get(cardIndex).setScale(newScaleMultiplier);
                        }
                    }
                }else {
                    if(hitTestScaleList(cardTextViews, event) && rotateEnabled){
                        cardTextViews.get(cardIndex).setRotation(cardRotationMultiplier % 360);

                    }
                }


                break;
        }
    }


    @Override
    public void handleSingleTouch(MotionEvent event, OperateView view) {
        /*判断动作*/
        switch (event.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                // Positions are kept as ints, so each step's delta is truncated to whole pixels.
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                updateTouchInside(pickView, event);
                // Sets cardIndex to the topmost card under the finger, so the listener receives
                // that card.
                if (hitTestCardList(cardTextViews, event)) {
                    if(operateListener != null){
                        operateListener.isCardViewTouched(true, (int) event.getRawX(), (int) event.getRawY(),cardTextViews.get(cardIndex),event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the down point, so each step
                // moves views by the latest increment only.
                int dx = (int) event.getX() - lastX;
                int dy = (int) event.getY() - lastY;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // touchInside is updated on ACTION_DOWN and then holds for the whole drag.
                if (touchInside) {
                    if (Math.abs(dx) > moveSlop || Math.abs(dy) > moveSlop) {
                        operateListener.isViewMove(event,null);
                    }
                    pickView.setPosition(pickView.getX() + dx, pickView.getY() + dy);
                }

                // pickView takes priority: a tag is dragged only when the drag did not start on
                // pickView. hitTestTagList rewrites tagIndex on every move, so the tag under the
                // finger now is the one that moves.
                if (hitTestTagList(clothTagViews, event) && !touchInside) {
                    if (Math.abs(dx) > moveSlop || Math.abs(dy) > moveSlop) {
                        operateListener.isViewMove(event,clothTagViews.get(tagIndex));
                    }
                    // Returns early when tagIndex is past the end of the list, cancelling any
                    // pending long press first.
                    if ((clothTagViews.size() - 1) < tagIndex) {
                        cancelLongPress();
                        return;
                    }
                    CardPickView clothTagView = clothTagViews.get(tagIndex);
                    clothTagView.setPosition(clothTagView.getX() + dx, clothTagView.getY() + dy);

                    if(operateListener != null && tagIndex != -1){
                        operateListener.isCardViewTouched(true, (int) event.getRawX(), (int) event.getRawY(),clothTagViews.get(tagIndex),event);
                    }

                }

                // Card drags are skipped while twoFingerActive is set.
                if(!twoFingerActive){

                    if (hitTestCardList(cardTextViews, event) && !touchInside) {
                        // Bounds are read from the card at cardIndex and applied to it. With top
                        // at 10 and dy at -15, the top would reach -5, so only
                        // x changes.
                        float left = cardTextViews.get(cardIndex).getX();
                        float top = cardTextViews.get(cardIndex).getY();
                        float right = cardTextViews.get(cardIndex).getX() + cardTextViews.get(cardIndex).getWidth();
                        float bottom = cardTextViews.get(cardIndex).getY() + cardTextViews.get(cardIndex).getHeight();
                        // keep the card on screen: an axis that would leave it is not moved
                        if (top + dy < 0 || bottom + dy > ScreenUtils.getScreenHeight()) {
                            // The listener is passed the first card in all three branches,
                            // whichever card actually moves.
                            operateListener.isViewMove(event,cardTextViews.get(0));

                            cardTextViews.get(cardIndex).setPosition(cardTextViews.get(cardIndex).getX() + dx, cardTextViews.get(cardIndex).getY() );
                        } else if (left + dx < 0 || right + dx > ScreenUtils.getScreenWidth()) {
                            operateListener.isViewMove(event,cardTextViews.get(0));
                            cardTextViews.get(cardIndex).setPosition(cardTextViews.get(cardIndex).getX() , cardTextViews.get(cardIndex).getY() + dy);
                        } else {
                            operateListener.isViewMove(event,cardTextViews.get(0));
                            cardTextViews.get(cardIndex).setPosition(cardTextViews.get(cardIndex).getX() + dx, cardTextViews.get(cardIndex).getY() + dy);
                        }
                    }

                   }
                break;

            case MotionEvent.ACTION_UP:
                // A release on pickView is reported only if the drag started inside it.
                if (pickView != null && operateListener != null) {
                    if (touchInside) {
                        operateListener.isViewTouchUp(pickView);
                    }
                }
                // The release is reported for the card and the tag under the lift point, using the
                // indexes these hit tests have just set.
                if (hitTestCardList(cardTextViews, event) ) {
                    if(operateListener != null){
                        operateListener.isCardViewTouched(false, (int) event.getRawX(), (int) event.getRawY(),cardTextViews.get(cardIndex),event);
                    }
                }
                if (hitTestTagList(clothTagViews, event)) {
                    if(operateListener != null && tagIndex != -1){
                        operateListener.isCardViewTouched(false, (int) event.getRawX(), (int) event.getRawY(),clothTagViews.get(tagIndex),event);
                    }

                }
                // Reset here so the next gesture starts without stale drag state.
                touchInside = false;
                dragging = false;
                break;
        }
        // Runs after every action, so a drag or tap handled here does not also become a long
        // press.
        cancelLongPress();
    }

    @Override
    public boolean isTouchOnCard(MotionEvent event) {
        // Tags are checked before cards, and both before the inherited test; each hit test also
        // updates its index field.
        if(hitTestTagList(clothTagViews,event)){
            return true;
        }
        if(hitTestCardList(cardTextViews,event)){
            return true;
        }
        return super.isTouchOnCard(event);
    }

    /**
     * Returns the first card, not the one at cardIndex; returns null when there are none.
     */
    public CardPickView getCardTextView(){
        if(ListUtils.isEmpty(cardTextViews)){
            return null;
        }else {
            return cardTextViews.get(0);
        }
    }

    public CardPickView getCardView(){
        return pickView;
    }

    /**
     * With no cards it returns a fresh empty list, so anything added to that list is not kept by
     * this layout.
     */
    public List<CardPickView> getListCardTextView(){
        if(ListUtils.isEmpty(cardTextViews)){
            return new ArrayList<>();
        }else {
            return cardTextViews;
        }
    }

    /**
     * Returns null until addTag has run.
     */
    public List<CardPickView> getList_cloth_tags() {
        return clothTagViews;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event, OperateView view) {
        // Only one-pointer events are handled here. For more pointers, handleMultiTouch is not
        // called from this method; the result only reports whether the gesture is on pickView or
        // fully inside a card.
        if (event.getPointerCount() == 1) {
            handleSingleTouch(event, view);
        }
        // Redraws after every event, whatever its pointer count.
        invalidate();

        if (event.getPointerCount() > 1) {
            if(isMultiTouchInside(pickView, event) || hitTestScaleList(cardTextViews,event)){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

    /**
     * inflate appends the tag as the last child, and the lookup below takes the child at
     * childIndex, so childIndex must equal the child count before the call; clearCardViews and
     * removeSelected keep it in step.
     */
    public void addTag(int id, int x, int y, String label) {
        if (clothTagViews == null) {
            clothTagViews = new ArrayList<>();
        }

        LayoutInflater.from(getContext()).inflate(id, this);
        CardPickView view = (CardPickView) getChildAt(childIndex);
        childIndex++;

        view.setX(x);
        view.setY(y);
        // The layout holds two label and marker pairs showing the same text; tapping a marker
        // swaps which pair is visible.
        TextView tag = (TextView) view.findViewById(R.id.tv_tag);
        TextView tag1 = (TextView) view.findViewById(R.id.tv_tag1);
        tag.setText(label);
        tag1.setText(label);
        clothTagViews.add(view);

        View point = view.findViewById(R.id.v_point);
        View point1 = view.findViewById(R.id.v_point1);
        point.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tag.setVisibility(View.GONE);
                point.setVisibility(View.GONE);
                tag1.setVisibility(View.VISIBLE);
                point1.setVisibility(View.VISIBLE);

            }
        });
        point1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tag1.setVisibility(View.GONE);
                point1.setVisibility(View.GONE);
                tag.setVisibility(View.VISIBLE);
                point.setVisibility(View.VISIBLE);

            }
        });
        // Tapping the tag body hands the tag view and both labels to the listener.
        view.setOnClickListener(v -> {
            operateListener.isSmallTagClick(v, tag, tag1);
        });
    }

    public void clearCardViews() {
        if (ListUtils.isEmpty(cardTextViews)) {
            return;
        }
        // Removing each card from this view and then lowering childIndex keeps childIndex equal to
        // the child count that addTag indexes with.
        for (CardPickView view : cardTextViews) {
            removeView(view);
        }
        // childIndex drops by the number of cards removed.
        childIndex -= cardTextViews.size();
        cardTextViews.clear();
    }

    /**
     * Fills pickView's type, date and image fields; an empty argument leaves that field unchanged,
     * and nothing happens when pickView is null.
     */
    public void setCardInfo(String type, String poiName, String imgPath){
        if(pickView != null){
            TextView tvType = pickView.findViewById(R.id.tv_type);
            if(tvType != null && !TextUtils.isEmpty(type)){
                tvType.setText(type);
            }
            TextView tvPoiName = pickView.findViewById(R.id.tv_date);
            if(tvPoiName != null && !TextUtils.isEmpty(poiName)){
                tvPoiName.setText(poiName);
            }
            ImageView tvPictures = pickView.findViewById(R.id.img_card);
            if(tvPictures != null && !TextUtils.isEmpty(imgPath)){

                // The transparent placeholder shows while Glide loads imgPath into the image view.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.TRANSPARENT);
                Glide.with(getContext())
                        .applyDefaultRequestOptions(options)
                        .load(imgPath)
                        .into( tvPictures);
            }

        }
    }

    /**
     * True from an ACTION_DOWN that set touchInside until the next ACTION_UP clears it.
     */
    public boolean isMoving() {
        return touchInside;
    }

    /**
     * Needs two pointers and tests cards from index 0 upward, so the first card whose box holds
     * both pointers wins. Each card that misses sets cardIndex to -1 and multiTouchHit to false,
     * so a total miss leaves both that way.
     */
    public boolean hitTestScaleList(List<CardPickView> views, MotionEvent event) {
        if (event.getPointerCount() <= 1) {
            return false;
        }
        if (cardTextViews == null) {
            return false;
        }
        for (int index = 0; index < cardTextViews.size(); index++) {
            CardPickView ptv = views.get(index);
            // The box grows with the square root of the scale excess: a 100-wide card at scale 2
            // gains sqrt(1) * 100 / 2 = 50 px on each side, and at scale 1.25 it gains 25 px. A
            // scale below 1 is reset to 1 on the view itself, so hit testing can change a card.
            float scaleAddition = ptv.getScale() - 1f;
            if (scaleAddition < 0) {
                ptv.setScale(1f);
                scaleAddition = 0;
            } else {
                scaleAddition = (float)Math.sqrt(ptv.getScale() - 1f);

            }
            float widthAddition = ptv.getWidth() * scaleAddition / 2;
            float heightAddition = ptv.getHeight() * scaleAddition / 2;
            float left = ptv.getX() - widthAddition - touchSlop;
            float top = ptv.getY() - heightAddition - touchSlop;
            float right = ptv.getX() + ptv.getWidth() + widthAddition + touchSlop;
            float bottom = ptv.getY() + ptv.getHeight() + heightAddition + touchSlop;
            // The pointers' bounding box, whose larger coordinates are in touchX1 and touchY1,
            // must fit inside the card box widened by touchSlop.
            float touchX1 = Math.max(event.getX(0), event.getX(1));
            float touchY1 = Math.max(event.getY(0), event.getY(1));
            float touchX2 = Math.min(event.getX(0), event.getX(1));
            float touchY2 = Math.min(event.getY(0), event.getY(1));
           if(touchX1 <= right && touchY1 <= bottom && touchX2 >= left && touchY2 >= top){
                //在图案范围内之后才可以移动，否则不允许移动
                multiTouchHit = true;
                cardIndex = index;
                return true;
            }else {
                multiTouchHit = false;
                cardIndex = -1;
           }

        }
        return false;
    }

    /**
     * Tests from the last card down, so the most recently added card wins where cards overlap. A
     * miss leaves cardIndex at 0, so callers should index the list only after a true result.
     */
    public boolean hitTestCardList(List<CardPickView> views, MotionEvent event) {
        if (event.getPointerCount() > 1 || ListUtils.isEmpty(views)) {
            return false;
        }
        for (int index = views.size() - 1; index >= 0; index--) {
            CardPickView ptv = views.get(index);
            float scaleAddition = ptv.getScale() - 1f;
            if (scaleAddition < 0) {
                ptv.setScale(1f);
                scaleAddition = 0;
            } else {
                scaleAddition = (float) Math.sqrt(ptv.getScale() - 1f);
            }
            float widthAddition = ptv.getWidth() * scaleAddition / 2;
            float heightAddition = ptv.getHeight() * scaleAddition / 2;
            float left = ptv.getX() - widthAddition;
            float top = ptv.getY() - heightAddition;
            float right = ptv.getX() + ptv.getWidth() + widthAddition;
            float bottom = ptv.getY() + ptv.getHeight() + heightAddition;
            float rx = event.getX();
            float ry = event.getY();
            // The vertical margin is 1.2 times touchSlop; the horizontal margin is touchSlop.
            if (rx <= right + touchSlop && ry <= bottom + touchSlop * 1.2 && rx >= left - touchSlop && ry >= top - touchSlop * 1.2) {
                cardIndex = index;
                return true;
            } else {
                cardIndex = 0;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on a tag or card are left to the children; a two-finger gesture elsewhere is
        // taken by this layout.
        if (hitTestTagList(clothTagViews, ev)) {
            return false;
        }
        if (hitTestCardList(cardTextViews, ev)) {
            return false;
        } else if(twoFingerActive) {
            return true;
        } else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    public boolean isTwoFingerActive() {
        return twoFingerActive;
    }

    /**
     * Same box test as hitTestCardList, with a margin of 1.5 times touchSlop on all sides; a miss
     * leaves tagIndex at -1.
     */
    public boolean hitTestTagList(List<CardPickView> views, MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return false;
        }
        if (ListUtils.isEmpty(views)) {
            return false;
        }
        for (int index = views.size() - 1; index >= 0; index--) {
            CardPickView ptv = views.get(index);
            float scaleAddition = ptv.getScale() - 1f;
            if (scaleAddition < 0) {
                ptv.setScale(1f);
                scaleAddition = 0;
            } else {
                scaleAddition = (float) Math.sqrt(ptv.getScale() - 1f);
            }
            float widthAddition = ptv.getWidth() * scaleAddition / 2;
            float heightAddition = ptv.getHeight() * scaleAddition / 2;
            float left = ptv.getX() - widthAddition;
            float top = ptv.getY() - heightAddition;
            float right = ptv.getX() + ptv.getWidth() + widthAddition;
            float bottom = ptv.getY() + ptv.getHeight() + heightAddition;
            float rx = event.getX();
            float ry = event.getY();
            if (rx <= right + touchSlop * 1.5 && ry <= bottom + touchSlop * 1.5 && rx >= left - touchSlop * 1.5 && ry >= top - touchSlop * 1.5) {
                tagIndex = index;
                return true;
            } else {
                tagIndex = -1;
            }
        }
        return false;
    }
    public boolean isTagTouched(MotionEvent event) {
        return hitTestTagList(clothTagViews, event);
    }

    /**
     * Sets the card flag; pickView rotation uses the separate rotateEnable field.
     */
    public void setModuleRotateEnable(boolean modifyRotate) {
        this.rotateEnabled = modifyRotate;
    }

    public void setMuduleScaleEnable(boolean moduleScaleEnable) {
        this.scaleEnabled = moduleScaleEnable;
    }


    /**
     * Removes the card under the pointer, or else the tag at tagIndex left by an earlier tag hit;
     * one child goes either way, so childIndex drops by one.
     */
    public void removeSelected(MotionEvent event) {
        if(hitTestCardList(cardTextViews,event)){
            removeView(cardTextViews.get(cardIndex));
            cardTextViews.remove(cardIndex);
        }else {
            removeView(clothTagViews.get(tagIndex));
            clothTagViews.remove(tagIndex);
        }
        childIndex--;
    }
}
