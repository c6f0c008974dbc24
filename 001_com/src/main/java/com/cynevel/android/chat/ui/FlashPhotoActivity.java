/*
 * Shows a burn-after-reading photo. The screen opens with FLAG_SECURE and the image blurred, and
 * the sharp image appears only after the user holds the touch view for one second. The reveal
 * starts a countdown that ticks every second and finishes the screen at count 5, or at the first
 * tick after the finger lifts, posting PositionHolder(likeCount). Particle helpers draw like icons
 * and a floating number. isTouchHeld is written by the UI touch listener and read on the
 * countdown's Timer thread.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.view.ScaleView;
import com.cynevel.android.middleware.base.BaseActivity;

import app.log.Logger;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;
import app.chat.model.PositionHolder;
import app.util.event.EventBusUtils;
import app.mvp.BasePresenter;
import i.x.a.k.transform.BlurTransformation;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 阅后即焚，显示阅后即焚的照片
 */
public class FlashPhotoActivity extends BaseActivity {
  public final static String MARK_EXTRA = "mark";
  /**
   * Doubled to 800 ms for the fade-out and scale of the like particles.
   */
  public static final int DEFAULT_DURATION = 400;
  public ProgressBar progressTimer;
  public ImageView imagePreview;
  public ScaleView scaleView;
  public TextView progressText;
  public View blurLayout, anchor, anchor2;
  public Window window;
  /**
   * Written on the UI thread by the touch listener and read on the Timer thread.
   */
  public boolean isTouchHeld;
  public String imageUrl;
  public long pressStartTime;
  public boolean isReceived;
  public BlurTransformation blurTransformation;
  /**
   * Grows by 5 per emitLike and is sent in PositionHolder when the screen closes.
   */
  public int likeCount;
  /**
   * 40dp converted to pixels in init; it sizes both the text and its bitmap.
   */
  public int textSize;
  public Handler handler;
  /**
   * Kept so a new countdown or onDestroy can cancel the running one.
   */
  private Timer countdownTimer;

