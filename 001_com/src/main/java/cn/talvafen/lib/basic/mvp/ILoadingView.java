package cn.talvafen.lib.basic.mvp;

public interface ILoadingView extends IView {

    void showLoading();

    void dismissLoading();
}
