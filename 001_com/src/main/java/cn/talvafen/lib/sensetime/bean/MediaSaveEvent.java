/*
 * Event that carries the result of saving or publishing media. Each constructor fills only its own
 * subset of fields, so the rest keep Java defaults: null for strings, false for booleans, 0 for
 * numbers. Listeners need to know which constructor built an event before they trust a field; for
 * example, proportion and duration are set only by the first one, and stickerTag and isLongPhone
 * only by the fourth.
 */
package cn.talvafen.lib.sensetime.bean;

public class MediaSaveEvent {

    public String type; //可以是链接也可以是文件的路径
    public String path; // 文件路径
    public String content;//直接转储
    public boolean isArriveTop;//判断是否有点赞
    public long duration; //视频的话需要使用
    /**
     * 当前选择贴纸的ID
     */
    public String stickerId;
    /**
     * 当前选择贴纸的名字
     */
    public String stickerTag;
    /**
     * 视频需要用的
     */
    public int proportion;
    /**
     * 音乐拍摄时，横竖屏
     */
    public boolean isLongPhone;

    //是否需要保存相册
    public boolean saveImage;

    /**
     * Sets type, path, proportion, isArriveTop and duration; content and the sticker fields stay
     * null.
     */
    public MediaSaveEvent(String type, String path, int proportion, boolean isArriveTop, long duration) {
        this.type = type;
        this.path = path;
        this.proportion = proportion;
        this.isArriveTop = isArriveTop;
        this.duration = duration;
    }


    /*
     * 视频编辑发布成功需要的参数
     * */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop) {
        // The four-argument form sets only type, path, content and isArriveTop.
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
    }

    /*
     * 图片发表成功需要的参数
     * */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId) {
        // Adds stickerId to the fields of the four-argument form.
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
    }

    /*
     * 视频发表成功需要的参数
     * */
    public MediaSaveEvent(String type, String path, String content, boolean isArriveTop, String stickerId, String stickerTag, boolean isLongPhone) {
        // Adds stickerTag and isLongPhone on top of stickerId.
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.stickerId = stickerId;
        this.stickerTag = stickerTag;
        this.isLongPhone = isLongPhone;
    }

    /**
     * The first boolean is saveImage and the second is isArriveTop. This signature differs from
     * the image-publish constructor only in its last parameter's type, so take care when choosing
     * an overload.
     */
    public MediaSaveEvent(String type, String path, String content, boolean saveImage, boolean isArriveTop) {
        this.type = type;
        this.path = path;
        this.content = content;
        this.isArriveTop = isArriveTop;
        this.saveImage = saveImage;
    }
}
