/*
 * Mutable settings for loading one image: scale mode, source type, path, error, fallback and
 * loading resources, size and corner radius. The fields are public and are also set through
 * setters that return this, so calls can be chained after create or fromPath. getPath adds the
 * asset URI prefix when the source type is SOURCE_ASSET.
 */
package app.util.image;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageOptions {
    public static final String FILE_ASSET_PREFIX = "file:///android_asset/";
    @ScaleMode
    public int mode = ScaleMode.MODE_CENTER;
    @SourceType
    public int sourceType = SourceType.SOURCE_NETWORK;
    public String path;
    @DrawableRes
    public int errorRes = 0;
    @DrawableRes
    public int fallbackRes = 0;
    /**
     * Has no initializer, so it defaults to 0, like errorRes and fallbackRes.
     */
    @ColorRes
    public int loadingRes;
    public int width;
    public int size;
    public float cornerRadius;

    public static ImageOptions create() {
        return new ImageOptions();
    }

    /**
     * Leaves sourceType at SOURCE_NETWORK, so an asset path also needs setSourceType.
     */
    public static ImageOptions fromPath(String path) {
        return new ImageOptions().setPath(path);
    }

    public int getFallbackRes() {
        return fallbackRes;
    }

    public ImageOptions setFallbackRes(int fallbackRes) {
        this.fallbackRes = fallbackRes;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public ImageOptions setMode(@ScaleMode int mode) {
        this.mode = mode;
        return this;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public ImageOptions setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public ImageOptions setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public int getSize() {
        return size;
    }

    public ImageOptions setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSourceType() {
        return sourceType;
    }

    public ImageOptions setSourceType(@SourceType int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public ImageOptions setLoadingRes(int loadingRes) {
        this.loadingRes = loadingRes;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public ImageOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public String getPath() {
        if (sourceType == SourceType.SOURCE_ASSET) {
            return FILE_ASSET_PREFIX + path;
        }
        return path;
    }

    public ImageOptions setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Constant true, whatever the fields hold.
     */
    public boolean isEnabled() {
        return true;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {
        /**
         * Values count up from 1: center is 1, fit is 2, crop is 3. SourceType below uses the same
         * scheme, so 0 is never one of their values.
         */
        int MODE_CENTER = 1;
        int MODE_FIT = MODE_CENTER + 1;
        int MODE_CROP = MODE_FIT + 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
        int SOURCE_NETWORK = 1;
        int SOURCE_ASSET = SOURCE_NETWORK + 1;
        int SOURCE_FILE = SOURCE_ASSET + 1;
    }
}
