/*
 * Keeps a filter list from BeautifyFilterConfig and a sticker list read from stored JSON, each
 * with a current index. The previous and next methods move that index around its list and wrap at
 * the ends. Callers can also set the filter index directly, or move the sticker index by id
 * through selectSticker. The initialized flag is only stored and returned here.
 */
package app.camera.capture;

import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import cn.talvafen.lib.sensetime.bean.StickerParams;

import app.camera.sticker.BeautifyFilterConfig;
import app.util.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EffectManager implements IModel {
    /**
     * 当前的滤镜和贴纸的索引
     */
    public int filterIndex = 0;
    public int stickerIndex = 0;

    /**
     * 滤镜列表
     */
    public ArrayList<FilterParams> filterList = new ArrayList<>();
    /**
     * 贴纸列表
     */
    public ArrayList<StickerParams> stickerList = new ArrayList<>();

    public boolean initialized;

    /**
     * Stickers come only from the preference string under json_sensetime_sticker; when that string
     * is empty the list stays as the empty ArrayList created at declaration.
     */
    public EffectManager() {
        BeautifyFilterConfig config = new BeautifyFilterConfig();
        filterList.addAll(config.filterList);

        if (!StringUtils.isEmpty(PreferenceUtils.getStringByKey("json_sensetime_sticker"))) {
            stickerList = new Gson().fromJson(PreferenceUtils.getStringByKey("json_sensetime_sticker"), new TypeToken<List<StickerParams>>() {
            }.getType());
        }
    }

    /**
     * 获取上一个滤镜
     *
     * @return 滤镜参数
     */
    public FilterParams previousFilter() {
        // Steps back and wraps below zero to the last entry: with 3 filters and filterIndex 0 the
        // index becomes 2 and filter 2 is returned.
        filterIndex--;
        if (filterIndex < 0) {
            filterIndex = filterList.size() - 1;
        }
        return filterList.get(Math.abs(filterIndex % filterList.size()));
    }

    public StickerParams previousSticker() {
        // An empty sticker list returns null and leaves stickerIndex unchanged; nextSticker does
        // the same.
        if (stickerList.isEmpty()) {
            return null;
        }
        stickerIndex--;
        if (stickerIndex < 0) {
            stickerIndex = stickerList.size() - 1;
        }
        return stickerList.get(Math.abs(stickerIndex % stickerList.size()));
    }

    /**
     * 下一个滤镜
     *
     * @return 滤镜
     */
    public FilterParams nextFilter() {
        // The index keeps growing and only the lookup is taken modulo the size: with 5 filters and
        // filterIndex 6 the index becomes 7 and filter 2 is returned.
        return filterList.get(Math.abs(++filterIndex % filterList.size()));
    }

    /**
     * 下一个贴纸
     *
     * @return 贴纸
     */
    public StickerParams nextSticker() {
        if (stickerList.isEmpty()) {
            return null;
        }
        return stickerList.get(Math.abs(++stickerIndex % stickerList.size()));
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    /**
     * 记录下滤镜
     */
    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public int getStickerIndex() {
        return stickerIndex;
    }

    /**
     * 选中指定贴纸，更新当前贴纸索引
     */
    public void selectSticker(StickerParams stickerParams) {
        // Matches on id, so the first entry with an equal id wins; with no match stickerIndex
        // keeps its previous value.
        for (int i = 0; i < stickerList.size(); i++) {
            if (stickerList.get(i).id.equals(stickerParams.id)) {
                stickerIndex = i;
                return;
            }
        }
    }
}
