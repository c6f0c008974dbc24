/*
 * Shows one image full-screen and zoomable, reading the image path, an optional preview URL and an
 * optional size attachment from the fragment arguments. A remote image is first checked against
 * the Glide cache; if it is not there, a transformed preview bitmap fills a placeholder layer and
 * a simulated pie progress runs until the full file downloads. The layer then fades out. Gifs and
 * expression images go to a plain ImageView, other images go to the large-image view. The scale
 * field keeps the zoom level reached after the first pinch and reapplies it on later pinches.
 */
package app.ui.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.basic.utils.glide.GlideUtils;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.view.PieProgressView;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.view.largeimage.LargeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.ViewCapture;
import app.util.ScreenUtils;
import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;

import com.bumptech.glide.request.target.SimpleTarget;
import app.log.Logger;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import app.media.loader.LocalPhotoFile;
import app.base.BaseMvpFragment;
import app.glide.ext.Glide2;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.mvp.BasePresenter;
import i.x.a.k.transform.BlurTransformation;
import app.service.square.SquareServiceProvider;

import java.io.File;

public class ImagePreviewFragment extends BaseMvpFragment {

    /**
     * 预览图片
     */
    public String imagePath;
    /**
     * 图片的预览链接地址
     */
    public String preUrl;
    /**
     * A tap on the image opens the tag square with "#" plus this tag, passing activityType along,
     * but only when tag is non-empty.
     */
    public String activityType;
    public String tag;

    /**
     * Holds width at index 0 and height at index 1, written by isLargeImage or isLargeDrawable and
     * read by showImageFile; it stays null until one of them runs.
     */
    public int[] imageSize;

    public boolean isExpression;//是否为表情包的gif，表情包的gif需要适应手机屏幕的大小

    public static final String IMAGE_KEY = "image";
    public static final String PRE_URL_KEY = "PRE_URL";
    public static final String PRE_SIZE_KEY = "PRE_SIZE";

    /**
     * Set to false when a size is given without a preview URL, or by the cache check when the full
     * image is not cached; while false, loadImage starts the fake progress.
     */
    public boolean ready = true;//是否可以显示原图（目前图片的预览地址是否被下载了，如果没有被下载，那就是不可显示原图，采用占位图）

    public Post mPost;

    public LargeImageView previewImg;
    public ImageView gifView;
    public PieProgressView progressView;
    public RelativeLayout rlPreview;
    public ImageView previewImage;
    /**
     * Kept as a field so onDestroy can call releaseContext on it.
     */
    public BlurTransformation loader;
    public float touchDownX, touchDownY;
    /**
     * A value of 1 means no zoom level has been recorded yet.
     */
    public float scale = 1f;

    public Attachment pre_size;//如果有这个参数，就有真实的宽高，用于占位

    /**
     * Carries no preview URL or size, so initView hides the preview layer and loads the image
     * directly.
     */
    public static ImagePreviewFragment newInstance(String imagePath, String tag, String activityType) {
        ImagePreviewFragment instance = new ImagePreviewFragment();
        Bundle i = new Bundle();
        i.putString(IMAGE_KEY, imagePath);
        i.putString("tag", tag);
        i.putString("activityType", activityType);
        instance.setArguments(i);
        return instance;
    }

    public static ImagePreviewFragment newExpressionInstance(String imagePath, boolean isExpression) {
        ImagePreviewFragment instance = new ImagePreviewFragment();
        Bundle i = new Bundle();
        i.putString(IMAGE_KEY, imagePath);
        i.putBoolean("isExpression", isExpression);
        instance.setArguments(i);
        return instance;
    }

    /**
     * @param preUrl       图片的预览链接地址
     * @param pre_size     图片的宽高标识
     */
    public static ImagePreviewFragment newPreviewInstance(String imagePath, boolean isExpression, String preUrl, Attachment pre_size) {
        // Carries both a preview URL and a size, so initView sizes the placeholder layer and runs
        // the cache check before loading.
        ImagePreviewFragment instance = new ImagePreviewFragment();
        Bundle i = new Bundle();
        i.putString(IMAGE_KEY, imagePath);
        i.putString(PRE_URL_KEY, preUrl);
        i.putSerializable(PRE_SIZE_KEY, pre_size);
        i.putBoolean("isExpression", isExpression);
        instance.setArguments(i);
        return instance;
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_image;
    }

