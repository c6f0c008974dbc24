/*
 * Shows a captured photo or GIF full screen and lets the user edit, save, reshoot or pass it on.
 * The PhotoResult arrives in the intent under MEDIA_RESULT. init reads it first, then hands its
 * path to the presenter. The view-side fillContent loads a screen-sized bitmap through Glide and
 * passes it to showBitmap. showBitmap keeps that bitmap, derives the height-to-width ratio, and
 * uses the ratio to place the image view and colour the bottom buttons. Close, reshoot and back
 * run a fade-out before finishing, while the two finishWith methods set a result and finish at
 * once.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_image;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.sensetime.R;
import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.ui.page.edt_image.EditActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.NonNull;

import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.click.SimpleAnimatorListener;
import app.holder.ViewHolderHelper;
import app.util.DigestUtils;
import app.util.ActivityUtils2;
import app.util.ScreenUtils;
import app.preview.image.ImagePreviewModel;
import app.preview.image.ImagePreviewPresenter;
import app.media.storage.StorageDirs;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import app.log.Logger;

import org.apache.commons.lang3.StringUtils;

@Register
@StatusBarStyle(show = false)
public class PreviewActivity extends BaseActivity<ImagePreviewPresenter> implements IView {

    /**
     * Intent extra key holding the new image path in results for any request code other than
     * REQUEST_EDIT.
     */
    public final static String PHOTO_PATH = "PHOTO_PATH";
    /**
     * Same string as the literal key read for the edit result in onActivityResult.
     */
    public final static String FROM_EDIT = "from_edit";
    /**
     * Request code for EditActivity; its result replaces photoResult's path and sets fromEdit.
     */
    public static final int REQUEST_EDIT = 200;

    /**
     * Last bitmap delivered by showBitmap; the publish and download clicks hand it to the
     * presenter for saving, and it stays null until Glide's first load completes.
     */
    public Bitmap bitmap;
    /**
     * When true, showBitmap uses larger top margins that also count a 64 dp bar and the status bar
     * height.
     */
    public boolean fullScreen;
    /**
     * Set from the editor's result; when true the publish click skips saving a watermarked copy
     * and updateButtons keeps every label light gray.
     */
    public boolean fromEdit;
    public String content;
    public PhotoResult photoResult;

    @Override
    public ImagePreviewPresenter createPresenter() {
        return new ImagePreviewPresenter(this, new ImagePreviewModel());
    }

    /**
     * Must run before anything else in init reads photoResult, because this is where the field is
     * assigned from the intent.
     */
    public void initData() {
        photoResult = (PhotoResult) getIntent().getSerializableExtra("MEDIA_RESULT");
        setPublishIcon();
        // A GIF is shown as an animated drawable in the gif view, so the still-image view, the
        // edit button and the error image are hidden.
        if ("gif".equals(photoResult.getType())) {
            viewFinder.setVisible(R.id.gifLayout, true);
            viewFinder.setVisible(R.id.gLSurfaceView, false);
            viewFinder.setVisible(R.id.edit, false);
            viewFinder.setVisible(R.id.iv_abnormal, false);
            Glide.with(this).asGif().transition(new DrawableTransitionOptions().crossFade())
                    .load(photoResult.getPath())
                    .into((ImageView) viewFinder.getView(R.id.gif));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Replaces the system transition with a fade; finish applies the same pair on the way out.
        overridePendingTransition(R.anim.st_anim_act_fade_in, R.anim.st_anim_act_fade_out);
        setContentView(R.layout.act_prev_image);
        initData();
        // Pushes the top bar down by the top inset so it clears the status bar area; the cast
        // requires topLayout's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewFinder.getView(R.id.topLayout).getLayoutParams();
        lp.setMargins(0, ScreenUtils.getTopInset(), 0, 0);
        viewFinder.getView(R.id.topLayout).setLayoutParams(lp);
        // The presenter's title is a digest of the photo path, and the result-path setter receives
        // the origin value from getFrom, the same value updateButtons compares with "chat".
        presenter.title = DigestUtils.digestPadded(photoResult.getPath());
        presenter.setModelImagePath(photoResult.getPath());
        presenter.setResultPath(photoResult.getFrom());
        // Loading goes through the presenter; the decoded bitmap reaches showBitmap through this
        // class's fillContent.
        presenter.fillContent(photoResult.getPath());
        startEntranceAnimation();

        setOnClick(R.id.close, v -> exitWithAnimation());

        // Opens the editor on the current path; its result comes back in onActivityResult under
        // REQUEST_EDIT.
        setOnClick(R.id.edit, v -> {
            Intent intent = new Intent(PreviewActivity.this, EditActivity.class);
            intent.putExtra("type", "photo");
            intent.putExtra("path", photoResult.getPath());
            startActivityForResult(intent, REQUEST_EDIT);
        });

        // Reshooting only closes this screen with the fade-out; no result is set here, so the
        // caller receives RESULT_CANCELED unless a result was set earlier.
        setOnClick(R.id.reShooting, v -> {
            exitWithAnimation();
        });

        // Saving is requested before the presenter's saved path is read, and an image returned by
        // the editor skips the save; a null sticker becomes an empty tag.
        setOnClick(R.id.iv_to_publish, v -> {
            if (!fromEdit) {
                presenter.saveWatermarkedImage(bitmap, false, false);
            }
            presenter.finishWithPublish(presenter.getSavedImagePath(), photoResult.getSticker() == null ? "" : photoResult.getSticker().tagName);
        });
        // Download saves the same bitmap with both flags true, where publish passes both false.
        setOnClick(R.id.download_to_col, v -> presenter.saveWatermarkedImage(bitmap, true, true));

        // Tapping the gray overlay ends text input: the typed text is copied into the label, the
        // field and overlay hide, and the keyboard closes.
        setOnClick(R.id.flGray, v -> {
            FrameLayout flGray = viewFinder.getView(R.id.flGray);
            flGray.setVisibility(View.INVISIBLE);
            viewFinder.setVisible(R.id.etGifAddText, false);
            viewFinder.setVisible(R.id.tvGifAddText, true);
            EditText editText = viewFinder.getView(R.id.etGifAddText);
            viewFinder.setText(R.id.tvGifAddText, editText.getText().toString());
            ActivityUtils2.setKeyboardShown(editText, false);
        });

        // Reverse of the overlay tap: the input field is shown first, then focused 300 ms later
        // with the keyboard opened.
        setOnClick(R.id.tvGifAddText, v -> {
            FrameLayout flGray = viewFinder.getView(R.id.flGray);
            flGray.setVisibility(View.VISIBLE);
            viewFinder.setVisible(R.id.etGifAddText, true);
            viewFinder.setVisible(R.id.tvGifAddText, false);
            EditText editText = viewFinder.getView(R.id.etGifAddText);
            editText.postDelayed(() -> {
                editText.requestFocus();
                ActivityUtils2.setKeyboardShown(this, true);
            }, 300);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is read only when the callee returned RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        // Any request other than the editor's carries the new path under PHOTO_PATH and only
        // reloads the image; the edit result also updates photoResult and fromEdit.
        if (requestCode != REQUEST_EDIT) {
            presenter.setModelImagePath(data.getStringExtra(PHOTO_PATH));
            presenter.fillContent(data.getStringExtra(PHOTO_PATH));
        } else {
            photoResult.setPath(data.getStringExtra("path"));
            fromEdit = data.getBooleanExtra("from_edit", false);
            presenter.setModelImagePath(photoResult.getPath());
            presenter.fillContent(photoResult.getPath());
            // Passing 0 makes the ratio test false; showBitmap repeats the call with the real
            // ratio when the reloaded bitmap arrives.
            updateButtons(0);
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public void fillContent(String imagePath) {
        // Caption text comes from photoResult, not from imagePath; an empty caption leaves both
        // text views unchanged.
        content = photoResult.getContent();
        if (!StringUtils.isEmpty(content)) {
            viewFinder.setText(R.id.tvGifAddText, content);
            viewFinder.setText(R.id.etGifAddText, content);
        }
        viewFinder.setVisible(R.id.iv_abnormal, false);
        viewFinder.setVisible(R.id.gLSurfaceView, true);
        // Caps decoding at the screen size, skips Glide's transform and animation, and raises the
        // load to HIGH priority.
        RequestOptions options = new RequestOptions().dontTransform()
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .priority(Priority.HIGH).dontAnimate();
        // A content Uri is preferred when StorageDirs resolves one; otherwise the raw path string
        // goes to Glide.
        Uri uri = StorageDirs.resolveUri(imagePath, MartianApp.getInstance());
        Glide.with(this).asBitmap().apply(options).load(uri != null ? uri : imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                Logger.e("screen size = " + ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth());
                showBitmap(resource);
            }
        });
    }

    private void setPublishIcon() {
        viewFinder.setImageResource(R.id.iv_to_publish, R.drawable.camera_icon_to_publish);
    }

    /**
     * Ratio is height over width; above 1.4 the labels turn white, otherwise light gray. For
     * example, 1080x1920 gives 1.78 (white) and 1080x1440 gives 1.33 (light gray).
     */
    private void updateButtons(float aspectRatio) {

        boolean highAspectRatio = aspectRatio > 1.4;

        // Images returned by the editor keep light gray labels and their current icons whatever
        // the ratio.
        if (!fromEdit) {
            viewFinder.setTextColorRes(R.id.download_to_col, highAspectRatio ? R.color.white : R.color.light_gray);
            viewFinder.setTextColorRes(R.id.reShooting, highAspectRatio ? R.color.white : R.color.light_gray);
            viewFinder.setTextColorRes(R.id.to_publish, highAspectRatio ? R.color.white : R.color.light_gray);
            Drawable imgRight = getResources().getDrawable(R.drawable.camera_icon_download);
            imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
            ((TextView) viewFinder.getView(R.id.download_to_col)).setCompoundDrawables(null, imgRight, null, null);
            imgRight = getResources().getDrawable(R.drawable.camera_icon_again);
            imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
            ((TextView) viewFinder.getView(R.id.reShooting)).setCompoundDrawables(null, imgRight, null, null);
            viewFinder.setImageResource(R.id.close, R.drawable.camera_icon_close);
            imgRight = getResources().getDrawable(R.drawable.camera_icon_again);
            imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
            // When the photo came from chat, the publish button is relabelled and given the send
            // icon.
            if ("chat".equals(photoResult.getFrom())) {
                viewFinder.setText(R.id.to_publish, getString(R.string.square_send_photo));
                viewFinder.setImageResource(R.id.iv_to_publish, R.drawable.camera_icon_sendjf);
            }
        } else {
            viewFinder.setTextColorRes(R.id.download_to_col, R.color.light_gray);
            viewFinder.setTextColorRes(R.id.reShooting, R.color.light_gray);
            viewFinder.setTextColorRes(R.id.to_publish, R.color.light_gray);
        }
    }

    /**
     * Returns only the path to the caller, with no type or tag extras.
     */
    @Override
    public void finishWithPhotoResultToChat(String fileName) {
        Intent data = new Intent();
        data.putExtra("path", fileName);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Returns the saved file as a photo result, with the sticker tag supplied by the publish
     * click.
     */
    @Override
    public void finishWithPhotoResultToPublish(String fileName, String curPaster) {
        Intent data = new Intent();
        data.putExtra("type", "photo");
        data.putExtra("path", fileName);
        data.putExtra("tag", curPaster);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Stores photoResult under MEDIA_RESULT, the key initData reads back; the caller gets the
     * result in its own onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, PhotoResult photoResult, int requestCode) {
        ActivityUtils.startActivityForResultWithBuilder(activity, PreviewActivity.class, requestCode, intent ->
                intent.putExtra("MEDIA_RESULT", photoResult)
        );
    }

    public void showBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        // Exact float ratio, later compared with ==, so only exact proportions match: 1440/1080
        // equals 4f/3 and 1920/1080 equals 16f/9, but 1919/1080 matches neither.
        float aspectRatio = picHeight * 1f / picWidth;
        Logger.e("aspect ratio = " + aspectRatio);

        updateButtons(aspectRatio);

        ImageView view = viewFinder.getView(R.id.gLSurfaceView);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // Full-screen square images sit 64 dp plus the status bar plus a sixth of the screen width
        // from the top (180 px more on a 1080 px screen). 4:3 images drop the sixth, and others
        // start at 0. Outside full screen, only square images get an 85 dp margin.
        if (fullScreen) {
            if (aspectRatio == 1f) {
                lp.topMargin = (int) (ScreenUtils.dp2px(64) + ScreenUtils.getStatusBarHeight()
                        + (ScreenUtils.getScreenWidth() / 6));
            } else if (aspectRatio == 4f / 3) {
                lp.topMargin = (int) ScreenUtils.dp2px(64) + ScreenUtils.getStatusBarHeight();
            } else {
                lp.topMargin = 0;
            }
        } else {
            lp.topMargin = (aspectRatio == 1f) ? (int) ScreenUtils.dp2px(85) : 0;
        }

        // A 16:9 image fills the whole real screen with centre cropping, and the shadow view is
        // shown over it.
        if (aspectRatio == 16f / 9) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getRealScreenHeight(this);
            viewFinder.setVisible(R.id.shadow, true);
        }

        // Layout changes are applied before the bitmap is set, so the image is drawn with its
        // final size and margin.
        view.setLayoutParams(lp);
        view.setImageBitmap(this.bitmap);

        if (aspectRatio == 1f || aspectRatio == 4f / 3) {
            viewFinder.setBackgroundColorInt(R.id.rlBottomNormal, 0);
        } else {
            viewFinder.setBackgroundColorInt(R.id.rlBottomNormal, 0);
        }
    }

    /**
     * Static accessor used from the animator listener to reach viewFinder.
     */
    public static ViewHolderHelper getViewFinder(PreviewActivity activity) {
        return (ViewHolderHelper) activity.viewFinder;
    }

    /**
     * Fades the top and bottom bars in over 200 ms while, in the same set, the circle shrinks from
     * 71 dp to 54 dp over 300 ms; when the shrink ends the circle's layout is hidden.
     */
    private void startEntranceAnimation() {
        View top = viewFinder.getView(R.id.topLayout);
        View bottom = viewFinder.getView(R.id.bottomLayout);
        final View view = viewFinder.getView(R.id.circle);

        ObjectAnimator t = ObjectAnimator.ofFloat(top, "alpha", 0, 1).setDuration(200);
        ObjectAnimator b = ObjectAnimator.ofFloat(bottom, "alpha", 0, 1).setDuration(200);
        AnimatorSet s = new AnimatorSet();
        AnimatorSet.Builder builder = s.play(t).with(b);
        ValueAnimator va = ValueAnimator.ofInt((int) ScreenUtils.dp2px(71), (int) ScreenUtils.dp2px(54)).setDuration(300);
        va.addUpdateListener(animation -> {
            // Width and height get the same animated value, so the circle stays square; the cast
            // requires its parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = (Integer) animation.getAnimatedValue();
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        va.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getViewFinder(PreviewActivity.this).setVisible(R.id.circleLayout, false);
            }
        });
        builder.with(va);
        s.start();
    }

    /**
     * Fades both bars out over 300 ms and finishes only when the set ends, giving close, reshoot
     * and back one shared delayed exit.
     */
    private void exitWithAnimation() {
        ObjectAnimator t = ObjectAnimator.ofFloat(viewFinder.getView(R.id.topLayout), "alpha", 1, 0).setDuration(300);
        ObjectAnimator b = ObjectAnimator.ofFloat(viewFinder.getView(R.id.bottomLayout), "alpha", 1, 0).setDuration(300);
        AnimatorSet s = new AnimatorSet();
        s.play(t).with(b);
        s.start();
        s.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PreviewActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.st_anim_act_fade_in, R.anim.st_anim_act_fade_out);
    }
}
