package cn.cynevel.android.imageloader;

/**
 * 图片加载结果
 */
public interface GlideCallBack {
    //加载成功
    void loadSuccess();
}
