package cn.talvafen.lib.basic.mvp;

public interface IPresenter {

    /** The screen is gone: drop the view and stop pending work. */
    void detachView();
}
