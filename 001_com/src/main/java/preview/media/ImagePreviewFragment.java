/*
 * Shows one full-screen image for a pager page. initData reads the path, an optional preview URL
 * and an optional Attachment from the arguments. It can show a preview layer sized from the
 * attachment, then calls loadPreview. Remote paths are downloaded to a File through Glide, while
 * local paths are handled directly. GIFs and expressions go to gifView; everything else goes
 * through loadFile, which chooses between the tiled LargeImageView decoder and a downscaled Glide
 * drawable using imageSize. checkFileLarge fills imageSize and runs before loadFile on the non-GIF
 * paths, and the preview layer fades out once the real image is set.
 */
package preview.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.basic.utils.glide.GlideUtils;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.view.largeimage.LargeImageView;

import app.base.BaseMvpFragment;
import app.camera.dictionary.BitmapUtils;
import com.bumptech.glide.Glide;
import app.log.Logger;
import app.mvp.BasePresenter;
import app.util.ScreenUtils;
import cn.talvafen.lib.basic.vh.IViewHolder;
import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.middleware.base.LazyFragment;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public class ImagePreviewFragment extends LazyFragment {

    /**
     * Bundle keys for the arguments; the expression flag uses the literal "isExpression" key
     * instead of a constant. newInstance writes only IMAGE_KEY and that flag, so preUrl and
     * attachment stay null unless the arguments also carry PRE_URL_KEY or PRE_SIZE_KEY.
     */
    public static final String IMAGE_KEY = "image";
    public static final String PRE_URL_KEY = "PRE_URL";
    public static final String PRE_SIZE_KEY = "PRE_SIZE";
    public String imagePath;
    public String preUrl;
    public ProgressBar loadingProgress;
    public boolean isExpression;
    /**
     * Filled as a side effect of checkFileLarge; index 0 is compared with widths and index 1 with
     * heights throughout loadFile.
     */
    public int[] imageSize;
    public ImageView gifView;
    public LargeImageView largeImageView;
    /**
     * Mirrors the last value passed to setScale; it is not read back from the view after user
     * gestures.
     */
    public float scale = 1;
    public RelativeLayout previewLayout;
    public ImageView previewImage;
    public LoadingDialog loadingDialog;
    public Attachment attachment;

    /**
     * False means the image is not known to be cached locally, so loadPreview starts the fake
     * progress ticker before downloading. It is set to false in the attachment branch and to the
     * cacheImage result in the preUrl branch.
     */
    public boolean isCached = true;

    public static ImagePreviewFragment newInstance(String imagePath, boolean isExpression) {
        ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_KEY, imagePath);
        bundle.putBoolean("isExpression", isExpression);
        imagePreviewFragment.setArguments(bundle);
        return imagePreviewFragment;
    }

    /**
     * Static forwarder to loadFile so the anonymous Glide target can reach the private method.
     */
    public static void displayFile(ImagePreviewFragment me, File file, boolean switchFrame) {
        me.loadFile(file, switchFrame);
    }

    public static IViewHolder getHelperForFailure(ImagePreviewFragment me) {
        return me.helper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public void initData() {

        // An Attachment stored under PRE_SIZE_KEY is used only for its fileWidth and fileHeight
        // when sizing the preview layer.
        if (getArguments() != null) {
            imagePath = getArguments().getString(IMAGE_KEY);
            preUrl = getArguments().getString(PRE_URL_KEY);
            isExpression = getArguments().getBoolean("isExpression");
            attachment = (Attachment) getArguments().getSerializable(PRE_SIZE_KEY);
        }

        // An empty or missing path asks the host to finish; the view binding below still runs.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        }
        loadingProgress = helper.getView(R.id.image_loading);
        largeImageView = helper.getView(R.id.image);
        gifView = helper.getView(R.id.ivGif);
        previewLayout = helper.getView(R.id.rl_preview);
        previewImage = helper.getView(R.id.iv_preview);
        // Clamps zooming so the image can never shrink below scale 1, while the upper bound is
        // whatever critical value LargeImageView computes for the image.
        largeImageView.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float criticalValue) {
                return 1f;
            }

            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float criticalValue) {
                return criticalValue;
            }
        });

        // There are three cases. With no preUrl and no attachment, the preview layer is hidden and
        // loading starts at once. With no preUrl but an attachment, the layout is sized from the
        // attachment, shown, and treated as uncached. With a preUrl, the layout is sized, then a
        // local path loads directly and a remote path first asks whether it is cached.
        if (TextUtils.isEmpty(preUrl)) {
            if (attachment == null) {
                previewLayout.setVisibility(View.GONE);
                loadPreview();
            } else {
                isCached = false;
                adjustLayoutHeight();
                previewLayout.setVisibility(View.VISIBLE);
                loadPreview();
            }
        } else {
            adjustLayoutHeight();
            if (TextUtils.isEmpty(imagePath) || !imagePath.startsWith("http")) {
                loadPreview();
            } else {
                // loadPreview runs only inside this callback, after isCached holds the answer, so
                // the progress decision uses the real cache state. When the image is not cached,
                // the preUrl thumbnail is shown centre-cropped in the preview layer. It is loaded
                // as a remote URL or a local File depending on its prefix, and it skips the memory
                // cache.
                GlideUtils.cacheImage(getContext(), imagePath, cached -> {
                    isCached = cached;
                    if (!cached) {
                        previewLayout.setVisibility(View.VISIBLE);
                        loadingDialog = LoadingDialog.Companion.getInstance();
                        RequestOptions options = new RequestOptions().centerCrop();
                        Glide.with(this)
                                .asBitmap()
                                .placeholder(R.drawable.placeholder_loading)
                                .skipMemoryCache(true)
                                .load(preUrl.startsWith("http") ? preUrl : new File(preUrl))
                                .apply(options)
                                .into(previewImage);
                    } else {
                        previewLayout.setVisibility(View.GONE);
                    }
                    loadPreview();
                });
            }
        }
    }

    private void loadPreview() {
        Logger.debug("preview img url = " + imagePath);
        if (imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
            // 处理加载进度
            if (!isCached) {
                // Starts the ticker that advances the bar by 10 every 50 ms; hideLoading stops it
                // on success.
                loadingProgress.post(progressRunnable);
            }
            // Downloads to a File rather than decoding, so the same file can feed either the GIF
            // view or the large-image decoder.
            Glide.with(ImagePreviewFragment.this)
                    .asFile()
                    .load(imagePath)
                    .error(R.drawable.placeholder_loading)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            hideLoading();
                            // A GIF is detected by ".gif" anywhere in the URL, and any expression
                            // is routed to the GIF view regardless of format.
                            if (getImagePath(ImagePreviewFragment.this).contains(".gif") || isExpression) {
                                helper.setVisible(R.id.ivGif, true);
                                helper.setVisible(R.id.image, false);
                                if (isExpression) {
                                    gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }
                                try {
                                    // Any exception from this load is dropped; the preview layer
                                    // is faded on the next line either way.
                                    Glide.with(getContext()).load(resource).placeholder(R.drawable.placeholder_loading).into(gifView);
                                } catch (Exception ignored) {
                                }

                                fadeOutView(previewLayout);
                            } else {
                                helper.setVisible(R.id.image, true);
                                helper.setVisible(R.id.ivGif, false);
                                // isLargeFile also stores this file's dimensions in imageSize,
                                // which displayFile then reads to choose a decoding strategy.
                                if (isLargeFile(ImagePreviewFragment.this, resource.getAbsolutePath())) {
                                    largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                }
                                displayFile(ImagePreviewFragment.this, resource, true);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On failure the bar is stopped and the error drawable goes into the
                            // large view. The preview layer is not faded here.
                            hideLoadingFor(ImagePreviewFragment.this);
                            helper.setVisible(R.id.image, true);
                            helper.setVisible(R.id.ivGif, false);
                            largeImageView.setImage(errorDrawable);
                        }
                    });
        } else {
            // Local path: there is no download, so the preview layer is hidden and checkFileLarge
            // fills imageSize before loadFile uses it.
            previewLayout.setVisibility(View.GONE);
            if (checkFileLarge(imagePath)) {
                largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            try {
                String s = FileUtil.getFileType(imagePath);
                // The GIF check uses the type string from FileUtil instead of the file name, and
                // expressions again always take the GIF view.
                if (s.contains("gif") || isExpression) {
                    helper.setVisible(R.id.ivGif, true);
                    helper.setVisible(R.id.image, false);
                    if (isExpression) {
                        gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                    Glide.with(this)
                            .load(imagePath)
                            .into(gifView);
                } else {
                    helper.setVisible(R.id.image, true);
                    helper.setVisible(R.id.ivGif, false);
                    if (!TextUtils.isEmpty(imagePath)) {
                        loadFile(new File(imagePath), false);
                    }
                }
            } catch (OutOfMemoryError e) {
                if (!TextUtils.isEmpty(imagePath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath, options);
                    largeImageView.setImage(bitmap1);
                }
            }
        }
    }

    private void loadFile(File file, boolean fade) {
        // 加个保底
        if (imageSize == null || imageSize[0] == 0 || imageSize[1] == 0) {
            largeImageView.setImage(new com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory(file));
            if (fade) {
                fadeOutView(previewLayout);
            }
            return;
        }
        int displayWidth = ScreenUtils.getScreenWidth();
        int displayHeight = ScreenUtils.getScreenHeight();
        // Compares the image and screen aspect ratios. On a 1080x2340 screen (about 0.46), a
        // 1000x5000 image (0.2) is taller and goes to the tiled decoder. A 4000x3000 image (about
        // 1.33) is wider and takes the downscaled path.
        if ((imageSize[0] * 1f / imageSize[1]) < displayWidth * 1f / displayHeight) {
            // 高比较大的，用压缩解码器
            largeImageView.setImage(new com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory(file));
            if (fade) {
                fadeOutView(previewLayout);
            }
        } else {
            // 宽比较大的。直接显示压缩图片
            int targetWidth = imageSize[0];
            int targetHeight = imageSize[1];
            // Only widths above the screen are scaled, keeping the aspect. For example, 4000x3000
            // on a 1080-wide screen gives s of about 3.70, a target of 1080 wide and about 810
            // high, truncated to an int.
            if (imageSize[0] > displayWidth) {
                float s = imageSize[0] * 1f / displayWidth;
                targetWidth = displayWidth;
                targetHeight = (int) (imageSize[1] / s);
            }
            Glide.with(getContext())
                    .asDrawable()
                    .override(targetWidth, targetHeight)
                    .load(file)
                    .error(R.drawable.placeholder_loading)
                    .into(new SimpleTarget<Drawable>() {
                        // Only success is handled here; the fade waits until the drawable is in
                        // the view so the preview layer never uncovers an empty view.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            largeImageView.setImageDrawable(resource);
                            if (fade) {
                                fadeOutView(previewLayout);
                            }
                        }
                    });
        }
    }

    private void hideLoading() {
        // The bar may not be bound yet if a load finishes before initData reaches the view
        // lookups.
        if (loadingProgress == null) {
            return;
        }
        // The jump to 100 covers the last step the ticker never takes, since it stops at 90.
        loadingProgress.setProgress(100);
        loadingProgress.removeCallbacks(progressRunnable);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog obtained in the cacheImage callback, if any, and drops the pending
        // ticker so it cannot run against a destroyed view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (loadingProgress != null) {
            loadingProgress.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Static forwarders from here on give anonymous Glide targets access to members of a given
     * fragment instance.
     */
    public static void hideLoadingFor(ImagePreviewFragment me) {
        me.hideLoading();
    }

    public static String getImagePath(ImagePreviewFragment me) {
        return me.imagePath;
    }

    public static IViewHolder getHelperForGifFailure(ImagePreviewFragment me) {
        return me.helper;
    }

    public static boolean isExpression(ImagePreviewFragment me) {
        return me.isExpression;
    }

    public static IViewHolder getHelperForGifShow(ImagePreviewFragment me) {
        return me.helper;
    }

    public static IViewHolder getHelperForImageHide(ImagePreviewFragment me) {
        return me.helper;
    }

    public static IViewHolder getHelperForImage(ImagePreviewFragment me) {
        return me.helper;
    }

    public static IViewHolder getHelperForGifHide(ImagePreviewFragment me) {
        return me.helper;
    }

    public static boolean isLargeFile(ImagePreviewFragment me, String absolutePath) {
        return me.checkFileLarge(absolutePath);
    }

    /**
     * From 0 it runs nine times over about 450 ms up to 90, then stops reposting itself. The rest
     * is filled only by hideLoading.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingProgress.getProgress() >= 90) {
                return;
            }
            loadingProgress.setProgress(loadingProgress.getProgress() + 10);
            loadingProgress.postDelayed(this, 50);
        }
    };

    /**
     * Hides the progress bar at once, then fades the view to alpha 0 over 320 ms and sets it GONE
     * so it no longer takes space or touches. The alpha is left at 0 afterwards.
     */
    public void fadeOutView(final View view) {

        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }

        view.animate()
                .alpha(0.0f)
                .setDuration(320)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * A direction of -1 asks whether the large image can still scroll toward its top, for example
     * when it is zoomed in and not at the top edge.
     */
    public boolean canScrollUp() {
        if (((LargeImageView) helper.getView(R.id.image)).canScrollVertically(-1)) {
            return true;
        }
        return false;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Stores the value first so getScale matches what was last applied to the view.
     */
    public void setScale(float scale) {
        this.scale = scale;
        largeImageView.setScale(scale);
    }

    // 调整布局高度
    private void adjustLayoutHeight() {
        if (attachment == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = (int) ((float) attachment.fileHeight * ScreenUtils.getScreenWidth() / (attachment.fileWidth) + ScreenUtils.dpToPx(2));
        if (layoutParams.height >= ScreenUtils.getDisplayHeight()) {
            layoutParams.height = ScreenUtils.getDisplayHeight() - 1;
        }
        // 宽为屏幕的宽
        layoutParams.width = ScreenUtils.getScreenWidth();
        previewLayout.setLayoutParams(layoutParams);
    }

    /**
     * 检测图片是否过大需要缩放显示
     */
    private boolean checkDrawableLarge(Drawable drawable) {
        imageSize = BitmapUtils.getDrawableSize(drawable);
        Canvas testCanvas = new Canvas();
        if (testCanvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || testCanvas.getMaximumBitmapWidth() <= imageSize[0]) {
            return true;
        }
        return false;
    }

    /**
     * Records the file's size in imageSize and reports it as large when its height reaches a third
     * of the canvas bitmap height limit or its width reaches the full width limit. With a
     * hypothetical 8192 limit, a height of 2730 or more qualifies.
     */
    private boolean checkFileLarge(String filePath) {
        imageSize = BitmapUtils.getImageSize(filePath);
        Canvas testCanvas = new Canvas();
        if (testCanvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || testCanvas.getMaximumBitmapWidth() <= imageSize[0]) {
            return true;
        }
        return false;
    }
}
