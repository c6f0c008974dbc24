/*
 * Drives the photo edit screen. initImageEngine binds an image engine to the operate view's
 * background image, setSourceImage feeds it a bitmap, applyFilter switches filters, and each
 * filtered result goes back to the view through onFilterComplete. Stickers loaded from a URL or
 * rendered from an EditText are added to the operate view, and fetchFrame combines the engine
 * frame with those edits for cropping. The model's text holds the path that addWatermark saves to,
 * while saveImage writes a new timestamped file and passes its path to view.finishEdit.
 * initImageEngine must run before setSourceImage or applyFilter, since both use imageEngine
 * without a null check.
 */
package sensetime.ui.edit.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorvevio.photoedit.operate.OperateView;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import cn.talvafen.lib.sensetime.ui.page.edt_image.IView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.slmediasdkandroid.SLMediaImageEngine;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.yalantis.ucrop.UCrop;

import app.photo.edit.model.ImageObject;
import app.photo.edit.model.ImageObjectHelper;
import app.image.BitmapSaver;
import cn.talvafen.lib.basic.utils.FileUtil;

import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.MediaPaths;
import app.media.storage.MediaFiles;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.util.MediaUtils;
import app.util.ResourceUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import project.android.fastimage.FastImageProcessingPipeline;

public class EditPresenter extends BasePresenter<IView, TextModel> {

    /**
     * Chooses the sticker type in addTextSticker: 2 maps to 1, 3 maps to 2, and any other value
     * keeps 6.
     */
    public int mode = 1;

    /**
     * Built by a field initializer, which runs after the superclass constructor, so it casts the
     * view held at that point to Activity.
     */
    public ImageObjectHelper stickerHelper = new ImageObjectHelper((Activity) view);
    public ISLMediaImageEngine imageEngine;

    /**
     * applyFilter compares against this by reference, so an equal but distinct FilterParams is
     * still applied.
     */
    public FilterParams currentFilter;                 //当前滤镜
    public int pendingIndex = 0;

    public EditPresenter(IView view, TextModel model) {
        super(view, model);
    }


    public void saveImage(Bitmap bitmap) {
        File mediaFile = MediaFiles.getFileInExternalDir(MartianApp.getInstance(), null, MediaPaths.timestampName(".png"));
        // A null bitmap returns before any file is prepared or written.
        if (bitmap == null || mediaFile.getPath() == null) {
            return;
        }
        FileUtil.prepareFile(mediaFile.getPath());
        // view.finishEdit is reached only from inside the save action, after saveBitmap returns,
        // so the view gets a path that has already been written.
        RxUtils.emitTrueDefault(s -> {
            BitmapUtils.saveBitmap(new File(mediaFile.getPath()), bitmap, 1024);
            RxUtils.emitTrue(s1 -> {
                view.finishEdit(mediaFile.getPath());
            });
        });
    }

