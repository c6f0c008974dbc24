/*
 * Hosts an inflated card view (pickView) in a FrameLayout and turns touch events into dragging,
 * pinch scaling and two-finger rotation of that card. dispatchTouch sends one-pointer events to
 * handleSingleTouch and multi-pointer events to handleMultiTouch. Both read and update the shared
 * lastX/lastY, touchInside and initial gesture fields, so a POINTER_DOWN must come before MOVE for
 * the pinch values to mean anything. Hit tests grow the card's unscaled rectangle by sqrt(scale -
 * 1) times half its size, and the two-finger tests add touchSlop margins. addCard supplies
 * pickView; until then the hit tests return false.
 */
package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.util.ScreenUtils;

public abstract class CardPatternView extends FrameLayout{

    public CardPickView pickView;
    public OperateCardListener operateListener;
    public int lastX, lastY; // 记录移动的最后的位置
    public Rect clipRect; // 剪切区域，不能超过该区域绘制
    /**
     * Index of the child that addCard takes as pickView; each call reads the child at this index
     * and then advances it, keeping it in step with children appended by successive inflates.
     */
    public int childIndex = 0;
    /**
     * Set by addCard; while false, dispatchDraw draws the children with no clipping.
     */
    public boolean clipEnabled;
    public float initialDistance = 0; // 第一次双指之间的距离
    public float initialScale = 0; // 双指第一次的缩放位置
    public float initialRotation = 0; // 双指第一次旋转角度
    public float initialAngle = 0; // 第一次双指初始角度
    public float currentDistance; // 当前双指之间的距离
    public float currentAngle; // 双指当前角度
    /**
     * True when the last hit test put the first pointer inside the card's enlarged box; set by
     * onInterceptTouchEvent and updateTouchInside, cleared on ACTION_UP, and required before a
     * single-finger drag moves the card.
     */
    public boolean touchInside;
    /**
     * When false, a pinch event that picks the scale branch changes nothing; rotateEnable does the
     * same for the rotation branch.
     */
    public boolean scaleEnable = true;
    public boolean rotateEnable = true;
    public static final double pinchFactor = 2; // 放大倍数，用于双指
    // 触摸阈值，超出该距离认为是移出Item
    public int touchSlop = (int) ScreenUtils.dpToPx(39F);


    public CardPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPatternView(Context context) {
        super(context);
    }

    /**
     * Masks the action so pointer down and up are recognised whatever pointer index caused them;
     * only pointers 0 and 1 are read, so a third finger adds nothing.
     */
    public void handleMultiTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: // 处理多点触摸
                // 多点触摸，双指放大，旋转
                float xInit = event.getX(0) - event.getX(1); // 初始点1距离点2的X距离
                float xInit2 = event.getX(1) - event.getX(0); // 初始点2距离点1的X距离
                float yInit = event.getY(0) - event.getY(1); // 初始点1距离点2的y距离
                float yInit2 = event.getY(1) - event.getY(0); // 初始点2距离点1的y距离
                // initialDistance and currentDistance come out equal here, because the two vectors
                // differ only in sign.
                initialDistance = (float) Math.sqrt(xInit2 * xInit2 + yInit2 * yInit2); // 点1距离点2为半径的范围
                currentDistance = (float) Math.sqrt(xInit * xInit + yInit * yInit);
                // The angle is atan2(dx, dy) in degrees, measured from the y axis; MOVE uses the
                // same formula, so only the difference between the two matters.
                initialAngle = (float) Math.toDegrees(Math.atan2(xInit2, yInit2));
                if (pickView!=null) {
                    // 获取当前画布Panle的缩放，旋转
                    if (pickView.getScale() < 1) {
                        initialScale = 1;
                    } else {
                        initialScale = pickView.getScale();
                    }
                    initialRotation = pickView.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一指后，以剩下手指的位置作为单指移动的起点
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastX = (int) event.getX(remainingIndex);
                lastY = (int) event.getY(remainingIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                // 多点触摸，负责双指缩放，双指旋转
                float xMove2 = event.getX(1) - event.getX(0); // 初始点2距离点1的X距离
                float yMove2 = event.getY(1) - event.getY(0); // 初始点2距离点1的y距离
                currentDistance = (float) Math.sqrt(xMove2 * xMove2 + yMove2 * yMove2); // 点1距离点2为半径的范围
                // Ratio of the finger spread now to the spread at POINTER_DOWN; for example, 100px
                // growing to 150px gives s = 1.5, so a card that started at scale 2 is asked to go
                // to 3.
                float s = currentDistance / initialDistance;
                // 缩放
                float currentScale = initialScale * s;
                currentAngle = (float) Math.toDegrees(Math.atan2(xMove2, yMove2));
                // Rotation changes by how much the finger angle has moved since POINTER_DOWN; with
                // initialRotation 10, initialAngle 90 and currentAngle 60, the new rotation is 40,
                // rounded below to a whole degree.
                final float diffAngle = initialAngle - currentAngle;
                final float newRotation = initialRotation + diffAngle;
                final float unitRotation = 1; // 设置角度度数，当前为1度
                final float roundedAngle = (float) Math.round(newRotation / unitRotation) * unitRotation;
                // 根据滑动距离和缩放比例设定双指灵敏度（都可以调整灵敏度）
                // 不点击则不会触发
                if (isMultiTouchInside(pickView,event)&&Math.abs(pinchFactor*((currentScale-pickView.getScale()<1)?1:pickView.getScale()))>Math.abs(roundedAngle-pickView.getRotation())) { // 缩放灵敏度大于旋转灵敏度
                    // 防止出现缩小为0的情况
                    if (pickView!=null&&scaleEnable) pickView.setScale(currentScale);

                }else if(isMultiTouchInside(pickView,event)&&rotateEnable){
                    // The remainder keeps the value strictly between -360 and 360; for example,
                    // 370 becomes 10.
                    pickView.setRotation(roundedAngle % 360);
                }
                break;
        }
    }

