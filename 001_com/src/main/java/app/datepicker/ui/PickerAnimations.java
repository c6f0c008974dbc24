/*
 * Maps a gravity to slide animation resources. Only BOTTOM has any; every other gravity returns
 * INVALID_ANIM (-1).
 */
package app.datepicker.ui;

import android.view.Gravity;

import com.cynevel.android.datepicker.R;

public class PickerAnimations {

  public final static int INVALID_ANIM = -1; //无效的动画

  /**

   * 获取进入或退出动画

   */
  public static int getSlideAnimation(int gravity,boolean isInAnimation){

    switch (gravity){

      case Gravity.BOTTOM:{

        // isInAnimation selects the slide-in rather than the slide-out animation.
        return isInAnimation?R.anim.iospicker_slide_in_bottom:R.anim.iospicker_slide_out_bottom;

      }

      default:{

        return INVALID_ANIM;
      }
    }

  }
}
