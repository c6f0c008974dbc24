/*
 * Carries a photo picker's selection options: multi-select, enabled, an optional photo list and a
 * camera flag.
 */
package i.x.a.d.holder;

import com.cynevel.android.mediagallery.bean.Photo;

import java.util.List;

/**
 * 图片可选状态
 */
public class PhotoSelectionState {
    public boolean multiSelect;
    public boolean enabled;
    /**
     * Stays null unless the list constructor is used, which keeps the given list reference itself.
     */
    public List<Photo> photos;
    /**
     * False unless set through the three-boolean constructor.
     */
    public boolean showCamera;
    //构造函数
    public PhotoSelectionState(boolean multiSelect, boolean enabled) {
        this.multiSelect = multiSelect;
        this.enabled = enabled;
    }
    public PhotoSelectionState(boolean multiSelect, boolean enabled, boolean showCamera) {
        this.multiSelect= multiSelect;
        this.showCamera = showCamera;
        this.enabled = enabled;
    }
    public PhotoSelectionState(boolean multiSelect, boolean enabled, List<Photo> photos) {
        this.multiSelect = multiSelect;
        this.enabled = enabled;
        this.photos = photos;
    }
}
