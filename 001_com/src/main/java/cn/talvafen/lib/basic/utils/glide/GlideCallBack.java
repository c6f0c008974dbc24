/*
 * Callback with a single success hook and no failure method.
 */
package cn.talvafen.lib.basic.utils.glide;

public interface GlideCallBack {
    void loadSuccess();
}
