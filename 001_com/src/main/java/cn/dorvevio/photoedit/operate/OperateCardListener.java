/*
 * Card callbacks; CardPatternView calls isCardViewTouched with true on a press inside the card and
 * false on release, passing raw screen coordinates.
 */
package cn.dorvevio.photoedit.operate;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public interface OperateCardListener {

    void isCardViewTouched(boolean isDown, int x, int y,View cardItemView, MotionEvent event);

    void isViewTouchUp(View cardItemView);

    void isViewMove(MotionEvent event, View cardItemView);

    void isSmallTagClick(View cardItemView, TextView rotateTv, TextView deleteTv);
}
