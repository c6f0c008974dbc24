/*
 * Serializable record for a sticker or beauty entry. It holds logo, id, md5, name and resource
 * fields with accessors, as in the list IStApi returns, plus local state: filePath and the
 * download percent. A type code sorts entries into beauty, shape, style makeup or fine shape, and
 * index records the chosen makeup filter. Float fields hold the strength of each beauty
 * adjustment.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * Description 动态贴纸和美型参数
 */
public class StickerParams implements Serializable {
    public String logo;
    public String id;
    public String md5;
    public String name;
    public String resource;

    /**
     * These plain accessors only read and write the public fields, so direct field access works
     * the same way.
     */
    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getResource() {
        return resource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String tagName;// 所有分类的名称
    public String content;// 分类的描述
    public String promptImgSquare; // 示例图预览图
    public String filePath; // 文件路径
    /**
     * The download progress for this entry.
     */
    public int percent; // 下载的百分比

    /**
     * 美颜：19；美型：18，16; 风格妆：17; 精细美型：1到15
     */
    public int type;
    /**
     * 美妆记录滤镜
     */
    public int index = -1;//-1没有滤镜，>-1 有滤镜的下标
    public float dermabrasion; // *磨皮 1
    public float eye;//*大眼 1
    public float face;//*瘦脸 1
    public float lowerJaw;//*收下巴 1
    public float rosy;// *红润 1

    public float saturation;//饱和度  1
    public float showy;//*锐化 1
    public float white; // *美白 1

    /**
     * Leaves every field at its default, with index at -1.
     */
    public StickerParams() {
    }

    /**
     * Sets only id, logo and filePath; every other field keeps its default, with index at -1.
     */
    public StickerParams(String id, String logo, String filePath) {
        this.id = id;
        this.logo = logo;
        this.filePath = filePath;
    }


}
