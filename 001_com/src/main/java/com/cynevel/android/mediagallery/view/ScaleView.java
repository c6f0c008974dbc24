/*
 * Lets the user pull currentShowView downward. Once a touch moves down past the drag threshold
 * with little sideways drift, this layout takes the gesture, moves the view with the finger,
 * shrinks it and fades the black background. On release, a fast downward fling or a drag of more
 * than a quarter of the screen height hands the view to the IPictureDrag listener. Otherwise
 * animateSettle plays the drag back to the start point. state goes from IDLE to DRAGGING to
 * SETTLING and back to IDLE, and touches are refused while settling.
 */
package com.cynevel.android.mediagallery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

/**
 * Lets the shown picture be dragged down, scaling it and fading the background
 */
public class ScaleView extends FrameLayout {

  public static final String TAG = "ScaleView";
  public static final int STATE_IDLE = 0;
  public static final int STATE_DRAGGING = 1;
  public static final int STATE_SETTLING = 2;
  public static final float MIN_SCALE = 0.25f;

  public static final int ANIMATION_DURATION = 300;
  public static final int DRAG_THRESHOLD = 15;
  public static final int MAX_HORIZONTAL_DRIFT = 50;

  public float downRawX;
  public float downRawY;
  public int state = STATE_IDLE;
  /**
   * Read once at construction; the release distance, the shrink rate and the fade rate all divide
   * by it.
   */
  public float screenHeight = ScreenUtils.getScreenHeight();

  /**
   * Obtained on the first tracked event of a gesture and released as soon as the velocity is
   * computed.
   */
  public VelocityTracker velocityTracker;

  /**
   * The child that is dragged; while it is null, dragView does nothing.
   */
  public View currentShowView;
  public boolean eventUp;
  public IPictureDrag pictureDragListener;

  public ScaleView(@NonNull Context context) {
    super(context);
    initBackground();
  }

