/*
 * Holds one string, which EditPresenter uses as the save path, and an int position.
 */
package sensetime.ui.edit.model;

import cn.talvafen.lib.basic.mvp.IModel;

public class TextModel implements IModel {

    //图片资源地址
    public String text;
    public int position;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
