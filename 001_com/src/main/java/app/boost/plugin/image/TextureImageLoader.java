/*
 * Loads an image from a URL with Glide and paints it into a Flutter texture, then answers a
 * pending method-channel call with the texture id. The constructor wraps the texture entry's
 * SurfaceTexture in a Surface and starts the load, which runs asynchronously. When Glide delivers
 * the bitmap, onBitmapLoaded passes it to drawToSurface, which sizes the buffer, draws and
 * replies. A failed load replies with -1 instead. release() frees the surface and the texture and
 * clears the reply, so a load that finishes afterwards draws nothing and sends nothing.
 */
package app.boost.plugin.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Surface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.dictionary.BitmapUtils;

import com.bumptech.glide.request.target.CustomTarget;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

public class TextureImageLoader {

    public Context context;
    public String url;
    public float width;
    public float height;
    /**
     * Shared with the load callbacks; release() sets surface, textureEntry, result and context to
     * null.
     */
    public TextureRegistry.SurfaceTextureEntry textureEntry;
    public Surface surface;
    public MethodChannel.Result result;
    public boolean useCache;

    public TextureImageLoader(Context context, String url, float width, float height,
                              TextureRegistry.SurfaceTextureEntry textureEntry, MethodChannel.Result result, boolean useCache) {
        this.context = context;
        this.url = url;
        this.width = width;
        this.height = height;
        this.textureEntry = textureEntry;
        this.surface = new Surface(textureEntry.surfaceTexture());
        this.result = result;
        this.useCache = useCache;
        // The load starts last, after every field is set, because its callbacks read surface,
        // textureEntry and result.
        loadBitmap(context, url, width, height);
    }

    private void drawToSurface(Bitmap bitmap) {
        // A null surface means release() has already run, so a bitmap that arrives afterwards is
        // dropped with no reply.
        if(surface != null && surface.isValid()) {
            // When useCache is true, the bitmap is replaced by the output of
            // BitmapUtils.blurBitmapDefault before drawing.
            if (useCache) {
                bitmap = BitmapUtils.blurBitmapDefault(context, bitmap);
            }
            // The buffer gets the same pixel size that loadBitmap requests from Glide, so a bitmap
            // at that size fills it when drawn at the origin.
            textureEntry.surfaceTexture().setDefaultBufferSize(
                    dpToPx(context, width),
                    dpToPx(context, height)
            );
            // 锁定canvas，避免并发发生
            Canvas canvas = surface.lockCanvas(null);

            // 将位图绘制到画布上。
            canvas.drawBitmap(bitmap, 0, 0, new Paint());

            // 解锁canvas，将更改应用到表面。
            surface.unlockCanvasAndPost(canvas);
            // The texture id is the success value the Dart side receives for the drawn image.
            result.success(textureEntry.id());
        }
    }

    private void loadBitmap(Context context, String url, float width, float height) {
        // Glide is asked for a bitmap scaled to the target size in pixels, and the CustomTarget
        // receives it without any view.
        Glide.with(context).asBitmap().load(url) //1.加载
                .override(dpToPx(context, width), dpToPx(context, height))//2. 重置图片大小
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        onBitmapLoaded(TextureImageLoader.this, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The result is read at call time, so a failure after release() finds null
                        // and sends no reply.
                        MethodChannel.Result pending = TextureImageLoader.this.result;
                        if (pending != null) {
                            // Failure is reported through success with -1, not through an error
                            // reply.
                            pending.success(-1);
                        }
                    }

                    // The bitmap is not kept after drawing, so nothing needs to be let go when
                    // Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 图片加载成功回调
     * @param loader 目标加载器
     * @param bitmap 加载成功的bitmap对象
     */
    public static void onBitmapLoaded(TextureImageLoader loader, Bitmap bitmap) {
        loader.drawToSurface(bitmap);
    }

    /**
     * dp 转像素
     * @param context 上下文
     * @param dpValue 输入的值，单位dp
     * @return 像素值
     */
    public static int dpToPx(Context context, float dpValue){
        float scale=context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28.0, which is
        // cast to 28.
        return (int)(dpValue*scale + 0.5f);
    }

    public void release() {
        // The Surface is released before the texture entry whose SurfaceTexture it wraps.
        surface.release();
        surface = null;
        textureEntry.release();
        textureEntry = null;
        result = null;
        context = null;
    }

}
