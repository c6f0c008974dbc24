/*
 * A single callback that receives a MotionEvent.
 */
package cn.dorvevio.photoedit.operate;

import android.view.MotionEvent;

public interface OperateTouchListener {

    void ClothTagClick(MotionEvent event);
}
