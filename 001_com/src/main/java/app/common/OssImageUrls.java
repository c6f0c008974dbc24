/*
 * Builds image and video URLs by appending OSS processing parameters for watermarks, circle crops,
 * blur, resizing, WebP conversion and video snapshots. Widths are clamped to MAX_SIZE.
 * resizeFitQuality also caps the height with a limit taken from the device memory level in
 * DataCenter. isGifUrl decides which URLs skip the WebP format parameter.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import com.cynevel.android.middleware.bean.DeviceInfo;

import app.avatar.DataCenter;

public class OssImageUrls {
    /**
     * Width cap in pixels for the resize and crop builders; larger requests are clamped to it.
     */
    public final static int MAX_SIZE = 750;
    public final static String IMAGE_PROCESS_SUFFIX = "?x-oss-process=image";
    public final static String VIDEO_PROCESS_SUFFIX = "?x-oss-process=video";

    /**
     * Empty or null input gives an empty string, and URLs without '.gif' are returned unchanged.
     * For GIFs, the watermark image URL is Base64-encoded in URL-safe form without line breaks so
     * it fits in the parameter. The parameter is joined with '|' when the URL already has a query,
     * and starts one with '?' otherwise.
     */
    public static String addGifWatermark(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
/*
watermark/1   正常参数
/image/$key  base64编码后的水印图片URL
/gravity/SouthEast/dx/20/dy/20  右下角 x y轴外边距20个像素
 */
        if (url.contains(".gif")) {
            String base64 = Base64.encodeToString("http://img.app.example/image/watermark3.png".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            StringBuilder sb = new StringBuilder(url);
            if (url.contains("?")) {
                sb.append("|").append("watermark/1").append("/image/").append(base64).append("/gravity/SouthEast/dx/20/dy/20");
            } else {
                sb.append("?").append("watermark/1").append("/image/").append(base64).append("/gravity/SouthEast/dx/20/dy/20");
            }
            return sb.toString();
        }
        return url;
    }

    /**
     * Uses the same suffix logic as addGifWatermark, but applies it to every non-empty URL, with
     * the logo image.
     */
    public static String addLogoWatermark(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
/*
watermark/1   正常参数
/image/$key  base64编码后的水印图片URL
/gravity/SouthEast/dx/20/dy/20  右下角 x y轴外边距20个像素
 */
        String base64 = Base64.encodeToString("https://img.app.example/img_logo.png".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            sb.append("|").append("watermark/1").append("/image/").append(base64).append("/gravity/SouthEast/dx/20/dy/20");
        } else {
            sb.append("?").append("watermark/1").append("/image/").append(base64).append("/gravity/SouthEast/dx/20/dy/20");
        }
        return sb.toString();
    }

    /**
     * Example: size 800 is clamped to 750, so the radius is 750 / 2 - 5 = 370.
     * circleCropQualityUrl uses size / 2 without the 5-pixel inset.
     */
    public static String circleCropUrl(String url, String formatType, int size) {
        if (!TextUtils.isEmpty(url)) {
            if (size > MAX_SIZE) {
                size = MAX_SIZE;
            }
            return url + IMAGE_PROCESS_SUFFIX + "/resize,w_" + size + "/circle,r_" + (size / 2 - 5) + "/format," + formatType;
        }
        return "";
    }

    public static String circleCropQualityUrl(String url, String formatType, int size, int quality) {
        if (!TextUtils.isEmpty(url)) {
            if (size > MAX_SIZE) {
                size = MAX_SIZE;
            }
            return url + IMAGE_PROCESS_SUFFIX + "/resize,w_" + size + "/circle,r_" + size / 2 + "/format," + formatType + "/quality,q_" + quality;
        }
        return "";
    }

    /**
     * Has no empty check, so the suffix is appended to whatever string is passed.
     */
    public static String blurUrl(String url) {
        return url + IMAGE_PROCESS_SUFFIX + "/blur,r_25,s_9";
    }

    public static String webpUrl(String url, String formatType) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // GIFs get '?imageslim' appended instead of the WebP format parameter.
        if (isGifUrl(url, formatType)) {
            sb.append(url).append("?imageslim");
        } else {
            sb.append(url).append(IMAGE_PROCESS_SUFFIX).append("/format,webp");
        }
        return sb.toString();
    }

    /**
     * 按指定宽高缩放
     *
     * @param url  图片地址
     * @param size 指定的宽
     */
    public static String resizeFit(String url, String formatType, int size, int bitmapHeight) {
        return resizeFitQuality(url, formatType, size, bitmapHeight, 0);
    }

    /**
     * When the width exceeds MAX_SIZE, the height is scaled by the same factor before the width is
     * clamped, so 1500 x 3000 becomes 750 x 1500. The height is then capped by getMaxImageHeight.
     * A quality of 0 or less adds no quality parameter.
     */
    public static String resizeFitQuality(String url, String formatType, int size, int bitmapHeight, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (size > MAX_SIZE) {
            bitmapHeight = bitmapHeight * MAX_SIZE / size;
            size = MAX_SIZE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url)
                .append(IMAGE_PROCESS_SUFFIX)
                .append("/resize,w_").append(size)
                .append(",h_").append(bitmapHeight > getMaxImageHeight() ? getMaxImageHeight() : bitmapHeight);

        // GIF URLs get neither the WebP format nor the quality parameter, because quality is only
        // ever added together with WebP.
        if (quality > 0) {
            if (!isGifUrl(url, formatType)) {
                sb.append("/format,webp/quality,q_").append(quality);
            }
        } else {
            if (!isGifUrl(url, formatType)) {
                sb.append("/format,webp");
            }
        }

        return sb.toString();
    }

    /**
     * 最大支持的高度
     */
    public static int getMaxImageHeight() {
        // Null deviceInfo falls back to 8000, the same as level 5. Levels 2 to 4 give 5000 to
        // 7000, and any other level gives 3000.
        DeviceInfo deviceInfo = DataCenter.deviceInfo;
        if (deviceInfo == null) {
            return 8000;
        }
        int level = deviceInfo.getMemoryLevel();
        switch (level) {
            case 2:
                return 5000;
            case 3:
                return 6000;
            case 4:
                return 7000;
            case 5:
                return 8000;
            default:
                return 3000;
        }
    }

    /**
     * 等比例缩放,指定宽度和格式
     */
    public static String resizeWidthFormatUrl(String url, String formatType, int size) {
        if (!TextUtils.isEmpty(url)) {
            if (size > MAX_SIZE) {
                size = MAX_SIZE;
            }
            return url + IMAGE_PROCESS_SUFFIX + "/resize,w_" + size + "/format," + formatType;
        }
        return "";
    }

    /**
     * 获取Bitmap的最大大边
     */
    public static int getMaxBitmapSize() {
        // Null deviceInfo gives 1024, like level 5. Levels 3 and 4 share 512, and level 2 or any
        // unlisted level gives 256.
        DeviceInfo deviceInfo = DataCenter.deviceInfo;
        if (deviceInfo == null) {
            return 1024;
        }
        int level = deviceInfo.getMemoryLevel();
        switch (level) {
            case 2:
                return 256;
            case 3:
                return 512;
            case 4:
                return 512;
            case 5:
                return 1024;
            default:
                return 256;
        }
    }

    /**
     * 等比例缩放，指定宽度
     *
     * @param url  图片地址
     * @param size 宽度
     */
    public static String resizeWidth(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (size > MAX_SIZE) {
            size = MAX_SIZE;
        }
        return url + IMAGE_PROCESS_SUFFIX + "/resize,w_" + size;
    }


    public static String resizeWidthWebpUrl(String url, String formatType, int size) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (size > MAX_SIZE) {
            size = MAX_SIZE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url).append(IMAGE_PROCESS_SUFFIX).append("/resize,w_").append(size);
        // As in resizeFitQuality, only non-GIF URLs are converted to WebP.
        if (!isGifUrl(url, formatType)) {
            sb.append("/format,webp");
        }
        return sb.toString();
    }

    /**
     * 获取视频截屏
     */
    public static String videoSnapshotUrl(String videoUrl) {
        // Appends a JPEG snapshot request at t_2000, with no empty check.
        return videoUrl + VIDEO_PROCESS_SUFFIX + "/snapshot,t_2000,f_jpg";
    }

    /**
     * True for a non-empty URL that contains '.gif' anywhere, including in a query, or whose
     * mediaType is exactly 'gif' (the comparison is case-sensitive).
     */
    public static boolean isGifUrl(String url, String mediaType) {
        return !TextUtils.isEmpty(url) && (url.contains(".gif") || "gif".equals(mediaType));
    }
}