    public void setPost(Post post) {
        mPost = post;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            imagePath = getArguments().getString(IMAGE_KEY);
            preUrl = getArguments().getString(PRE_URL_KEY);
            tag = getArguments().getString("tag");
            activityType = getArguments().getString("activityType");
            // getBoolean yields false when the key is absent, which is the case for fragments
            // built by newInstance.
            isExpression = getArguments().getBoolean("isExpression");
            pre_size = (Attachment) getArguments().getSerializable(PRE_SIZE_KEY);
        }
        if (TextUtils.isEmpty(imagePath))
            finish();

        progressView = viewHolder.getView(R.id.image_loading);
        previewImg = viewHolder.getView(R.id.image);
        gifView = viewHolder.getView(R.id.ivGif);
        rlPreview = viewHolder.getView(R.id.rl_preview);
        previewImage = viewHolder.getView(R.id.iv_preview);
        // The minimum is pinned at 1 so the image cannot shrink below its fitted size; the maximum
        // is left at whatever value the view computed.
        previewImg.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float scale) {
                return 1f;
            }

            @Override
            public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float scale) {
                return scale;
            }
        });
        // Returning true consumes the double tap, so it only logs and does not change the zoom.
        previewImg.setOnDoubleClickListener((v, event) -> {
            Logger.e("ImageFragment ===== image onDoubleClick " + event.getAction());
            return true;
        });
        // The first pinch that ends records its scale. Later pinches snap back to that value:
        // after zooming to 2.5, a pinch to 3 is reset to 2.5.
        previewImg.setOnScaleEnd(() -> {
            if (scale == 1) {
                scale = previewImg.getScale();
            } else {
                setScale(scale);
            }
        });
        // A touch counts as a tap when ACTION_UP lands within 50 px vertically and 100 px
        // horizontally of the down point. ACTION_CANCEL reaches the same case but breaks out at
        // once. Returning false leaves the view's own pan and zoom handling intact.
        previewImg.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getRawY();
                    touchDownX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        break;
                    }
                    if (TextUtils.isEmpty(tag)) {
                        break;
                    }
                    if (Math.abs(event.getRawY() - touchDownY) < 50 && Math.abs(event.getRawX() - touchDownX) < 100) {
                        if (SquareServiceProvider.getSquareService() != null) {
                            SquareServiceProvider.getSquareService().toTagSquare("#" + tag, activityType);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
        if (TextUtils.isEmpty(preUrl)) {
            if (pre_size == null) {
                rlPreview.setVisibility(View.GONE);
                loadImage();
            }else{
                // With a size but no preview URL, the layer is shown at its computed size as an
                // empty placeholder, and ready=false makes loadImage run the progress.
                ready = false;
                updateLayoutSize();
                rlPreview.setVisibility(View.VISIBLE);
                loadImage();
            }


        } else {
            updateLayoutSize();
            if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("http")) {
                // The callback reports whether the full image is already cached; the preview is
                // only loaded when it is not.
                GlideUtils.cacheImage(getContext(), imagePath, ready -> {
                    this.ready = ready;
                    if (!ready) {
                        rlPreview.setVisibility(View.VISIBLE);
                        loader = new BlurTransformation(getContext());
                        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), loader));

                        // The preview is fetched as a bitmap with the memory cache skipped, then
                        // center-cropped and passed through loader. A non-http preUrl is treated
                        // as a local file path.
                        Glide2.with(this).asBitmap().placeholder(R.drawable.placeholder_loading).skipMemoryCache(true).load(preUrl.startsWith("http") ? preUrl : new File(preUrl)).apply(options)
                                .into(previewImage);
                    } else {
                        rlPreview.setVisibility(View.GONE);
                    }
                    // Loading the full image waits until the cache check finishes, so the ready
                    // value it reads is the one the callback just set.
                    loadImage();
                });
            } else {
                loadImage();
            }
        }


    }


    /**
     * Sizes the placeholder to the screen width with the attachment's aspect ratio plus 2 dp.
     * Example: 1000x2000 on a 1080 px-wide screen gives 2160 px plus 2 dp, capped one pixel below
     * the content height.
     */
    private void updateLayoutSize() {
        if (pre_size == null) {
            return;
        }

        ViewGroup.LayoutParams layout = rlPreview.getLayoutParams();
        if (layout == null) {
            return;
        }

        // With fileWidth 0 the float division gives Infinity, which casts to Integer.MAX_VALUE and
        // is then capped by the check below.
        layout.height = (int) ((float) pre_size.fileHeight * ScreenUtils.getScreenWidth() / pre_size.fileWidth + ScreenUtils.dpToPx(2.0F));
        if (layout.height >= ScreenUtils.getContentHeight()) {
            layout.height = ScreenUtils.getContentHeight() - 1;
        }
        layout.width = ScreenUtils.getScreenWidth();
        rlPreview.setLayoutParams(layout);
    }

    /**
     * Remote URLs are downloaded to a file before display; local paths or content URIs are
     * displayed straight away and the placeholder layer is hidden.
     */
    private void loadImage() {
        Logger.debug("preview img url = " + imagePath);
        if (imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
            if (!ready)
                progressView.post(progressRunnable);
            // The image is requested as a File, not a decoded image, so large images can go to the
            // tile decoder and gifs to a separate Glide load.
            Glide2.with(this).asFile().load(imagePath).error(R.drawable.placeholder_loading).into(
                    new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            hideProgress();
                            // For remote images, a gif is detected only by ".gif" appearing
                            // anywhere in the URL, or by the expression flag.
                            if (imagePath.contains(".gif") || isExpression) {
                                viewHolder.setVisible(R.id.ivGif, true);
                                viewHolder.setVisible(R.id.image, false);
                                if (isExpression)
                                    gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                try {
                                    Glide2.with(getContext()).load(resource).placeholder(R.drawable.placeholder_loading).into(gifView);
                                } catch (Exception e) {
                                }
                                hideWithFade(rlPreview);
                            } else {
                                viewHolder.setVisible(R.id.image, true);
                                viewHolder.setVisible(R.id.ivGif, false);
                                // isLargeImage also stores imageSize here, which showImageFile
                                // then uses to pick its decoding path.
                                if (isLargeImage(resource.getAbsolutePath())) {
                                    previewImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                }
                                showImageFile(resource, true);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideProgress();
                            viewHolder.setVisible(R.id.image, true);
                            viewHolder.setVisible(R.id.ivGif, false);
                            // On failure the error drawable is shown in the large-image view and
                            // the gif view is hidden.
                            previewImg.setImage(errorDrawable);
                        }
                    });
        } else {
            rlPreview.setVisibility(View.GONE);
            if (isLargeImage(imagePath)) {
                previewImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            try {
                // For local files the gif decision uses the detected file type, not the extension
                // in the path.
                if (FileUtil.getFileType(imagePath).contains("gif") || isExpression) {
                    viewHolder.setVisible(R.id.ivGif, true);
                    viewHolder.setVisible(R.id.image, false);
                    if (isExpression)
                        gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // When resolveUri returns null, the raw path is handed to Glide instead.
                    Object uri = StorageDirs.resolveUri(imagePath, MartianApp.getInstance());
                    Glide2.with(this).load(uri == null ? imagePath : uri).into(gifView);
                } else {
                    viewHolder.setVisible(R.id.image, true);
                    viewHolder.setVisible(R.id.ivGif, false);
                    if (!TextUtils.isEmpty(imagePath))
                        showImageFile(new File(imagePath), false);
                }
            } catch (OutOfMemoryError e) {
                if (!TextUtils.isEmpty(imagePath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                    previewImg.setImage(bitmap);
                }
            }
        }
    }

    /**
     * An image counts as large when its height reaches a third of the canvas's maximum bitmap
     * height, or its width reaches the maximum width. Example: with a 4096 maximum, a height of
     * 1366 already qualifies.
     */
    private boolean isLargeImage(String imagePath) {
        imageSize = BitmapUtils.getImageSize(imagePath);
        Canvas c = new Canvas();
        return c.getMaximumBitmapHeight() / 3 <= this.imageSize[1]
                || c.getMaximumBitmapWidth() <= this.imageSize[0];
    }

    private boolean isLargeDrawable(Drawable drawable) {
        imageSize = BitmapUtils.getDrawableSize(drawable);
        Canvas c = new Canvas();
        return c.getMaximumBitmapHeight() / 3 <= this.imageSize[1]
                || c.getMaximumBitmapWidth() <= this.imageSize[0];
    }

    /**
     * Tall images, narrower in ratio than the screen, go to the tiled decoder. Wider ones are
     * loaded by Glide, scaled down to screen width. Example: 4000x1000 on 1080x2340 gives ratio 4
     * > 0.46, so scaleWidth is about 3.70 and the override is 1080x270.
     */
    private void showImageFile(final File file, final boolean hide) {
        // Without a known non-zero size, the file is shown through LocalPhotoFile, built from the
        // path string for content URIs and from the File otherwise.
        if (imageSize != null && imageSize[0] != 0 && imageSize[1] != 0) {
            int viewWidth = ScreenUtils.getScreenWidth();
            int viewHeight = ScreenUtils.getScreenHeight();
            float scaleWidth;
            float imageScale = (float) imageSize[0] / (float) imageSize[1];
            scaleWidth = (float) viewWidth / (float) viewHeight;
            if (imageScale < scaleWidth) {
                previewImg.setImage(new FileBitmapDecoderFactory(file));
                if (hide) hideWithFade(rlPreview);
            } else {
                int newWidth = imageSize[0];
                int newHeight = imageSize[1];
                // Images no wider than the screen keep their own dimensions as the override.
                if (imageSize[0] > viewWidth) {
                    scaleWidth = (float) imageSize[0] / (float) viewWidth;
                    newHeight = (int) ((float) imageSize[1] / scaleWidth);
                    newWidth = viewWidth;
                }

                // A media-store URI is preferred when one exists for the path; otherwise the File
                // is loaded directly.
                Uri uri = MediaStoreHelper.findImageUri(MartianApp.getInstance(), file.getAbsolutePath());

                Glide2.with(getContext()).asDrawable().override(newWidth, newHeight).load(uri != null ? uri : file).error(R.drawable.placeholder_loading).into(
                        new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                previewImg.setImageDrawable(resource);
                                if (hide) hideWithFade(rlPreview);
                            }
                        });
            }
        } else if (FileUtil.isContentUri(file.getPath())) {
            previewImg.setImage(new LocalPhotoFile(file.getPath()));
            if (hide) hideWithFade(rlPreview);
        } else {
            previewImg.setImage(new LocalPhotoFile(file));
            if (hide) hideWithFade(rlPreview);
        }

    }

    /**
     * The progress view is hidden at once, while the given view fades over 320 ms and is set to
     * GONE only when the animation ends.
     */
    public void hideWithFade(final View view) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        view.animate().alpha(0f).setDuration(320).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public boolean canScrollUp() {
        // canScrollVertically(-1) reports whether the image can still move toward its top.
        int current = ((LargeImageView) viewHolder.getView(R.id.image)).canScrollVertically(-1) ? 1 : 0;
        return current == 1;
    }

    public Bitmap getCurrentBitmap() {
        // Captures whichever view is showing: the gif view when visible, otherwise the large-image
        // view.
        return ViewCapture.captureArgbBitmap(viewHolder.getView(R.id.ivGif).getVisibility() == View.VISIBLE ? viewHolder.getView(R.id.ivGif) : viewHolder.getView(R.id.image));
    }

    public void setScale(float scale) {
        this.scale = scale;
        previewImg.setScale(scale);
    }

    public float getScale() {
        return scale;
    }

    /**
     * Jumps to 100 and cancels pending ticks, so a queued progressRunnable cannot lower the
     * displayed value afterwards.
     */
    private void hideProgress() {
        if (progressView == null) return;
        progressView.setProgress(100);
        progressView.removeCallbacks(progressRunnable);
    }

    /**
     * Fakes progress every 50 ms, adding 10 up to and including 50, then 5, and stopping at 95 or
     * above. From 0 it reaches 60 after six ticks and 95 after thirteen, about 650 ms.
     */
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (progressView.getProgress() >= 95)
                return;
            progressView.setProgress(progressView.getProgress() + (progressView.getProgress() > 50 ? 5 : 10));
            progressView.postDelayed(this, 50);
        }
    };
    public String source;

    @Override
    public void onFirstVisible() {

    }

    /**
     * Pending progress ticks are removed so the runnable does not keep reposting itself after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {

            loader.releaseContext();

        }
        if (progressView != null) {
            progressView.removeCallbacks(progressRunnable);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }
}
