/*
 * Connects the image preview view to its model. It saves a bitmap to the model's image path,
 * optionally with a watermark drawable drawn onto it, and passes text and finish requests straight
 * to the view. The view must be both an Activity and a PreviewActivity, because the watermark path
 * casts it to each.
 */
package app.preview.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.ui.page.pre_image.IView;
import cn.talvafen.lib.sensetime.ui.page.pre_image.PreviewActivity;

import app.image.BitmapSaver;
import app.camera.dictionary.BitmapUtils;
import app.mvp.BasePresenter;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

public class ImagePreviewPresenter extends BasePresenter<IView, ImagePreviewModel> {

    public String title = "";
    public String resultPath;

    public ImagePreviewPresenter(IView view, ImagePreviewModel model) {
        super(view, model);

    }

    /**
     * 保存图片，可选添加水印
     */
    public String saveWatermarkedImage(Bitmap bitmap, boolean needWaterMark, boolean isShowLoading) {
        Bitmap bitmap2 = null;
        if (needWaterMark) {
            try {
                Bitmap markBitmap = BitmapFactory.decodeResource(((Activity) view).getResources(),
                        R.drawable.watermark);
                // For a 1080-px-wide photo this passes 360 (1080/3) and 106 (1080*74/750, with
                // integer division), so the mark scales with the photo width.
                Bitmap scaledMarkBitmap = BitmapUtils.scaleBitmap(markBitmap,
                        bitmap.getWidth() / 3, bitmap.getWidth() * 74 / 750);
                // The source is recycled only when scaling produced different pixels; when they
                // match, the scaled result may be the same object and must stay usable.
                if (markBitmap != null && !markBitmap.isRecycled() && !markBitmap.sameAs(scaledMarkBitmap)) {
                    markBitmap.recycle();
                }
                bitmap2 = BitmapUtils.watermarkBottomRight((PreviewActivity) view, bitmap, scaledMarkBitmap);
            } catch (Exception e) {
                // Any failure falls back to saving the unmarked bitmap.
                bitmap2 = null;
            }
        }
        BitmapSaver.save(bitmap2 != null ? bitmap2 : bitmap, model.getImagePath(), 100);
        if (isShowLoading) {
            ToastUtils.showText(ResourceUtils.getString(R.string.common_download_success));
        }
        return model.getImagePath();
    }

    public String getSavedImagePath() {
        return model.getImagePath();
    }

    public void fillContent(String text) {
        view.fillContent(text);
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setModelImagePath(String imagePath) {
        model.setImagePath(imagePath);
    }

    public void finishWithPublish(String imagePath, String content) {
        view.finishWithPhotoResultToPublish(imagePath, content);
    }

    public void finishWithChat(String imagePath) {
        view.finishWithPhotoResultToChat(imagePath);
    }
}
