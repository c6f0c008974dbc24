/*
 * Computes screen coordinates for showing a popup content view next to a clicked view, and also
 * offers small helpers for the display, camera preview sizes and SDK level. Each popup method
 * measures the content view unconstrained to learn its size, reads the screen size through
 * getDisplayMetrics, and returns {x, y} for the popup's top-left corner. The context passed in
 * must be an Activity, because it is cast to one to reach the window manager.
 */
package app.square.post.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import app.log.Logger;
import app.util.DensityUtils;

import java.util.Comparator;
import java.util.List;

public class DisplayUtils {

   /**
    * Right-aligns the popup with an 18dp margin from the screen edge and places its bottom at the
    * click view's top. Example: a screen width of 1080, a margin converting to 54px and a popup
    * width of 300 give x = 726. A view top of 800 and a popup height of 200 give y = 600.
    */
   public static int[] calculatePopupPosAtLeft(Context context, View clickView, View contentView) {
      final int[] result = new int[2];
      final int[] location = new int[2];
      clickView.getLocationOnScreen(location);
      Activity activity = (Activity) context;
      final int screenWidth = DisplayUtils.getScreenWidth(activity);
      final int screenHeight = DisplayUtils.getScreenHeight(activity);
      // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size. Without this
      // call, the measured sizes can still be 0.
      contentView.measure(0, 0);
      final int popupHeight = contentView.getMeasuredHeight();
      final int popupWidth = contentView.getMeasuredWidth();

      result[0] = screenWidth - DensityUtils.dpToPx(18.0F) - popupWidth;
      //计算y轴坐标
      result[1] = location[1] - popupHeight;
      return result;
   }

   /**
    * Places the popup at clickX, below the click point offset by the view's height, or above the
    * click point when the space under it is too small. Example: screen height 1920, clickY 1700,
    * view height 100 and popup height 200 leave 120px below, so y = 1500.
    */
   public static int[] calculatePopupPos(final Context context, final float clickX, final float clickY,
                                   final View clickView, final View contentView) {
      Logger.e("------calculatePopWindowPos-----x== " + clickX + ",y== " + clickY);
      final int[] result = new int[2];
      final int[] location = new int[2];

      clickView.getLocationOnScreen(location);
      final int height = clickView.getHeight();


      final int screenHeight = DisplayUtils.getScreenHeight((Activity) context);
      final int screenWidth = DisplayUtils.getScreenWidth((Activity) context);
      contentView.measure(0, 0);
      final int popupHeight = contentView.getMeasuredHeight();
      final int popupWidth = contentView.getMeasuredWidth();

      //判断空间是否足够
      final boolean isNeedShowUp = screenHeight - clickY - height < popupHeight;
      if (isNeedShowUp) {
         result[0] = (int) clickX;
         result[1] = (int) clickY - popupHeight;
      } else {
         result[0] = (int) clickX;
         result[1] = (int) clickY + height;
      }
      return result;
   }

   /**
    * Makes the same up-or-down choice as calculatePopupPos, but from the view's own screen top,
    * and puts the popup flush against the right screen edge.
    */
   public static int[] calculatePopupPosAtRight(final Context context, final View clickView, final View contentView) {
      final int[] result = new int[2];
      final int[] location = new int[2];

      clickView.getLocationOnScreen(location);
      final int clickViewY = location[1];
      final int height = clickView.getHeight();

      final int screenHeight = DisplayUtils.getScreenHeight((Activity) context);
      final int screenWidth = DisplayUtils.getScreenWidth((Activity) context);
      contentView.measure(0, 0);
      final int popupHeight = contentView.getMeasuredHeight();
      final int popupWidth = contentView.getMeasuredWidth();

      //判断空间是否足够
      final boolean isNeedShowUp = screenHeight - clickViewY - height < popupHeight;
      if (isNeedShowUp) {
         result[0] = screenWidth - popupWidth;
         result[1] = clickViewY - popupHeight;
      } else {
         result[0] = screenWidth - popupWidth;
         result[1] = clickViewY + height;
      }

      return result;
   }

   /**
    * Orders preview sizes ascending by height, then by width when the heights match.
    */
   public static class SizeComparator implements Comparator<Camera.Size> {
      @Override
      public int compare(final Camera.Size size, final Camera.Size size2) {
         if (size.height != size2.height)
            return size.height - size2.height;
         else
            return size.width - size2.width;
      }
   }

   public static List<Camera.Size> getPreviewSizes(final Camera camera) {
      return camera.getParameters().getSupportedPreviewSizes();
   }

   /**
    * These helpers compare Build.VERSION.SDK_INT against a fixed API level.
    */
   public static boolean isSdkAtLeast8() {
      return Build.VERSION.SDK_INT >= 8;
   }

   public static boolean isSdkAtLeast9() {
      return Build.VERSION.SDK_INT >= 9;
   }

   public static boolean isSdkAtLeast11() {
      return Build.VERSION.SDK_INT >= 11;
   }

   public static boolean isSdkAtLeast12() {
      return Build.VERSION.SDK_INT >= 12;
   }

   public static boolean isSdkAtLeast16() {
      return Build.VERSION.SDK_INT >= 16;
   }

   public static boolean isSdkAtLeast19() {
      return Build.VERSION.SDK_INT >= 19;
   }

   public static int getScreenWidth(final Activity activity) {
      return getDisplayMetrics(activity).widthPixels;
   }

   public static int getScreenHeight(final Activity activity) {
      return getDisplayMetrics(activity).heightPixels;
   }

   /**
    * Fills a new DisplayMetrics from the activity's default display on each call.
    */
   public static DisplayMetrics getDisplayMetrics(final Activity activity) {
      final DisplayMetrics dm = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
      return dm;
   }

}
