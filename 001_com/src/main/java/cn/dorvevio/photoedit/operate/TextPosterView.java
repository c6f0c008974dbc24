/*
 * Draws a list of poster items over an image and lets the user pick, drag, scale, rotate, delete
 * and tap them. dispatchTouch sends one-pointer events to handleTouch and multi-pointer events to
 * handleScaleRotate, then redraws. On a press, handleTouch selects the topmost item under the
 * finger and moves it to the end of items so it draws last. Where the press landed then decides
 * whether this gesture deletes, rotate-scales through the handle, or drags. Both handlers act on
 * the selected item and share the start distance, angle, scale and rotation fields recorded when a
 * gesture begins. Items are drawn only after setClipSize, clipped to that size.
 */
package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.photo.edit.poster.PosterItem;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TextPosterView extends AppCompatImageView {

    /**
     * Constant true, so dispatchTouch always handles events.
     */
    public static final boolean ENABLED = true;

    public static final float DEFAULT_SCALE = 1.0f;

    public static final double MAX_RATIO = 2.0;

    /**
     * Draw and hit-test order: later items draw on top and are tested first.
     */
    public List<PosterItem> items = new ArrayList<>();

    public boolean isDraggingItem = false;
    public boolean hasMoved = false;

    public boolean isRotatingItem = false;

    /**
     * Reference angle and distance, plus the selected item's scale and rotation, taken when a
     * rotate-handle press or a second finger starts a gesture; moves apply changes relative to
     * these.
     */
    public float startRads = 0;
    public float startDistance = 0;
    public float startScale = 0;
    public float startRotation = 0;

    public Point lastTouch = new Point(0, 0);

    public Rect clipRect;
    public boolean hasClip;
    /**
     * Time of the last press on an item, used for double-tap and single-tap detection; set to 0
     * after a double tap.
     */
    public long lastTouchTime = 0;

    public OperateListener listener;

    public float currentDistance;
    public float currentAngle;

    public TextPosterView(Context context) {
        super(context);
    }

    public TextPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Distance and angle here are measured between pointers 0 and 1, and only the first selected
     * item is changed.
     */
    private void handleScaleRotate(MotionEvent e) {
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                float x = e.getX(1) - e.getX(0);
                float y = e.getY(1) - e.getY(0);
                currentDistance = startDistance = (float) Math.sqrt(x * x + y * y);
                startRads = (float) Math.toDegrees(Math.atan2(x, y));
                //判断单次双指操作的选中的模块
                for (PosterItem item : items) {
                    if (item.isSelected()) {
                        startScale = item.getScale();
                        startRotation = item.getRotation();
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float xMove = e.getX(1) - e.getX(0);
                float yMove = e.getY(1) - e.getY(0);
                currentDistance = (float) Math.sqrt(xMove * xMove + yMove * yMove);
                currentAngle = (float) Math.toDegrees(Math.atan2(xMove, yMove));
                float scaleMultiplier = currentDistance / startDistance;
                float newScaleMultiplier = (rotateScale(scaleMultiplier));
                for (PosterItem item : items) {
                    // A scale at or above 10, or at or below 0.1, leaves the item unchanged for
                    // this move.
                    if (item.isSelected() && newScaleMultiplier < 10) {
                        if (newScaleMultiplier > 0.1f) {
                            // apply whichever of scale or rotation changed more
                            float cardRotationMultiplier = Math.round((startRotation + (startRads - currentAngle)) / 1f);
                            // The scale change is doubled and compared with the rotation change in
                            // degrees. A scale change from 1.0 to 1.3 counts as 0.6, so it wins
                            // only against a turn under 0.6 degrees; most twists rotate the item
                            // instead.
                            if (Math.abs((item.getScale() - newScaleMultiplier) * 2) > Math.abs((item.getRotation() - cardRotationMultiplier))) {
                                item.setScale(newScaleMultiplier);
                            } else {
                                item.setRotation(cardRotationMultiplier % 360);
                            }
                            break;
                        }

                    }
                }
                break;
        }
    }

    /**
     * Example: startScale 1.5 with the spread going from 100 to 200 gives 3.
     */
    private float rotateScale(float scaleMultiplier) {
        return startScale * scaleMultiplier;
    }

    private void handleTouch(MotionEvent e, OperateView view) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press so the previous gesture's mode does not carry over.
                isDraggingItem = false;
                hasMoved = false;
                isRotatingItem = false;
                // 将选中的海报置顶
                int index = -1;
                // Tests from the top item down. The hit item is moved to the end so it draws on
                // top, and index records its new slot.
                for (int i = items.size() - 1; i >= 0; i--) {
                    PosterItem item = items.get(i);
                    // button type 3 rotates, type 1 deletes
                    if (item.containsTouch(e.getX(), e.getY(), view)
                            || item.isButtonTouched(e.getX(), e.getY(), 3)
                            || item.isButtonTouched(e.getX(), e.getY(), 1)) {
                        item.setSelected(true);
                        items.remove(i);
                        items.add(item);
                        index = items.size() - 1;
                        long tick = System.currentTimeMillis();
                        // 检测连续点击两次海报
                        if (tick - lastTouchTime < 300 && listener != null && item.isEditable()) {
                            listener.onClick(item);
                            tick = 0;
                        }
                        lastTouchTime = tick;
                        break;
                    }

                }
                // Same hit test without tap timing, run only when the first pass found nothing.
                if(index < 0){
                    for (int i = items.size() - 1; i >= 0; i--) {
                        PosterItem item = items.get(i);
                        if (item.containsTouch(e.getX(), e.getY(), view)
                                || item.isButtonTouched(e.getX(), e.getY(), 3)
                                || item.isButtonTouched(e.getX(), e.getY(), 1)) {
                            item.setSelected(true);
                            items.remove(i);
                            items.add(item);
                            index = items.size() - 1;
                            break;
                        }

                    }
                }

                // Every item except the one just raised is deselected; with no hit, all of them
                // are.
                for (int i = 0; i < items.size(); i++) {
                    PosterItem item = items.get(i);
                    if (i != index) {
                        item.setSelected(false);
                    }
                }

                PosterItem poster = getSelected();
                if (poster != null) {
                    // Button 1 deletes the item at once. Button 3 starts rotate-scale from the
                    // vector between the item centre and the finger. Otherwise a press inside the
                    // item starts a drag.
                    if (poster.isButtonTouched(e.getX(), e.getY(), 1)) {
                        items.remove(poster);
                    } else if (poster.isButtonTouched(e.getX(), e.getY(), 3)) {
                        isRotatingItem = true;
                        // 获取点击点到海报中心的距离和角度
                        float xD = e.getX() - poster.getCenter().x;
                        float yD = e.getY() - poster.getCenter().y;
                        startDistance = currentDistance =  (float) Math.sqrt(xD * xD + yD * yD);
                        startRads = (float) Math.toDegrees(Math.atan2(xD, yD));

                        startScale = poster.getScale();
                        startRotation = poster.getRotation();
                    } else if (poster.containsTouch(e.getX(), e.getY(), view)) {
                        isDraggingItem = true;
                        lastTouch.x = (int) e.getX();
                        lastTouch.y = (int) e.getY();
                    }

                    // Reported even when this press has just deleted the item.
                    if(listener != null){
                        listener.isImageObjectTouched(true, (int) e.getRawX(), (int) e.getRawY(), poster);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isDraggingItem = false;
                isRotatingItem = false;
                PosterItem p = getSelected();
                // A tap counts when no single move step reached 5 px and the finger lifted within
                // 300 ms of the press.
                if (!hasMoved
                        && System.currentTimeMillis() - lastTouchTime < 300
                        && p != null && listener != null && getSelected().isEditable()) {
                    listener.onClick(p);
                }
                if (p != null) {
                    if(listener != null){
                        listener.isImageObjectTouched(false, (int) e.getRawX(), (int) e.getRawY(), p);
                    }
                }
                hasMoved = false;

                break;
            case MotionEvent.ACTION_MOVE:
                // The listener hears every move while an item is selected, whether or not it is
                // being dragged.
                p = getSelected();
                if(p != null){
                    if(listener != null){
                        listener.isImageObjectMoved(true, (int) e.getRawX(), (int) e.getRawY(), p);
                    }
                }
                if (isDraggingItem) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    int dx = x - lastTouch.x;
                    int dy = y - lastTouch.y;
                    // Any step of 5 px or more on either axis marks the gesture as a move, which
                    // stops ACTION_UP treating it as a tap.
                    if (Math.abs(dx) >= 5 || Math.abs(dy) >= 5) {
                        hasMoved = true;
                    }
                    lastTouch.x = x;
                    lastTouch.y = y;
                    poster = getSelected();
                    Point point = poster.getPosition();
                    int preX = point.x; int preY = point.y;
                    poster.moveBy(dx,dy);
                }
                if (isRotatingItem) {
                    poster = getSelected();
                    // 更改旋转角度
                    float xD = e.getX() - poster.getCenter().x;
                    float yD =  e.getY() - poster.getCenter().y;
                    // Holds the squared distance first, then the ratio of the current to the
                    // starting distance from the item centre.
                    float scaleMultiplier =  xD * xD + yD * yD;
                    currentDistance = (float) Math.sqrt(scaleMultiplier);
                    scaleMultiplier = currentDistance / startDistance;
                    float newScaleMultiplier = (startScale * scaleMultiplier);
                    currentAngle = (float) Math.toDegrees(Math.atan2(xD, yD));
                    // Same bounds and scale-versus-rotation choice as handleScaleRotate, but
                    // measured around the item centre instead of between two fingers.
                    if(newScaleMultiplier < 10 && newScaleMultiplier > 0.1f){
                        float cardRotationMultiplier = Math.round((startRotation +  (startRads - currentAngle)) / 1f);
                        if (Math.abs((poster.getScale() - newScaleMultiplier) * 2) > Math.abs((poster.getRotation() - cardRotationMultiplier))) {
                            poster.setScale(newScaleMultiplier);
                        } else {
                            poster.setRotation(cardRotationMultiplier % 360);
                        }
                    }
                }
                break;
        }
        cancelLongPress();
    }

    /**
     * Returns the first selected item; the paths in this class leave at most one item selected.
     */
    private PosterItem getSelected() {
        for (PosterItem item : items) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * The new item goes to the end of items, so it draws on top and is the only one selected. Its
     * scale is reset to DEFAULT_SCALE unless keepScale is set.
     */
    public void addItem(PosterItem item) {
        if (item == null) {
            return;
        }
        item.setSelected(true);
        if (!item.keepScale) {
            item.setScale(DEFAULT_SCALE);
        }

        for (int i = 0; i < items.size(); i++) {
            PosterItem poster = items.get(i);
            poster.setSelected(false);
        }

        items.add(item);
        invalidate();
    }

    /**
     * No redraw is requested here.
     */
    public void clearItems() {
        items.clear();
    }


    private void drawItems(Canvas canvas) {
        for (PosterItem item : items) {
            if(item != null) {
                item.draw(canvas);
            }
        }
    }

    public void setClipSize(int width, int height) {
        hasClip = true;
        clipRect = new Rect(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without setClipSize only the image is drawn. Items are drawn clipped to (0, 0, width,
        // height), and the canvas is restored afterwards.
        if (!hasClip) {
            return;
        }
        int saved = canvas.save();
        canvas.clipRect(clipRect);
        drawItems(canvas);
        canvas.restoreToCount(saved);
    }

    /**
     * Tests item bodies only, not their buttons.
     */
    public boolean isTouchOnItem(MotionEvent e, OperateView view) {
        if (ListUtils.isEmpty(items)) {
            return false;
        }
        for (PosterItem item : items) {
            if (item.containsTouch(e.getX(), e.getY(), view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts items with no text; getTextSize counts the rest, so the two add up to the item count.
     */
    public int getEmojiSize() {
        int count = 0;
        for (PosterItem item : items) {
            if (item.getText() == null) {
                count++;
            }
        }
        return count;
    }

    public int getTextSize() {
        int count = 0;
        for (PosterItem item : items) {
            if (item.getText() != null) {
                count++;
            }
        }
        return count;
    }

    public boolean dispatchTouch(MotionEvent e, OperateView view) {
        if (!ENABLED) {
            return false;
        }


        if (e.getPointerCount() == 1) {
            handleTouch(e, view);
        } else {
            handleScaleRotate(e);
        }
        invalidate();

        // Returns true while any item is selected, so a press on empty space, which deselects all
        // items, is not claimed.
        for (PosterItem item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 移除可移动item
     *
     * @param item
     */
    public void removeItem(PosterItem item) {
        // Ignores null and requests no redraw.
        if (item == null) {
            return;
        }
        items.remove(item);
    }

    /**
     * Clears the selection found by getSelected and redraws.
     */
    public void deselectAll() {
        PosterItem item = getSelected();
        if (item != null) {
            item.setSelected(false);
        }
        invalidate();
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }



}
