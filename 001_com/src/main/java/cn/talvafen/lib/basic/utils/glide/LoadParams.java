/*
 * Mutable, chainable set of image-load settings: every setter stores its value and returns this,
 * so a call such as fromSource(s).setSourceType(t).setErrorResId(r) builds one object, and
 * resolveSource turns the stored source into the final address. The fields are also public, so
 * they can be read or written directly.
 */
package cn.talvafen.lib.basic.utils.glide;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadParams {
    public static final String ANDROID_ASSET_PREFIX = "file:///android_asset/";

    /**
     * Constant holders with SOURCE retention are dropped after compilation; only the int values
     * they declare reach running code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
        int IMAGE_TYPE_1 = 0x1;
        int IMAGE_TYPE_2 = 0x2;
        int IMAGE_TYPE_3 = 0x3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
        int RESOURCE_TYPE_1 = 0x1;
        int RESOURCE_TYPE_2 = 0x2;
        int RESOURCE_TYPE_3 = 0x3;
    }


    /**
     * Unset numeric fields keep Java defaults (sizeMultiplier 0.0f, override sizes 0,
     * placeholderColor 0), while scale and source types start at their first constants.
     */
    public int scaleType = ImageType.IMAGE_TYPE_1;
    //图片来源
    public int sourceType = ResourceType.RESOURCE_TYPE_1;
    // 加载图片源地址
    public String source;

    /**
     * 颜色占位符
     */
    @ColorRes
    public int placeholderColor;
    /**
     * 图片占位符
     */
    @DrawableRes
    public int placeholderResId = 0;
    @DrawableRes
    public int errorResId = 0;

    // 期望宽高
    public int overrideWidth;
    public int overrideHeight;

    public float sizeMultiplier;

    public static LoadParams newInstance() {
        return new LoadParams();
    }

    public static LoadParams fromSource(String source) {
        return new LoadParams().setSource(source);
    }

    /**
     * Always returns true; no field is checked.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Only RESOURCE_TYPE_2 is prefixed, and the result is written back into source: for "a.png"
     * the first call stores ANDROID_ASSET_PREFIX followed by "a.png", and a second call prepends
     * the prefix once more. A null source becomes the prefix followed by "null".
     */
    public String resolveSource() {
        if (sourceType == ResourceType.RESOURCE_TYPE_2) {
            source = ANDROID_ASSET_PREFIX + source;
        }
        return source;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    /**
     * Each setter returns this so calls can be chained; none of them checks its argument.
     */
    public LoadParams setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoadParams setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public LoadParams setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoadParams setSizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public LoadParams setOverrideHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
        return this;
    }

    public LoadParams setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public LoadParams setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
        return this;
    }

    public LoadParams setOverrideWidth(int overrideWidth) {
        this.overrideWidth = overrideWidth;
        return this;
    }

    public LoadParams setSource(String source) {
        this.source = source;
        return this;
    }
}