    public void addStickerFromUrl(OperateView operateView, String stickerUrl) {
        Glide.with(operateView).asBitmap().load(stickerUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The sticker is created and added only once Glide delivers the bitmap, so it
                // appears after this call has returned.
                ImageObject bitmapSticker = stickerHelper.createSticker(resource, operateView, 5, 150, 100);
                operateView.addImageObject(bitmapSticker);
            }
        });
    }


    public void addTextSticker(OperateView operateView, EditText editText, int textColor, int paragraphBgColor) {
        if (TextUtils.isEmpty(editText.getText().toString()))
            return;
        // Measures at the field's current width and an unbounded height so the snapshot includes
        // every wrapped line, then copies the drawing cache before turning the cache off.
        editText.setDrawingCacheEnabled(true);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(editText.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        editText.measure(measuredWidth, measuredHeight);
        editText.layout(0, 0, editText.getMeasuredWidth(), editText.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(editText.getDrawingCache());
        editText.setDrawingCacheEnabled(false);
        int type = 6;
        // Example: mode 3 gives type 2; mode 1, the default, gives type 6.
        switch (mode) {
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }

        ImageObject bitmapSticker = stickerHelper.createSticker(bitmap, operateView, type, 150, 100);
        // The sticker keeps the raw text and both colors alongside its bitmap.
        bitmapSticker.setIsText(true);
        bitmapSticker.setText(editText.getText().toString());
        bitmapSticker.setTextColor(textColor);
        bitmapSticker.setParagraphBgColor(paragraphBgColor);
        operateView.addImageObject(bitmapSticker);
    }

    public void cropImage(OperateView operateView) {
        final Activity activity = (Activity) view;
        // Nothing happens without an engine, because fetchFrame then never calls back; otherwise
        // the combined frame is saved as a quality-100 JPEG in the cache dir and passed to UCrop
        // with a second timestamp-named output file.
        fetchFrame(operateView, new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                File file = new File(activity.getCacheDir(), "" + System.currentTimeMillis() + ".jpg");
                BitmapSaver.save(bitmap, file.getPath(), 100);
                UCrop uCrop = UCrop.of(Uri.fromFile(file),
                        Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg")));
                uCrop.useSourceImageAspectRatio();
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(1, 2, 1);
                options.setFreeStyleCropEnabled(true);
                options.setStatusBarColor(ResourceUtils.getColor(R.color.colorPrimary));
                options.setToolbarColor(ResourceUtils.getColor(R.color.colorPrimary));
                options.setActiveWidgetColor(ResourceUtils.getColor(R.color.colorPrimary));
                uCrop.withOptions(options);
                uCrop.start(activity);
            }
        });
    }

    /**
     * 给照片添加水印
     *
     * @param bitmap 传入bitmap 将bitmap加上水印
     */
    public void addWatermark(Bitmap bitmap) {
        try {
            // 加载水印图片
            Bitmap watermark = BitmapFactory.decodeResource(((Activity) view).getResources(), R.drawable.watermark);
            // The watermark is scaled to a third of the photo width and width times 74/750 tall: a
            // 1500-pixel-wide photo gets a 500 by 148 watermark.
            Bitmap scaledWatermark = BitmapUtils.scaleBitmap(watermark, bitmap.getWidth() / 3, bitmap.getWidth() * 74 / 750);
            // The decoded original is recycled unless sameAs reports it identical to the scaled
            // copy, so a bitmap that scaling returned unchanged stays usable.
            if (watermark != null && !watermark.isRecycled() && !watermark.sameAs(scaledWatermark)) {
                watermark.recycle();
            }
            bitmap = BitmapUtils.watermarkBottomRight((Activity) view, bitmap, scaledWatermark);
        } catch (Exception e) {
        }
        // Any exception above is swallowed and bitmap keeps its last value: a null input throws at
        // getWidth and ends here, while a failure after decoding saves the photo without a
        // watermark.
        if (bitmap == null) {
            return;
        }
        // Writes to the path held in the model's text, so setSavedPath must have run first, then
        // adds that file to the gallery.
        BitmapSaver.save(bitmap, model.getText(), 100);
        MediaUtils.saveImageToGallery(model.getText());
    }

    public void fadeView(View view, final boolean show) {
        // Fading in makes the view visible before the alpha animation so it can be seen; fading
        // out sets GONE only when the 250 ms animation ends. The parameter shadows the presenter's
        // view field.
        if (show) view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(show ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public String getSavedPath() {
        return model.getText();
    }

    /**
     * When imageEngine is null the callback is never invoked. The engine frame passes through
     * operateView.drawEditsOn before it reaches callBack.
     */
    public void fetchFrame(final OperateView operateView, final FastImageProcessingPipeline.OnGetBitmapCallBack callBack) {
        if (imageEngine == null) {
            return;
        }
        imageEngine.getFrameBitmap(new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap bitmap1) {
                Bitmap bitmap = operateView.drawEditsOn(bitmap1);
                callBack.onGetBitmap(bitmap);
            }
        });
    }

    public void showContent(String url) {
        view.fillContent(url);
    }

    public void initImageEngine(OperateView operateView) {
        // An existing engine is destroyed and its background view removed from operateView before
        // a new engine is built on getBgImageView.
        if (imageEngine != null) {
            imageEngine.destroy();
            imageEngine = null;
            operateView.removeView(operateView.getBgImageView());
        }
        imageEngine = new SLMediaImageEngine((Context) view, operateView.getBgImageView());
        imageEngine.setImageCallback(bitmap -> view.onFilterComplete(bitmap));
    }

    /**
     * 设置图片
     *
     * @param bitmap 图片
     */
    public void setSourceImage(Bitmap bitmap) {
        // imageEngine is read when the emitted action runs, not at call time, so initImageEngine
        // has to have set it by then.
        RxUtils.emitTrue(s -> {
            imageEngine.setSrcImage(bitmap);
        });
    }

    public void setSavedPath(String path) {
        model.setText(path);
    }

    public void renderTagText(EditText editText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editText.getText());
        LayoutInflater inflater = (LayoutInflater) MartianApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only one item is built from the whole trimmed text, so a single image span covers it:
        // for "tag" the span runs from 0 to 3.
        String[] items = new String[]{editText.getText().toString().trim()};
        int length = 0;
        for (String item : items) {
            TextView textView = (TextView) inflater.inflate(R.layout.view_edttag, null);
            textView.setText(item);
            int width2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.setTextSize(editText.getTextSize());
            textView.measure(width2, height);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-textView.getScrollX(), -textView.getScrollY());
            textView.draw(canvas);
            textView.setDrawingCacheEnabled(true);
            Bitmap cacheBitmap = textView.getDrawingCache();
            // A mutable copy is taken before destroyDrawingCache so the span's drawable keeps its
            // pixels.
            Bitmap bitmap2 = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true);
            textView.destroyDrawingCache();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap2);
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(bitmapDrawable);
            spannableStringBuilder.setSpan(span, length, length + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            length += item.length() + 1;
        }
        editText.setText(spannableStringBuilder);
        editText.setSelection(editText.getText().length());
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    /**
     * 滤镜切换
     *
     * @param item 滤镜实体
     */
    public void applyFilter(FilterParams item) {
        // Selecting the same object again does nothing, not even the style tip.
        if (currentFilter == item) {
            return;
        }
        view.showStyleTip(item.nameENUI);
        // Items with a non-null item field only show the tip and become currentFilter; the engine
        // is left unchanged.
        if (item.item == null) {
            // Without a filterbmg bitmap the filter is chosen by nameEN; otherwise the bitmap is
            // applied at strength 1.0. Both paths re-register the callback to
            // view.onFilterComplete.
            if (item.filterbmg == null) {
                imageEngine.setSLREFilter(item.nameEN);
                imageEngine.setImageCallback(bitmap -> view.onFilterComplete(bitmap));
            } else {
                imageEngine.setSLFilter(item.filterbmg, 1.0f);
                imageEngine.setImageCallback(bitmap -> view.onFilterComplete(bitmap));
            }
        }
        currentFilter = item;
    }

}