  public static void startFlashPhoto(Activity activity, String imgUrl, boolean isReceived) {
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, FlashPhotoActivity.class);
    intent.putExtra("img_url", imgUrl);
    intent.putExtra("is_received", isReceived);
    // Request code 103; a null activity launches nothing.
    activity.startActivityForResult(intent, 103);
  }

  private void sendResultAndFinish() {
    // Called from the Timer thread when the countdown ends.
    EventBusUtils.post(new PositionHolder(likeCount));
    finish();
  }

  private void showLikeAnimation(int centerX, int y) {
    // Moves the anchor to (centerX, y) through its margins so the particles start there.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchor
        .getLayoutParams();
    layoutParams.setMargins(centerX, y, 0, 0);
    anchor.setLayoutParams(layoutParams);
    final ParticleSystem animSetDrawableBuilder = new ParticleSystem(this, 10,
        R.drawable.ic_post_like,
        1000L);
    // Emits 5 like icons from a pool of 10, each living 1000 ms, scaling from 0.5 to 1.2 and
    // fading during their last 800 ms.
    animSetDrawableBuilder.setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f,
        0.02f).setAcceleration(0.000003f, 0).setInitialRotationRange(0, 0).setRotationSpeed(0).setFadeOut(DEFAULT_DURATION * 2).addModifier(
        new ScaleModifier(0.5f, 1.2f, 0, DEFAULT_DURATION * 2))
        .oneShot(anchor, 5);
  }

  private void showFloatingText(String innerText) {

    // Height is textSize + 20 with the baseline at textSize + 10, leaving 10 px above and below;
    // at 120 px text the bitmap is 140 px tall.
    Bitmap bitmap = Bitmap
        .createBitmap(imagePreview.getWidth(), textSize + 20, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setSubpixelText(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(getResources().getColor(R.color.colorPrimary));
    paint.setTextSize(textSize);
    paint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(innerText, 10.0f, textSize + 10.0f, paint);

    // A single particle carrying the text drifts upward and fades during its last 500 ms of a 1500
    // ms life.
    new ParticleSystem(this, 1, bitmap, 1500L).setAcceleration(0.00013f,
        270).setSpeedByComponentsRange(0.0f, 0.0f,
        -0.15f, -0.15f).setFadeOut(500, new AccelerateInterpolator())
        .oneShot(anchor2, 80);
  }

  @Override public void initView() {

  }

  private void readIntentExtras() {
    final Intent intent = getIntent();
    imageUrl = intent.getStringExtra("img_url");
    isReceived = intent.getBooleanExtra("is_received", false);
  }

  private void initViews() {
    // Blur radius 25, used only for the first, blurred load.
    blurTransformation = new BlurTransformation(this, 25f);
    progressTimer = (ProgressBar) findViewById(R.id.progress_timer);
    progressTimer.setRotation(270f);
    imagePreview = (ImageView) findViewById(R.id.img_preview);
    progressText = (TextView) findViewById(R.id.text_progress);
    scaleView = (ScaleView) findViewById(R.id.scaleView);
    blurLayout = findViewById(R.id.blurlayout);
    anchor = findViewById(R.id.anchor);
    anchor2 = findViewById(R.id.anchor2);
    // The first load is blurred; the sharp image is loaded only from hideBlurRunnable.
    loadPreviewWithBlur();
    setupTouchListener();
    scaleView.setCurrentShowView(findViewById(R.id.root));
    // Dragging the picture away closes the screen.
    scaleView.setiPictureDrag(view -> finish());
  }

  private void emitLike() {
    likeCount = likeCount + 5;
    Logger.info("onEmitLike() called mark = " + likeCount);

    showFloatingText(likeCount + "");
  }

  private void loadPreviewWithBlur() {
    //加载背景
    loadImage(true);
  }

  private void startCountdown() {
    // Cancels any earlier timer so only one countdown runs.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    final Timer timer = new Timer();
    countdownTimer = timer;
    // The first tick comes 1000 ms after the start, then one every 1000 ms on the Timer thread.
    timer.schedule(new TimerTask() {
      @Override public void run() {
        // The current count is read back from the label, whose text must parse as an integer; for
        // example, "3" becomes 4 on this tick.
        int progress = Integer.valueOf(progressText.getText().toString());
        int count = progress + 1;
        runOnUiThread(() -> {
          progressText.setText(String.valueOf(count));
          progressTimer.setProgress(count);
        });
        // Ends at count 5, or at the first tick after the finger has lifted.
        if (count >= 5 || !isTouchHeld) {
          timer.cancel();
          sendResultAndFinish();
        }
      }
    }, 1000, 1000);
  }

  public void setupTouchListener() {
    // Returning true consumes every touch so the gesture's later events keep arriving here.
    findViewById(R.id.view_touch).setOnTouchListener((v, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          isTouchHeld = true;
          pressStartTime = System.currentTimeMillis();
          // The reveal runs only if the press lasts one second.
          handler.postDelayed(hideBlurRunnable, 1000);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          final long timeHeld = System.currentTimeMillis() - pressStartTime;
          isTouchHeld = false;
          // A shorter press cancels the pending reveal; after a reveal, lifting is handled by the
          // countdown's isTouchHeld check instead.
          if (timeHeld < 1000) {
            handler.removeCallbacks(hideBlurRunnable);
          }
          break;
        default:
      }
      return true;
    });
  }

  /**
   * Removes both blur layers, starts the countdown, and reloads the image without blur.
   */
  public Runnable hideBlurRunnable = new Runnable() {

    @Override public void run() {
      blurLayout.setVisibility(View.GONE);
      findViewById(R.id.blur_mask).setVisibility(View.GONE);
      startCountdown();
      loadImage(false);
    }
  };

  @Override public void finish() {
    super.finish();
    // Turns off the exit animation.
    overridePendingTransition(0, 0);
  }

  @Override public void init(Bundle savedInstanceState) {
    window = getWindow();
    //设置 FLAG_SECURE 以禁止截屏
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.act_flash_photo);
    handler = new Handler();
    textSize = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
            .getDisplayMetrics());
    // Runs before initViews because loadPreviewWithBlur needs imageUrl.
    readIntentExtras();
    initViews();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Removes a pending reveal and stops the timer so no tick runs after destroy; the blur
    // transformation's context is then released.
    handler.removeCallbacks(hideBlurRunnable);
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    if (blurTransformation != null) {
      blurTransformation.releaseContext();
    }
  }

  public void loadImage(boolean withBlur) {
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().fitCenter();
    if (withBlur) {
      // Blur is added only for the first load; the reveal passes false.
      options.transform(blurTransformation);
    }
    // With no URL nothing is loaded and the view stays empty.
    if (TextUtils.isEmpty(imageUrl)) {
      return;
    }
    // No Glide request is started once the activity is finishing or destroyed.
    if (!isDestroyed() && !isFinishing()) {
      Glide.with(imagePreview).load(Uri.parse(imageUrl))
          .apply(options)
          .into(imagePreview);
    }
  }

  @Override public BasePresenter createPresenter() {
    return null;
  }
}
