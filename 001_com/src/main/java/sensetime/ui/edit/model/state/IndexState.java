/*
 * Plain holder for a sticker index, a filter index and a count with getters and setters;
 * resetStickerIndex zeroes only the sticker index.
 */
package sensetime.ui.edit.model.state;

public class IndexState {
    public int stickerIndex;
    public int filterIndex;
    public int count;

    public int getStickerIndex() {
        return stickerIndex;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public int getCount() {
        return count;
    }

    public void resetStickerIndex() {
        this.stickerIndex = 0;
    }

    public void setStickerIndex(int index) {
        this.stickerIndex = index;
    }

    public void setFilterIndex(int index) {
        this.filterIndex = index;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
