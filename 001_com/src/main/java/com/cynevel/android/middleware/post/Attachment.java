/*
 * Attachment describes one media file of a post and builds display URLs from it. The getImageUrl
 * overloads compare the stored fileWidth and fileHeight with a requested size. They either return
 * the plain URL from getSlimImageUrl or ask OssImageUrls for a resized one. The video methods
 * append a fixed snapshot query to fileUrl or realFileUrl. getUrl, getFileUrl and setUrl all work
 * on fileUrl.
 */
package com.cynevel.android.middleware.post;

import android.text.TextUtils;

import app.common.OssImageUrls;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class Attachment implements Serializable {

    /**
     * @字段描述：id
     */
    public long id;

    /**
     * @字段描述：fileUrl 资源的url
     */
    public String fileUrl;

    /**
     * @字段描述：fileSource 资源来源
     */
    public String fileSource;

    /**
     * @字段描述：fileFormat 资源格式
     */
    public String fileFormat;

    /**
     * @字段描述：fileWidth 资源宽
     */
    public int fileWidth;

    /**
     * @字段描述：fileHeight 资源高
     */
    public int fileHeight;

    /**
     * @字段描述：文件时长
     */
    public int fileDuration;

    /**
     * @字段描述：私有变量：是否已上传
     */
    public boolean isUpload;

    /**
     * @字段描述：真实文件url
     */
    public String realFileUrl;

    /**
     * @字段描述：fileType 资源类型
     */
    public int type;

    /**
     * @字段描述：ext 资源附加信息
     */
    public String ext;

    /**
     * @方法描述：获取ImageUrl
     */
    public String getImageUrl(int maxWidth, int maxHeight) {
        // When the stored size already fits the box, no resize is requested; e.g. 800×600 with a
        // 1080×1920 box returns getSlimImageUrl().
        if (this.fileWidth <= maxWidth && this.fileHeight <= maxHeight) {
            return this.getSlimImageUrl();
        }
        return OssImageUrls.resizeFit(fileUrl, fileFormat, maxWidth, maxHeight);
    }

    /**
     * @方法描述：获取ImageUrl
     */
    public String getImageUrl(int maxWidth) {
        if (this.fileWidth == 0) {//兼容一下字段
            return OssImageUrls.webpUrl(fileUrl, fileFormat);
        }
        // Height is derived from the aspect ratio with integer division, and quality is fixed at
        // 50; e.g. a 2000×1000 file with maxWidth 500 asks for 500×250.
        return OssImageUrls.resizeFitQuality(fileUrl, fileFormat, maxWidth,
                this.fileHeight * maxWidth / this.fileWidth, 50);
    }

    /**
     * @方法描述：获取ImageUrl
     */
    public String getImageUrl(int width, int height, int quality) {
        // 缺少宽高时无法按比例缩放
        if (fileWidth == 0 || fileHeight == 0) {
            return this.getSlimImageUrl();
        }
        // Orientation picks which side is recomputed: a landscape file rescales width from height,
        // a portrait or square one rescales height from width. E.g. 2000×1000 with a 300×300
        // request becomes 600×300.
        if (fileWidth > fileHeight) {
            width = fileWidth * height / fileHeight;
        } else {
            height = fileHeight * width / fileWidth;
        }
        // A file no larger than the scaled box is not resized; e.g. 400×200 against 300×300 scales
        // the box to 600×300, which the file fits, so the slim URL is returned.
        if (this.fileWidth <= width && this.fileHeight <= height) {
            return this.getSlimImageUrl();
        }
        return OssImageUrls.resizeFitQuality(fileUrl, fileFormat, width, height, quality);
    }

    /**
     * @方法描述：获取精简ImageUrl
     */
    public String getSlimImageUrl() {
        return OssImageUrls.webpUrl(fileUrl, fileFormat);
    }

    /**
     * @方法描述：获取视频预览图
     */
    public String getVideoPreviewImg() {
        // A non-empty ext is returned unchanged as the preview; only otherwise is the snapshot
        // built from fileUrl.
        if (!StringUtils.isEmpty(ext)) {
            return ext;
        }
        return fileUrl + "?x-oss-process=video/snapshot,t_2000,f_jpg";
    }

    /**
     * @方法描述：获取首视频预览图
     */
    public String getVideoFstPreviewImg() {
        // Ignores ext and always builds the snapshot from fileUrl.
        return fileUrl + "?x-oss-process=video/snapshot,t_2000,f_jpg";
    }

    /**
     * @方法描述：获取真VideoPreviewImg
     */
    public String getRealVideoPreviewImg() {
        // An empty or null realFileUrl yields "" instead of a URL holding only the query.
        if (TextUtils.isEmpty(realFileUrl)) return "";
        return realFileUrl + "?x-oss-process=video/snapshot,t_2000,f_jpg";
    }

    /**
     * @方法描述：设置Url
     */
    public void setUrl(String url) {
        fileUrl = url;
    }

    /**
     * @方法描述：获取Url
     */
    public String getUrl() {
        return fileUrl;
    }

    /**
     * @方法描述：获取fileUrl
     */
    public String getFileUrl() {
        return fileUrl;
    }
}
