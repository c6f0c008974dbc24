/*
 * Lets a presenter resize the search field and set cancel button visibility.
 */
package com.cynevel.android.publish.tag;

import cn.talvafen.lib.basic.mvp.IView;

public interface NewTagView extends IView {
    void changeEditTextWidth(int width);

    void setCancelBtnState(int visibility);
}