  public ScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initBackground();
  }

  public ScaleView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBackground();
  }

  private void initBackground() {
    setBackgroundColor(Color.BLACK);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!isEnabled()) {
      return super.onInterceptTouchEvent(ev);
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A down during settling keeps the old start point, which the running animation still
        // reads.
        if (state == STATE_SETTLING) {
          break;
        }
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        int y = (int) (ev.getRawY() - downRawY);
        int x = (int) (ev.getRawX() - downRawX);
        // The gesture is taken once the finger is more than 15 px below the start and has drifted
        // at most 50 px sideways, so upward moves never qualify.
        if (y > DRAG_THRESHOLD && Math.abs(x) <= MAX_HORIZONTAL_DRIFT) {
          return true;
        }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!isEnabled()) {
      return super.onTouchEvent(ev);
    }
    // During the settle animation every event is declined by returning false.
    if (state == STATE_SETTLING) {
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        trackVelocity(ev);
      }
      break;
      case MotionEvent.ACTION_MOVE: {
        trackVelocity(ev);
        int y = (int) (ev.getRawY() - downRawY);
        // Once dragging has begun, moves keep driving the view even if the finger comes back above
        // the threshold.
        if (y > DRAG_THRESHOLD || state == STATE_DRAGGING) {
          if (y > DRAG_THRESHOLD || state == STATE_DRAGGING) {
            dragView(ev.getRawX(), ev.getRawY());
            return true;
          }
        }
      }
      break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // Marks that a gesture ended, readable through getEventUp; nothing in this class sets it
        // back to false.
        eventUp = true;
        // A tap or short move never entered dragging, so there is nothing to release or settle.
        if (state != STATE_DRAGGING) {
          break;
        }
        float upRawX = ev.getRawX();
        float upRawY = ev.getRawY();
        // A fast fling or a long drag releases the picture, otherwise it slides back
        if (computeVelocityY() >= 1500 || Math.abs(upRawY - downRawY) > screenHeight / 4) {
          if (pictureDragListener != null) {
            // The listener, if one is set, receives the dragged view, and no settle animation is
            // started on this path.
            pictureDragListener.onPictureRelease(currentShowView);
          }
        } else {
          animateSettle(upRawX, upRawY);
        }
      }
      break;
    }
    return super.onTouchEvent(ev);
  }

  private void trackVelocity(MotionEvent ev) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
  }

  /**
   * Returns velocity in pixels per second, positive meaning downward. It also releases the
   * tracker, so a second call in the same gesture returns 0, and the next down obtains a new
   * tracker.
   */
  private float computeVelocityY() {
    float velocityY = 0;
    if (velocityTracker != null) {
      velocityTracker.computeCurrentVelocity(1000);
      velocityY = velocityTracker.getYVelocity();
      releaseVelocityTracker();
    }
    return velocityY;
  }

  /**
   * Moves the view by the finger's offset from the down point. Only downward offsets shrink it and
   * fade the background; upward offsets keep full size and an opaque background.
   */
  private void dragView(float currentRawX, float currentRawY) {
    if (currentShowView == null) {
      return;
    }
    if (state != STATE_SETTLING) {
      state = STATE_DRAGGING;
    }
    float translationX = currentRawX - downRawX;
    float translationY = currentRawY - downRawY;
    float scale = 1f;
    float alpha = 1f;
    if (translationY > 0) {
      // Example with screenHeight 2000: a 500 px pull gives scale 0.75 and alpha 1 - 500/1000 =
      // 0.5. At 1000 px alpha reaches 0 and scale 0.5, and setupScale holds scale at 0.25 from
      // 1500 px on.
      scale = 1 - Math.abs(translationY) / screenHeight;
      float halfScreenHeight = screenHeight / 2;
      alpha = 1 - Math.abs(translationY) / halfScreenHeight;
    }
    ViewHelper.setTranslationX(currentShowView, translationX);
    ViewHelper.setTranslationY(currentShowView, translationY);
    setupScale(scale);
    setupBackground(alpha);
  }

  private void setupBackground(float alpha) {
    int bgColor = alphaToColor(alpha);
    setBackgroundColor(bgColor);
  }

  // Black with the given alpha, clamped to 0..1
  private int alphaToColor(float alpha) {
    float min = Math.min(1f, Math.max(0f, alpha));
    // Example: alpha 0.5 gives 127, hex "7f", color #7f000000. Alpha 0.02 gives 5, hex "5", which
    // is padded to #05000000 so the string keeps eight digits.
    String hexString = Integer.toHexString((int) (min * 255)).toLowerCase();
    return Color
        .parseColor("#" + (hexString.length() < 2 ? "0" : "") + hexString + "000000");
  }

  private void setupScale(float scale) {
    // Keeps scale between MIN_SCALE and 1, so the view never shrinks below a quarter of its size.
    scale = Math.min(Math.max(scale, MIN_SCALE), 1.0f);
    ViewHelper.setScaleX(currentShowView, scale);
    ViewHelper.setScaleY(currentShowView, scale);
  }

  /**
   * Animates from the release point back to the down point along the straight line between them,
   * calling dragView each frame. It animates y when y differs and x otherwise, so the divisor in
   * the interpolation is never zero.
   */
  private void animateSettle(float upRawX, float upRawY) {
    state = STATE_SETTLING;
    if (upRawY != downRawY) {
      final float finalRawX = upRawX;
      final float finalRawY = upRawY;
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(upRawY, downRawY);
      valueAnimator.setDuration(ANIMATION_DURATION);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float needAnimatorRawY = (float) animation.getAnimatedValue();
          // Example: with down at (100,200) and up at (160,500), an animated y of 350 is halfway,
          // so x = 100 + 0.5*60 = 130.
          float needAnimatorRawX =
              downRawX + ((needAnimatorRawY - downRawY) / (finalRawY - downRawY)) * (
                  finalRawX - downRawX);
          dragView(needAnimatorRawX, needAnimatorRawY);
          // On the frame that reaches the down point, the start point is cleared and touches are
          // accepted again.
          if (needAnimatorRawY == downRawY) {
            downRawX = 0;
            downRawY = 0;
            state = STATE_IDLE;
          }
        }
      });
      valueAnimator.start();
    } else {
      if (upRawX != downRawX) {
        final float finalRawX = upRawX;
        final float finalRawY = upRawY;
        // With no vertical offset, x is animated instead and the computed y stays at downRawY.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(upRawX, downRawX);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            float needAnimatorRawX = (float) animation.getAnimatedValue();
            float needAnimatorRawY = downRawY + (
                (needAnimatorRawX - downRawX) / (finalRawX - downRawX)) * (finalRawY
                - downRawY);
            dragView(needAnimatorRawX, needAnimatorRawY);
            if (needAnimatorRawX == downRawX) {
              downRawX = 0;
              downRawY = 0;
              state = STATE_IDLE;
            }
          }
        });
        valueAnimator.start();
      } else {
        // Already back at the start point, nothing to animate
        state = STATE_IDLE;
      }
    }
  }

  /**
   * Clears and recycles the tracker, then drops the reference so trackVelocity obtains a fresh
   * one.
   */
  private void releaseVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.clear();
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  public void setCurrentShowView(View currentShowView) {
    this.currentShowView = currentShowView;
  }

  public boolean getEventUp() {
    return eventUp;
  }

  public void setiPictureDrag(
      IPictureDrag pictureDragListener) {
    this.pictureDragListener = pictureDragListener;
  }

  /**
   * Called for a release that passed the fling or distance test, with the view that was dragged.
   */
  public interface IPictureDrag {

    void onPictureRelease(View currentShowView);
  }
}
