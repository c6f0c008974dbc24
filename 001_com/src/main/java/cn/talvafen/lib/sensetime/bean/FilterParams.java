/*
 * One filter choice: names for logic and for display, the filter data, an offline resource id, a
 * strength, and a thumbnail given either as a bitmap or as a resource id.
 */
package cn.talvafen.lib.sensetime.bean;

import android.graphics.Bitmap;

import app.media.model.ShareTarget;

public class FilterParams {
    /**
     * 英文名字
     */
    public String nameEN;
    /**
     * 界面显示的英文名称
     */
    public String nameENUI;
    /**
     * 中文名字
     */
    public String nameCN;
    /**
     * 滤镜参数
     */
    public ShareTarget item;
    /**
     * 离线滤镜id
     */
    public int resID;
    /**
     * 滤镜强度
     */
    public float leavel;
    /**
     * 滤镜缩略图
     */
    public Bitmap filterbmg;
    /**
     * 滤镜缩略图id
     */
    public int filterBgId;

    /**
     * The parameters come in a different order from the fields: the strength comes before resID,
     * and the bitmap before the thumbnail id. Swapping the two int or float arguments still
     * compiles, so check the order at each call site.
     */
    public FilterParams(String nameEN, String nameENUI, String nameCN, ShareTarget item, float leavel, int resID, Bitmap filterbmg, int filterBgID) {
        this.nameEN = nameEN;
        this.nameENUI = nameENUI;
        this.nameCN = nameCN;
        this.item = item;
        this.resID = resID;
        this.leavel = leavel;
        this.filterbmg = filterbmg;
        this.filterBgId = filterBgID;
    }
}