    public void setRotateEnable(boolean rotateEnable) {
        this.rotateEnable = rotateEnable;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public void handleSingleTouch(MotionEvent event,OperateView operateView) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX(); // 获取初始位置的X.Y
                lastY = (int) event.getY();
                // The listener hears about a press only when it lands inside the card; the raw
                // coordinates are relative to the screen, unlike the view-relative lastX/lastY.
                if(updateTouchInside(pickView,event)){
                    if(operateListener != null){
                        operateListener.isCardViewTouched(true,(int)event.getRawX(),(int)event.getRawY(),pickView,event);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE: // 获取滑动时的X,Y
                // Dragging depends on touchInside from the press or from onInterceptTouchEvent, so
                // a drag that starts outside the card does not move it.
                if(touchInside){
                    float leftX = pickView.getX(); // 画布左边距离手机屏幕的距离
                    float topY = pickView.getY(); // 画布上边距离手机屏幕的距离
                    float rightX = pickView.getX()+pickView.getWidth(); // 画布右边X轴的距离
                    float bottomY = pickView.getY() + pickView.getHeight(); // 画布下边Y轴的距离
                    // 滑动处理情况
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();

                    final int dx = moveX - lastX;
                    final int dy = moveY - lastY;

                    // The last position moves on even when the step below is rejected, so a
                    // blocked step is dropped rather than added to a later one.
                    lastX = moveX;
                    lastY = moveY;
                    // 在屏幕范围内才滑动
                    if (!(leftX + dx < 0) && !(topY + dy < 0)
                            && !(rightX + dx > ScreenUtils.getScreenWidth())
                            && !(bottomY + dy > ScreenUtils.getScreenHeight())) {
                        // setPosition can still ignore the step when the x change is smaller than
                        // the card's deltaX.
                        pickView.setPosition(pickView.getX() + dx, + pickView.getY() + dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared so that the next gesture has to pass a hit test again before it can
                // drag.
                touchInside = false;
                // 触点抬起时，获取当前的PickView的视图并传递给外界
                if(pickView!=null&&operateListener!=null){
                    operateListener.isCardViewTouched(false,(int)event.getRawX(),(int)event.getRawY(),pickView,event);

                }
                break;
        }
        // Runs for every single-pointer action and cancels any long press this view has pending.
        cancelLongPress();
    }

    /**
     * Turns clipping on with a maskWidth by maskHeight box at the origin. The inflated layout's
     * root must be a CardPickView, or the cast throws ClassCastException. The new card then gets
     * its position, its scale (ignored by setScale if out of range) and a drag threshold of 8.
     */
    public void addCard(int maskWidth, int maskHeight, int maskResourceId, int positionX, int positionY, float scale){
        clipEnabled = true;
        clipRect = new Rect(0, 0, maskWidth, maskHeight);
        LayoutInflater.from(getContext()).inflate(maskResourceId, this);
        pickView = (CardPickView) getChildAt(childIndex++);
        pickView.setX(positionX);
        pickView.setY(positionY);
        pickView.setScale(scale);
        pickView.setDeltaX(8);
    }

    // 匹配双指是否在Item里面，在才有效，不在无效
    public boolean isMultiTouchInside(CardPickView childView,MotionEvent event) {
        // At least two pointers are required, because indices 0 and 1 are read below.
        if(event.getPointerCount() <=1) return false;
        if(childView == null) return false;
        // 设置item该部分长
        float scaleForMin = 0;
        // At scale 1, scaleForMin is 0 and the box is the card's own rectangle; at scale 5 it is
        // 2, so a card 100 wide at x 50 spans -50 to 250 before touchSlop is added.
        if (childView.getScale() - 1 < 0) {
            childView.setScale(1);
        } else {
            scaleForMin = (float) Math.sqrt(childView.getScale() - 1);
        }
        // 该item里面元素的一半
        float halfWidth = scaleForMin * childView.getWidth() / 2;
        float halfHeight = scaleForMin * childView.getHeight() / 2;
        // item加Tab栏左上角的XY坐标
        float leftX = childView.getX() - halfWidth - touchSlop;
        float topY = childView.getY() - halfHeight - touchSlop;
        float rightX = childView.getX() + childView.getWidth() + halfWidth + touchSlop;
        float bottomY = childView.getY() + childView.getHeight() + halfHeight + touchSlop;
        // 双指的旋转参考坐标
        float maxX = Math.max(event.getX(0), event.getX(1));
        float maxY = Math.max(event.getY(0), event.getY(1));
        float minX = Math.min(event.getX(0), event.getX(1));
        float minY = Math.min(event.getY(0), event.getY(1));
        // Both fingers must be inside: the larger coordinates are tested against the right and
        // bottom edges, and the smaller ones against the left and top.
        if (maxX <= rightX && maxY <= bottomY && minX >= leftX && minY >= topY) {
            return true;
        } else {
            return false;
        }
    }

    // 匹配双指是否在Item附近，在才有效，不在无效
    public boolean isMultiTouchNearCard(CardPickView childView,MotionEvent event) {
        if(event.getPointerCount() <=1) return false;
        if(childView == null) return false;
        // 设置item该部分长
        float scaleForMin = 0;
        if (childView.getScale() - 1 < 0) {
            childView.setScale(1);
        } else {
            scaleForMin = (float) Math.sqrt(childView.getScale() - 1);
        }
        // 该item里面元素的一半
        float halfWidth = scaleForMin * childView.getWidth() / 2;
        float halfHeight = scaleForMin * childView.getHeight() / 2;
        // item加Tab栏左上角的XY坐标
        float leftX = childView.getX() - halfWidth - touchSlop;
        float topY = childView.getY() - halfHeight - touchSlop;
        float rightX = childView.getX() + childView.getWidth() + halfWidth + touchSlop;
        float bottomY = childView.getY() + childView.getHeight() + halfHeight + touchSlop;
        // 双指的旋转参考坐标
        float maxX = Math.max(event.getX(0), event.getX(1));
        float maxY = Math.max(event.getY(0), event.getY(1));
        float minX = Math.min(event.getX(0), event.getX(1));
        float minY = Math.min(event.getY(0), event.getY(1));
        if (maxX <= rightX + touchSlop && maxY <= bottomY + touchSlop && minX >= leftX - touchSlop && minY >= topY - touchSlop) {
            return true;
        } else {
            return false;
        }
    }

    // 触摸触点 是否在item附近
    public boolean isTouchNearCard(CardPickView childView, MotionEvent event) {
        if(event.getPointerCount() >1||childView==null) return false;
        float scaleForMin = 0;
        if (childView.getScale() - 1 < 0) {
            childView.setScale(1);
        } else {
            scaleForMin = (float) Math.sqrt(childView.getScale() - 1);
        }
        // 该item里面元素的一半
        float halfWidth = scaleForMin * childView.getWidth() / 2;
        float halfHeight = scaleForMin * childView.getHeight() / 2;
        // item加Tab栏左上角的XY坐标
        float leftX = childView.getX() - halfWidth ;
        float topY = childView.getY() - halfHeight ;
        float rightX = childView.getX() + childView.getWidth() + halfWidth ;
        float bottomY = childView.getY() + childView.getHeight() + halfHeight ;
        // 触点坐标
        float moveX = event.getX();
        float moveY = event.getY();
        if (moveX <= rightX + touchSlop*1.5 && moveY <= bottomY + touchSlop*1.5 && moveX >= leftX - touchSlop*1.5 && moveY >=topY - touchSlop*1.5) {
            return true;
        } else {
            return false;
        }
    }

    // 是否在item上
    public boolean isTouchOnCard(MotionEvent event) {
        // updateTouchInside also stores its answer in touchInside, so calling this changes the
        // drag state; the multi-touch test runs only when the single test is false, which includes
        // every multi-pointer event.
        return updateTouchInside(pickView,event)||isMultiTouchInside(pickView, event);
    }
    // 触摸触点 是否在item内
    public boolean updateTouchInside(CardPickView childView, MotionEvent event) {
        if(event.getPointerCount() >1||childView==null) return false;
        float scaleForMin = 0;
        if (childView.getScale() - 1 < 0) {
            childView.setScale(1);
        } else {
            scaleForMin = (float) Math.sqrt(childView.getScale() - 1);
        }
        // 该item里面元素的一半
        float halfWidth = scaleForMin * childView.getWidth() / 2;
        float halfHeight = scaleForMin * childView.getHeight() / 2;
        // item加Tab栏左上角的XY坐标
        float leftX = childView.getX() - halfWidth ;
        float topY = childView.getY() - halfHeight ;
        float rightX = childView.getX() + childView.getWidth() + halfWidth ;
        float bottomY = childView.getY() + childView.getHeight() + halfHeight ;
        // 触点坐标
        float moveX = event.getX();
        float moveY = event.getY();
        if (moveX <= rightX && moveY <= bottomY && moveX >= leftX&&moveY>=topY) {
            touchInside = true;
        } else {
            touchInside = false;
        }
        return touchInside;
    }

    // 分发触摸事件
    public boolean dispatchTouch(MotionEvent event,OperateView operateView) {
        // 处理单指移动或多点触摸操作，缩放，旋转
        if(event.getPointerCount() ==1){
            // Single-pointer events drag the card; events with more pointers go to the pinch and
            // rotate handling.
            handleSingleTouch(event,operateView);
        }else{
            handleMultiTouch(event);
        }
        invalidate();  // 刷新该视图
        // The result is true only for a multi-pointer event with its first two fingers inside the
        // card's enlarged box; single-finger events always report false.
        if(event.getPointerCount() >1){
            return isMultiTouchInside(pickView,event);
        }else{
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without addCard there is no clip box, so the children are drawn normally.
        if (clipEnabled==false) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving and restoring around the clip keeps it to the children's drawing, so whatever is
        // drawn on the same canvas afterwards is not clipped.
        int saveCount = canvas.save();
        canvas.clipRect(clipRect);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);

    }

    /**
     * Takes the event away from the children when the first pointer is outside the card's enlarged
     * box (with no touchSlop here) and lets it through when inside; touchInside is set in both
     * cases, and nothing is intercepted without a card.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 触点不在卡片内时拦截事件
        if(pickView==null) return false;
        float scaleForMin = 0;
        if (pickView.getScale() - 1 < 0) {
            pickView.setScale(1);
        } else {
            scaleForMin = (float) Math.sqrt(pickView.getScale() - 1);
        }
        // 该item里面元素的一半
        float halfWidth = scaleForMin * pickView.getWidth() / 2;
        float halfHeight = scaleForMin * pickView.getHeight() / 2;
        // item加Tab栏左上角的XY坐标
        float leftX = pickView.getX() - halfWidth ;
        float topY = pickView.getY() - halfHeight ;
        float rightX = pickView.getX() + pickView.getWidth() + halfWidth ;
        float bottomY = pickView.getY() + pickView.getHeight() + halfHeight ;
        // 触点坐标，不在则拦截事件
        float moveX = event.getX();
        float moveY = event.getY();
        if (moveX >= leftX && moveX <= rightX && moveY <= bottomY && moveY>=topY) {
            touchInside = true;
        } else {
            touchInside = false;
        }
        if(touchInside){
            return false;
        }else{
            return true;
        }
    }

    public void setOperateListener(OperateCardListener operateListener){
        this.operateListener = operateListener;
    }

}
