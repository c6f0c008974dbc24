/*
 * Binds an IMyLCCView to a NoticeModel by passing both to BasePresenter, adding no behaviour of
 * its own.
 */
package app.square.notice;

import com.cynevel.android.square.page.operation.IMyLCCView;

import app.mvp.BasePresenter;

public class NoticePresenter extends BasePresenter<IMyLCCView, NoticeModel> {

    public NoticePresenter(IMyLCCView view, NoticeModel noticeModel) {
        super(view, noticeModel);
    }
}
